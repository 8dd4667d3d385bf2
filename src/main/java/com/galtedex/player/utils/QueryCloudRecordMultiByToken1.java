/*
 * Request for the SDK's cloud record query that uses the same method name. build serialises the
 * RequestData fields to JSON and passes them to buildApi. createResponse hands parsing to the
 * SDK's own QueryCloudRecordMultiByToken.Response. The nested Response maps the JSON data onto a
 * single RecordsElement.
 */
package com.galtedex.player.utils;

import com.lorreno.opensdk.api.bean.QueryCloudRecordMultiByToken;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class QueryCloudRecordMultiByToken1 extends BaseRequest {
    public QueryCloudRecordMultiByToken1.RequestData data = new QueryCloudRecordMultiByToken1.RequestData();

    public QueryCloudRecordMultiByToken1() {
    }

    /**
     * Returns whatever buildApi reports. The literal arguments are passed through unchanged.
     */
    public boolean build(int requestId) {
        return this.buildApi("pass", Utils.toJSONByBean(this.data), requestId, "F");
    }

    public BaseResponse createResponse() {
        return new QueryCloudRecordMultiByToken.Response();
    }

    public static class Response extends BaseResponse {
        public QueryCloudRecordMultiByToken.ResponseData.RecordsElement data;

        public Response() {
        }

        public void parseData(JSONObject jsonData) {
            // The whole data object becomes one RecordsElement, not a list.
            this.data = Utils.toBeanByJSON(jsonData, QueryCloudRecordMultiByToken.ResponseData.RecordsElement.class);
        }
    }

    /**
     * Fields default to empty strings, so unset values are serialised as "" rather than null.
     */
    public static class RequestData {
        public String token = "";
        public String cloudToken = "";
        public String alarmId = "";
        /**
         * The fixed method name is included with every request.
         */
        public final String method = "queryCloudRecordMultiByToken";
        public String deviceId = "";

        public RequestData() {
        }
    }
}
