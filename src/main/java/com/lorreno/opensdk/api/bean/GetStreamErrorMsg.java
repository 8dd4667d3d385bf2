/*
 * Beans for the "getStreamErrorMsg" API: the request holds digest, token and deviceId, and the
 * reply maps to a ResponseData with msg and code, both strings. build names its parameter
 * requestId and passes it to buildApi as the id argument, with "F" last.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class GetStreamErrorMsg extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String digest;
        public String token;
        public String deviceId;

        public RequestData() {
            token = "";
            digest = "";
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
        public String msg;
        /**
         * code is a String, so compare it as text, not as an int.
         */
        public String code;

        public ResponseData() {
            msg = "";
            code = "";
        }
    }

    @Override
    public BaseResponse createResponse(){
        return new Response();
    }

    @Override
    public boolean build(int requestId) {
        return buildApi("getStreamErrorMsg", Utils.toJSONByBean(data), requestId, "F");
    }
}
