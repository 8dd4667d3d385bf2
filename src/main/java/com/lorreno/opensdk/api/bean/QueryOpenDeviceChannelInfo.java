/*
 * Fetches the status and channels of the devices named in deviceIds. The request, with its
 * constant method name, is sent under "pass", and the reply nests one DevicesElement per device,
 * each holding its own ChannelsElement list with channel id, name and status.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryOpenDeviceChannelInfo extends BaseRequest {
    public static class RequestData {
        public final String method = "queryOpenDeviceChannelInfo";
        public String token = "";
        /**
         * One String rather than a List, so the caller has to group several devices into this
         * value before build serializes it.
         */
        public String deviceIds = "";
    }

    public RequestData data;

    public QueryOpenDeviceChannelInfo() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("pass", Utils.toJSONByBean(data), id, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();

        public static class DevicesElement {
            public String status = "";
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
            public String deviceId = "";

            public static class ChannelsElement {
                /**
                 * Channel status is kept apart from the device status above it, so a device and
                 * one of its channels can report different values.
                 */
                public String status = "";
                public String channelId = "";
                public String channelName = "";
            }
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
