/*
 * Asks through buildCivilApi whether one deviceId is bound and whether it is the caller's, and
 * reads the two flags back with Gson in parseData.
 */
package com.telberen.client.api.device.lorreno;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class CheckDeviceBindOrNot extends CivilApiRequest {

    public static class RequestData {
        public String deviceId;
    }

    public static class ResponseData {
        public boolean isBind;
        public boolean isMine;
    }

    public RequestData data;

    public CheckDeviceBindOrNot() {
        data = new RequestData();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json_data) {
            Gson gson = new Gson();
            try {
                // A reply without isBind or isMine leaves that flag false, so a missing key reads
                // the same as an explicit false.
                data = gson.fromJson(json_data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        // The deviceId field becomes the only JSON key, named exactly as the field.
        return buildCivilApi("device.lorreno.CheckDeviceBindOrNot", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
