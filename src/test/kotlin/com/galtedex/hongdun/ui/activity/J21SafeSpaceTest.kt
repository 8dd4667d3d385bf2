package com.galtedex.hongdun.ui.activity

import com.fendarel.SMBProviderManager
import com.galtedex.hongdun.HongDunDataManager
import com.galtedex.hongdun.R
import com.galtedex.core.ui.widget.SwitchView
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J21: the safe-space provider opens the safe-space settings; switching the safe box on needs a
 * passed biometric check, so without one the switch and the stored setting stay off; the safe space then shows
 * only its "open" view. With the safe box on, opening the safe space asks for the biometric check.
 */
@RunWith(AppTestRunner::class)
class J21SafeSpaceTest {
    @Test
    fun settingsOpenAndSwitchNeedsBiometrics() {
        val app = RuntimeEnvironment.getApplication()
        val provider = SMBProviderManager.getHongDunSpaceProvider()!!
        provider.gotoHongDunSetting(app, false)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(HongDunSafeSpaceSettingActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(HongDunSafeSpaceSettingActivity::class.java, intent).setup().get()
        val switch = activity.findViewById<SwitchView>(R.id.switch_hongdun_btn)
        switch.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertFalse(switch.isOpened)
        assertFalse(provider.getHongDunSafeBoxSwitch())

        // the safe space itself, with the safe box off, shows only its "open" view
        provider.gotoHongDunSpace(app)
        val space = Robolectric.buildActivity(HongDunSafeSpaceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(space.findViewById<android.view.View>(R.id.bt_hongdun_open).isShown)

        // once switched on (its biometric check passed then), each visit asks for the biometric check again
        HongDunDataManager.hongDunBiometricOpenValue = true
        HongDunDataManager.hongDunOpenValue = true
        provider.gotoHongDunSpace(app)
        val again = Robolectric.buildActivity(HongDunSafeSpaceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val fragment = again.supportFragmentManager.fragments.filterIsInstance<HongDunSafeSpaceFragment>().single()
        assertTrue(fragment.childFragmentManager.fragments.any { it.javaClass.name == "androidx.biometric.BiometricFragment" })
    }
}
