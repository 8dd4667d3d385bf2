package com.galtedex.player.ui

import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.galtedex.play2.PlayRun
import com.galtedex.player.R
import com.galtedex.player.reactrouter.RNReactNativeRouterModule
import com.galtedex.player.ui.message.MessageHorizontalFragment
import com.galtedex.player.ui.playback.pop.PlaybackHorizontalFragment
import com.galtedex.player.ui.visualtalk.BindMiniProgramDialogActivity
import com.galtedex.player.ui.visualtalk.VisualTalkActivity
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.RecordBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.DevicePlayerStatus
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J38: the React Native device list opens the older player: ReactNativeRouter.jumpActivity("VIDEO", [index, list,
 * extras]) converts the JS play list off the UI thread and starts player's VideoMainActivity, whose fragment takes
 * the chosen device from the intent and hosts the play fragment, which plays the chosen camera through the SDK.
 * With the phone offline no stream comes: the window shows its failure cover, whose retry, tapped once the phone is back
 * online, plays the camera. The settings icon hands the device to the React Native side (a JUMP_RN event). Turned to
 * landscape, the player stays, with its landscape bar, and its 消息 opens the events panel. Cloud records go to the SDK
 * pointed at the record that holds the asked time, from that time.
 */
@RunWith(AppTestRunner::class)
class J38RNPlayerTest {
    private val events = mutableListOf<Pair<String, Any?>>()

    @Test
    fun jumpActivityVideoOpensOlderPlayer() {
        val router = RNReactNativeRouterModule(PlayRun.reactPage(events))
        val network = PlayRun.app.getSystemService(ConnectivityManager::class.java)
        val online = network.activeNetworkInfo
        shadowOf(network).setActiveNetworkInfo(null)   // the phone is offline: no stream can reach it
        // the bridge hands JS objects over as native maps
        fun device(id: String, name: String) = WritableNativeMap().apply {
            putString("camera", "RTCamera"); putInt("devType", 1); putString("deviceId", id); putInt("channelId", 0); putString("deviceName", name)
        }
        val list = JavaOnlyArray.of(device("SN380", "Hall"), device("SN381", "Back yard"))
        router.jumpActivity("VIDEO", JavaOnlyArray.of(1, list, JavaOnlyMap.of("userId", "u-38")))
        var intent: android.content.Intent? = null
        repeat(100) { if (intent == null) { PlayRun.settle(1); intent = shadowOf(PlayRun.app).nextStartedActivity } }
        assertEquals(VideoMainActivity::class.java.name, intent!!.component?.className)

        val run = Robolectric.buildActivity(VideoMainActivity::class.java, intent).setup()
        val screen = run.get()
        PlayRun.settle()
        val main = screen.supportFragmentManager.findFragmentById(R.id.content) as VideoMainFragment
        assertTrue(main.requireView().isShown)
        assertEquals("SN381", main.playInfoBean?.deviceId)
        val play = main.childFragmentManager.findFragmentById(R.id.fragment_video_play_main) as VideoPlayFragment
        val model = play.mVideoPlayFragmentModel
        assertEquals(1, model.selIndex)
        val camera = model.mPlayManager.getPlayerWindowInfo(1)!!.camera as RTSPRTCamera
        assertEquals("SN381", camera.cameraParam.deviceId)
        assertTrue("chosen camera plays", model.mPlayManager.isPlaying(1, 0))

        // Offline, no stream arrives: at the request timeout (45 s) the SDK reports eStatusTimeOut; the window retries on the
        // main stream once, and at its timeout it shows its failure cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))
        PlayRun.settle()
        assertEquals(DevicePlayerStatus.PLAYER_TIME_OUT.key, model.playList[1].devicePlayerStatus)
        val failed = screen.getString(R.string.tip_fail_retry)
        val texts = StartScreen.visibleTexts(play.requireView())
        assertTrue(texts.toString(), texts.contains(failed))

        // back online, a finger on the cover's retry plays the camera: the stream begins and the cover goes
        shadowOf(network).setActiveNetworkInfo(online)
        val retry = PlayRun.shown(play.requireView()).single { it.id == R.id.iv_main_window_icon &&
            (it.parent as View).findViewById<TextView>(R.id.tv_main_window_tip).text.toString() == failed }
        Finger.tap(retry)
        PlayRun.settle()
        assertEquals(DevicePlayerStatus.PLAYER_PLAYED.key, model.playList[1].devicePlayerStatus)
        assertFalse(StartScreen.visibleTexts(play.requireView()).contains(failed))

        // the bars went away while nothing was touched; a tap on the picture brings them back, and the settings icon
        // hands the device to the React Native settings page
        Finger.tap(PlayRun.shown(play.requireView().findViewById(R.id.play_window)).filterIsInstance<CellPlayWindow>().single())
        PlayRun.settle()
        Finger.tap(play.requireView().findViewById(R.id.iv_setting))
        PlayRun.settle()
        val jump = events.single { it.first == "JUMP_RN" }.second as ReadableMap
        assertEquals("H5DeviceSettingView", jump.getString("routeName"))
        assertEquals("SN381", jump.getMap("params")!!.getMap("deviceInfo")!!.getString("deviceId"))

        // the phone turned to landscape keeps the player, now with the landscape bar, whose 码流 switches the camera's stream
        RuntimeEnvironment.setQualifiers("+land")
        run.configurationChange(PlayRun.app.resources.configuration)
        PlayRun.settle()
        val bar = play.requireView().findViewById<RecyclerView>(R.id.rcv_control)
        Finger.tap(bar.findViewHolderForAdapterPosition(play.mHorizontalControlAdapter.items.indexOfFirst { it.menuName == "码流" })!!.itemView.findViewById(R.id.img_menu))
        PlayRun.settle()
        assertEquals(1, model.playList[1].bateMode)

        // its 消息 opens the events panel, dark over the picture: 事件 on top, then the day, then the day's events
        Finger.tap(play.requireView().findViewById(R.id.text_message))
        PlayRun.settle()
        val events = screen.supportFragmentManager.fragments.filterIsInstance<MessageHorizontalFragment>().single().fgViewBinding!!
        assertEquals(0xE6222222.toInt(), ((events.root.parent.parent as View).background as ColorDrawable).color)
        Reading.reads(events.root, R.id.tv_title, R.id.time_txt)
        val rows = listOf(events.tvTitle, events.tsvTime, events.fcvMessage).map { v -> IntArray(2).also { v.getLocationOnScreen(it) }[1].let { it until it + v.height } }
        assertTrue(rows.toString(), rows.zipWithNext().all { (a, b) -> !a.isEmpty() && a.last < b.first })
    }

