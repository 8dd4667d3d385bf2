/*
 * Request for the transferStream API: data (token, deviceId, appendUrl, ahEncrypt) becomes the
 * params, and the reply's url is read into a ResponseData.
 */
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 * 获取转发取流地址：appendUrl 为设备侧地址，返回经服务转发后的播放地址
 */
public class TransferStream extends BaseRequest {
    public static class RequestData {
        public String token = "";
        public String deviceId = "";
        public String appendUrl = "";
        /**
         * Serialized as a JSON boolean, false unless set.
         */
        public boolean ahEncrypt;
    }

    public RequestData data;

    public TransferStream() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("transferStream", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String url = "";
    }

    public static class Response extends BaseResponse {
        /**
         * Null when the reply has no data object, since parseData is not called then.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
