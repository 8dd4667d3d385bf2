package com.talberel.yunruilite

import android.widget.TextView
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.protocol.Configs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.talberel.yunruilite.testing.AppTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * J1: first launch shows the consent popup; its cancel shows the second popup; agreeing there runs
 * YLApplication.initModule, stores is_agree and routes on (first run, logged out: the app guide). The build is not release-signed, so
 * Sign.isReleaseAble keeps its effect: the signature toast shows and the splash is finishing.
 */
@RunWith(AppTestRunner::class)
class J1ConsentTest {

    @Test
    fun consentCancelThenAgree() {
        val activity = StartScreen.launch().get()
        val decor = activity.window.decorView
        assertEquals(activity.getString(R.string.tip_signature), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)

        val first = StartScreen.shown(decor, SplashPrivateDialogPopup::class.java)
        assertEquals(1, first.size)
        assertTrue(StartScreen.visibleTexts(first[0]).containsAll(listOf("同意", "不同意")))
        first[0].findViewById<TextView>(R.id.tv_cancel_button).performClick()
        StartScreen.settle()

        val second = StartScreen.shown(decor, SplashPrivateDialogPopup2::class.java)
        assertEquals(1, second.size)
        assertTrue(StartScreen.visibleTexts(second[0]).contains("同意并继续"))
        assertFalse(DHCacheHelper.get("is_agree", false))

        second[0].findViewById<TextView>(R.id.tv_sure).performClick()
        StartScreen.settle()

        assertTrue(Configs.isAgree)
        assertTrue(DHCacheHelper.get("is_agree", false))
        // not logged in, first run: on to the app guide
        assertEquals(com.galtedex.my.ui.guide.APPGuideActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
