package com.galtedex.core.push

import android.content.Intent
import com.google.gson.Gson
import com.talberel.yunruilite.PopupPushActivity
import com.talberel.yunruilite.YLSplashActivity
import com.talberel.yunruilite.testing.AppTestRunner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J45: a tapped push while the main screen is not running opens PopupPushActivity (the push SDK hands it the
 * notification's extras): the message goes to PushMessageUtil, which keeps it for the home tab with the
 * notification id and the outer msgType, and the app starts through the splash screen.
 */
@RunWith(AppTestRunner::class)
class J45PushTapTest {
    @Test
    fun tapBeforeMainKeepsTheMessageForHome() {
        val app = RuntimeEnvironment.getApplication()
        val extra = JSONObject(mapOf("deviceId" to "SN001", "messageId" to "m1", "companyId" to "c1", "msgType" to "")).toString()
        val tap = Intent(app, PopupPushActivity::class.java).putExtra("title", "告警").putExtra("summary", "移动侦测")
            .putExtra("extraStr", extra).putExtra("_ALIYUN_NOTIFICATION_ID_", "77").putExtra("msgType", "alarm")

        val popup = Robolectric.buildActivity(PopupPushActivity::class.java, tap).setup().get()

        val kept = Gson().fromJson(PushMessageUtil.pushNotifityMessage, PushMessageBean::class.java)
        assertEquals("SN001", kept.deviceId)
        assertEquals("77", kept.notifyId)
        assertEquals("alarm", kept.msgType)
        assertEquals(YLSplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(popup.isFinishing)
    }
}
