/*
 * Beans for the "getSoundVolumeSize" API, sent with "T" as buildApi's last argument and addressed
 * by type, token, channelId, channelSn and deviceId. The reply becomes a ResponseData holding one
 * value field, which is a String rather than a number, so a caller must parse it before doing
 * arithmetic.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class GetSoundVolumeSize extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {

        public String type;
        public String token;
        public String channelId;
        public String channelSn;
        public String deviceId;

        public RequestData() {
            type = "";
            token = "";
            channelId = "";
            channelSn = "";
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

        /**
         * Starts as "" on a new instance, so it is never null before the reply is mapped.
         */
        public String value;

        public ResponseData() {
            value = "";
        }
    }

    @Override
    public BaseResponse createResponse(){
        return new Response();
    }

    @Override
    public boolean build(int id) {
        return buildApi("getSoundVolumeSize", Utils.toJSONByBean(data), id, "T");
    }
}
