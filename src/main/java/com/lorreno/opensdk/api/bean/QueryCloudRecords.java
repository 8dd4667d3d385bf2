/*
 * Request bean for queryCloudRecords: callers fill device, channel, time window and queryRange in
 * data, build serialises it and passes it to buildApi with the id, and the Response from
 * createResponse maps the reply into a list of RecordsElement. Unlike GetCloudRecords it takes a
 * range string instead of a count, and its elements have no nested per-channel list.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 按序号范围查询一段时间内的云录像
 */
public class QueryCloudRecords extends BaseRequest {
    public static class RequestData {
        public String deviceId = "";
        public String channelId = "";
        public String beginTime = "";
        public String endTime = "";
        public String token = "";
        public String queryRange = "";
    }

    public RequestData data;

    public QueryCloudRecords() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("queryCloudRecords", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Starts empty, so a fresh ResponseData never holds a null list.
         */
        public List<RecordsElement> records = new ArrayList<RecordsElement>();

        public static class RecordsElement {
            public String deviceId = "";
            public String channelId = "";
            public String beginTime = "";
            public String endTime = "";
            public String recordId = "";
            /**
             * An int, unlike the String size beside it.
             */
            public int encryptMode;
            public String size = "";
            public String thumbUrl = "";
            public String type = "";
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
