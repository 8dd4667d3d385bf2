/*
 * Signs a user in with the old password against the cloud stub. The test then walks 我的 -> 设置 ->
 * 账号安全 -> 修改密码 and checks the verify screen's type and phone extras. It types the code the stub
 * issued, then sets a new password on ResetPassActivity and expects the 修改成功 toast. Each screen is
 * opened from the intent the previous step started.
 */
package com.ralrevel.account.forget

import android.view.View
import cloudstub.CloudStub
import com.galtedex.core.ui.separatededittext.SeparatedEditText
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.my.MyRun
import com.ralrevel.home.HomeSession
import com.galtedex.my.ui.setting.SettingMyActivity
import com.galtedex.my.ui.setting.secure.SecurityMyActivity
import com.ralrevel.account.AccountRun
import com.ralrevel.account.R
import com.ralrevel.account.login.InputVerifyActivity
import com.ralrevel.account.login.ValidType
import com.ralrevel.account.view.PasswordView
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * J10: logged in (from the program's start), 我的 -> 设置 -> 账号安全 -> 修改密码 (UserService.navigationResetPwd) opens
 * InputVerifyActivity (resetPasswd: captcha, code, validTelephone) for the user's phone, then ResetPassActivity type "1"
 * changes the password (updatePwd).
 */
@RunWith(AppTestRunner::class)
class J10ChangePasswordTest {
    /**
     * Used both for the stub's account and as the phone the verify screen must carry.
     */
    private val phone = "13800000010"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun changePasswordWhileLoggedIn() {
        // Must run first: it stores the stub's address and reruns HttpInitializer, so the login
        // requests reach the stub holding the account.
        AccountRun.pointAtCloudStub()
        // loggedIn gives the intent started after login; !! fails the test if login started
        // nothing.
        val main = HomeSession.main(AccountRun.loggedIn(phone, "Old#Pass10")!!)
        assertTrue(DHCacheHelper.get("access_token", "").isNotEmpty())

        val settings = MyRun.open<SettingMyActivity>(MyRun.tab(main).fgViewBinding!!.tvSetting).get()
        val security = MyRun.open<SecurityMyActivity>(settings.findViewById(R.id.tv_account_security)).get()
        Finger.tap(security.findViewById(R.id.tv_change_password))
        val verify = AccountRun.open<InputVerifyActivity>(AccountRun.nextStarted()!!)
        assertEquals(ValidType.resetPasswd, verify.intent.getStringExtra(InputVerifyActivity.VALID_TYPE))
        assertEquals(phone, verify.intent.getStringExtra(InputVerifyActivity.PHONE))
        // The code comes from the stub for this phone; no button is tapped, so the next screen is
        // only expected once settle has run the requests.
        verify.findViewById<SeparatedEditText>(R.id.et_login_verify).setText(CloudStub.smsCode(phone))
        AccountRun.settle()

        val reset = AccountRun.open<ResetPassActivity>(AccountRun.nextStarted()!!)
        assertEquals("1", reset.intent.getStringExtra("type"))
        reset.findViewById<PasswordView>(R.id.view_password).getEditText().setText("New#Pass10")
        Finger.tap(reset.findViewById<View>(R.id.btn_next))
        AccountRun.settle()
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
    }
}
