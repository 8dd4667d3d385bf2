/*
 * Beans for the "getZoomFocus" API, sent with token and deviceId and with "T" as the last buildApi
 * argument. The reply is mapped into ResponseData, a list of channel entries that each pair a
 * channelId with a zoomFocus value, both held as strings, so one reply can cover several channels.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetZoomFocus extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {

        public String token;
        public String deviceId;

        public RequestData() {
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

        public List<ChannelsElement> channels;

        public static class ChannelsElement {

            public String zoomFocus;
            public String channelId;

            public ChannelsElement() {
                zoomFocus = "";
                channelId = "";
            }
        }

        public ResponseData() {
            // Starts empty rather than null, so a new ResponseData with no channels iterates zero
            // times.
            channels = new ArrayList<>();
        }
    }

    @Override
    public BaseResponse createResponse(){
        return new Response();
    }

    @Override
    public boolean build(int id) {
        return buildApi("getZoomFocus", Utils.toJSONByBean(data), id, "T");
    }
}
