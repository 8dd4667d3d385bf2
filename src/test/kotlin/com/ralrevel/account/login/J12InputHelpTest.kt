package com.ralrevel.account.login

import android.view.View
import cloudstub.CloudStub
import com.ralrevel.account.AccountRun
import com.ralrevel.account.R
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J12: login screen (the program's start, the signed-out home's 登录) -> typed phone -> code screen; "didn't get a code" opens InputHelpActivity, which tells why
 * a code may not come and what to do; its back arrow closes it.
 */
@RunWith(AppTestRunner::class)
class J12InputHelpTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun helpForMissingCode() {
        AccountRun.pointAtCloudStub()
        val verify = AccountRun.codeScreen(AccountRun.loginScreen(), "13800000012")
        assertTrue(StartScreen.visibleTexts(verify.window.decorView).containsAll(listOf("输入验证码", "收不到验证码？", "重新获取")))
        Finger.tap(verify.findViewById<View>(R.id.tv_help))

        val help = AccountRun.open<InputHelpActivity>(AccountRun.nextStarted()!!)
        assertEquals(InputHelpActivity::class.java, help.javaClass)
        val texts = StartScreen.visibleTexts(help.window.decorView)
        assertEquals("收不到验证码？", texts.first())
        assertTrue(texts.any { it.contains("垃圾短信") } && texts.any { it.contains("密码登录") })
        Finger.tap(help.findViewById<View>(R.id.layout_region_back))
        assertTrue(help.isFinishing)
    }
}
