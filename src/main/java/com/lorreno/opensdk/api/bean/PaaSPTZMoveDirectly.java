/*
 * Packs a zoom flag, the video window size and a candidate box's centre and size into a bean,
 * serializes it to JSON for a "PaaS" call with flag "F", and reads the reply into a Response whose
 * bean holds one int.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class PaaSPTZMoveDirectly extends BaseRequest {
    /**
     * Every field is a primitive, so an unset value goes out as false or 0. For example, a box
     * centred in a 1920 by 1080 window would carry candidateBoxMidX 960 and candidateBoxMidy 540.
     */
    public static class RequestData {
        public boolean zoomOut;
        //视频框宽度
        public int windowWidth;
        //视频框高度
        public int windowHeight;
        //框中心 X 坐标
        public int candidateBoxMidX;
        //框中心 Y 坐标
        public int candidateBoxMidy;
        //框宽度
        public int candidateBoxWidth;
        //框高度
        public int candidateBoxHeight;
    }

    public RequestData data;

    public PaaSPTZMoveDirectly() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return buildApi("PaaS", Utils.toJSONByBean(data), id, "F");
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
