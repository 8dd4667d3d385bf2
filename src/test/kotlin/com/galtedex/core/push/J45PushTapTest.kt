package com.galtedex.core.push

import android.content.Intent
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.frame.MainActivity
import com.galtedex.player.ui.message.handle.MessageHandleActivity
import com.google.gson.Gson
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.PopupPushActivity
import com.talberel.yunruilite.YLSplashActivity
import com.talberel.yunruilite.testing.AppTestRunner
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * J45: a tapped push while the main screen is not running opens PopupPushActivity (the push SDK hands it the
 * notification's extras): the message goes to PushMessageUtil, which keeps it for the home tab with the
 * notification id and the outer msgType, and the app starts through the splash screen. A signed-in user goes on
 * to the main screen (J1: a later start), and once its home tab has loaded the kept alarm opens its message.
 */
@RunWith(AppTestRunner::class)
class J45PushTapTest {
    private val phone = "13800000045"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun tapBeforeMainOpensTheMessageOnceHomeLoaded() {
        HomeSession.signIn(phone)   // at an earlier launch
        while (AccountRun.nextStarted() != null) Unit
        CloudStub.addDevice(phone, CloudStub.Device("SN045", "Gate", devType = 1))
        CloudStub.addMessage(phone, CloudStub.Message("m45", "SN045", "0", "移动侦测", System.currentTimeMillis()))

        val user = SMBProviderManager.getUserProvider().getUserInfo()
        val extra = JSONObject(mapOf("deviceId" to "SN045", "channelId" to "0", "messageId" to "m45", "companyId" to user.companyId,
            "msgType" to "", "userName" to user.username)).toString()
        val tap = Intent(AccountRun.app, PopupPushActivity::class.java).putExtra("title", "告警").putExtra("summary", "移动侦测")
            .putExtra("extraStr", extra).putExtra("_ALIYUN_NOTIFICATION_ID_", "77").putExtra("msgType", "1")
        val popup = AccountRun.open<PopupPushActivity>(tap)

        val kept = Gson().fromJson(PushMessageUtil.pushNotifityMessage, PushMessageBean::class.java)
        assertEquals("SN045", kept.deviceId)
        assertEquals("77", kept.notifyId)
        assertEquals("1", kept.msgType)
        assertTrue(popup.isFinishing)
        val splash = AccountRun.nextStarted()!!
        assertEquals(YLSplashActivity::class.java.name, splash.component?.className)

        AccountRun.open<YLSplashActivity>(splash)
        val main = AccountRun.nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component?.className)
        AccountRun.open<MainActivity>(main)
        AccountRun.settle(120)
        val opened = generateSequence { AccountRun.nextStarted() }.firstOrNull { it.component?.className == MessageHandleActivity::class.java.name }
        assertEquals("m45", opened?.getStringExtra("msg_id_key"))
    }

    @Test
    fun secondTapWhileThePopupStillExistsKeepsTheNewMessage() {
        fun tap(sn: String, id: String) = Intent(AccountRun.app, PopupPushActivity::class.java).putExtra("title", "告警")
            .putExtra("extraStr", JSONObject(mapOf("deviceId" to sn, "messageId" to "m$id", "msgType" to "")).toString())
            .putExtra("_ALIYUN_NOTIFICATION_ID_", id).putExtra("msgType", "1")
        val popup = Robolectric.buildActivity(PopupPushActivity::class.java, tap("SN045", "77")).setup()
        popup.newIntent(tap("SN046", "78"))

        val kept = Gson().fromJson(PushMessageUtil.pushNotifityMessage, PushMessageBean::class.java)
        assertEquals("SN046", kept.deviceId)
        assertEquals("78", kept.notifyId)
    }
}
