/*
 * Builds the "deviceStorage" request from a device id, token and index. build(seq) serializes
 * RequestData with Utils.toJSONByBean and passes it with flag "T" to the inherited buildApi. The
 * Response maps the reply into a ResponseData carrying total and used byte counts.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class DeviceStorage extends BaseRequest {
    public RequestData data = new RequestData();

    public DeviceStorage() {
    }

    public boolean build(int seq) {
        return this.buildApi("deviceStorage", Utils.toJSONByBean(this.data), seq, "T");
    }

    public BaseResponse createResponse() {
        return new DeviceStorage.Response();
    }

    public static class ResponseData {
        /**
         * Both counts are longs, which can hold byte totals above 2147483647 (about 2 GB), the int
         * limit; they start at 0.
         */
        public long totalBytes;
        public long usedBytes;

        public ResponseData() {
        }
    }

    public static class RequestData {
        public String index;
        public String token;
        public String deviceId;

        public RequestData() {
            this.index = "";
            this.token = "";
            this.deviceId = "";
        }
    }

    public static class Response extends BaseResponse {
        public DeviceStorage.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject dataJO) {
            this.data = Utils.toBeanByJSON(dataJO, DeviceStorage.ResponseData.class);
        }
    }
}
