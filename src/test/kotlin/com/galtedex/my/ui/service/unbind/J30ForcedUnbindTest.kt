package com.galtedex.my.ui.service.unbind

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cloudstub.CloudStub
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.device.DeviceRun
import com.galtedex.device.ui.scan.DeviceAddScanActivity
import com.galtedex.device.ui.scan.DeviceUnbingSystemScanActivity
import com.galtedex.device.ui.scan.ScanOverlayView
import com.galtedex.device.ui.scan.TakePicFromManualActivity
import com.galtedex.device.ui.scan.YLUnbindSystemScannerView
import com.galtedex.my.MyRun
import com.galtedex.my.projson.YLMyAdapterImpl
import com.galtedex.my.ui.service.MyInputSerialNumberActivity
import com.galtedex.my.ui.service.MyInputSerialNumberFragment
import com.galtedex.web.ui.WebPage
import com.galtedex.web.ui.YLSingleTaskWebActivity
import com.ralrevel.home.HomeSession
import com.talberel.android.qrscan.OnQrScanResultCallback
import com.talberel.android.qrscan.ScanResult
import com.talberel.autonet.tabmy.bean.ApplyUnbindDeviceParam
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import java.io.File
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * J30: the native forced-unbind list is empty; "next" opens the request form; with the typed serial, the two photos and
 * the agreement, the request goes to the cloud; the list then shows it and a tap opens its details. From the start, the
 * My tab's 解绑设备 page scans the link of a camera bound to another account and offers 申请解绑; its review page takes the
 * label photo (the camera's picture, then the photo with the found code's box, fill the screen; 授权码 and the code at the
 * top, 重拍 and 使用照片 at the bottom) and applies with the code read there, and the camera leaves that account.
 * The label photo taken by hand reads the code at the top and the tip above the shutter at the bottom; the shutter shows
 * the photo with 重拍 and 使用照片, which hands it to the page as the hand-taken photo.
 */
@RunWith(AppTestRunner::class)
class J30ForcedUnbindTest {
    private fun photo(name: String) = File(DeviceRun.app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }.absolutePath

    @Test
    fun requestThenListAndDetails() {
        DeviceRun.loggedInAtCloudStub("13800000030")
        CloudStub.registerDevice(CloudStub.CloudDevice("SN30ABCDEF01", "SC30", "IPC-30"))
        // no screen of the app starts the native list (the My tab opens the unbind web page): it is opened by its class
        val list = DeviceRun.open<DeviceUnbindListActivity>(android.content.Intent(DeviceRun.app, DeviceUnbindListActivity::class.java))
        val listFragment = list.supportFragmentManager.fragments.filterIsInstance<DeviceUnbindListFragment>().single()
        assertEquals(View.VISIBLE, listFragment.fgViewBinding!!.layoutEmpty.visibility)

        Finger.tap(listFragment.fgViewBinding!!.btnNext)
        val form = DeviceRun.open<DeviceUnbindActivity>(DeviceRun.nextStarted()!!)
        val fragment = form.supportFragmentManager.fragments.filterIsInstance<DeviceUnbindFragment>().single()
        val b = fragment.fgViewBinding!!
        Finger.tap(b.tvSerialNumber)
        val askSerial = shadowOf(form).nextStartedActivityForResult.intent
        val input = DeviceRun.open<MyInputSerialNumberActivity>(askSerial)
        val inputFragment = input.supportFragmentManager.fragments.filterIsInstance<MyInputSerialNumberFragment>().single()
        inputFragment.fgViewBinding!!.viewSerialNumber.getInputEditText().setText("SN30ABCDEF01")
        val confirm = inputFragment.fgViewBinding!!.title.findViewById<android.widget.TextView>(com.talberel.yunruilite.R.id.text_right)
        assertEquals(View.VISIBLE, confirm.visibility)
        assertEquals(input.getString(com.talberel.yunruilite.R.string.confirm), confirm.text.toString())
        Finger.tap(confirm)
        DeviceRun.closeFinished(input)
        shadowOf(form).receiveResult(askSerial, Activity.RESULT_OK, shadowOf(input).resultIntent)
        assertEquals("SN30ABCDEF01", b.tvSerialNumber.rightText.toString())

        // the label photo and the gesture photo, as the camera would hand them over
        val adapter = DeviceUnbindFragment::class.java.getDeclaredField("mAdapter").apply { isAccessible = true }
            .get(fragment) as com.galtedex.my.ui.about.MyDeviceTagPicAdapter
        adapter.items[0].localFilePath = photo("label.jpg")
        adapter.items[1].localFilePath = photo("gesture.jpg")
        Finger.tap(b.checkAgreement)
        assertTrue(b.tvSubmit.isEnabled)
        Finger.tap(b.tvSubmit)
        DeviceRun.settle()
        assertTrue(form.isFinishing)

        val again = DeviceRun.open<DeviceUnbindListActivity>(android.content.Intent(DeviceRun.app, DeviceUnbindListActivity::class.java))
        val rows = again.supportFragmentManager.fragments.filterIsInstance<DeviceUnbindListFragment>().single().fgViewBinding!!.recyclerView
        Finger.tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        val details = DeviceRun.open<DeviceUnbindDetailsActivity>(DeviceRun.nextStarted()!!)
        assertEquals("SN30ABCDEF01", details.actViewBinding.deviceSerial.rightText.toString())
    }

