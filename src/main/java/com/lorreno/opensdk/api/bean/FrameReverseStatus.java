/*
 * Request bean that asks for a channel's frame reverse direction: build serialises data and passes
 * it to buildApi as "frameReverseStatus" with the id, and the Response from createResponse fills
 * ResponseData from the reply JSON.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 * 查询画面翻转方向
 */
public class FrameReverseStatus extends BaseRequest {
    public static class RequestData {
        public String deviceId = "";
        public String channelId = "";
        public String token = "";
    }

    public RequestData data;

    public FrameReverseStatus() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("frameReverseStatus", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * A String, matching the type of the direction field that ModifyFrameReverseStatus sends.
         */
        public String direction = "";
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
