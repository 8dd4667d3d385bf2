/*
 * Sends a channel list, the token and the deviceId under "sirenStop" with flag "T", and maps the
 * reply onto a bean holding one int.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 关闭响应报警
 */
public class SirenStop extends BaseRequest {
    public static class RequestData {
        /**
         * Starts empty, not null, so callers add the channel numbers to stop. If none are added,
         * the list is still empty when build serializes it.
         */
        public List<Integer> channels = new ArrayList<Integer>();
        public String token = "";
        public String deviceId = "";
    }

    public RequestData data;

    public SirenStop() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("sirenStop", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