    @Test
    fun scannedLinkOfAnotherAccountsCameraIsUnboundByApplying() {
        HomeSession.signIn("13800000031")
        shadowOf(DeviceRun.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        CloudStub.addAccount("13900000031", "Owner#31")
        CloudStub.registerDevice(CloudStub.CloudDevice("SN31ABCDEF01", "SC31", "IPC-31"))
        CloudStub.addDevice("13900000031", CloudStub.Device("SN31ABCDEF01", "Gate"))
        val tools = MyRun.tab().requireView()
        val web = MyRun.open<YLSingleTaskWebActivity>(StartScreen.shown(tools, TextView::class.java).single { it.text == "解绑设备" }).get()
        var started: android.content.Intent? = null
        WebPage(web).use { page ->   // the page's scan button
            page.run("""dhb.require('dhb/channel').exec('dhb/plugin/messagehandle', 'pluginInitialize', '', function () {
                dhb.require('dhb/plugin/messagehandle').callHandler('unBindScan', ''); });""") { DeviceRun.nextStarted()?.also { started = it } != null }
        }
        val scan = DeviceRun.open<DeviceAddScanActivity>(started!!)
        DeviceRun.scan(scan.actViewBinding.scannerView, "https://qr.example.com/d?sn=SN31ABCDEF01&sc=SC31")
        val dialog = StartScreen.shown(scan.window.decorView, DialogPopup::class.java).single()
        Finger.tap(StartScreen.shown(dialog, TextView::class.java).single { it.text == "申请解绑" })
        val review = DeviceRun.open<YLSingleTaskWebActivity>(DeviceRun.nextStarted()!!)
        WebPage(review).use { page ->   // the review page asks for the label photo, then applies with the code on it
            page.run("""var code = null; dhb.require('dhb/channel').exec('dhb/plugin/messagehandle', 'pluginInitialize', '', function () {
                var handle = dhb.require('dhb/plugin/messagehandle');
                handle.registerHandler('unBindTakePhotoByCodeResult', function (r) { code = JSON.parse(r).param.snCode; });
                handle.callHandler('unBindTakePhotoByCode', '{"authCode":"A31"}'); });""") { DeviceRun.nextStarted()?.also { started = it } != null }
            val label = DeviceRun.open<DeviceUnbingSystemScanActivity>(started!!)
            val camera = label.actViewBinding.scannerView
            val preview = camera.findViewById<View>(com.galtedex.device.R.id.preview_view)
            assertTrue(preview.height > 0 && preview.width == camera.width && preview.height == camera.height)
            // what the camera's decoder hands the view when it reads the label (the camera stand-in gives no frames)
            (YLUnbindSystemScannerView::class.java.getDeclaredField("scanResultCallback").apply { isAccessible = true }.get(camera)
                as OnQrScanResultCallback).success(Bitmap.createBitmap(72, 108, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }, listOf(ScanResult().apply {
                displayValue = "https://qr.example.com/d?sn=SN31ABCDEF01&sc=SC31"; boundingBox = Rect(40, 30, 60, 60); imgWidth = 72; imgHeight = 108 }))
            // the photo fills the screen at its proportions, the found code's box (drawn on the overlay over it) lies on it
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val photo = camera.findViewById<ImageView>(com.galtedex.device.R.id.image)
            val shown = RectF(photo.drawable.bounds).also { photo.imageMatrix.mapRect(it) }
            assertTrue(photo.width == camera.width && photo.height == camera.height && abs(shown.width() - camera.width) < 1)
            val seen = Bitmap.createBitmap(camera.width, camera.height, Bitmap.Config.ARGB_8888).also { camera.draw(Canvas(it)) }
                .getPixel(shown.centerX().toInt(), shown.centerY().toInt())
            assertTrue(Color.blue(seen) > Color.green(seen))   // seen through the overlay
            val overlay = camera.findViewById<ScanOverlayView>(com.galtedex.device.R.id.scan_overlay_view)
            val box = (ScanOverlayView::class.java.getDeclaredField("rectList").apply { isAccessible = true }.get(overlay) as List<*>).single()!!
                .let { it.javaClass.getDeclaredField("rectF").apply { isAccessible = true }.get(it) as RectF }
            assertTrue("$box on $shown", overlay.width == camera.width && overlay.height == camera.height && shown.contains(box))
            // the screen reads: 授权码 A31 at the top, 二维码 on the frame, the tip, then 重拍 and 使用照片 side by side at the bottom
            assertEquals("A31", camera.findViewById<TextView>(com.galtedex.device.R.id.tv_auth_code_value).text.toString())
            Reading.reads(camera, com.galtedex.device.R.id.tv_auth_code_title)
            Reading.readsInOrder(camera, com.galtedex.device.R.id.tv_auth_code_value, com.galtedex.device.R.id.tv_qc_code_title,
                com.galtedex.device.R.id.tv_take_pic_tip, com.galtedex.device.R.id.tv_reshoot, com.galtedex.device.R.id.tv_done)
            Finger.tap(camera.findViewById(com.galtedex.device.R.id.tv_done_ll))
            DeviceRun.settle()
            shadowOf(review).receiveResult(started!!, DeviceUnbingSystemScanActivity.RESULT_CODE, shadowOf(label).resultIntent)
            page.run("") { page["code"] != null }
            YLMyAdapterImpl.get()!!.applyUnbindDevice(ApplyUnbindDeviceParam().apply { deviceId = page["code"] as String })   // the page applies
        }
        assertFalse("SN31ABCDEF01" in CloudStub.deviceIds("13900000031"))
    }

    @Test
    fun labelPhotoByHandReadsTheCodeAtTheTopAndTheShutterAtTheBottom() {
        HomeSession.signIn("13800000032")
        shadowOf(DeviceRun.app).grantPermissions(Manifest.permission.CAMERA)
        val web = MyRun.open<YLSingleTaskWebActivity>(StartScreen.shown(MyRun.tab().requireView(), TextView::class.java).single { it.text == "解绑设备" }).get()
        var started: android.content.Intent? = null
        WebPage(web).use { page ->   // the page asks for the label photo taken by hand
            page.run("""var photo = null, byCode = null; dhb.require('dhb/channel').exec('dhb/plugin/messagehandle', 'pluginInitialize', '', function () {
                var handle = dhb.require('dhb/plugin/messagehandle');
                handle.registerHandler('unBindTakePhotoResult', function (r) { photo = JSON.parse(r).param.imgData; });
                handle.registerHandler('unBindTakePhotoByCodeResult', function (r) { byCode = r; });
                handle.callHandler('unBindTakePhoto', '{"authCode":"A32"}'); });""") { DeviceRun.nextStarted()?.also { started = it } != null }
            val shot = DeviceRun.open<TakePicFromManualActivity>(started!!)
            val label = shot.actViewBinding
            assertEquals("A32", label.tvAuthCode.text.toString())
            // the code on the back arrow's row, the frame below it, the tip above the shutter at the bottom
            Reading.reads(label.root, com.galtedex.device.R.id.tv_auth_code, com.galtedex.device.R.id.tv_take_pic_tip)
            fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
            assertTrue(box(label.tvAuthCode).bottom <= box(label.viewDeviceCoverBg).top && box(label.ivBack).right <= box(label.tvAuthCode).left)
            assertTrue(box(label.viewDeviceCoverBg).bottom <= box(label.tvTakePicTip).top && box(label.tvTakePicTip).bottom <= box(label.ivTakePic).top)
            assertTrue(box(label.ivTakePic).bottom > label.root.height * 9 / 10)
            // a finger takes the preview's picture (the camera stand-in sees nothing): the photo shows with 重拍 and 使用照片
            Finger.tap(label.ivTakePic)
            assertTrue(label.ivPreview.isShown && StartScreen.visibleTexts(label.root).containsAll(listOf("重拍", "使用照片")))
            Finger.tap(StartScreen.shown(label.root, TextView::class.java).single { it.text == "使用照片" })
            DeviceRun.settle()
            shadowOf(web).receiveResult(started!!, shadowOf(shot).resultCode, shadowOf(shot).resultIntent)
            page.run("") { page["photo"] != null || page["byCode"] != null }
            assertTrue(page["photo"].toString(), page["photo"].toString().startsWith("data:image/jpeg;base64,/9j/"))   // a JPEG
            assertEquals(null, page["byCode"])
        }
    }

    @Test
    fun usePhotoAfterReshootHandsBackNoCodeOfTheEarlierPhoto() {
        shadowOf(DeviceRun.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        DeviceUnbingSystemScanActivity.launch(DeviceRun.host(), "A33")
        val label = DeviceRun.open<DeviceUnbingSystemScanActivity>(DeviceRun.nextStarted()!!)
        val camera = label.actViewBinding.scannerView
        val decoder = YLUnbindSystemScannerView::class.java.getDeclaredField("scanResultCallback").apply { isAccessible = true }
            .get(camera) as OnQrScanResultCallback
        fun code(sn: String, left: Int) = ScanResult().apply {
            displayValue = "https://qr.example.com/d?sn=$sn&sc=SC33"; boundingBox = Rect(left, 30, left + 20, 60); imgWidth = 72; imgHeight = 108 }
        // the first photo reads one code; after 重拍 the second reads two, and 使用照片 hands back no code, not the first one
        decoder.success(Bitmap.createBitmap(72, 108, Bitmap.Config.ARGB_8888), listOf(code("SN33ABCDEF01", 10)))
        DeviceRun.settle()
        Finger.tap(camera.findViewById(com.galtedex.device.R.id.tv_reshoot_ll))
        decoder.success(Bitmap.createBitmap(72, 108, Bitmap.Config.ARGB_8888), listOf(code("SN33ABCDEF02", 5), code("SN33ABCDEF03", 45)))
        DeviceRun.settle()
        Finger.tap(camera.findViewById(com.galtedex.device.R.id.tv_done_ll))
        DeviceRun.settle()
        assertEquals("", shadowOf(label).resultIntent.getStringExtra(DeviceUnbingSystemScanActivity.RESULT_INTENT_SCAN_VALUE_KEY))
    }
}
