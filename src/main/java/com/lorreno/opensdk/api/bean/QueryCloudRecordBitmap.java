/*
 * Request bean for queryCloudRecordBitmap: callers set device, channel, year and month in data,
 * build serialises it for buildApi with the id, and the Response from createResponse fills
 * ResponseData with the month's bitmap string.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 * 查询云录像的月历（哪些天有录像）
 */
public class QueryCloudRecordBitmap extends BaseRequest {
    public static class RequestData {
        public String deviceId = "";
        public String channelId = "";
        public String token = "";
        /**
         * Plain ints, so a year or month left unset is sent as 0; filterByChannel defaults to
         * false the same way.
         */
        public int year;
        public int month;
        public boolean filterByChannel;
    }

    public RequestData data;

    public QueryCloudRecordBitmap() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("queryCloudRecordBitmap", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * 当月每天是否有录像，一天一位，如 "0110..."
         */
        public String bitmap = "";
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
