/*
 * Beans for the "getAudioEncodeInfos" API: the request holds a token and a deviceId, and the reply
 * is mapped into a list of encode entries, each an encodeType string with integer sampleRate and
 * bits. Callers set data before build, since build reads data as it stands at that moment through
 * Utils.toJSONByBean and passes the result to buildApi under that name with "F". Response.data
 * stays null until parseData runs.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAudioEncodeInfos extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {

        public String token;
        public String deviceId;

        public RequestData() {
            token = "";
            deviceId = "";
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

        public static class EncodeInfosElement {

            public String encodeType;
            public int sampleRate;
            public int bits;

            public EncodeInfosElement() {
                encodeType = "";
                sampleRate = 0;
                bits = 0;
            }
        }

        public List<EncodeInfosElement> encodeInfos;

        public ResponseData() {
            encodeInfos = new ArrayList<>();
        }
    }

    @Override
    public BaseResponse createResponse(){
        return new Response();
    }

    @Override
    public boolean build(int id) {
        return buildApi("getAudioEncodeInfos", Utils.toJSONByBean(data), id, "F");
    }
}
