/*
 * Asks for the threshold at which a device raises an alarm. The type, token and deviceId are
 * serialized under the API name "queryDeviceAlarmThresholdConfig" with flag "T", and the reply
 * yields a threshold value together with a list of integers in range.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 请求查询设备报警触发的阈值
 */
public class QueryDeviceAlarmThresholdConfig extends BaseRequest {
    public static class RequestData {
        public String type = "";
        public String token = "";
        public String deviceId = "";
    }

    public RequestData data;

    public QueryDeviceAlarmThresholdConfig() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("queryDeviceAlarmThresholdConfig", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public List<Integer> range = new ArrayList<Integer>();
        /**
         * A primitive int, so from this field alone a reply that sets no threshold cannot be told
         * apart from one that sets 0.
         */
        public int threshold;
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
