package com.galtedex.core.push

import com.google.gson.Gson
import com.talberel.yunruilite.testing.AppTestRunner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * J45: a tapped push while the main screen is not running (the push host hands its extras to
 * PushMessageUtil) is kept for the home tab, with the notification id and the outer msgType.
 */
@RunWith(AppTestRunner::class)
class J45PushTapTest {
    @Test
    fun tapBeforeMainKeepsTheMessageForHome() {
        val extra = JSONObject(mapOf("deviceId" to "SN001", "messageId" to "m1", "companyId" to "c1", "msgType" to "")).toString()
        val push = JSONObject(mapOf("extraStr" to extra, "_ALIYUN_NOTIFICATION_ID_" to "77", "msgType" to "alarm")).toString()

        PushMessageUtil.dealPushMessage(RuntimeEnvironment.getApplication(), push)

        val kept = Gson().fromJson(PushMessageUtil.pushNotifityMessage, PushMessageBean::class.java)
        assertEquals("SN001", kept.deviceId)
        assertEquals("77", kept.notifyId)
        assertEquals("alarm", kept.msgType)
    }
}
