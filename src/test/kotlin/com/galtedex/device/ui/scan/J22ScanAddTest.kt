package com.galtedex.device.ui.scan

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import cloudstub.CloudStub
import com.galtedex.device.DeviceRun
import com.galtedex.frame.MainActivity
import com.galtedex.web.ui.WebPage
import com.galtedex.web.ui.YLWebWthTitleActivity
import com.ralrevel.home.HomeSession
import com.talberel.android.qrscan.OnQrScanResultCallback
import com.talberel.android.qrscan.ScanResult
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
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
 * added to; of two codes found in a frame, the one whose box the user taps (a share code) is looked up at the cloud and
 * opens the share screen in its place. (A device's own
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

        shadowOf(DeviceRun.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        val scan = DeviceRun.open<DeviceAddScanActivity>(started!!)
        val camera = scan.actViewBinding.scannerView
        // the overlay's 取消 shows only over several found codes, not over the live scanner
        assertFalse(camera.findViewById<View>(com.galtedex.device.R.id.cancel).isShown)
        // the camera's decoder finds two codes in a frame (the camera stand-in gives no frames): the share code's box in
        // the middle; the user sees the boxes over the frozen photo and taps that one
        fun found(code: String, box: Rect) = ScanResult().apply { displayValue = code; boundingBox = box; imgWidth = 100; imgHeight = 100 }
        (YLQrScannerView::class.java.getDeclaredField("scanResultCallback").apply { isAccessible = true }.get(camera) as OnQrScanResultCallback)
            .success(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) },
                listOf(found("SN22OTHER", Rect(5, 70, 25, 90)),
                    found(DeviceAddScanActivity.DEVICE_SHARE + CloudStub.shareCode("13900000022", "SN22ABCDEF01"), Rect(40, 40, 60, 60))))
        shadowOf(Looper.getMainLooper()).idle()
        val seen = Bitmap.createBitmap(camera.width, camera.height, Bitmap.Config.ARGB_8888).also { camera.draw(Canvas(it)) }
            .getPixel(camera.width / 2, camera.height / 2)
        assertTrue(Color.red(seen) > Color.blue(seen))   // the box's (orange) mark lies over the (blue) photo
        Finger.tap(camera.findViewById(com.galtedex.device.R.id.scan_overlay_view))
        DeviceRun.settle()
        val share = DeviceRun.nextStarted()!!
        assertEquals(DeviceShareActivity::class.java.name, share.component!!.className)
        assertTrue(scan.isFinishing)
    }
}
