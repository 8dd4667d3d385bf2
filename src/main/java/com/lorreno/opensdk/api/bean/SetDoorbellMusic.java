/*
 * Chooses a doorbell tune. The index, relate type, channel, device and token are serialized under
 * "setDoorbellMusic" with flag "T", and the reply goes into a bean with one int.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class SetDoorbellMusic extends BaseRequest {
    public static class RequestData {
        /**
         * A primitive int, so an index the caller never sets is 0 rather than absent.
         */
        public int index;
        public String token = "";
        public String relateType = "";
        public String channelId = "";
        public String deviceId = "";
    }

    public RequestData data;

    public SetDoorbellMusic() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("setDoorbellMusic", Utils.toJSONByBean(data), id, "T");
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
