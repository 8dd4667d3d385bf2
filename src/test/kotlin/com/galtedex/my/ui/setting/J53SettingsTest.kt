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
 * and opens the device-warning (its sound-notice row lists the notice sounds), permission and
 * about screens; "clear cache" shows the cache size and, confirmed, empties the cache folder.
 */
@RunWith(AppTestRunner::class)
class J53SettingsTest {

    @Test
    fun settingsOpensItsScreens() {
        val app = RuntimeEnvironment.getApplication()
        java.io.File(app.cacheDir, "j53.bin").writeBytes(ByteArray(3 * 1024 * 1024))
        val intent = Intent(app, SettingMyActivity::class.java)
        val activity = Robolectric.buildActivity(SettingMyActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingMyFragment>().single()
        val b = fragment.fgViewBinding!!
        assertEquals(View.GONE, b.tvAccountSecurityLayout.visibility)

        fun opens(view: View) = view.performClick().let { shadowOf(activity).nextStartedActivity.component?.className }
        b.tvMyDeviceWarning.performClick()
        val alarm = Robolectric.buildActivity(DeviceAlarmMyActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val a = alarm.supportFragmentManager.fragments.filterIsInstance<com.galtedex.my.ui.setting.alarm.DeviceAlarmMyFragment>().single().fgViewBinding!!
        a.switchVideoBtn.performClick()
        a.tvSoundNotice.performClick()
        val sound = Robolectric.buildActivity(SoundTypeActivity::class.java, shadowOf(alarm).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the sound-notice row opens the list of notice sounds
        assertEquals(4, sound.supportFragmentManager.fragments.filterIsInstance<SoundTypeFragment>().single().fgViewBinding!!.recyclerView.adapter!!.itemCount)
        assertEquals(SystemPermissionsActivity::class.java.name, opens(b.tvPrivilege))
        assertEquals(MyAboutActivity::class.java.name, opens(b.tvAbout))

        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals("3.00MB", b.tvListBtnClearCache.rightText.toString())
        b.tvListBtnClearCache.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        com.talberel.yunruilite.StartScreen.shown(activity.window.decorView, com.galtedex.core.ui.pop.DialogPopup::class.java)
            .single().findViewById<View>(com.talberel.yunruilite.R.id.tv_sure).performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals("0.00MB", b.tvListBtnClearCache.rightText.toString())
        assertEquals(0, app.cacheDir.listFiles()!!.size)
    }
}
