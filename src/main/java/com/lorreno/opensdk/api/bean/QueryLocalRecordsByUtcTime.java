/*
 * Pages through recordings stored on a device between a begin time and an end time. The request,
 * tagged with a constant method name, goes out under "pass", and the reply carries a session id,
 * an order flag, a count and one RecordsElement per file.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryLocalRecordsByUtcTime extends BaseRequest {
    public static class RequestData {
        public final String method = "queryLocalRecordsByUtcTime";
        public String endTime = "";
        public String deviceId = "";
        /**
         * The paging values travel as strings, so numbers must be converted before they are
         * assigned, for example limit = String.valueOf(20).
         */
        public String limit = "";
        public String productId = "";
        public String start = "";
        public String beginTime = "";
        public String token = "";
        public String channelId = "";
        public String type = "";
    }

    public RequestData data;

    public QueryLocalRecordsByUtcTime() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("pass", Utils.toJSONByBean(data), id, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String sessionId = "";
        public String reverseOrder = "";
        /**
         * Nothing here ties recordNum to records.size(), so loops should go by the list itself.
         */
        public int recordNum;
        public List<RecordsElement> records = new ArrayList<RecordsElement>();

        public static class RecordsElement {
            public String endTime = "";
            public String recordId = "";
            public String beginTime = "";
            public String channelID = "";
            public String fileName = "";
            public String type = "";
            /**
             * A long, so lengths above Integer.MAX_VALUE still fit without overflow.
             */
            public long fileLength;
        }
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
