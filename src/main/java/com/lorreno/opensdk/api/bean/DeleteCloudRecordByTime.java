/*
 * Builds the "deleteCloudRecordByTime" request. RequestData holds a device, a channel and a time
 * range, plus a list of RecordInfosElement entries that each carry their own channel and time
 * range. build(seq) serializes it with Utils.toJSONByBean and passes it with flag "T" to the
 * inherited buildApi, and the Response maps the reply into a ResponseData holding only _nouse.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteCloudRecordByTime extends BaseRequest {
    public RequestData data = new RequestData();

    public DeleteCloudRecordByTime() {
    }

    public boolean build(int seq) {
        return this.buildApi("deleteCloudRecordByTime", Utils.toJSONByBean(this.data), seq, "T");
    }

    public BaseResponse createResponse() {
        return new DeleteCloudRecordByTime.Response();
    }

    public static class ResponseData {
        public int _nouse;

        public ResponseData() {
        }
    }

    public static class RequestData {
        public String token;
        /**
         * Starts as an empty ArrayList to which callers add RecordInfosElement entries; nothing
         * here checks that an entry's channelId, beginTime or endTime agrees with the top-level
         * fields.
         */
        public List<RequestData.RecordInfosElement> recordInfos;
        /**
         * The times are Strings with no format or ordering check, so an end before a begin is sent
         * as given.
         */
        public String endTime;
        public String channelId;
        public String beginTime;
        public String deviceId;

        public RequestData() {
            this.token = "";
            this.recordInfos = new ArrayList();
            this.endTime = "";
            this.channelId = "";
            this.beginTime = "";
            this.deviceId = "";
        }

        public static class RecordInfosElement {
            public String endTime;
            public String channelId;
            public String beginTime;

            public RecordInfosElement() {
                this.endTime = "";
                this.channelId = "";
                this.beginTime = "";
            }
        }
    }

    public static class Response extends BaseResponse {
        public DeleteCloudRecordByTime.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject dataJO) {
            this.data = Utils.toBeanByJSON(dataJO, DeleteCloudRecordByTime.ResponseData.class);
        }
    }
}
