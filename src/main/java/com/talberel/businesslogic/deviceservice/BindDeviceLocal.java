/*
 * Builds the request for one civil API call that binds a device. Callers set fields on data, and
 * build() serializes them with Gson under a fixed method name. createResponse() supplies the
 * Response whose parseData maps the returned JSON onto an empty ResponseData.
 */
package com.talberel.businesslogic.deviceservice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * Request for the "device.lorreno.BindDevice" civil API; callers fill the public data fields
 * before build() serializes them.
 */
public class BindDeviceLocal extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson converts data to JSON only when build runs, so fields must be set before this call;
        // a default Gson leaves null String fields out.
        return buildCivilApi("device.lorreno.BindDevice", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public String devPassword;
        public int type;
        public String code;
        public String storeId;
    }

    public static class ResponseData {

    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObject) {
            Gson gson = new Gson();
            try {
                // A parse failure is printed and swallowed, which leaves data null.
                data = gson.fromJson(dataObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }


}
