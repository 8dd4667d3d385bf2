/*
 * Sends a list of step values plus zoom and position strings as a "PaaS" request with flag "F".
 * The reply is parsed into a Response whose bean holds only one int.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PaaSPTZStepMove extends BaseRequest {
    public static class RequestData {
        /**
         * The list and both strings start non-null and empty, so a caller can call steps.add
         * without creating the list first. Steps keep the order in which they were added.
         */
        public List<Integer> steps = new ArrayList<>();
        public String zoom = "";
        public String position = "";
    }

    public RequestData data;

    public PaaSPTZStepMove() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("PaaS", Utils.toJSONByBean(data), id, "F");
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
