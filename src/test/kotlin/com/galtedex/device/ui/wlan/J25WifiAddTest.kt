package com.galtedex.device.ui.wlan

import com.galtedex.device.DeviceRun
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.ui.wifi.WifiMainActivity
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.NativeAddModule
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J25: the Wi-Fi add guide (step 1) hands the device on to the Wi-Fi screen (pick network, password) and closes;
 * the Wi-Fi screen opens for it (no networks are found on this host); the typed network and password go on to
 * the smart-config (sound wave) step.
 */
@RunWith(AppTestRunner::class)
class J25WifiAddTest {
    @Test
    fun stepOneToWifiScreen() {
        NativeAddModule.init(DeviceRun.app) // the scan screen starts the add module before any add flow
        val device = DeviceInfo().apply { sn = "SN25ABCDEF01"; wifiTransferMode = com.galtedex.device.config.WifiTransferMode.Support5G }
        AddStep1ByWlanActivity.launch(DeviceRun.host(), device, "store-25")
        val step1 = DeviceRun.open<AddStep1ByWlanActivity>(DeviceRun.nextStarted()!!)

        step1.actViewBinding.tvNext.performClick()
        val next = DeviceRun.nextStarted()!!
        assertEquals(WifiMainActivity::class.java.name, next.component!!.className)
        assertEquals("SN25ABCDEF01", (next.getSerializableExtra("deviceInfo") as DeviceInfo).sn)
        assertEquals(AddDeviceMode.AddType.wlan, (next.getSerializableExtra("deviceInfo") as DeviceInfo).addType)
        assertTrue(step1.isFinishing)

        val wifi = DeviceRun.open<WifiMainActivity>(next)
        assertEquals("store-25", wifi.getViewModel().storeId)
        val form = wifi.supportFragmentManager.fragments.filterIsInstance<com.galtedex.device.ui.wifi.WifiInputPasswordFragment>().single().fgViewBinding!!
        form.editWifi.setText("home-25")
        form.editPassword.setText("pass2525")
        form.checkNext.performClick()
        val smart = DeviceRun.nextStarted()!!
        assertEquals(AddByWlanSmartConfigActivity::class.java.name, smart.component!!.className)
        assertEquals("home-25", (smart.getSerializableExtra("deviceInfo") as DeviceInfo).valueWifi)
    }
}
