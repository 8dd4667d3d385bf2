package com.velvara.monitor_mid_service.request

import com.velvara.monitor_lib.report.Issue
import java.security.MessageDigest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** The micro-app report request signs productKey, productSecret and a timestamp. */
class MobileAppRequestTest {

    @Test
    fun signCoversTheTimestampTheRequestSends() {
        val issue = Issue().apply {
            content = JSONObject().put("productKey", "pk").put("productSecret", "ps").put("projectKey", "pj")
        }
        // Repeated so that the clock moves on during construction now and then.
        repeat(3000) {
            val request = MobileAppRequest(issue)
            val sent = request.getHttpHeaderPropertyMap()["x-mccs-timestamp"]
            val md5 = MessageDigest.getInstance("MD5").digest("pk&ps&$sent".toByteArray())
            assertEquals(md5.joinToString("") { "%02x".format(it) }, JSONObject(request.getBody()).getString("sign"))
        }
    }
}
