package com.galtedex.my.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.RouterPath
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.my.R
import com.galtedex.my.ui.test.DevTestActivity
import com.galtedex.protocol.router.frame.tab.IDHFrameTabMyProvider
import com.melrarix.dhtracelogger.ui.ShareDialogActivity
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J61: the developer test screen is entered from the My tab only in non-release builds; this is a
 * release build (flavor_release), so the entry stays hidden. On the screen (started as that entry starts it),
 * "分享日志" turns the test log on and opens the log export (J59's share sheet); unticked, the test log is off.
 */
@RunWith(AppTestRunner::class)
class J61DevTestEntryTest {

    @Test
    fun releaseBuildHidesTheTestEntry() {
        val provider = ARouter.getInstance().build(RouterPath.SERVICE_TAB_MY).navigation() as IDHFrameTabMyProvider
        val fragment = provider.getTabBean().fragment as TabMyFragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = fragment.fgViewBinding!!
        assertEquals(View.GONE, binding.tvTest.visibility)
        assertEquals(View.GONE, binding.viewTest.visibility)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun logShareToggles() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(DevTestActivity::class.java, Intent(app, DevTestActivity::class.java)).setup().get()
        val share = screen.findViewById<CheckBox>(R.id.accb_log_share)
        assertEquals("分享日志", share.text.toString())

        Finger.tap(share)
        assertEquals("YES", PreferencesMMKVHelper.get("equipmentTestLogKey", "NO"))
        assertEquals(ShareDialogActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        Finger.tap(share)
        assertFalse(share.isChecked)
        assertEquals("NO", PreferencesMMKVHelper.get("equipmentTestLogKey", "NO"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
