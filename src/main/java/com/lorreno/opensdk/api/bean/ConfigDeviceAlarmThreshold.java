/*
 * Builds the "configDeviceAlarmThreshold" request. build(seq) serializes the RequestData bean with
 * Utils.toJSONByBean and passes it with the sequence number and flag "T" to the inherited
 * buildApi. createResponse returns the Response that maps the reply into a ResponseData holding
 * only _nouse.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class ConfigDeviceAlarmThreshold extends BaseRequest {
    public RequestData data = new RequestData();

    public ConfigDeviceAlarmThreshold() {
    }

    public boolean build(int seq) {
        return this.buildApi("configDeviceAlarmThreshold", Utils.toJSONByBean(this.data), seq, "T");
    }

    public BaseResponse createResponse() {
        return new ConfigDeviceAlarmThreshold.Response();
    }

    public static class ResponseData {
        public int _nouse;

        public ResponseData() {
        }
    }

    public static class RequestData {
        /**
         * A primitive int with no initialiser, so it stays 0 unless set, while the String fields
         * start as ""; nothing here checks its range.
         */
        public int threshold;
        public String type;
        public String token;
        public String deviceId;

        public RequestData() {
            this.type = "";
            this.token = "";
            this.deviceId = "";
        }
    }

    public static class Response extends BaseResponse {
        public ConfigDeviceAlarmThreshold.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject dataJO) {
            this.data = Utils.toBeanByJSON(dataJO, ConfigDeviceAlarmThreshold.ResponseData.class);
        }
    }
}