    /** A message's video jump that asks for the WeChat bind tip offers it to the message's user. */
    @Test
    fun videoJumpKeepsTheMessageFields() {
        val device = WritableNativeMap().apply { putString("camera", "RTCamera"); putInt("devType", 1); putString("deviceId", "SN385"); putInt("channelId", 0) }
        RNReactNativeRouterModule(PlayRun.reactPage(events)).jumpActivity("VIDEO", JavaOnlyArray.of(0, JavaOnlyArray.of(device), JavaOnlyMap.of("userId", "u-38", "showWeChatBindTip", true)))
        var intent: android.content.Intent? = null
        repeat(100) { if (intent == null) { PlayRun.settle(1); intent = shadowOf(PlayRun.app).nextStartedActivity } }
        Robolectric.buildActivity(VideoMainActivity::class.java, intent).setup()
        PlayRun.settle()
        val bind = shadowOf(PlayRun.app).nextStartedActivity
        assertEquals(BindMiniProgramDialogActivity::class.java.name, bind?.component?.className)
        assertEquals("u-38", bind!!.getStringExtra(BindMiniProgramDialogActivity.KEY_USER_ID))
    }

    @Test
    fun incomingCallWithoutCompanyIdOpensCallPage() {
        // the React Native side hands over a door-bell call that carries no companyId: the call page opens for it
        val router = RNReactNativeRouterModule(PlayRun.reactPage(events))
        router.receiveCallTalkInfo(WritableNativeMap().apply { putString("deviceId", "SN382"); putString("channelId", "0") })
        PlayRun.settle()
        val started = shadowOf(PlayRun.app).nextStartedActivity
        assertEquals(VisualTalkActivity::class.java.name, started?.component?.className)
        assertEquals("SN382", started!!.getStringExtra(VisualTalkActivity.KEY_PLAY_DEVICE_ID))
    }

    @Test
    fun sharedDeviceWithoutAuthorityListGetsNoSettingsNorRecords() {
        // a device shared to the user whose share carries no authority list at all grants neither config nor record replay
        val device = WritableNativeMap().apply {
            putString("camera", "RTCamera"); putInt("devType", 1); putString("deviceId", "SN383"); putInt("channelId", 0)
            putInt("accessSource", AccessSource.shareDevice)
        }
        RNReactNativeRouterModule(PlayRun.reactPage(events)).jumpActivity("VIDEO", JavaOnlyArray.of(0, JavaOnlyArray.of(device), JavaOnlyMap.of("userId", "u-38")))
        var intent: android.content.Intent? = null
        repeat(100) { if (intent == null) { PlayRun.settle(1); intent = shadowOf(PlayRun.app).nextStartedActivity } }
        val screen = Robolectric.buildActivity(VideoMainActivity::class.java, intent).setup().get()
        PlayRun.settle()
        val main = screen.supportFragmentManager.findFragmentById(R.id.content) as VideoMainFragment
        val play = main.childFragmentManager.findFragmentById(R.id.fragment_video_play_main) as VideoPlayFragment
        Finger.tap(play.requireView().findViewById(R.id.iv_setting))   // no config right: settings open the details page
        PlayRun.settle()
        assertEquals("H5DeviceDetailView", (events.single { it.first == "JUMP_RN" }.second as ReadableMap).getString("routeName"))
        play.handleLandscapePopWithShow(popMessage = false)
        PlayRun.settle()
        val records = screen.supportFragmentManager.fragments.filterIsInstance<PlaybackHorizontalFragment>().single().fgViewBinding!!
        assertEquals(View.VISIBLE, records.tvTip.visibility)   // the no-permission tip, and no record list
        assertEquals(View.GONE, records.layoutRecord.visibility)
    }

    /** A day's cloud records handed to the SDK point it at the record holding the asked time, that far into it. */
    @Test
    fun cloudRecordsPlayFromTheAskedTime() {
        fun bean() = PlayInfoBean().apply {
            deviceId = "SN384"; devLoginName = "admin"; devLoginPassword = "pwd"; userToken = "token"; ability = ""
            recordFiles = mutableListOf(RecordBean().apply { startTime = 1_700_000_000; endTime = 1_700_000_600 },
                RecordBean().apply { startTime = 1_700_003_600; endTime = 1_700_004_200 })
            needBeginTime = 1_700_000_100   // 100 s into the first record, which is last in the SDK's (reversed) list
        }
        val play2 = com.galtedex.play2.util.ConvertUtil.updateCloudPBCameraParamByPlayInfoBean(bean(), false)
        val player = com.galtedex.player.utils.ConvertUtil.updateCloudPBCameraParamByPlayInfoBean(bean(), false)
        assertEquals(listOf(1, 100), listOf(play2.fileIndex, play2.startTime))
        assertEquals(listOf(1, 100), listOf(player.fileIndex, player.startTime))
    }
}
