/*
 * Request bean for the controlPTZ API call: callers fill data, build serialises it with
 * Utils.toJSONByBean and passes it to buildApi under that name with the request id and "T", and
 * the Response made by createResponse maps the reply JSON onto ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 * 云台控制：operation 操作，h/v/z 水平、垂直、变倍速度，duration 持续时间
 */
public class ControlPTZ extends BaseRequest {
    public static class RequestData {
        public String deviceId = "";
        public String channelId = "";
        public String operation = "";
        public String duration = "";
        public String token = "";
        /**
         * Speeds are primitive doubles, so any left unset are sent as 0.0.
         */
        public double h;
        public double v;
        public double z;
    }

    public RequestData data;

    public ControlPTZ() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("controlPTZ", Utils.toJSONByBean(data), id, "T");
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
