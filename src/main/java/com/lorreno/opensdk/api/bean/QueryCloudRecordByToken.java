/*
 * Looks up one cloud recording by device, alarm and token values. The request bean, with its
 * constant method name, is sent under the "pass" API, and the reply is mapped onto a flat
 * ResponseData that describes a single record.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class QueryCloudRecordByToken extends BaseRequest {
    public static class RequestData {
        /**
         * Final and initialized, so every instance carries the same method name and a caller
         * cannot switch the operation this request asks for.
         */
        public final String method = "queryCloudRecordByToken";
        public String deviceId = "";
        public String alarmId = "";
        public String cloudToken = "";
        public String token = "";
    }

    public RequestData data;

    public QueryCloudRecordByToken() {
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
        public String thumbUrl = "";
        public String recordId = "";
        public String recordRegionId = "";
        public String localBeginTime = "";
        public String localEndTime = "";
        public int encryptMode;
        public String size = "";
        public String region = "";
        public String recordPath = "";
    }

    public static class Response extends BaseResponse {
        /**
         * Null until parseData has run, so read it only after the reply has been parsed.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
