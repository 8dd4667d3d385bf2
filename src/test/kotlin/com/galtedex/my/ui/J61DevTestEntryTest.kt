package com.galtedex.my.ui

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import cloudstub.CloudStub
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.my.MyRun
import com.galtedex.my.R
import com.galtedex.my.ui.test.DevTestActivity
import com.melrarix.dhtracelogger.ui.ShareDialogActivity
import com.ralrevel.account.AccountRun
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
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

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun releaseBuildHidesTheTestEntry() {
        AccountRun.pointAtCloudStub()   // the app's server setting: the API clients it builds once serve the whole run
        val binding = MyRun.tab().fgViewBinding!!
        assertEquals(View.GONE, binding.tvTest.visibility)
        assertEquals(View.GONE, binding.viewTest.visibility)
        assertNull(AccountRun.nextStarted())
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
