package com.galtedex.frame

import android.view.View
import android.widget.TextView
import cloudstub.CloudStub
import com.galtedex.core.utils.AppUtils
import com.galtedex.frame.router.FrameManager
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.ralrevel.account.AccountRun
import com.ralrevel.account.login.LoginVerifyActivity
import com.talberel.yunruilite.R
import com.talberel.yunruilite.SplashPrivateDialogPopup
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.FirstLaunch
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
 * J3: after consent on a later run (the guide was already shown), the splash routes to /frame/main;
 * MainActivity builds its tabs from the home, message and my providers (FrameManager) into the
 * ViewPager2 and the bottom TabLayout. Signed in with unread alarms at the cloud, the events tab ("事件")
 * shows its dot (PushMessageUtil marks the tab by that name). Signed out, the home's 登录 on the device picture opens the
 * login screen.
 */
@RunWith(AppTestRunner::class)
class J3MainScreenTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    @FirstLaunch
    fun consentOpensMainWithTabs() {
        PreferencesMMKVHelper.set("SPLASH_GUIDE_KEY", AppUtils.getAppInfo().versionCode)
        val splash = StartScreen.launch().get()
        val popup = StartScreen.shown(splash.window.decorView, SplashPrivateDialogPopup::class.java).single()
        Finger.tap(popup.findViewById<TextView>(R.id.tv_sure))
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

        // the pages take the height above the tab bar, which stays in view
        assertTrue(binding.vpContent.height > binding.tlBottom.height * 5)
        assertTrue(binding.tlBottom.isShown && binding.tlBottom.height > 0)
        assertEquals(binding.vpContent.bottom, binding.tlBottom.top)

        // signed out, the home's device picture shows, and the 登录 on it opens the login screen
        val picture = main.findViewById<View>(R.id.aciv_device_image)
        assertTrue(picture.isShown && picture.width > 0 && picture.height > 0)
        while (shadowOf(app).nextStartedActivity != null) Unit
        Finger.tap(main.findViewById<View>(R.id.actv_device_image_login))
        assertEquals(LoginVerifyActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun unreadAlarmsDotTheEventsTab() {
        val phone = "13800000003"
        AccountRun.pointAtCloudStub()
        val mainIntent = AccountRun.loggedIn(phone, "Dot#Tab33")!!
        CloudStub.addMessage(phone, CloudStub.Message("m331", "SN331", "0", "移动侦测", 1000L))
        CloudStub.addMessage(phone, CloudStub.Message("m332", "SN331", "0", "人形检测", 2000L))

        val main = AccountRun.open<MainActivity>(mainIntent)
        val tabs = main.actViewBinding.tlBottom
        val tabViews = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!! }
        val dot = { name: String -> tabViews.single { it.findViewById<TextView>(R.id.tv_tab_title).text == name }.findViewById<View>(R.id.view_tip_num) }
        assertTrue(dot("事件").isShown)
        assertTrue(dot("事件").width > 0)
        assertEquals(View.INVISIBLE, dot(FrameManager.getTabBeanList().first().name).visibility)
    }
}
