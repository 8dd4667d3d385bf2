/*
 * Beans for a request sent under the API name "PaaS" with "F", carrying the doubles horizontal,
 * vertical and zoom and the ints duration and type, all 0 on a new instance. build reads data at
 * call time through Utils.toJSONByBean, so set these fields first; the reply maps into a
 * ResponseData whose only field is the int _nouse.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class PaaSPTZMove extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public double horizontal;
        public double vertical;
        public double zoom;
        public int duration;
        public int type;
        public RequestData() {
            horizontal = 0;
            vertical = 0;
            zoom = 0;
            duration = 0;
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
