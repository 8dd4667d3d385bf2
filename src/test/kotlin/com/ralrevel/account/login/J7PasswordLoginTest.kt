package com.ralrevel.account.login

import android.view.View
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.frame.MainActivity
import com.ralrevel.account.AccountRun
import com.ralrevel.account.R
import com.ralrevel.account.view.PasswordView
import com.ralrevel.account.view.PhoneView
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J7: from the SMS login screen (the program's start, the signed-out home's 登录), "password login" opens LoginPassActivity; phone + password typed
 * there log in (getSalt, HMAC-MD5 of the password, auth/oauth/token, getMember/v2) and go to the main screen.
 */
@RunWith(AppTestRunner::class)
class J7PasswordLoginTest {
    private val phone = "13800000007"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun passwordLogin() {
        AccountRun.pointAtCloudStub()
        CloudStub.addAccount(phone, "Secret#77")
        Finger.tap(AccountRun.loginScreen().findViewById<View>(R.id.tv_pwd_login))
        val login = AccountRun.open<LoginPassActivity>(AccountRun.nextStarted()!!)

        login.findViewById<PhoneView>(R.id.view_phone).getPhoneEditText().setText(phone)
        login.findViewById<PasswordView>(R.id.view_password).getEditText().setText("Secret#77")
        AccountRun.agree(login)
        Finger.tap(login.findViewById<View>(R.id.btn_next))
        AccountRun.settle()

        assertTrue(DHCacheHelper.get("access_token", "").isNotEmpty())
        assertEquals(phone, SMBProviderManager.getUserProvider().getUserInfo().telephone)
        assertEquals(MainActivity::class.java.name, AccountRun.nextStarted()?.component?.className)
    }
}
