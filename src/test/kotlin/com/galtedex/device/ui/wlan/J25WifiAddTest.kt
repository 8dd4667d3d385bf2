package com.galtedex.device.ui.wlan

import android.content.Intent
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.INetSDK
import com.galtedex.device.DeviceRun
import com.galtedex.device.ui.SetDevicePsdViewActivity
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.ui.wifi.SetWifiActivity
import com.galtedex.device.ui.wifi.WifiMainActivity
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.NativeAddModule
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * J25: the Wi-Fi add guide (step 1) hands the device on to the Wi-Fi screen (pick network, password) and closes;
 * the Wi-Fi screen opens for it (no networks are found on this host); the typed network and password go on to
 * the smart-config (sound wave) step, which finds the device uninitialised; the initial password typed twice goes on to
 * initialising it.
 */
@RunWith(AppTestRunner::class)
class J25WifiAddTest {
    @Test
    fun stepOneToWifiScreen() {
        NativeAddModule.init(DeviceRun.app) // the scan screen starts the add module before any add flow
        val device = DeviceInfo().apply { sn = "SN25ABCDEF01"; wifiTransferMode = com.galtedex.device.config.WifiTransferMode.Support5G }
        AddStep1ByWlanActivity.launch(DeviceRun.host(), device, "store-25")
        val step1 = DeviceRun.open<AddStep1ByWlanActivity>(DeviceRun.nextStarted()!!)

        Finger.tap(step1.actViewBinding.tvNext)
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
        Finger.tap(form.checkNext)
        val smart = DeviceRun.nextStarted()!!
        assertEquals(AddByWlanSmartConfigActivity::class.java.name, smart.component!!.className)
        assertEquals("home-25", (smart.getSerializableExtra("deviceInfo") as DeviceInfo).valueWifi)

        // the device, on the network now and not yet initialised, is found: its initial password is set
        INetSDK.reportSearchedDevice(DEVICE_NET_INFO_EX().apply {
            szSerialNo = "SN25ABCDEF01".toByteArray().copyOf(48); szIP = "127.0.0.125".toByteArray().copyOf(64); byInitStatus = 1
        })
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(11000, 0) } // the phone's player plays the sound-wave file
        DeviceRun.open<AddByWlanSmartConfigActivity>(smart)
        var psd: Intent? = null
        repeat(40) { if (psd == null) { DeviceRun.settle(4); psd = DeviceRun.nextStarted() } }
        assertEquals(SetDevicePsdViewActivity::class.java.name, psd!!.component!!.className)
        val init = DeviceRun.open<SetDevicePsdViewActivity>(psd!!)
        init.actViewBinding.llEdit1.getEditText().setText("Home#2525")
        init.actViewBinding.llEdit2.getEditText().setText("Home#2525")
        Finger.tap(init.actViewBinding.tvGo)
        DeviceRun.settle()
        val waitInit = DeviceRun.nextStarted()!!
        assertEquals(WaiDeviceInitViewActivity::class.java.name, waitInit.component!!.className)
        assertEquals("Home#2525", (waitInit.getSerializableExtra("deviceInfo") as DeviceInfo).scCode)
    }

    /** The "phone not on Wi-Fi" screen stops listening for Wi-Fi changes once the user backs out of it. */
    @Test
    fun phoneWifiScreenStopsListeningWhenClosed() {
        SetWifiActivity.launch(DeviceRun.host())
        val screen = DeviceRun.open<SetWifiActivity>(DeviceRun.nextStarted()!!)
        screen.onBackPressedDispatcher.onBackPressed()
        DeviceRun.closeFinished(screen)
        assertTrue(shadowOf(DeviceRun.app).registeredReceivers.none { it.broadcastReceiver.javaClass.enclosingClass == SetWifiActivity::class.java })
    }
}
