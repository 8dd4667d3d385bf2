/*
 * Builds a queryCloudRecordMultiByToken request. The public data fields are serialized to JSON and
 * passed to buildApi, and replies are parsed with the SDK's QueryCloudRecordMultiByToken response
 * type.
 */
package com.galtedex.play2.ui.playback.download.util;

import com.lorreno.opensdk.api.bean.QueryCloudRecordMultiByToken;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 * 按token查询云录像
 */
public class QueryCloudRecordMultiByToken1 extends BaseRequest {
    public RequestData data;

    public QueryCloudRecordMultiByToken1() {
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        // The caller's id is passed to buildApi along with the JSON form of data. Because data is
        // serialized at this point, its fields must be filled before build is called.
        return buildApi("pass", Utils.toJSONByBean(data),id,"F");
    }

    @Override
    public BaseResponse createResponse() {
        // Returns the SDK bean's Response, not the nested Response class declared below.
        return new QueryCloudRecordMultiByToken.Response();
    }

    public static class RequestData{
        public final String method = "queryCloudRecordMultiByToken";
        public String deviceId = "";
        public String alarmId = "";
        public String cloudToken = "";
        public String token = "";
    }

    public static class Response extends BaseResponse{
        public QueryCloudRecordMultiByToken.ResponseData.RecordsElement data;
        public void parseData(JSONObject data) {
            // Maps the whole JSON object onto a single RecordsElement rather than onto a list of
            // them.
            this.data = Utils.toBeanByJSON(data, QueryCloudRecordMultiByToken.ResponseData.RecordsElement.class);
        }
    }

}
