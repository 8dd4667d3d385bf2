/*
 * Request bean for queryLocalRecords: callers fill device, channel, time window, count and
 * queryRange in data, build serialises it for buildApi with the id, and the Response from
 * createResponse maps the reply into a list of RecordsElement.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询一段时间内的设备本地（SD卡）录像
 */
public class QueryLocalRecords extends BaseRequest {
    public static class RequestData {
        public String deviceId = "";
        public String channelId = "";
        public String beginTime = "";
        public String endTime = "";
        public String token = "";
        /**
         * A String here, while GetCloudRecords sends its count as an int.
         */
        public String count = "";
        public String queryRange = "";
    }

    public RequestData data;

    public QueryLocalRecords() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("queryLocalRecords", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public List<RecordsElement> records = new ArrayList<RecordsElement>();

        public static class RecordsElement {
            public String recordId = "";
            /**
             * Spelled channelID, unlike the channelId fields in the request and in the other
             * record beans.
             */
            public String channelID = "";
            public String beginTime = "";
            public String endTime = "";
            public String type = "";
            /**
             * A long, while the cloud record beans carry size as a String.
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
