/*
 * Builds the "accessToken" API request. The caller sets data.phone, then build(seq) serializes
 * data with Utils.toJSONByBean and hands it to the inherited buildApi with the sequence number and
 * flag "T". createResponse supplies the Response, whose parseData maps the reply's data object
 * into ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class AccessToken extends BaseRequest {
    public RequestData data = new RequestData();

    public AccessToken() {
    }

    public boolean build(int seq) {
        return this.buildApi("accessToken", Utils.toJSONByBean(this.data), seq, "T");
    }

    public BaseResponse createResponse() {
        return new AccessToken.Response();
    }

    public static class ResponseData {
        public String accessToken;
        /**
         * A primitive long, so it holds 0 rather than null when it is not assigned.
         */
        public long expireTime;

        public ResponseData() {
            this.accessToken = "";
        }
    }

    public static class RequestData {
        public String phone;

        public RequestData() {
            this.phone = "";
        }
    }

    public static class Response extends BaseResponse {
        public AccessToken.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject dataJO) {
            this.data = Utils.toBeanByJSON(dataJO, AccessToken.ResponseData.class);
        }
    }
}
