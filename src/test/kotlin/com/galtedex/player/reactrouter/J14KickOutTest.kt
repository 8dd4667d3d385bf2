package com.galtedex.player.reactrouter

import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.frame.MainActivity
import com.ralrevel.account.AccountRun
import com.ralrevel.account.login.LoginVerifyActivity
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J14: on the main screen, the cloud ends the session; the next request answers "token invalid"
 * (YL101002), AppNetErrorHandler.onGotoLogin logs the user out and opens the login screen.
 */
@RunWith(AppTestRunner::class)
class J14KickOutTest {
    private val phone = "13800000014"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun tokenInvalidGoesToLogin() {
        AccountRun.pointAtCloudStub()
        val main = AccountRun.loggedIn(phone, "Kick#Out14")!!
        assertEquals(MainActivity::class.java.name, main.component?.className)
        AccountRun.open<MainActivity>(main)
        while (AccountRun.nextStarted() != null) Unit

        CloudStub.kickOut(phone)
        SMBProviderManager.getUserProvider().refreshUserInfo { }
        AccountRun.settle()

        assertEquals(LoginVerifyActivity::class.java.name, AccountRun.nextStarted()?.component?.className)
        assertEquals("", DHCacheHelper.get("access_token", ""))
    }
}
