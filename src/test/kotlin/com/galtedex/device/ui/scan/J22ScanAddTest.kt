package com.galtedex.device.ui.scan

import com.fendarel.SMBProviderManager
import com.galtedex.device.DeviceRun
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J22: the home screen's add button goes through the device-add provider (ARouter) to the scan screen, with the
 * space (storeId) the device is to be added to.
 */
@RunWith(AppTestRunner::class)
class J22ScanAddTest {
    @Test
    fun providerOpensScanScreen() {
        SMBProviderManager.getDeviceAddProvider().goDevAddScanPage(DeviceRun.host(), "store-22", null)
        val started = DeviceRun.nextStarted()!!
        assertEquals(DeviceAddScanActivity::class.java.name, started.component!!.className)
        assertEquals("store-22", started.getStringExtra("storeId"))
        assertEquals("", started.getStringExtra(DeviceAddScanActivity.KEY_SCAN_TYPE))
    }
}
