/*
 * Reads a smoke sensor's alarm sensitivity. Only token and deviceId go out under
 * "queryDeviceSmokeSensitivityConfig", and the reply gives the current gear as a string plus the
 * list of gear strings in gearRange.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 请求查询烟雾传感器报警灵敏度
 */
public class QueryDeviceSmokeSensitivityConfig extends BaseRequest {
    public static class RequestData {
        public String token = "";
        public String deviceId = "";
    }

    public RequestData data;

    public QueryDeviceSmokeSensitivityConfig() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("queryDeviceSmokeSensitivityConfig", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Kept as a string, like the entries of gearRange, so comparing the current gear against
         * the list is a string equality check rather than a numeric one.
         */
        public String gear = "";
        public List<String> gearRange = new ArrayList<String>();
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
