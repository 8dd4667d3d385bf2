/*
 * Beans for the "openDoorRemote" API: the request names a device by deviceId together with a
 * token, and build passes data, converted by Utils.toJSONByBean, to buildApi with "T". The reply
 * maps into a ResponseData whose only field is the int _nouse, which starts at 0.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class OpenDoorRemote extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {

        public String token;
        public String deviceId;

        public RequestData() {
            token = "";
            deviceId = "";
        }
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            this.data = Utils.toBeanByJSON(data, ResponseData.class);
        }
    }

    public static class ResponseData {

        public int _nouse;
        public ResponseData() {
            _nouse = 0;
        }
    }

    @Override
    public BaseResponse createResponse(){
        return new Response();
    }

    @Override
    public boolean build(int id) {
        return buildApi("openDoorRemote", Utils.toJSONByBean(data), id, "T");
    }
}
