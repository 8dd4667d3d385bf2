package com.galtedex.device.ui.scan

import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.device.DeviceRun
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J22: the home screen's add button goes through the device-add provider (ARouter) to the scan screen, with the
 * space (storeId) the device is to be added to; a scanned share code is looked up at the cloud and opens the
 * share screen in its place. (A device's own QR code is read by DeviceExt.transformSN, whose field names are
 * hidden strings: J23, left out.)
 */
@RunWith(AppTestRunner::class)
class J22ScanAddTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun providerOpensScanScreenWhichReadsAShareCode() {
        DeviceRun.loggedInAtCloudStub("13800000022")
        CloudStub.addAccount("13900000022", "Owner#22")
        CloudStub.addDevice("13900000022", CloudStub.Device("SN22ABCDEF01", "Porch"))
        SMBProviderManager.getDeviceAddProvider().goDevAddScanPage(DeviceRun.host(), "store-22", null)
        val started = DeviceRun.nextStarted()!!
        assertEquals(DeviceAddScanActivity::class.java.name, started.component!!.className)
        assertEquals("store-22", started.getStringExtra("storeId"))
        assertEquals("", started.getStringExtra(DeviceAddScanActivity.KEY_SCAN_TYPE))

        val scan = DeviceRun.open<DeviceAddScanActivity>(started)
        DeviceRun.scan(scan.actViewBinding.scannerView, DeviceAddScanActivity.DEVICE_SHARE + CloudStub.shareCode("13900000022", "SN22ABCDEF01"))
        val share = DeviceRun.nextStarted()!!
        assertEquals(DeviceShareActivity::class.java.name, share.component!!.className)
        assertTrue(scan.isFinishing)
    }
}
