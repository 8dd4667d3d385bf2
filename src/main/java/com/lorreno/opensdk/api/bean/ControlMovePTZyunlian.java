/*
 * Builds a request under the API name "pass" with flag "F", and its RequestData carries a final
 * method fixed to "controlMovePTZ". Unlike ControlMovePTZ2, it sends an operation String and a
 * long duration instead of speeds and zoom. build(seq) serializes data with Utils.toJSONByBean,
 * and the Response maps the reply into a ResponseData holding only _nouse.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class ControlMovePTZyunlian extends BaseRequest {
    public ControlMovePTZyunlian.RequestData data = new ControlMovePTZyunlian.RequestData();

    public ControlMovePTZyunlian() {
    }

    public boolean build(int seq) {
        return this.buildApi("pass", Utils.toJSONByBean(this.data), seq, "F");
    }

    public BaseResponse createResponse() {
        return new ControlMovePTZyunlian.Response();
    }

    public static class ResponseData {
        public int _nouse;

        public ResponseData() {
        }
    }

    public static class RequestData {
        public String token;
        /**
         * Final and set in the constructor, so callers cannot change it.
         */
        public final String method;
        /**
         * A long here, unlike the double in ControlMovePTZ2, and 0 unless set; operation is free
         * text that nothing here checks.
         */
        public long duration;
        public String channelId;
        public String operation;
        public String deviceId;

        public RequestData() {
            this.token = "";
            this.method = "controlMovePTZ";
            this.operation = "";
            this.channelId = "";
            this.deviceId = "";
        }
    }

    public static class Response extends BaseResponse {
        public ControlMovePTZyunlian.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject dataJO) {
            this.data = Utils.toBeanByJSON(dataJO, ControlMovePTZyunlian.ResponseData.class);
        }
    }
}
