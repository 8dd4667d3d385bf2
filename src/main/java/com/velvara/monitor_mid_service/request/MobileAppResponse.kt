/*
 * Reads the reply body's code and desc into apiRetCode and apiRetDesc. Malformed JSON or a missing
 * field is printed, and any later fields stay unset.
 */
package com.velvara.monitor_mid_service.request

import org.json.JSONException
import org.json.JSONObject

class MobileAppResponse : TelberenResponse() {
    override fun parse() {
        try {
            val jsonObject = JSONObject(this.body)
            apiRetCode = jsonObject.getInt("code")
            apiRetDesc = jsonObject.getString("desc")
            jsonObject.getJSONObject("data")
        }catch (e: JSONException){
            e.printStackTrace()
        }

    }

    override fun getDateHeader(): String? {
        return null
    }

}
