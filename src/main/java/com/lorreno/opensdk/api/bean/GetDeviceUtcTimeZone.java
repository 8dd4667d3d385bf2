/*
 * Beans for a device time-zone query: RequestData carries a fixed method string plus token and
 * deviceId. The reply lands in ResponseData as nine string fields: timeZone, utcTime, offset,
 * areaDesc, mode, and the beginSunTime/endSunTime and beginWeekSunTime/endWeekSunTime pairs.
 * Callers fill data and then call build; createResponse gives a fresh Response whose parseData
 * replaces data with the mapped bean, so data is null until then.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 * Request bean for "getDeviceUtcTimeZone", sent through the "pass" API name.
 */
public class GetDeviceUtcTimeZone extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {

        public final String method;
        public String token;
        public String deviceId;

        public RequestData() {
            // Final and assigned only here, so callers cannot alter it; it is part of the data
            // object that build hands to Utils.toJSONByBean.
            method = "getDeviceUtcTimeZone";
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

        public String timeZone;
        public String beginSunTime;
        public String mode;
        public String beginWeekSunTime;
        public String endSunTime;
        public String utcTime;
        public String offset;
        public String areaDesc;
        public String endWeekSunTime;

        public ResponseData() {
            timeZone = "";
            beginSunTime = "";
            mode = "";
            beginWeekSunTime = "";
            endSunTime = "";
            utcTime = "";
            offset = "";
            areaDesc = "";
            endWeekSunTime = "";
        }
    }

    @Override
    public BaseResponse createResponse(){
        return new Response();
    }

    @Override
    public boolean build(int id) {
        // Sent as "pass" with "F". As in GetPlayTokenKey, the method string inside data picks the
        // operation.
        return buildApi("pass", Utils.toJSONByBean(data), id, "F");
    }
}
