package com.galtedex.rn

import com.fendarel.SMBProviderManager
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J46: device settings. The RN provider (ARouter /rn/module/provider) opens
 * DeviceSettingReactActivity with the device info and the initial route; the screen's React host
 * loads the device-setting bundle (the RN native bridge itself cannot load under Robolectric).
 */
@RunWith(AppTestRunner::class)
class J46DeviceSettingTest {

    @Test
    fun rnProviderOpensDeviceSettings() {
        val app = RuntimeEnvironment.getApplication()
        SMBProviderManager.getRNProvider().launchDeviceSetting(app, "device", null, null, "DeviceSettingView")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DeviceSettingReactActivity::class.java.name, intent.component?.className)
        assertEquals("DeviceSettingView", intent.getStringExtra(DeviceSettingReactActivity.INTIALROUTERRAME))
        assertNotNull(intent.getParcelableExtra<android.os.Parcelable>(DeviceSettingReactActivity.KEY_DEVICE_INFO))
        J48OtherRNScreensTest.assertBundle(intent, "index_device_setting")
    }
}
