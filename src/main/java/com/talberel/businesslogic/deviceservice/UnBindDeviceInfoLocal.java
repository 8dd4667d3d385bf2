/*
 * Sends a fixed method name with token and deviceId through buildApi, and reads ability and
 * wifiConfigMode back from the reply using Utils bean conversion.
 */
package com.talberel.businesslogic.deviceservice;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class UnBindDeviceInfoLocal extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build(int timeOut) {
        // timeOut is passed straight to buildApi, and the data bean is converted to JSON when
        // build runs.
        return buildApi("pass", Utils.toJSONByBean(data), timeOut, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * final, so every request carries the same method value whatever the caller sets.
         */
        public final String method = "unBindDeviceInfo";
        public String token = "";
        public String deviceId = "";
    }

    public static class ResponseData {
        public String ability = "";
        public String wifiConfigMode = "";
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObject) {
            data = Utils.toBeanByJSON(dataObject, ResponseData.class);
        }
    }

}
