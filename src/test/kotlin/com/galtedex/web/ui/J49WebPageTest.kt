package com.galtedex.web.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import cloudstub.CloudStub
import com.galtedex.frame.MainActivity
import com.landatix.BaseDialogFragment
import com.landatix.audio.AudioFragment
import com.ralrevel.home.HomeSession
import com.talberel.dhbridge.R
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * J49: a web page through the H5 provider (ARouter /h5/module/provider), as the main screen's My tab -> help and
 * feedback -> "help" opens the help manual: the titled web activity
 * opens with the page URL built from the server setting, loads it and injects the JS bridge; a call
 * from the page's script (J50: alipay) reaches the app's handler and the answer reaches the page's handler. A sound
 * the page's file chooser asks for is recorded, played and handed to the page.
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

    /**
     * A sound asked for by the page's file chooser (录音): a clip's play tapped and reset at once, the next clip recorded
     * plays on its play; a clip's play followed at once by 完成 hands that clip to the page.
     */
    @Test
    fun soundRecordedForThePagePlaysAndReachesIt() {
        HomeSession.signIn()
        val main = HomeSession.home().requireActivity() as MainActivity
        val activity = Robolectric.buildActivity(YLWebWthTitleActivity::class.java, WebPage.helpManual(main)).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean) = size.also { Thread.sleep(size / 16L) }
        })
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 100) }   // a clip is ready to play 100 ms on
        val chosen = mutableListOf<Uri>()
        val webView = WebPage.findWebView(activity.window.decorView)!!
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, { chosen += it!! }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("audio/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        })
        looper.idle()
        val fragments = activity.supportFragmentManager
        Finger.tap(fragments.fragments.filterIsInstance<BaseDialogFragment>().single().requireView().findViewById(R.id.tv_voice))
        val fragment = fragments.fragments.filterIsInstance<AudioFragment>().single()
        val audio = fragment.requireView()
        fun record(): File {   // the record button held for a second and a half
            val button = audio.findViewById<View>(R.id.iv_record)
            val at = IntArray(2).also { button.getLocationInWindow(it) }.map { it + button.width / 2f }
            val time = SystemClock.uptimeMillis()
            button.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0], at[1], 0))
            looper.idleFor(Duration.ofMillis(300))
            Thread.sleep(1500)
            button.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 1800, MotionEvent.ACTION_UP, at[0], at[1], 0))
            val until = System.currentTimeMillis() + 10_000   // the recorder hands the clip over from its thread
            while (ReflectionHelpers.getField<String>(fragment, "playPath").isEmpty() && System.currentTimeMillis() < until) Thread.sleep(10)
            looper.idle()
            return File(ReflectionHelpers.getField<String>(fragment, "playPath"))
        }
        val play = audio.findViewById<View>(R.id.iv_play)
        record()
        Finger.tap(play)
        Finger.tap(audio.findViewById(R.id.iv_reset))   // before the clip is ready to play
        record()
        Finger.tap(play)
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(R.drawable.selector_select_pause, shadowOf(play.background).createdFromResId)   // playing: pause shown

        Finger.tap(audio.findViewById(R.id.iv_reset))
        val last = record()
        Finger.tap(play)
        Finger.tap(audio.findViewById(R.id.tv_complete))   // before the clip is ready to play
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(listOf(Uri.fromFile(last)), chosen)
    }
}
