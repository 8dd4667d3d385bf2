package com.galtedex.my.ui.setting.secure

import android.os.Looper
import android.content.Intent
import android.view.View
import cloudstub.CloudStub
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.my.MyRun
import com.galtedex.my.ui.setting.SettingMyActivity
import com.galtedex.my.ui.setting.SettingMyFragment
import com.galtedex.my.ui.setting.secure.close_account.CloseAccountPersonalActivity
import com.galtedex.my.ui.setting.secure.close_account.CloseAccountPersonalFragment
import com.galtedex.my.ui.setting.secure.close_account.CloseAccountTeamMyActivity
import com.galtedex.my.ui.setting.secure.close_account.CloseAccountTeamMyFragment
import com.galtedex.my.ui.setting.secure.terminal.TerminalManagerStatusMyActivity
import com.galtedex.my.ui.setting.secure.terminal.TerminalManagerStatusMyFragment
import com.ralrevel.account.AccountRun
import com.ralrevel.account.login.InputVerifyActivity
import com.ralrevel.account.login.LoginPassActivity
import com.galtedex.core.ui.separatededittext.SeparatedEditText
import com.ralrevel.home.HomeSession
import com.talberel.autonet.smbaccountandroid.ISmbUserApi
import com.talberel.autonet.smbaccountandroid.bean.LoginValidCodeParam
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.YLHttpErrorCode
import org.json.JSONObject
import java.net.URL
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J54: account security (from settings) opens closing the account and the terminal manager; closing an
 * account that still has a device and a space asks the cloud what ties it (getUserRemoveInfo) and goes on to
 * the page that lists them; an account nothing ties is closed with the SMS code (removeAllSE: its sign-ins end, the
 * account is gone) and the app goes to the login screen. The terminal manager, switched on with an SMS code (terminal/openBindValid), lists the terminals the
 * account is signed in on (this one cannot be unbound) and unbinds another, whose sign-in then ends; "close" in its
 * title switches it off again.
 */
@RunWith(AppTestRunner::class)
class J54SecurityTest {
    @After
    fun tearDown() = CloudStub.stop()

    private fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    /** Account security as a user reaches it: the My tab's settings, then its "account security" row. */
    private fun security(): SecurityMyActivity {
        val settings = MyRun.open<SettingMyActivity>(MyRun.tab().fgViewBinding!!.tvSetting).get()
        val row = settings.supportFragmentManager.fragments.filterIsInstance<SettingMyFragment>().single().fgViewBinding!!.tvAccountSecurity
        return MyRun.open<SecurityMyActivity>(row).get().also { settle() }
    }

    @Test
    fun securityOpensCloseAccountAndTerminals() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN541", "Hall"))
        CloudStub.addSpace(HomeSession.PHONE, "c-541", "Shop")
        val activity = security()
        val b = activity.supportFragmentManager.fragments.filterIsInstance<SecurityMyFragment>().single().fgViewBinding!!

        fun opens(view: View) = Finger.tap(view).let { shadowOf(activity).nextStartedActivity }
        assertEquals(TerminalManagerStatusMyActivity::class.java.name, opens(b.tvTerminalManagement).component?.className)
        val close = opens(b.tvCloseAccount)
        assertEquals(CloseAccountPersonalActivity::class.java.name, close.component?.className)

        val personal = confirmClosing(close)
        val team = shadowOf(personal).nextStartedActivity
        assertEquals(CloseAccountTeamMyActivity::class.java.name, team.component?.className)
        assertEquals("1", team.getStringExtra("deviceCheck"))
        val page = Robolectric.buildActivity(CloseAccountTeamMyActivity::class.java, team).setup().get()
        settle()
        // the team page lists what still ties the account: its device and its space
        val list = page.supportFragmentManager.fragments.filterIsInstance<CloseAccountTeamMyFragment>().single().fgViewBinding!!.recyclerView
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun closingAnUntiedAccountEndsIt() {
        HomeSession.signIn()
        val token = ApiClient.get().token
        val close = Finger.tap(security().supportFragmentManager.fragments.filterIsInstance<SecurityMyFragment>().single()
            .fgViewBinding!!.tvCloseAccount).let { AccountRun.nextStarted()!! }
        confirmClosing(close)
        // nothing ties the account: the code texted to its phone closes it, and the app goes to the login screen
        val verify = AccountRun.open<InputVerifyActivity>(AccountRun.nextStarted()!!)
        verify.findViewById<SeparatedEditText>(com.ralrevel.account.R.id.et_login_verify).setText(CloudStub.smsCode(HomeSession.PHONE))
        AccountRun.settle()
        assertEquals(LoginPassActivity::class.java.name, AccountRun.nextStarted()?.component?.className)
        val signIn = URL(ApiClient.get().baseUrl + "membership/member/getMember/v2").openConnection().apply { setRequestProperty("Authorization", "Bearer $token") }
        assertEquals(YLHttpErrorCode.TokenValid, JSONObject(signIn.getInputStream().reader().readText()).getString("code"))   // signed out
        val salt = URL(ApiClient.get().baseUrl + "auth/user/getSalt?username=${HomeSession.PHONE}").openConnection()
        assertEquals(false, JSONObject(salt.getInputStream().reader().readText()).getBoolean("success"))   // the account is gone
    }

