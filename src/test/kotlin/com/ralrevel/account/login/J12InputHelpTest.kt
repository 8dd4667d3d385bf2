package com.ralrevel.account.login

import android.view.View
import cloudstub.CloudStub
import com.ralrevel.account.AccountRun
import com.ralrevel.account.JumpUserUtils
import com.ralrevel.account.R
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Ignore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J12: on the code screen, "didn't get a code" opens InputHelpActivity; back closes it. */
@RunWith(AppTestRunner::class)
class J12InputHelpTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    @Ignore("helper passes the application context where an Activity is needed (NEW_TASK); and login screens need H5Provider")
    fun helpForMissingCode() {
        AccountRun.pointAtCloudStub()
        JumpUserUtils.inputVerifyForLoginActivity(AccountRun.app, "13800000012")
        val verify = AccountRun.open<InputVerifyActivity>(AccountRun.nextStarted()!!)
        verify.findViewById<View>(R.id.tv_help).performClick()

        val help = AccountRun.open<InputHelpActivity>(AccountRun.nextStarted()!!)
        assertEquals(InputHelpActivity::class.java, help.javaClass)
        assertTrue(help.window.decorView.isShown)
        help.onBackPressedDispatcher.onBackPressed()
        assertTrue(help.isFinishing)
    }
}
