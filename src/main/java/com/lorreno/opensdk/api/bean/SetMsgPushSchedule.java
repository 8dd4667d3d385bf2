/*
 * Sets a message push schedule from one cron expression sent under "setMsgPushSchedule" with flag
 * "T". Unlike the device requests here, it carries no token or deviceId, and the reply bean holds
 * one int.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class SetMsgPushSchedule extends BaseRequest {
    public static class RequestData {
        /**
         * Sent as given. Nothing here checks the expression, so a malformed one reaches buildApi
         * unchanged.
         */
        public String cronExpr = "";
    }

    public RequestData data;

    public SetMsgPushSchedule() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("setMsgPushSchedule", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static  class  ResponseData{
        public int _nouse;
    }

    public static class Response extends BaseResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object,ResponseData.class);
        }
    }

}
