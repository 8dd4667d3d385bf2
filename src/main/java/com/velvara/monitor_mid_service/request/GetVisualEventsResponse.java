/*
 * Reads code and desc from the JSON reply, then logs each element of the data array without
 * storing any of it; JSON errors are printed and swallowed.
 */
package com.velvara.monitor_mid_service.request;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVisualEventsResponse extends TelberenResponse {

    @Override
    public void parse() {
        try {
            JSONObject json = new JSONObject(getBody());
            this.apiRetCode = json.getInt("code");
            this.apiRetDesc = json.getString("desc");
            // Here data must be an array, not an object; an empty array runs the loop zero times.
            JSONArray dataArray = json.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                Log.e("34944", "obj-----" + dataArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDateHeader() {
        return null;
    }
}
