/*
 * Builds the "doorbellsTestRing" request. Unlike the other requests here, its RequestData has no
 * deviceId and instead carries a list of bell ids, a ring count, an index and a token. build(seq)
 * serializes data with Utils.toJSONByBean and passes it with flag "T" to the inherited buildApi,
 * and the Response maps the reply into a ResponseData holding only _nouse.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DoorbellsTestRing extends BaseRequest {
    public RequestData data = new RequestData();

    public DoorbellsTestRing() {
    }

    public boolean build(int seq) {
        return this.buildApi("doorbellsTestRing", Utils.toJSONByBean(this.data), seq, "T");
    }

    public BaseResponse createResponse() {
        return new DoorbellsTestRing.Response();
    }

    public static class ResponseData {
        public int _nouse;

        public ResponseData() {
        }
    }

    public static class RequestData {
        public List<String> bellIds;
        public String token;
        /**
         * ringTimes has no initialiser and is 0 unless set, and bellIds starts as an empty list;
         * nothing here checks either before build.
         */
        public int ringTimes;
        public String index;

        public RequestData() {
            this.bellIds = new ArrayList();
            this.token = "";
            this.index = "";
        }
    }

    public static class Response extends BaseResponse {
        public DoorbellsTestRing.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject dataJO) {
            this.data = Utils.toBeanByJSON(dataJO, DoorbellsTestRing.ResponseData.class);
        }
    }
}
