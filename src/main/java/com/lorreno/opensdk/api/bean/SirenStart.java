/*
 * Sends the client's local time, a list of channel numbers, the token and the deviceId under
 * "sirenStart" with flag "T". It parses a reply holding a client time, an overall time and one
 * ChannelsElement per channel with its own time.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 控制设备响应报警
 */
public class SirenStart extends BaseRequest {
    public static class RequestData {
        public String clientLocalTime = "";
        /**
         * Channels go out as integers, while the reply names them by a string channelId, so
         * matching sent and returned channels needs a conversion.
         */
        public List<Integer> channels = new ArrayList<Integer>();
        public String token = "";
        public String deviceId = "";
    }

    public RequestData data;

    public SirenStart() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("sirenStart", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
        public String clientLocalTime = "";
        /**
         * The top-level time and each element's time are separate ints, and nothing here makes
         * them agree.
         */
        public int time;

        public static class ChannelsElement {
            public String channelId = "";
            public int time;
        }
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
