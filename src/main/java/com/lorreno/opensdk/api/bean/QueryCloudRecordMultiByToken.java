/*
 * Queries cloud recordings with the same request fields as the single-record lookup but reads the
 * reply as a list. The bean goes out under the "pass" API, and parseData fills ResponseData with
 * one RecordsElement per record, each also naming its channel.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryCloudRecordMultiByToken extends BaseRequest {
    public static class RequestData {
        public final String method = "queryCloudRecordByToken";
        public String deviceId = "";
        public String alarmId = "";
        public String cloudToken = "";
        public String token = "";
    }

    public RequestData data;

    public QueryCloudRecordMultiByToken() {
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
        /**
         * A freshly made ResponseData has an empty list rather than null.
         */
        public List<RecordsElement> records = new ArrayList<RecordsElement>();
        public static class RecordsElement {
            public String region = "";
            public String localBeginTime = "";
            public String recordPath = "";
            public String recordRegionId = "";
            public String recordId = "";
            public String localEndTime = "";
            public String channelId = "";
            public String thumbUrl = "";
            public String size = "";
            /**
             * encryptMode is the only numeric field. Size and every other value arrive as strings,
             * so a size must be parsed before doing arithmetic on it.
             */
            public int encryptMode;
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
