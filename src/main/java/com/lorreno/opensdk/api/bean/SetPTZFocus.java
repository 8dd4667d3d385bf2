/*
 * Changes a camera's focus by routing a command through "deviceCmdTransfer". The constant method
 * path, a nested realData with a channel and a change amount, the token and the deviceId are
 * serialized together, and the reply is parsed into a one-int bean.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class SetPTZFocus extends BaseRequest {
    public static class RequestData {
        public final String method = "/device/ptz/focus/config";

        public static class RealData {
            public int chan;
            public double change;
        }
        /**
         * Created with the outer bean, so callers set data.realData.chan and data.realData.change
         * directly. Change is a double, so a value such as 0.5 is kept as is rather than rounded.
         */
        public RealData realData = new RealData();
        public String token = "";
        public String deviceId = "";
    }

    public RequestData data;

    public SetPTZFocus() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("deviceCmdTransfer", Utils.toJSONByBean(data), id, "T");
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
