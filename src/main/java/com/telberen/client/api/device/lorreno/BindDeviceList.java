/*
 * Prepares the BindDeviceList call and reads back a list of devices, each with its own channel
 * list. build sends data as JSON through buildCivilApi, and createResponse supplies the Response.
 * parseData fills a two-level ResponseData via Gson. A JsonParseException is printed and leaves
 * data as it was, which is null on a fresh Response.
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

public class BindDeviceList extends CivilApiRequest {

    public static class RequestData {
        public String deviceId;
    }

    public static class ResponseData {

        public List<DeviceInfosElement> deviceInfos;

        public ResponseData() {
            // Starts empty, so a reply without deviceInfos gives a list of size zero rather than
            // null.
            deviceInfos = new ArrayList<>();
        }

        public static class DeviceInfosElement {
            public int encryptMode;
            public boolean canBeUpgrade;
            public String ability;
            public String appId;
            public String brand;
            public String deviceCatalog;
            public String version;
            public String baseline;
            public String deviceModel;
            public int status;
            public String deviceId;
            public String name;
            public List<ChannelsElement> channels;

            public DeviceInfosElement() {
                // Gson calls this no-argument constructor for each device element it creates, so
                // an element whose channels key is absent starts with an empty list.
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
    }

    public RequestData data;

    public BindDeviceList() {
        data = new RequestData();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json_data) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json_data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        // Only deviceId is sent. If it is left null, Gson drops it and the request body is the
        // empty object {}.
        return buildCivilApi("device.lorreno.BindDeviceList", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
