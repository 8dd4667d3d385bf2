package com.galtedex.my.ui.guide

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.galtedex.core.utils.AppUtils
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.frame.MainActivity
import com.galtedex.my.R
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J2: the first-run guide (opened by the My tab provider when SPLASH_GUIDE_KEY was never written);
 * its button stores the version the guide was shown for and opens /frame/main.
 */
@RunWith(AppTestRunner::class)
class J2AppGuideTest {

    @Test
    fun guideButtonStoresVersionAndOpensMain() {
        val activity = Robolectric.buildActivity(APPGuideActivity::class.java).setup().get()
        assertEquals(-1, PreferencesMMKVHelper.get("SPLASH_GUIDE_KEY", -1))

        activity.findViewById<android.view.View>(R.id.loop_btn).performClick()
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals(AppUtils.getAppInfo().versionCode, PreferencesMMKVHelper.get("SPLASH_GUIDE_KEY", -1))
        val app = RuntimeEnvironment.getApplication()
        val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }
}
