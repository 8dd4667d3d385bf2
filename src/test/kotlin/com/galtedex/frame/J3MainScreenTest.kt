package com.galtedex.frame

import android.view.View
import android.widget.TextView
import com.galtedex.core.utils.AppUtils
import com.galtedex.frame.router.FrameManager
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.talberel.yunruilite.R
import com.talberel.yunruilite.SplashPrivateDialogPopup
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J3: after consent on a later run (the guide was already shown), the splash routes to /frame/main;
 * MainActivity builds its tabs from the home, message and my providers (FrameManager) into the
 * ViewPager2 and the bottom TabLayout.
 */
@RunWith(AppTestRunner::class)
class J3MainScreenTest {

    @Test
    fun consentOpensMainWithTabs() {
        PreferencesMMKVHelper.set("SPLASH_GUIDE_KEY", AppUtils.getAppInfo().versionCode)
        val splash = StartScreen.launch().get()
        val popup = StartScreen.shown(splash.window.decorView, SplashPrivateDialogPopup::class.java).single()
        popup.findViewById<TextView>(R.id.tv_sure).performClick()
        StartScreen.settle()

        val app = RuntimeEnvironment.getApplication()
        val next = shadowOf(app).nextStartedActivity ?: shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        StartScreen.settle()
        val binding = main.actViewBinding
        assertEquals(3, binding.tlBottom.tabCount)
        assertEquals(3, binding.vpContent.adapter?.itemCount)
        assertEquals(FrameManager.getTabBeanList().map { it.name },
            (0 until 3).map { binding.tlBottom.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title).text.toString() })
        assertTrue(main.supportFragmentManager.fragments.isNotEmpty())

        // on a 1080x1920 screen the pages take the height above the tab bar, which stays in view
        main.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        assertTrue(binding.vpContent.height > 1000)
        assertTrue(binding.tlBottom.isShown && binding.tlBottom.height > 0)
        assertEquals(binding.vpContent.bottom, binding.tlBottom.top)
    }
}
