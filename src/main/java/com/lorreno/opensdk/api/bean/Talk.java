/*
 * Requests a voice-talk session. Audio settings such as sample rate, bits and encode type, plus
 * duration, device, channel and URL options, are serialized under "talk" with flag "F", and the
 * reply gives back a single url string.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 * 设备语音对讲
 */
public class Talk extends BaseRequest {
    public static class RequestData {
        public boolean locationEnable;
        public String deviceId = "";
        public String urlType = "";
        public int bits;
        public int duration;
        public String token = "";
        /**
         * bits, duration and sampleRate are ints that default to 0. Build sends whatever has been
         * set when it is called, for example 16 bits and a sampleRate of 8000 if the caller
         * assigned them.
         */
        public int sampleRate;
        public String encodeType = "";
        public String channelId = "";
        public String appendUrl = "";
    }

    public RequestData data;

    public Talk() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("talk", Utils.toJSONByBean(data), id, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String url = "";
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
