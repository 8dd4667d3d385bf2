/*
 * Builds a signed request that reports micro-application data for one issue. The constructor reads
 * productKey, productSecret and projectKey from the issue content and takes a millisecond
 * timestamp. It then puts those values into a JSON body with the platform, the device id and an
 * MD5 hex digest of the signed text. build only sets the target URI, and MobileAppResponse handles
 * replies.
 */
package com.velvara.monitor_mid_service.request

import android.text.TextUtils
import com.velvara.monitor_lib.report.Issue
import com.velvara.monitor_mid_service.basedata.BaseInfo
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONObject

class MobileAppRequest(issue: Issue) : TelberenRequest() {
    init {
        val productKey: String = issue.content.getString("productKey")
        val productSecret: String = issue.content.getString("productSecret")
        val calendar = Calendar.getInstance()
        // Setting GMT does not change timeInMillis, which counts epoch milliseconds the same in
        // any zone.
        val Gtm = TimeZone.getTimeZone("GMT")
        calendar.timeZone = Gtm
        // The timestamp is not in the body; it is sent as the request's x-mccs-timestamp header.
        val signTimestamp: String = calendar.timeInMillis.toString()
        setTimestamp(signTimestamp)
        val jsonObject = JSONObject()
        jsonObject.put("productKey", productKey)
        jsonObject.put("productSecret", productSecret)
        jsonObject.put("projectKey", issue.content.getString(("projectKey")))
        jsonObject.put("platform", "android")
        jsonObject.put("deviceId", BaseInfo.device_id)
        // Signed text is productKey&productSecret&timestamp; order matters for the digest.
        val sign = TextUtils.join("&", arrayOf(productKey, productSecret, signTimestamp))
        jsonObject.put("sign", encode(sign))
        setBody(jsonObject.toString())
    }

    override fun build(): Boolean {
        setUri(ServiceConstant.REPORT_MICRO_APPLICATION_DATA_URI)
        return true
    }

    override fun createResponse(): TelberenResponse {
        return MobileAppResponse()
    }

    private fun encode(text: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            md.update(text.toByteArray())
            val mdBytes = md.digest()
            val sb = StringBuffer()
            mdBytes.forEach {
                // Masking with 0xff turns a negative byte such as -1 into 255, so the result is
                // ff, not ffffffff; a value like 0x0a gets a leading zero to keep two digits.
                var hex = Integer.toHexString(0xff.and(it.toInt()))
                if (hex.length < 2){
                    hex = "0" + hex
                }
                sb.append(hex)
            }
            sb.toString()
        }catch (e: NoSuchAlgorithmException){
            e.printStackTrace()
            ""
        }
    }
}
