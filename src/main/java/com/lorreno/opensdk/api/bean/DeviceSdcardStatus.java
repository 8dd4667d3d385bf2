/*
 * Builds the "deviceSdcardStatus" request. build(seq) serializes RequestData, which holds the
 * device, token and index, with Utils.toJSONByBean and passes it with flag "T" to the inherited
 * buildApi. The Response maps the reply into a ResponseData whose single status field is a String.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class DeviceSdcardStatus extends BaseRequest {
    public RequestData data = new RequestData();

    public DeviceSdcardStatus() {
    }

    public boolean build(int seq) {
        return this.buildApi("deviceSdcardStatus", Utils.toJSONByBean(this.data), seq, "T");
    }

    public BaseResponse createResponse() {
        return new DeviceSdcardStatus.Response();
    }

    public static class ResponseData {
        public String status;

        public ResponseData() {
            this.status = "";
        }
    }

    public static class RequestData {
        public String index;
        /**
         * Unlike the "pass" requests, this one names the API in build and also fixes the same text
         * in method; the field is final, so it cannot change per instance.
         */
        public final String method;
        public String token;
        public String deviceId;

        public RequestData() {
            this.index = "";
            this.method = "deviceSdcardStatus";
            this.token = "";
            this.deviceId = "";
        }
    }

    public static class Response extends BaseResponse {
        public DeviceSdcardStatus.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject dataJO) {
            this.data = Utils.toBeanByJSON(dataJO, DeviceSdcardStatus.ResponseData.class);
        }
    }
}
