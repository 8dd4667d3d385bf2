/*
 * Builds a request under the API name "pass" with flag "F" rather than "T", while its RequestData
 * carries a final method field fixed to "controlMovePTZ" next to the speed, zoom and duration
 * values. build(seq) serializes data with Utils.toJSONByBean at call time. The Response maps the
 * reply into a ResponseData holding only _nouse.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class ControlMovePTZ2 extends BaseRequest {
    public RequestData data = new RequestData();

    public ControlMovePTZ2() {
    }

    public boolean build(int seq) {
        return this.buildApi("pass", Utils.toJSONByBean(this.data), seq, "F");
    }

    public BaseResponse createResponse() {
        return new ControlMovePTZ2.Response();
    }

    public static class ResponseData {
        public int _nouse;

        public ResponseData() {
        }
    }

    public static class RequestData {
        public String token;
        /**
         * Final and assigned in the constructor, so callers cannot change it, and every instance
         * holds the same value.
         */
        public final String method;
        /**
         * The double fields have no initialiser and stay 0.0 unless set.
         */
        public double horizontalSpeed;
        public String channelId;
        public double verticalSpeed;
        public double zoom;
        public double duration;
        public String deviceId;

        public RequestData() {
            this.token = "";
            this.method = "controlMovePTZ";
            this.channelId = "";
            this.deviceId = "";
        }
    }

    public static class Response extends BaseResponse {
        public ControlMovePTZ2.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject dataJO) {
            this.data = Utils.toBeanByJSON(dataJO, ControlMovePTZ2.ResponseData.class);
        }
    }
}
