/*
 * Beans for a "pass" call that asks for a play token key: the request holds only the fixed method
 * "getPlayTokenKey" and a token, and the reply yields a single playTokenKey string. build reads
 * data at call time through Utils.toJSONByBean, so token must be set first; Response.data is null
 * until parseData runs.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class GetPlayTokenKey extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public final String method;
        public String token;

        public RequestData() {
            method = "getPlayTokenKey";
            token = "";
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

        public String playTokenKey;

        public ResponseData() {
            playTokenKey = "";
        }
    }

    @Override
    public BaseResponse createResponse(){
        return new Response();
    }

    @Override
    public boolean build(int id) {
        return buildApi("pass", Utils.toJSONByBean(data), id, "F");
    }
}
