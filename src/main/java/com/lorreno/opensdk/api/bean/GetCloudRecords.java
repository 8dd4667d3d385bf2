/*
 * Request bean for getCloudRecords: callers fill a device, channel and time window in data, build
 * serialises it and hands it to buildApi with the id, and the Response from createResponse maps
 * the reply JSON into a list of RecordsElement. Each element repeats the record fields and may
 * carry recordInfos, a nested list of the per-channel segments of the same record.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询一段时间内的云录像（按通道或主次通道成对）
 */
public class GetCloudRecords extends BaseRequest {
    public static class RequestData {
        public String deviceId = "";
        public String channelId = "";
        public String beginTime = "";
        public String endTime = "";
        public String token = "";
        /**
         * An int, so an unset count is sent as 0; filterByChannel likewise defaults to false, the
         * case in which segments arrive grouped in recordInfos.
         */
        public int count;
        public boolean filterByChannel;
    }

    public RequestData data;

    public GetCloudRecords() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("getCloudRecords", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Starts as an empty list, so a freshly made ResponseData never holds a null records list.
         */
        public List<RecordsElement> records = new ArrayList<RecordsElement>();

        public static class RecordsElement {
            public String deviceId = "";
            public String channelId = "";
            public String beginTime = "";
            public String endTime = "";
            public String recordId = "";
            public String recordRegionId = "";
            public String recordPath = "";
            public String thumbUrl = "";
            public String size = "";
            public int encryptMode;
            public String type = "";
            /**
             * 不按通道过滤时，一条录像下各通道的录像段
             */
            public List<RecordInfosElement> recordInfos = new ArrayList<RecordInfosElement>();

            /**
             * Same fields as RecordsElement but with no further nested list, so the nesting stops
             * at one level.
             */
            public static class RecordInfosElement {
                public String deviceId = "";
                public String channelId = "";
                public String beginTime = "";
                public String endTime = "";
                public String recordId = "";
                public String recordRegionId = "";
                public String recordPath = "";
                public String thumbUrl = "";
                public String size = "";
                public int encryptMode;
                public String type = "";
            }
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
