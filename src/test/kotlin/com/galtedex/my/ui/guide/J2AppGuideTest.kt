/*
 * Walks the first launch from the splash screen's privacy consent to the guide and then to the
 * main screen. Each next screen is built from the intent read from the application's shadow,
 * falling back to the current activity's shadow. SPLASH_GUIDE_KEY is checked before and after the
 * skip button is tapped.
 */
package com.galtedex.my.ui.guide

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.RuntimeEnvironment
import com.galtedex.core.utils.AppUtils
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.frame.MainActivity
import com.galtedex.my.R
import com.talberel.yunruilite.SplashPrivateDialogPopup
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.FirstLaunch
import com.talberel.yunruilite.testing.Finger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.talberel.yunruilite.R as AppR

/**
 * J2: on the first run, consent opens the guide (SPLASH_GUIDE_KEY was never written); its pages fill the
 * screen, and its skip button stores the version the guide was shown for and opens /frame/main.
 */
@RunWith(AppTestRunner::class)
@FirstLaunch
class J2AppGuideTest {

    @Test
    fun guideSkipStoresVersionAndOpensMain() {
        val app = RuntimeEnvironment.getApplication()
        val splash = StartScreen.launch().get()
        val consent = StartScreen.shown(splash.window.decorView, SplashPrivateDialogPopup::class.java).single()
        Finger.tap(consent.findViewById<View>(AppR.id.tv_sure))
        StartScreen.settle()
        // The application or the splash activity may start the guide, so both shadows are tried;
        // the second is read only when the first is null.
        val guideIntent = shadowOf(app).nextStartedActivity ?: shadowOf(splash).nextStartedActivity
        assertEquals(APPGuideActivity::class.java.name, guideIntent.component?.className)

        val activity = Robolectric.buildActivity(APPGuideActivity::class.java, guideIntent).setup().get()
        // -1 is the default passed in, so reading it back means the key was not stored while the
        // guide opened.
        assertEquals(-1, PreferencesMMKVHelper.get("SPLASH_GUIDE_KEY", -1))
        StartScreen.settle()
        val pager = activity.findViewById<ViewPager2>(R.id.loopviewpager)
        // Equal heights with its parent show the pages fill the screen.
        assertEquals((pager.parent as View).height, pager.height)

        Finger.tap(activity.findViewById(R.id.loop_btn))
        StartScreen.settle()

        // The stored value must be the installed version code; a build with versionCode 5 stores
        // 5.
        assertEquals(AppUtils.getAppInfo().versionCode, PreferencesMMKVHelper.get("SPLASH_GUIDE_KEY", -1))
        val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }
}
