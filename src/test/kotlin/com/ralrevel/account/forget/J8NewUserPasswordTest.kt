package com.ralrevel.account.forget

import android.view.View
import android.widget.CheckBox
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.core.ui.separatededittext.SeparatedEditText
import com.galtedex.frame.MainActivity
import com.ralrevel.account.AccountRun
import com.ralrevel.account.R
import com.ralrevel.account.login.InputVerifyActivity
import com.ralrevel.account.login.LoginPassActivity
import com.ralrevel.account.login.LoginVerifyActivity
import com.ralrevel.account.pop.RegisterDialogPopup
import com.ralrevel.account.view.PasswordView
import com.ralrevel.account.view.PhoneView
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.my.MyRun
import com.ralrevel.home.HomeSession
import com.galtedex.my.ui.account.AccountManagerActivity
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J8: a phone the cloud does not know signs up by SMS code (the cloud registers it), then the new-user
 * screen (ResetPassActivity type "0") sets the first password (getPublicKey, RSA, setPass); the app goes
 * to the main screen; signed out (我的 -> account -> 退出登录), the password then logs in on the password screen. Each starts
 * from the program's start (signed out: the home's 登录 opens the login screen). On "forgot password" the cloud
 * tells an unknown phone apart: the register popup signs it up with the code, and its first password is set.
 */
@RunWith(AppTestRunner::class)
class J8NewUserPasswordTest {
    private val phone = "13800000008"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun registerAndSetFirstPassword() {
        AccountRun.pointAtCloudStub()
        val verify = AccountRun.codeScreen(AccountRun.loginScreen(), phone)
        verify.findViewById<SeparatedEditText>(R.id.et_login_verify).setText(CloudStub.smsCode(phone))
        AccountRun.settle()
        // a first login (loginFirst in the cloud's token answer) goes to the main screen, then on to the new-user
        // screen above it (nextStarted gives the newest start first)
        val newUser = AccountRun.nextStarted()!!
        assertEquals(MainActivity::class.java.name, AccountRun.nextStarted()?.component?.className)
        val setPass = AccountRun.open<ResetPassActivity>(newUser)
        assertEquals("0", setPass.intent.getStringExtra("type"))
        setPass.findViewById<PasswordView>(R.id.view_password).getEditText().setText("First#Pass8")
        Finger.tap(setPass.findViewById<View>(R.id.btn_next))
        AccountRun.settle()
        val main = AccountRun.nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component?.className)

        // signed out on that main screen (我的 -> account -> 退出登录), the My tab's header opens the login screen,
        // where the password set here logs in on the password screen
        val my = MyRun.tab(HomeSession.main(main))
        val account = MyRun.open<AccountManagerActivity>(my.fgViewBinding!!.headerLayout)
        Finger.tap(account.get().findViewById<View>(R.id.tv_out_login))
        Finger.tap(StartScreen.shown(account.get().window.decorView, DialogPopup::class.java).single().findViewById<View>(R.id.tv_sure))
        assertTrue(account.get().isFinishing)
        account.pause().stop().destroy()
        val login = MyRun.open<LoginVerifyActivity>(my.fgViewBinding!!.headerLayout).get()
        assertEquals(MainActivity::class.java.name, AccountRun.passwordLogin(login, phone, "First#Pass8")?.component?.className)
    }

    @Test
    fun registerThroughThePopup() {
        AccountRun.pointAtCloudStub()
        Finger.tap(AccountRun.loginScreen().findViewById<View>(R.id.tv_pwd_login))
        Finger.tap(AccountRun.open<LoginPassActivity>(AccountRun.nextStarted()!!).findViewById<View>(R.id.tv_forget))
        val forget = AccountRun.open<ForgetActivity>(AccountRun.nextStarted()!!)
        forget.findViewById<PhoneView>(R.id.view_phone).getPhoneEditText().setText(phone)
        Finger.tap(forget.findViewById<View>(R.id.btn_next))
        val verify = AccountRun.open<InputVerifyActivity>(AccountRun.nextStarted()!!)
        verify.findViewById<SeparatedEditText>(R.id.et_login_verify).setText(CloudStub.smsCode(phone))
        AccountRun.settle()

        val popup = StartScreen.shown(verify.window.decorView, RegisterDialogPopup::class.java).single()
        Finger.tap(popup.findViewById<CheckBox>(R.id.check_agreement))
        Finger.tap(popup.findViewById<View>(R.id.tv_sure))
        AccountRun.settle()
        assertEquals(phone, SMBProviderManager.getUserProvider().getUserInfo().telephone)
        val setPass = AccountRun.open<ResetPassActivity>(AccountRun.nextStarted()!!)
        assertEquals("0", setPass.intent.getStringExtra("type"))
        setPass.findViewById<PasswordView>(R.id.view_password).getEditText().setText("First#Pass8")
        Finger.tap(setPass.findViewById<View>(R.id.btn_next))
        AccountRun.settle()
        assertEquals(MainActivity::class.java.name, AccountRun.nextStarted()?.component?.className)
    }
}
