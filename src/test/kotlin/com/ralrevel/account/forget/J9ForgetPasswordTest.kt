package com.ralrevel.account.forget

import android.view.View
import cloudstub.CloudStub
import com.galtedex.core.ui.separatededittext.SeparatedEditText
import com.ralrevel.account.AccountRun
import com.ralrevel.account.R
import com.ralrevel.account.login.InputVerifyActivity
import com.ralrevel.account.login.LoginPassActivity
import com.ralrevel.account.view.PasswordView
import com.ralrevel.account.view.PhoneView
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * J9: from the program's start, signed out: home's 登录 -> password screen -> "forgot" -> ForgetActivity (phone) -> InputVerifyActivity (forgetPass: captcha,
 * registOrReset code, validTelephone) -> ResetPassActivity type "2" (getPublicKey, RSA, resetPass).
 */
@RunWith(AppTestRunner::class)
class J9ForgetPasswordTest {
    private val phone = "13800000009"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun forgotPasswordReset() {
        AccountRun.pointAtCloudStub()
        // A known account makes the code screen lead straight to the reset screen; an unknown
        // phone gets the register popup instead, as J8 shows.
        CloudStub.addAccount(phone, "Old#Pass99")
        Finger.tap(AccountRun.loginScreen().findViewById<View>(R.id.tv_pwd_login))
        Finger.tap(AccountRun.open<LoginPassActivity>(AccountRun.nextStarted()!!).findViewById<View>(R.id.tv_forget))

        val forget = AccountRun.open<ForgetActivity>(AccountRun.nextStarted()!!)
        forget.findViewById<PhoneView>(R.id.view_phone).getPhoneEditText().setText(phone)
        Finger.tap(forget.findViewById<View>(R.id.btn_next))
        val verify = AccountRun.open<InputVerifyActivity>(AccountRun.nextStarted()!!)
        val code = CloudStub.smsCode(phone)
        assertNotNull(code)
        verify.findViewById<SeparatedEditText>(R.id.et_login_verify).setText(code)
        // Lets the code check finish, so the next started intent is the reset screen.
        AccountRun.settle()

        val reset = AccountRun.open<ResetPassActivity>(AccountRun.nextStarted()!!)
        // Type "2" marks a reset, unlike the new-user screen's "0".
        assertEquals("2", reset.intent.getStringExtra("type"))
        reset.findViewById<PasswordView>(R.id.view_password).getEditText().setText("New#Pass99")
        Finger.tap(reset.findViewById<View>(R.id.btn_next))
        AccountRun.settle()
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
    }
}
