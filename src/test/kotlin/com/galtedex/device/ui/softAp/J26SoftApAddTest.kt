package com.galtedex.device.ui.softAp

import com.galtedex.device.DeviceRun
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.ui.lan.AddStep1ByLanActivity
import com.galtedex.device.ui.wifi.WifiMainActivity
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J26: the soft-AP guide (step 1) with no second guide image goes on to the Wi-Fi screen; "use a cable" goes to
 * the LAN add; the Wi-Fi screen's typed network and password go on to joining the device's hotspot.
 */
@RunWith(AppTestRunner::class)
class J26SoftApAddTest {
    @Test
    fun stepOneNextAndLan() {
        com.galtedex.device.util.NativeAddModule.init(DeviceRun.app) // the scan screen starts the add module before any add flow
        AddStep1ByApActivity.launch(DeviceRun.host(), DeviceInfo().apply { sn = "SN26ABCDEF01"; wifiTransferMode = com.galtedex.device.config.WifiTransferMode.Support5G }, "store-26")
        val step1 = DeviceRun.open<AddStep1ByApActivity>(DeviceRun.nextStarted()!!)

        step1.actViewBinding.tvGo.performClick()
        val next = DeviceRun.nextStarted()!!
        assertEquals(WifiMainActivity::class.java.name, next.component!!.className)
        assertEquals("store-26", next.getStringExtra("storeId"))

        step1.actViewBinding.tvLan.performClick()
        assertEquals(AddStep1ByLanActivity::class.java.name, DeviceRun.nextStarted()!!.component!!.className)

        val form = DeviceRun.open<WifiMainActivity>(next).supportFragmentManager.fragments
            .filterIsInstance<com.galtedex.device.ui.wifi.WifiInputPasswordFragment>().single().fgViewBinding!!
        form.editWifi.setText("home-26")
        form.editPassword.setText("pass2626")
        form.checkNext.performClick()
        assertEquals(AddByApAutoConnectActivity::class.java.name, DeviceRun.nextStarted()!!.component!!.className)
    }
}
