/*
 * Holds the raw HTTP reply of one REST call and turns its JSON into the API result code, message
 * and typed data. The transport fills code, desc and body through the setters, then calls parse
 * with the request's API id; subclasses receive the "data" object through parseData.
 */
package com.lorreno.opensdk.api.client;

import org.json.JSONObject;

/**
 * Reply of a REST call: HTTP code, message and body, then parse() reads
 * {"result": {"code": ..., "msg": ..., "data": {...}}} and gives the data to parseData.
 */
public abstract class BaseResponse {
    private int code;
    private String desc = "";
    private String body = "";
    private String apiRetCode = "";
    private String apiRetMsg = "";

    public abstract void parseData(JSONObject data);

    public boolean parse(String apiId) {
        try {
            // A body that is not JSON or lacks "result" throws and is caught below, so parse
            // returns false.
            JSONObject result = new JSONObject(body).getJSONObject("result");
            // optString yields "" when code or msg is absent.
            apiRetCode = result.optString("code");
            apiRetMsg = result.optString("msg");
            JSONObject data = result.optJSONObject("data");
            // A reply without data still counts as parsed; the subclass's data is left as it was.
            if (data != null) {
                parseData(data);
            }
            return true;
        } catch (Exception e) {
            com.lorreno.opensdk.api.utils.BaseLogger.e(apiId + " parse failed: " + e.getMessage());
            return false;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetMsg() {
        return apiRetMsg;
    }
}
