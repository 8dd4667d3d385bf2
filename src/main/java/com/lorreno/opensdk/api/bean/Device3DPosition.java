/*
 * Builds a request under the API name "pass" with flag "F". Its RequestData fixes a final method
 * of "device3DPosition" and carries start and end points as integer lists, together with the
 * device, channel and token. build(seq) serializes data with Utils.toJSONByBean, and the Response
 * maps the reply into a ResponseData holding only _nouse.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Device3DPosition extends BaseRequest {
    public RequestData data = new RequestData();

    public Device3DPosition() {
    }

    public boolean build(int seq) {
        return this.buildApi("pass", Utils.toJSONByBean(this.data), seq, "F");
    }

    public BaseResponse createResponse() {
        return new Device3DPosition.Response();
    }

    public static class ResponseData {
        public int _nouse;

        public ResponseData() {
        }
    }

    public static class RequestData {
        public String token;
        public final String method;
        public String channelId;
        /**
         * Both point lists start empty, and nothing here checks their length or values before
         * build serializes them.
         */
        public List<Integer> endPoint;
        public List<Integer> startPoint;
        public String deviceId;

        public RequestData() {
            this.token = "";
            this.method = "device3DPosition";
            this.channelId = "";
            this.endPoint = new ArrayList();
            this.startPoint = new ArrayList();
            this.deviceId = "";
        }
    }

    public static class Response extends BaseResponse {
        public Device3DPosition.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject dataJO) {
            this.data = Utils.toBeanByJSON(dataJO, Device3DPosition.ResponseData.class);
        }
    }
}
