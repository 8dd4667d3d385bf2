package com.galtedex.device.ui.scan

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import cloudstub.CloudStub
import com.galtedex.device.DeviceRun
import com.galtedex.device.util.DeviceExt
import com.galtedex.frame.MainActivity
import com.galtedex.web.ui.WebPage
import com.galtedex.web.ui.YLWebWthTitleActivity
import com.ralrevel.home.HomeSession
import com.talberel.android.qrscan.OnQrScanResultCallback
import com.talberel.android.qrscan.ScanResult
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J22: after a start, signed in, a web page's "addDevice" (the JS bridge's handler) goes through the device-add
 * provider (ARouter) to the scan screen, with the space (storeId) the home fetched as the one the device is to be
 * added to; of two codes found in a frame (取消 over them), a tapped box that is no device code is refused and the live
 * scanner comes back without 取消; the share code's box tapped in the next frame is looked up at the cloud and opens the
 * share screen (who shares which device) in its place. (A device's own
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
        // the live scanner tells what to do; the overlay's 取消 shows only over several found codes
        assertEquals("对准二维码，即可自动扫描", camera.findViewById<TextView>(com.galtedex.device.R.id.tips).text.toString())
        Reading.reads(camera, com.galtedex.device.R.id.tips)
        val cancel = camera.findViewById<TextView>(com.galtedex.device.R.id.cancel)
        assertFalse(cancel.isShown)
        // the camera's decoder finds two codes in a frame (the camera stand-in gives no frames); the user sees the boxes over
        // the frozen photo, 取消 over them, and taps the middle one
        val decoder = YLQrScannerView::class.java.getDeclaredField("scanResultCallback").apply { isAccessible = true }.get(camera) as OnQrScanResultCallback
        val shareCode = DeviceAddScanActivity.DEVICE_SHARE + CloudStub.shareCode("13900000022", "SN22ABCDEF01")
        fun found(code: String, box: Rect) = ScanResult().apply { displayValue = code; boundingBox = box; imgWidth = 100; imgHeight = 100 }
        fun frame(middle: String, aside: String) {
            decoder.success(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) },
                listOf(found(aside, Rect(5, 70, 25, 90)), found(middle, Rect(40, 40, 60, 60))))
            shadowOf(Looper.getMainLooper()).idle()
        }
        frame("SN22OTHER", shareCode)
        assertEquals("取消", cancel.text.toString())
        Reading.reads(camera, com.galtedex.device.R.id.cancel)
        // the box that is no device code: refused, and the live scanner comes back without 取消
        Finger.tap(camera.findViewById(com.galtedex.device.R.id.scan_overlay_view))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("请扫描正确的设备二维码", ShadowToast.getTextOfLatestToast())
        assertFalse(cancel.isShown)
        assertTrue(camera.findViewById<View>(com.galtedex.device.R.id.tips).isShown)

        // the share code's box, in the middle of the next frame
        frame(shareCode, "SN22OTHER")
        val seen = Bitmap.createBitmap(camera.width, camera.height, Bitmap.Config.ARGB_8888).also { camera.draw(Canvas(it)) }
            .getPixel(camera.width / 2, camera.height / 2)
        assertTrue(Color.red(seen) > Color.blue(seen))   // the box's (orange) mark lies over the (blue) photo
        Finger.tap(camera.findViewById(com.galtedex.device.R.id.scan_overlay_view))
        DeviceRun.settle()
        val share = DeviceRun.open<DeviceShareActivity>(DeviceRun.nextStarted()!!)
        assertTrue(scan.isFinishing)
        assertEquals(listOf("设备分享", "用户  139****0022分享设备给您", "Porch", "SN22ABCDEF01", "拒绝", "接受"),
            StartScreen.visibleTexts(share.dialog!!))
    }

    /** A structured code without the model and NC keys leaves those fields empty. */
    @Test
    fun structuredCodeWithoutModelKeysLeavesThemEmpty() {
        val info = DeviceExt.transformSN("{IMEI:860000000000001}")!!
        assertEquals(listOf("", "", ""), listOf(info.ncCode, info.deviceCodeModel, info.deviceModelName))
    }
}
