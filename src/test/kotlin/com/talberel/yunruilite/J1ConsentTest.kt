package com.talberel.yunruilite

import android.widget.TextView
import cloudstub.CloudStub
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.frame.MainActivity
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.ralrevel.account.login.LoginVerifyActivity
import com.galtedex.protocol.Configs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.FirstLaunch
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import org.robolectric.shadows.ShadowToast

/**
 * J1: first launch shows the consent popup; its cancel shows the second popup; agreeing there runs
 * YLApplication.initModule, stores is_agree and routes on (first run, logged out: the app guide). The build is not release-signed, so
 * Sign.isReleaseAble keeps its effect: the signature toast shows and the splash is finishing. A later start
 * with a token the cloud refuses (the session was ended) goes on to the main screen, which sends the user to log in.
 */
@RunWith(AppTestRunner::class)
class J1ConsentTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    @FirstLaunch
    fun consentCancelThenAgree() {
        val activity = StartScreen.launch().get()
        val decor = activity.window.decorView
        assertEquals(activity.getString(R.string.tip_signature), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)

        val first = StartScreen.shown(decor, SplashPrivateDialogPopup::class.java)
        assertEquals(1, first.size)
        assertTrue(StartScreen.visibleTexts(first[0]).containsAll(listOf("同意", "不同意")))
        Reading.readsInOrder(first[0], R.id.tv_title, R.id.tv_content, R.id.tv_cancel_button, R.id.tv_sure)
        Finger.tap(first[0].findViewById<TextView>(R.id.tv_cancel_button))
        StartScreen.settle()

        val second = StartScreen.shown(decor, SplashPrivateDialogPopup2::class.java)
        assertEquals(1, second.size)
        assertTrue(StartScreen.visibleTexts(second[0]).contains("同意并继续"))
        Reading.readsInOrder(second[0], R.id.tv_title, R.id.tv_content, R.id.tv_cancel, R.id.tv_sure)
        assertFalse(DHCacheHelper.get("is_agree", false))

        Finger.tap(second[0].findViewById<TextView>(R.id.tv_sure))
        StartScreen.settle()

        assertTrue(Configs.isAgree)
        assertTrue(DHCacheHelper.get("is_agree", false))
        // not logged in, first run: on to the app guide
        assertEquals(com.galtedex.my.ui.guide.APPGuideActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    @FirstLaunch
    fun emptyStoredPortStillAsksConsent() {
        DHCacheHelper.set("server_port", "")
        val activity = StartScreen.launch().get()
        assertEquals(1, StartScreen.shown(activity.window.decorView, SplashPrivateDialogPopup::class.java).size)
    }

    @Test
    fun laterStartWithRefusedTokenGoesToLogin() {
        HomeSession.signIn("13800000001")   // at an earlier launch
        CloudStub.kickOut("13800000001")
        while (AccountRun.nextStarted() != null) Unit

        StartScreen.launch()
        AccountRun.open<MainActivity>(AccountRun.nextStarted()!!)
        assertEquals(LoginVerifyActivity::class.java.name, AccountRun.nextStarted()?.component?.className)
        assertEquals("", DHCacheHelper.get("access_token", ""))
    }
}
