/*
 * Request for the deviceInfo API: the token and deviceId in data become the params object, and the
 * reply's data is read into a ResponseData.
 */
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 * 查询设备信息：能力集、加密方式、接入平台、设备登录账号和取流端口
 */
public class DeviceInfo extends BaseRequest {
    public static class RequestData {
        public String token = "";
        public String deviceId = "";
    }

    public RequestData data;

    public DeviceInfo() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        // data is serialized only when build runs, so its fields must be set first.
        return buildApi("deviceInfo", Utils.toJSONByBean(data), id, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String ability = "";
        public int platForm;
        public int encryptMode;
        public String devLoginName = "";
        public String devLoginPassword = "";
        public int streamPort;
    }

    public static class Response extends BaseResponse {
        /**
         * Stays null when the reply carries no data object, because parse then never calls
         * parseData.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject object) {
            data = Utils.toBeanByJSON(object, ResponseData.class);
        }
    }
}
