/*
 * Sets which image region triggers a device alarm. The source type, token, channel, region and
 * device id are serialized under "setDeviceAlarmRegion" with flag "T", and the reply is mapped
 * onto a bean holding one int.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 * 设置设备报警触发的图像区域
 */
public class SetDeviceAlarmRegion extends BaseRequest {
    public static class RequestData {
        public String sourceType = "";
        public String token = "";
        public String channelId = "";
        /**
         * The region travels as one opaque string. This class does no checks on it, so its format
         * is whatever the caller puts here.
         */
        public String region = "";
        public String deviceId = "";
    }

    public RequestData data;

    public SetDeviceAlarmRegion() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("setDeviceAlarmRegion", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
