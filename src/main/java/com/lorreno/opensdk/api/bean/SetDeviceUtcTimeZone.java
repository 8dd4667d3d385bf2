/*
 * Sets a device's UTC time zone together with an offset, an area description and four begin and
 * end time strings. The bean, with its constant method name, is sent under "pass" with flag "F",
 * and the reply is parsed into a bean holding one int.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class SetDeviceUtcTimeZone extends BaseRequest {
    public static class RequestData {
        public final String method = "setDeviceUtcTimeZone";
        /**
         * timeZone is the only numeric setting. The offset and all four time fields are free
         * strings that this class neither parses nor checks.
         */
        public int timeZone;
        public String offset = "";
        public String areaDesc = "";
        public String beginWeekSunTime = "";
        public String deviceId = "";
        public String token = "";
        public String endWeekSunTime = "";
        public String beginSunTime = "";
        public String endSunTime = "";
    }

    public RequestData data;

    public SetDeviceUtcTimeZone() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        // As in the other "pass" requests here, the method field in the body picks the operation.
        return buildApi("pass", Utils.toJSONByBean(data), id, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends BaseResponse {
        /**
         * Null until parseData runs, so check it before reading.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
