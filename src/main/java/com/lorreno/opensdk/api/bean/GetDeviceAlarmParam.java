/*
 * Beans for the "getDeviceAlarmParam" API, keyed by sourceType, channelId, token and deviceId.
 * build reads data's current contents through Utils.toJSONByBean and calls buildApi with "T" as
 * the last argument. The Response from createResponse fills ResponseData from the reply JSON:
 * integer threshold, stall, row, column and sensitive, plus a region string.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class GetDeviceAlarmParam extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {

        public String sourceType;
        public String channelId;
        public String token;
        public String deviceId;

        public RequestData() {
            sourceType = "";
            channelId = "";
            token = "";
            deviceId = "";
        }
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            this.data = Utils.toBeanByJSON(data, ResponseData.class);
        }
    }

    public static class ResponseData {

        public int threshold;
        public String region;
        public int stall;
        public int row;
        public int column;
        public int sensitive;

        /**
         * A new ResponseData holds zeros and an empty region, so its fields read as 0 or "" rather
         * than null.
         */
        public ResponseData() {
            threshold = 0;
            region = "";
            stall = 0;
            row = 0;
            column = 0;
            sensitive = 0;
        }
    }

    @Override
    public BaseResponse createResponse(){
        return new Response();
    }

    @Override
    public boolean build(int id) {
        return buildApi("getDeviceAlarmParam", Utils.toJSONByBean(data), id, "T");
    }
}
