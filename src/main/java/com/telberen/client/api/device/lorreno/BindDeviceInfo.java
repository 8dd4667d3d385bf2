/*
 * Prepares the BindDeviceInfo call for one deviceId and maps its reply into ResponseData. build
 * sends data as Gson JSON through buildCivilApi, and createResponse gives the Response. parseData
 * turns the reply object into a ResponseData with its channel list. When parsing throws, the stack
 * trace is printed and data keeps its earlier value, which is null on a new Response.
 */
package com.telberen.client.api.device.lorreno;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BindDeviceInfo extends CivilApiRequest {

    public static class RequestData {
        public String deviceId;
    }

    public static class ResponseData {
        public boolean canBeUpgrade;
        public String ability;
        public String brand;
        public String deviceCatalog;
        public String version;
        public String baseline;
        public String deviceModel;
        public int status;
        public String deviceId;
        public String name;
        public List<ChannelsElement> channels;

        public ResponseData() {
            // Gson builds ResponseData through this constructor, so a reply with no channels key
            // still yields an empty list instead of null.
            channels = new ArrayList<>();
        }

        public static class ChannelsElement {
            public String channelName;
            public int channelId;
            public int csStatus;
            public String channelPicUrl;
            public boolean shareStatus;
            public int alarmStatus;
            public boolean channelOnline;
        }
    }

    public RequestData data;

    public BindDeviceInfo() {
        data = new RequestData();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json_data) {
            Gson gson = new Gson();
            try {
                // Keys missing from the reply leave primitives at their defaults, for example
                // status 0 and canBeUpgrade false.
                data = gson.fromJson(json_data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        return buildCivilApi("device.lorreno.BindDeviceInfo", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
