package com.ralrevel.account.login

import android.view.View
import android.widget.CheckBox
import cloudstub.CloudStub
import com.ralrevel.account.AccountRun
import com.ralrevel.account.R
import com.ralrevel.account.view.PhoneView
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J12: login screen -> typed phone -> code screen; "didn't get a code" opens InputHelpActivity; back closes it. */
@RunWith(AppTestRunner::class)
class J12InputHelpTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun helpForMissingCode() {
        AccountRun.pointAtCloudStub()
        val login = AccountRun.loginScreen()
        login.findViewById<PhoneView>(R.id.view_phone).getPhoneEditText().setText("13800000012")
        login.findViewById<CheckBox>(R.id.check_agreement).isChecked = true
        login.findViewById<View>(R.id.btn_next).performClick()
        val verify = AccountRun.open<InputVerifyActivity>(AccountRun.nextStarted()!!)
        verify.findViewById<View>(R.id.tv_help).performClick()

        val help = AccountRun.open<InputHelpActivity>(AccountRun.nextStarted()!!)
        assertEquals(InputHelpActivity::class.java, help.javaClass)
        assertTrue(help.window.decorView.isShown)
        help.onBackPressedDispatcher.onBackPressed()
        assertTrue(help.isFinishing)
    }
}
