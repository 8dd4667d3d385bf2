/*
 * Sends deviceId, channelId and name through buildCivilApi as a Gson-built JSON object. The reply
 * type has no fields, so a parsed Response holds an empty ResponseData.
 */
package com.telberen.client.api.device.lorreno;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class ModifyDeviceName extends CivilApiRequest {

    public static class RequestData {
        public String deviceId;
        /**
         * A String, so the JSON carries it quoted, e.g. "channelId":"0". Leaving it null drops the
         * key from the request.
         */
        public String channelId;
        public String name;
    }

    public static class ResponseData {
    }

    public RequestData data;

    public ModifyDeviceName() {
        data = new RequestData();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json_data) {
            Gson gson = new Gson();
            try {
                // Succeeds for any JSON object, since ResponseData declares no fields to fill.
                data = gson.fromJson(json_data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        return buildCivilApi("device.lorreno.ModifyDeviceName", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
