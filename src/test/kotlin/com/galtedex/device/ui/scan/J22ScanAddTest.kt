package com.galtedex.device.ui.scan

import android.content.Intent
import android.os.Looper
import android.view.View
import cloudstub.CloudStub
import com.galtedex.device.DeviceRun
import com.galtedex.frame.MainActivity
import com.galtedex.web.ui.WebPage
import com.galtedex.web.ui.YLWebWthTitleActivity
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J22: after a start, signed in, a web page's "addDevice" (the JS bridge's handler) goes through the device-add
 * provider (ARouter) to the scan screen, with the space (storeId) the home fetched as the one the device is to be
 * added to; a scanned share code is looked up at the cloud and opens the share screen in its place. (A device's own
 * QR code is read by DeviceExt.transformSN, whose field names are hidden strings: J23, left out.)
 */
@RunWith(AppTestRunner::class)
class J22ScanAddTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun webAddDeviceOpensScanScreenWhichReadsAShareCode() {
        HomeSession.signIn()
        CloudStub.addAccount("13900000022", "Owner#22")
        CloudStub.addDevice("13900000022", CloudStub.Device("SN22ABCDEF01", "Porch"))
        val home = HomeSession.home()
        val web = Robolectric.buildActivity(YLWebWthTitleActivity::class.java, WebPage.helpManual(home.requireActivity() as MainActivity)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        var started: Intent? = null
        WebPage(web).use { page ->
            page.run("""dhb.require('dhb/channel').exec('dhb/plugin/messagehandle', 'pluginInitialize', '', function () {
                dhb.require('dhb/plugin/messagehandle').callHandler('addDevice', ''); });""") { DeviceRun.nextStarted()?.also { started = it } != null }
        }
        assertEquals(DeviceAddScanActivity::class.java.name, started!!.component!!.className)
        assertEquals(home.mSceneBean!!.toC.storeId, started!!.getStringExtra("storeId"))
        assertEquals("", started!!.getStringExtra(DeviceAddScanActivity.KEY_SCAN_TYPE))

        val scan = DeviceRun.open<DeviceAddScanActivity>(started!!)
        // the overlay's 取消 shows only over several found codes, not over the live scanner
        assertFalse(scan.actViewBinding.scannerView.findViewById<View>(com.galtedex.device.R.id.cancel).isShown)
        DeviceRun.scan(scan.actViewBinding.scannerView, DeviceAddScanActivity.DEVICE_SHARE + CloudStub.shareCode("13900000022", "SN22ABCDEF01"))
        val share = DeviceRun.nextStarted()!!
        assertEquals(DeviceShareActivity::class.java.name, share.component!!.className)
        assertTrue(scan.isFinishing)
    }
}
