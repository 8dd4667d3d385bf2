package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 * Sets a device's sensitivity. The type, sensitivity, gear, channel and device ids and token are
 * serialized under "setDeviceSensitivity" with flag "T", and the reply is parsed into a bean with
 * one int.
 */
public class SetDeviceSensitivity extends BaseRequest {
    public static class RequestData {
        public String type = "";
        public String token = "";
        /**
         * Both sensitivity and gear are strings that start empty. Build sends them as they stand,
         * and nothing here chooses between them.
         */
        public String sensitivity = "";
        public String gear = "";
        public String channelId = "";
        public String deviceId = "";
    }

    public RequestData data;

    public SetDeviceSensitivity() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("setDeviceSensitivity", Utils.toJSONByBean(data), id, "T");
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
