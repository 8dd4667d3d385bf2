package com.galtedex.web.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import cloudstub.CloudStub
import com.galtedex.frame.MainActivity
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import com.yalantis.ucrop.UCrop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File

/**
 * J49: a web page through the H5 provider (ARouter /h5/module/provider), as the main screen's My tab -> help and
 * feedback -> "help" opens the help manual: the titled web activity
 * opens with the page URL built from the server setting, loads it and injects the JS bridge; a call
 * from the page's script (J50: alipay) reaches the app's handler and the answer reaches the page's handler.
 */
@RunWith(AppTestRunner::class)
class J49WebPageTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun h5ProviderOpensWebPageWithBridge() {
        HomeSession.signIn()
        val main = HomeSession.home().requireActivity() as MainActivity
        val intent = WebPage.helpManual(main)
        assertEquals(YLWebWthTitleActivity::class.java.name, intent.component?.className)
        val url = intent.getStringExtra(YLWebWthTitleActivity.YL_WEB_URL_KEY)!!
        assertTrue(url, url.contains("smbAppHelp/"))
        assertEquals("帮助手册", intent.getStringExtra(YLWebWthTitleActivity.YL_WEB_URL_TITLE))

        val activity = Robolectric.buildActivity(YLWebWthTitleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        WebPage(activity).use { page ->
            assertEquals(url, shadowOf(page.webView).lastLoadedUrl)
            // the page starts the message-handle plugin, registers its "alipayResult" handler and asks the app's
            // "alipay"; the payment stand-in answers unpaid
            page.run("""var paid = null; dhb.require('dhb/channel').exec('dhb/plugin/messagehandle', 'pluginInitialize', '', function () {
                var handle = dhb.require('dhb/plugin/messagehandle');
                handle.registerHandler('alipayResult', function (result) { paid = result; });
                handle.callHandler('alipay', 'out_trade_no=1'); });""") { page["paid"] != null }
            assertEquals("\"支付失败\"", page["paid"]?.toString())
        }
    }

    @Test
    fun imagePickedWithEditingReachesPageAsTheCroppedFile() {
        HomeSession.signIn()
        val main = HomeSession.home().requireActivity() as MainActivity
        val activity = Robolectric.buildActivity(YLWebWthTitleActivity::class.java, WebPage.helpManual(main)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val picked = File(activity.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(3000) { 1 }) }
        while (shadowOf(activity).nextStartedActivityForResult != null) Unit   // screens started on the way here
        WebPage(activity).use { page ->
            // the page asks for one album image with editing allowed; the user picks one in the system picker
            page.run("""var url = null, size = null; dhb.require('dhb/channel').exec('dhb/plugin/media', 'pluginInitialize', '', function () {
                dhb.require('dhb/channel').exec('dhb/plugin/media', 'chooseImage', {sourceType: 'album', allowEdit: true},
                function (ok, data) { url = data.images[0].url; size = data.images[0].fileSize; }); });""") {
                shadowOf(activity).peekNextStartedActivityForResult() != null
            }
            val pick = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            shadowOf(Looper.getMainLooper()).idle()
            // then crops it
            val crop = shadowOf(activity).nextStartedActivityForResult.intent
            val cropped = UCrop.getOutput(crop)!!
            File(cropped.path!!).writeBytes(ByteArray(1200) { 2 })
            shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
            page.run("") { page["url"] != null }
            assertEquals(cropped.path, page["url"])
            assertEquals(1200L, (page["size"] as Number).toLong())
        }
    }

    @Test
    fun recordingWithoutMaxDurationGoesOnUntilThePageStopsIt() {
        HomeSession.signIn()
        val main = HomeSession.home().requireActivity() as MainActivity
        val activity = Robolectric.buildActivity(YLWebWthTitleActivity::class.java, WebPage.helpManual(main)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // a microphone gives its samples as they come: 8000 Hz, 16-bit mono is 16 bytes a millisecond
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean) = size.also { Thread.sleep(size / 16L) }
        })
        val wavs = { activity.externalCacheDir!!.listFiles { f -> f.name.endsWith(".wav") }!!.toList() }
        WebPage(activity).use { page ->
            // the page's recorder module takes the app's reports; the page starts a recording with no max duration
            page.run("""var stopped = null; dhb.define('dhb/plugin/recorder', function () {
                return {onProgress: function () {}, onStop: function (info) { stopped = info; }, onError: function () {}}; });
                dhb.require('dhb/channel').exec('dhb/plugin/recorder', 'start', '{}', function () {});""") { true }
            repeat(150) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            assertTrue("the recording ended by itself", wavs().isEmpty())
            // the page stops it: the recording reaches the page
            page.run("dhb.require('dhb/channel').exec('dhb/plugin/recorder', 'stop', null, function () {});") { page["stopped"] != null }
            assertEquals(1, wavs().size)
            assertTrue(page["stopped"].toString(), page["stopped"].toString().contains(wavs()[0].name))
        }
    }

    @Test
    fun webPageStaysOpenWhenPushWithoutExtrasArrives() {
        HomeSession.signIn()
        val main = HomeSession.home().requireActivity() as MainActivity
        val activity = Robolectric.buildActivity(YLWebWthTitleActivity::class.java, WebPage.helpManual(main)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // a push that carries no extras reaches the open help page
        PushManager.getInstance().notifyPushMessage(PushMessage("""{"msgType":"notice"}"""))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }
}
