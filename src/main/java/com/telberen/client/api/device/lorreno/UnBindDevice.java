/*
 * Sends one deviceId to the UnBindDevice call via buildCivilApi and takes a reply that maps to a
 * field-less ResponseData. data therefore records only whether parsing succeeded.
 */
package com.telberen.client.api.device.lorreno;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class UnBindDevice extends CivilApiRequest {

    public static class RequestData {
        public String deviceId;
    }

    public static class ResponseData {
    }

    public RequestData data;

    public UnBindDevice() {
        data = new RequestData();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json_data) {
            Gson gson = new Gson();
            try {
                // Any JSON object becomes a non-null empty ResponseData. data remains null only
                // when this throws or parseData is never called.
                data = gson.fromJson(json_data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        return buildCivilApi("device.lorreno.UnBindDevice", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
