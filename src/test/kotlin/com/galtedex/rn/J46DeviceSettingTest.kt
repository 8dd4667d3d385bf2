package com.galtedex.rn

import androidx.appcompat.app.AppCompatActivity
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.rn.bean.DeviceInfo
import com.ralrevel.home.HomeSession
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.ui.TabHomeFragment
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J46: device settings. The RN provider (ARouter /rn/module/provider) opens
 * DeviceSettingReactActivity with the device info (a device of the cloud's list: its play info decrypted) and the
 * initial route; the screen's React host loads the device-setting bundle (the RN native bridge itself cannot load
 * under Robolectric).
 */
@RunWith(AppTestRunner::class)
class J46DeviceSettingTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun rnProviderOpensDeviceSettings() {
        val app = RuntimeEnvironment.getApplication()
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN461", "Hall camera", devType = 1))
        HomeSession.home()   // the home tab loads the cloud's devices
        SMBProviderManager.getRNProvider().launchDeviceSetting(app, "device", DeviceManager.getDeviceById("SN461"), null, "DeviceSettingView")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DeviceSettingReactActivity::class.java.name, intent.component?.className)
        assertEquals("DeviceSettingView", intent.getStringExtra(DeviceSettingReactActivity.INTIALROUTERRAME))
        val device = intent.getParcelableExtra<DeviceInfo>(DeviceSettingReactActivity.KEY_DEVICE_INFO)!!
        assertEquals("SN461" to "admin", device.deviceId to device.devLoginName)
        J48OtherRNScreensTest.assertBundle(intent, "index_device_setting")
    }
}
