package com.ralrevel.account.oneclicklogin

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.frame.MainActivity
import com.ralrevel.account.AccountRun
import com.ralrevel.account.R
import com.ralrevel.account.login.LoginVerifyActivity
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J6: without the carrier SDK, OneClickLoginManager answers "not supported" and the login entry falls
 * back to the SMS screen; the carrier's token handed to OneLoginActivity logs a registered phone in (auth/onelogin/token).
 * A token the cloud refuses shows the failure and goes back to the SMS login, however soon the cloud would answer:
 * the login starts once the screen has started; a placeholder shows while it waits.
 */
@RunWith(AppTestRunner::class)
class J6OneClickLoginTest {
    private val phone = "13800000006"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun oneClickLogin() {
        AccountRun.pointAtCloudStub()
        CloudStub.addAccount(phone, "One#Click6")
        SMBProviderManager.getUserProvider().startLoginActivity(AccountRun.app)
        assertEquals(LoginVerifyActivity::class.java.name, AccountRun.nextStarted()?.component?.className)

        val intent = Intent(AccountRun.app, OneLoginActivity::class.java).putExtra("token", CloudStub.carrierToken(phone))
        AccountRun.open<OneLoginActivity>(intent)

        assertTrue(DHCacheHelper.get("access_token", "").isNotEmpty())
        assertEquals(phone, SMBProviderManager.getUserProvider().getUserInfo().telephone)
        assertEquals(MainActivity::class.java.name, AccountRun.nextStarted()?.component?.className)

        val used = Intent(AccountRun.app, OneLoginActivity::class.java).putExtra("token", intent.getStringExtra("token"))
        val opening = Robolectric.buildActivity(OneLoginActivity::class.java, used).create()
        AccountRun.settle()   // time for a quick answer before the screen starts
        // The stand-in answers each request holding its own lock: while the test holds it, the login waits.
        val failed = synchronized(CloudStub) {
            opening.start().postCreate(null).resume().visible().get().also {
                shadowOf(Looper.getMainLooper()).idle()
                val waiting = it.findViewById<ImageView>(R.id.common_request_loading)
                assertTrue(waiting.isShown && waiting.width > 0 && waiting.drawable != null)
            }
        }
        AccountRun.settle()
        assertEquals("一键登录失败", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginVerifyActivity::class.java.name, AccountRun.nextStarted()?.component?.className)
        assertTrue(failed.isFinishing)
    }
}
