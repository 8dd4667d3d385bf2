/*
 * Sets a zoom-focus value. The type, token, channel, zoomFocus and device id are serialized under
 * "setZoomFocus" with flag "T", and the reply is mapped onto a bean with one int.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class SetZoomFocus extends BaseRequest {
    public static class RequestData {
        public String type = "";
        public String token = "";
        public String channelId = "";
        /**
         * A string, unlike the double change in the focus command requests, so numeric values must
         * be converted to text before they are assigned.
         */
        public String zoomFocus = "";
        public String deviceId = "";
    }

    public RequestData data;

    public SetZoomFocus() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("setZoomFocus", Utils.toJSONByBean(data), id, "T");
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
