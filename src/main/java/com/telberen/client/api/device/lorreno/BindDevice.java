/*
 * Prepares the BindDevice call and parses its reply. build serializes data with Gson and passes it
 * to buildCivilApi under the method name. createResponse supplies the Response, whose parseData
 * fills data from the returned JSON. Callers must set the fields of data before build runs,
 * because build reads them at that moment.
 */
package com.telberen.client.api.device.lorreno;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * Request for the "device.lorreno.BindDevice" call; the public fields of data become the JSON
 * parameters, keyed by field name.
 */
public class BindDevice extends CivilApiRequest {

    public static class RequestData {
        public String code;
        public String devPassword;
        public String deviceId;
        public String storeId;
    }

    public static class ResponseData {
    }

    public RequestData data;

    public BindDevice() {
        // Created here so callers can assign its fields directly. Gson leaves out fields that are
        // still null, so an unset storeId is not sent at all.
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
        return buildCivilApi("device.lorreno.BindDevice", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
