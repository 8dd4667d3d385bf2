/*
 * Beans for a request sent under the API name "PaaS" with "F". The request carries a double change
 * and an int type, both 0 on a new instance, and build reads them at call time through
 * Utils.toJSONByBean. The reply maps into a ResponseData that holds only the int _nouse.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class PaaSPTZFiFocus extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {

        public double change;
        public int type;

        public RequestData() {
            change = 0;
            type = 0;
        }
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            this.data = Utils.toBeanByJSON(data, ResponseData.class);
        }
    }

    public static class ResponseData {
        public int _nouse;
        public ResponseData() {
            _nouse = 0;
        }
    }

    @Override
    public BaseResponse createResponse(){
        return new Response();
    }

    @Override
    public boolean build(int id) {
        return buildApi("PaaS", Utils.toJSONByBean(data), id, "F");
    }
}
