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
 * the LAN add.
 */
@RunWith(AppTestRunner::class)
class J26SoftApAddTest {
    @Test
    fun stepOneNextAndLan() {
        AddStep1ByApActivity.launch(DeviceRun.host(), DeviceInfo().apply { sn = "SN26ABCDEF01" }, "store-26")
        val step1 = DeviceRun.open<AddStep1ByApActivity>(DeviceRun.nextStarted()!!)

        step1.actViewBinding.tvGo.performClick()
        val next = DeviceRun.nextStarted()!!
        assertEquals(WifiMainActivity::class.java.name, next.component!!.className)
        assertEquals("store-26", next.getStringExtra("storeId"))

        step1.actViewBinding.tvLan.performClick()
        assertEquals(AddStep1ByLanActivity::class.java.name, DeviceRun.nextStarted()!!.component!!.className)
    }
}
