/*
 * Beans for the "getDeviceSensitivity" API, sent with type, channelId, token and deviceId and with
 * "T" as buildApi's last argument. Utils.toBeanByJSON maps the reply into ResponseData, which
 * holds gear and sensitivity as strings plus two string lists, senRange and grears.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceSensitivity extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {

        public String type;
        public String channelId;
        public String token;
        public String deviceId;

        public RequestData() {
            type = "";
            channelId = "";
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

        public String gear;
        public List<String> senRange;
        public String sensitivity;
        public List<String> grears;

        /**
         * Both list fields start as empty ArrayLists rather than null, so a new ResponseData can
         * be iterated without null checks.
         */
        public ResponseData() {
            gear = "";
            senRange = new ArrayList<>();
            sensitivity = "";
            grears = new ArrayList<>();
        }
    }

    @Override
    public BaseResponse createResponse(){
        return new Response();
    }

    @Override
    public boolean build(int id) {
        return buildApi("getDeviceSensitivity", Utils.toJSONByBean(data), id, "T");
    }
}
