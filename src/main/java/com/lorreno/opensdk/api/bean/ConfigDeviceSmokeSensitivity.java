/*
 * Builds the "configDeviceSmokeSensitivity" request. build(seq) serializes RequestData with
 * Utils.toJSONByBean and passes it with the sequence number and flag "T" to the inherited
 * buildApi. createResponse returns the Response, whose parseData maps the reply into a
 * ResponseData holding only _nouse.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class ConfigDeviceSmokeSensitivity extends BaseRequest {
    public RequestData data = new RequestData();

    public ConfigDeviceSmokeSensitivity() {
    }

    public boolean build(int seq) {
        return this.buildApi("configDeviceSmokeSensitivity", Utils.toJSONByBean(this.data), seq, "T");
    }

    public BaseResponse createResponse() {
        return new ConfigDeviceSmokeSensitivity.Response();
    }

    public static class ResponseData {
        public int _nouse;

        public ResponseData() {
        }
    }

    public static class RequestData {
        /**
         * gear is a String, not a number; it is serialized as set, and nothing checks it against a
         * fixed set of values.
         */
        public String gear;
        public String token;
        public String deviceId;

        public RequestData() {
            this.gear = "";
            this.token = "";
            this.deviceId = "";
        }
    }

    public static class Response extends BaseResponse {
        public ConfigDeviceSmokeSensitivity.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject dataJO) {
            this.data = Utils.toBeanByJSON(dataJO, ConfigDeviceSmokeSensitivity.ResponseData.class);
        }
    }
}
