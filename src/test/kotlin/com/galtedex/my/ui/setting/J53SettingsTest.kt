package com.galtedex.my.ui.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import com.galtedex.my.ui.about.MyAboutActivity
import com.galtedex.my.ui.setting.alarm.DeviceAlarmMyActivity
import com.galtedex.my.ui.setting.permissions.SystemPermissionsActivity
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J53: the settings screen (opened from the My tab) hides the account entries when logged out
 * and opens the alarm-time, permission and about screens.
 */
@RunWith(AppTestRunner::class)
class J53SettingsTest {

    @Test
    fun settingsOpensItsScreens() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingMyActivity::class.java)
        val activity = Robolectric.buildActivity(SettingMyActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingMyFragment>().single()
        val b = fragment.fgViewBinding!!
        assertEquals(View.GONE, b.tvAccountSecurityLayout.visibility)

        fun opens(view: View) = view.performClick().let { shadowOf(activity).nextStartedActivity.component?.className }
        assertEquals(DeviceAlarmMyActivity::class.java.name, opens(b.tvMyDeviceWarning))
        assertEquals(SystemPermissionsActivity::class.java.name, opens(b.tvPrivilege))
        assertEquals(MyAboutActivity::class.java.name, opens(b.tvAbout))
    }
}
