/*
 * Requests the online state of one device and its channels. build serializes data to JSON for
 * buildCivilApi. The Response made by createResponse uses Gson in parseData to fill the device
 * state plus one entry per channel.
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

public class DeviceOnline extends CivilApiRequest {

    public static class RequestData {
        public String deviceId;
    }

    public static class ResponseData {
        /**
         * Held as a String, so callers compare the text the server sends rather than a boolean.
         * Channel entries use the same type.
         */
        public String onLine;
        public String deviceId;
        public List<ChannelsElement> channels;

        public ResponseData() {
            // Gson calls this constructor, so an absent channels key leaves an empty list.
            channels = new ArrayList<>();
        }

        public static class ChannelsElement {
            public int channelId;
            public String onLine;
        }
    }

    public RequestData data;

    public DeviceOnline() {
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
        return buildCivilApi("device.lorreno.DeviceOnline", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
