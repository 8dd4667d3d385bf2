/*
 * Drives the account screen, opened from the signed-in My tab, through its name and phone-number
 * changes, and checks each result in the user provider and the stub cloud. The first test opens
 * the account screen and keeps the two intents it starts. It builds the name form from one intent
 * and the phone form from the other, then finishes the phone change on the SMS code screen. Two
 * direct requests to the cloud confirm that change. The second test rebuilds the account screen
 * and expects exactly one form.
 */
package com.galtedex.my.ui.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.my.MyRun
import com.galtedex.core.ui.separatededittext.SeparatedEditText
import com.ralrevel.account.AccountRun
import com.ralrevel.account.login.InputVerifyActivity
import com.talberel.autonet.smbaccountandroid.ISmbUserApi
import com.talberel.autonet.smbaccountandroid.bean.LoginValidCodeParam
import com.talberel.retrofitlib.api.ApiClient
import java.net.URL
import org.json.JSONObject
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J52: the account screen (from the My tab's header) shows the user's name and opens the name and
 * phone-number changes; a new name saved there reaches the cloud (updateAppletUser) and the user; a new
 * phone number typed goes on ("next") to the SMS check of that number, whose code moves the account to it (updateTelephone).
 */
@RunWith(AppTestRunner::class)
class J52AccountTest {
    /**
     * Stops the stub cloud after every test, whichever test started it.
     */
    @After
    fun tearDown() = CloudStub.stop()

    /**
     * Lets background work land: 40 rounds of running the main looper's queued tasks, each
     * followed by 25 ms of real sleep, about one second in all, so work posted from other threads
     * arrives before the next assertion.
     */
    private fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    @Test
    fun accountOpensNameAndPhoneChange() {
        HomeSession.signIn()
        val app = RuntimeEnvironment.getApplication()
        // The My tab's header row opens the account screen, and settle gives its user data time to
        // load before the form is read.
        val activity = MyRun.open<AccountManagerActivity>(MyRun.tab().fgViewBinding!!.headerLayout).get()
        settle()
        // single() fails if the fragment manager holds no AccountManagerFragment or more than one.
        val b = activity.supportFragmentManager.fragments.filterIsInstance<AccountManagerFragment>().single().fgViewBinding!!
        assertEquals(HomeSession.PHONE, b.tvName.rightText.toString())

        // Taps a row and takes the intent the account screen started; Robolectric's
        // nextStartedActivity consumes that intent, so each row's intent is kept right after its
        // own tap.
        fun opens(view: View) = Finger.tap(view).let { shadowOf(activity).nextStartedActivity }
        val phoneChange = opens(b.tvPhoneNumber)
        assertEquals(ChangePhoneNumberMyActivity::class.java.name, phoneChange.component?.className)
        val nameChange = opens(b.tvName)
        assertEquals(NameChangeMyActivity::class.java.name, nameChange.component?.className)

        // The name form is built from the intent the name row produced, not reached by a further
        // tap.
        val change = Robolectric.buildActivity(NameChangeMyActivity::class.java, nameChange).setup().get()
        val form = change.supportFragmentManager.fragments.filterIsInstance<NameChangeMyFragment>().single().fgViewBinding!!
        form.viewName.findViewById<EditText>(com.galtedex.my.R.id.et_name_my).setText("小王")
        // The save action is the title bar's right-hand text, looked up by the app module's id.
        val save = form.title.findViewById<android.widget.TextView>(com.talberel.yunruilite.R.id.text_right)
        assertEquals("保存", save.text.toString())
        Finger.tap(save)
        // Settle lets the save call return; the screen finishing and the provider's new user name
        // together show the save went through.
        settle()
        assertTrue(change.isFinishing)
        assertEquals("小王", SMBProviderManager.getUserProvider().getUserInfo().name)

        val phone = Robolectric.buildActivity(ChangePhoneNumberMyActivity::class.java, phoneChange).setup().get()
        val phoneForm = phone.supportFragmentManager.fragments.filterIsInstance<ChangePhoneNumberMyFragment>().single().fgViewBinding!!
        phoneForm.viewPhone.findViewById<EditText>(com.galtedex.my.R.id.et_login_phone).setText("13900000052")
        // Next starts the SMS check from the application context, so its intent is read from the
        // app's shadow, not the activity's.
        Finger.tap(phoneForm.btnNext)
        val verify = shadowOf(app).nextStartedActivity
        assertEquals(InputVerifyActivity::class.java.name, verify.component?.className)
        assertEquals("13900000052", verify.getStringExtra(InputVerifyActivity.PHONE))

        // the code texted to the new phone, typed, moves the account to it: the cloud's member is that phone's
        val code = AccountRun.open<InputVerifyActivity>(verify)
        // The code is the one the stub cloud issued for this number; AccountRun.settle waits for
        // the check to complete.
        code.findViewById<SeparatedEditText>(com.ralrevel.account.R.id.et_login_verify).setText(CloudStub.smsCode("13900000052"))
        AccountRun.settle()
        // Reads the member record straight from the cloud over HTTP with a bearer token, at the
        // API client's base URL, and returns its data object.
        fun member(token: String) = JSONObject(URL(ApiClient.get().baseUrl + "membership/member/getMember/v2").openConnection()
            .apply { setRequestProperty("Authorization", "Bearer $token") }.getInputStream().reader().readText()).getJSONObject("data")
        val me = member(ApiClient.get().token)
        assertEquals("13900000052", me.getString("telephone"))
        // a login with the new phone reaches the same account
        val api = ApiClient.get().retrofit().create(ISmbUserApi::class.java)
        // The code request comes first so the stub holds a code for the number; that code is then
        // exchanged for a fresh token.
        api.loginValidCode(LoginValidCodeParam().apply { telephone = "13900000052"; handleType = "12" }).execute()
        val token = api.getSmsToken("13900000052", CloudStub.smsCode("13900000052"), "unique-52").execute().body()!!.data.access_token
        // The same member id under the old token and the new login's token shows the account
        // moved, rather than a second account being made.
        assertEquals(me.getString("id"), member(token).getString("id"))
    }

    @Test
    fun accountScreenRecreatedShowsOneForm() {
        HomeSession.signIn()
        val run = MyRun.open<AccountManagerActivity>(MyRun.tab().fgViewBinding!!.headerLayout)
        // recreate() tears the activity down and builds it again; single() below then fails if a
        // second AccountManagerFragment was added beside the restored one.
        run.recreate()   // as after a rotation
        settle()
        val form = run.get().supportFragmentManager.fragments.filterIsInstance<AccountManagerFragment>().single().fgViewBinding!!
        assertEquals(HomeSession.PHONE, form.tvName.rightText.toString())
    }
}