    @Test
    fun terminalsSwitchedOnListedAndUnbound() {
        val phone = "13800000054"
        AccountRun.pointAtCloudStub()
        AccountRun.loggedIn(phone, "Pass#54")
        val api = ApiClient.get().retrofit().create(ISmbUserApi::class.java)   // the user's other phone signs in too
        api.loginValidCode(LoginValidCodeParam().apply { telephone = phone; handleType = "12" }).execute()
        val other = api.getSmsToken(phone, CloudStub.smsCode(phone), "pad-54").execute().body()!!.data.access_token
        val run = MyRun.open<TerminalManagerStatusMyActivity>(security().supportFragmentManager.fragments
            .filterIsInstance<SecurityMyFragment>().single().fgViewBinding!!.tvTerminalManagement)
        settle()
        val terminals = run.get().supportFragmentManager.fragments.filterIsInstance<TerminalManagerStatusMyFragment>().single().fgViewBinding!!
        Finger.tap(terminals.tvExit)
        val verify = Robolectric.buildActivity(InputVerifyActivity::class.java, shadowOf(run.get()).nextStartedActivity).setup()
        AccountRun.settle()
        verify.get().findViewById<SeparatedEditText>(com.ralrevel.account.R.id.et_login_verify).setText(CloudStub.smsCode(phone))
        AccountRun.settle()
        assertEquals(true, verify.get().isFinishing)
        verify.pause().stop().destroy()
        run.pause().resume()
        settle()

        assertEquals("2/10", terminals.tvTerminalSum.text.toString())
        Finger.tap(StartScreen.shown(terminals.recyclerView, android.widget.TextView::class.java).single { it.id == com.galtedex.my.R.id.tv_unbind_btn })
        settle()
        assertEquals(1, terminals.recyclerView.adapter!!.itemCount)
        val signIn = URL(ApiClient.get().baseUrl + "membership/member/getMember/v2").openConnection().apply { setRequestProperty("Authorization", "Bearer $other") }
        assertEquals(YLHttpErrorCode.TokenValid, JSONObject(signIn.getInputStream().reader().readText()).getString("code"))   // the other phone is signed out

        val close = terminals.title.findViewById<android.widget.TextView>(com.talberel.yunruilite.R.id.text_right)
        assertEquals("关闭", close.text.toString())
        Finger.tap(close)
        settle()
        assertEquals(true, run.get().isFinishing)
        val status = URL(ApiClient.get().baseUrl + "membership/terminal/bindStatus").openConnection().apply { setRequestProperty("Authorization", "Bearer ${ApiClient.get().token}") }
        assertEquals("close", JSONObject(status.getInputStream().reader().readText()).getJSONObject("data").getString("status"))
    }

    @Test
    fun sliderDialogOutlivesATurnedScreen() {
        AccountRun.pointAtCloudStub()
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        com.galtedex.tools.ui.dialog.SecurityVerificationDialog {}.show(host.get().supportFragmentManager, "tools")
        com.ralrevel.account.pop.SecurityVerificationDialog {}.show(host.get().supportFragmentManager, "account")
        settle()
        // the screen turns while the slider shows: it comes back, the slider (whose caller is gone) closed
        host.recreate()
        settle()
        assertEquals(emptyList<Any>(), host.get().supportFragmentManager.fragments)
        assertEquals(false, org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun sliderPassedJustBeforeTheAppIsLeft() {
        AccountRun.pointAtCloudStub()
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        val tokens = mutableListOf<String>()
        val tools = com.galtedex.tools.ui.dialog.SecurityVerificationDialog { tokens += it }
        val account = com.ralrevel.account.pop.SecurityVerificationDialog { tokens += it }
        tools.show(host.get().supportFragmentManager, "tools")
        account.show(host.get().supportFragmentManager, "account")
        settle()
        // the slider passes, and within its second on screen the user leaves the app: it closes and hands on its token
        tools.securityVerificationCallback(true, "t1")
        account.securityVerificationCallback(true, "a1")
        host.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(listOf("t1", "a1"), tokens)
    }

    /** The close-account screen the intent opens: 下一步, then the dialog's confirm. */
    private fun confirmClosing(close: Intent): CloseAccountPersonalActivity {
        val personal = Robolectric.buildActivity(CloseAccountPersonalActivity::class.java, close).setup().get()
        settle()
        Finger.tap(personal.supportFragmentManager.fragments.filterIsInstance<CloseAccountPersonalFragment>().single().fgViewBinding!!.btnNext)
        settle()
        Finger.tap(StartScreen.shown(personal.window.decorView, DialogPopup::class.java).single()
            .findViewById<View>(com.talberel.yunruilite.R.id.tv_sure))
        settle()
        return personal
    }
}
