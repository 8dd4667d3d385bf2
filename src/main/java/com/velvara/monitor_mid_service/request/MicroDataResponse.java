/*
 * Pulls code and desc out of the JSON reply and requires data to be an object. Failures are
 * printed, not propagated.
 */
package com.velvara.monitor_mid_service.request;

import org.json.JSONException;
import org.json.JSONObject;

public class MicroDataResponse extends TelberenResponse {
    @Override
    public void parse() {
        try {
            JSONObject json = new JSONObject(getBody());
            // Code is set before desc and data are read, so a later failure leaves it filled in.
            this.apiRetCode = json.getInt("code");
            this.apiRetDesc = json.getString("desc");
            JSONObject dataObj = json.getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDateHeader() {
        return null;
    }
}
