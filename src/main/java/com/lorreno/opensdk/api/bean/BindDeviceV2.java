/*
 * Builds the "bindDeviceV2" request from the seven String fields of RequestData. build(seq)
 * serializes them with Utils.toJSONByBean and passes them with flag "T" to the inherited buildApi.
 * The matching Response maps the reply's data object into a ResponseData whose only field is
 * _nouse.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class BindDeviceV2 extends BaseRequest {
    public RequestData data = new RequestData();

    public BindDeviceV2() {
    }

    /**
     * data is read only at this call, so every field must be set before build; the boolean is
     * whatever buildApi returns.
     */
    public boolean build(int seq) {
        return this.buildApi("bindDeviceV2", Utils.toJSONByBean(this.data), seq, "T");
    }

    public BaseResponse createResponse() {
        return new BindDeviceV2.Response();
    }

    public static class ResponseData {
        public int _nouse;

        public ResponseData() {
        }
    }

    public static class RequestData {
        public String deviceName;
        public String token;
        public String code;
        public String siteId;
        public String deviceUserName;
        public String deviceCatalog;
        public String deviceId;

        /**
         * Every field starts as "", so a field the caller never sets still holds "" when build
         * serializes data.
         */
        public RequestData() {
            this.deviceName = "";
            this.token = "";
            this.code = "";
            this.siteId = "";
            this.deviceUserName = "";
            this.deviceCatalog = "";
            this.deviceId = "";
        }
    }

    public static class Response extends BaseResponse {
        public BindDeviceV2.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject dataJO) {
            this.data = Utils.toBeanByJSON(dataJO, BindDeviceV2.ResponseData.class);
        }
    }
}
