/*
 * Serializes only the token and deviceId, under "stopDeviceAlarmSound" with flag "T". No channel
 * is named, and the reply is parsed into a bean with a single int field.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 * 终止设备的所有声音警报
 */
public class StopDeviceAlarmSound extends BaseRequest {
    public static class RequestData {
        public String token = "";
        public String deviceId = "";
    }

    public RequestData data;

    public StopDeviceAlarmSound() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("stopDeviceAlarmSound", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends BaseResponse {
        /**
         * Null until parseData assigns the bean built from the reply object. Each createResponse
         * call returns a fresh Response, so parsed results are not shared between calls.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
