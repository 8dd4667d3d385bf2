package com.ralrevel.account.login

import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.core.ui.separatededittext.SeparatedEditText
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.frame.MainActivity
import com.ralrevel.account.AccountRun
import com.ralrevel.account.R
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * J5: for a registered phone, the signed-out home's 登录 (from the program's start) opens the SMS login screen; a typed phone
 * opens InputVerifyActivity, whose captcha (stand-in) passes and asks the cloud for a code; typing the
 * code logs in (auth/smscode/token, getMember/v2), stores token and user, and goes to the main screen.
 */
@RunWith(AppTestRunner::class)
class J5SmsLoginTest {
    private val phone = "13800000005"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun smsCodeLogin() {
        AccountRun.pointAtCloudStub()
        CloudStub.addAccount(phone, "Sms#Login5")
        val verify = AccountRun.codeScreen(AccountRun.loginScreen(), phone)

        val code = CloudStub.smsCode(phone)
        assertNotNull("the captcha passed and the code request reached the cloud", code)
        verify.findViewById<SeparatedEditText>(R.id.et_login_verify).setText(code)
        AccountRun.settle()

        assertTrue(DHCacheHelper.get("access_token", "").isNotEmpty())
        assertEquals(phone, SMBProviderManager.getUserProvider().getUserInfo().telephone)
        assertEquals(MainActivity::class.java.name, AccountRun.nextStarted()?.component?.className)
    }

    @Test
    fun turnedLoginScreenShowsOneForm() {
        // the SMS login screen turned (recreated from its saved state) keeps one login form, not two on top of each other
        val login = AccountRun.loginScreen()
        val controller = Robolectric.buildActivity(LoginVerifyActivity::class.java, login.intent).setup()
        controller.recreate()
        AccountRun.settle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it.id == R.id.fragment_login })
    }
}
