package com.galtedex.play2.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.media.SoundPool
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import cloudstub.CloudStub
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam
import com.android.dhsdk.play.windowcomponent.entity.Direction
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.live.LivePTZFragment
import com.galtedex.play2.ui.live.VideoLiveMainFragment
import com.galtedex.play2.ui.message.VideoMessageMainFragment
import com.galtedex.play2.ui.playback.PlayBackMainFragment
import com.galtedex.play2.ui.playback.PlaybackRun
import com.ralrevel.home.HomeSession
import com.ralrevel.play.ui.activity.MultiWindowPreviewActivity
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * J31: a finger on a camera of the home list opens play2's VideoMainActivity for the device's channel (PlayProvider.goPreviewActivity);
 * the live view hands the device's camera to its play window (the SDK stand-in reports play began, drawing no frames) and, once its guide is
 * tapped away, checks the device at the cloud (device details, firmware) with no error toast; it shows the channel's
 * cloud-storage state as the cloud reports it now (getChannelsOpenStatus). Under the picture the voice switch opens the
 * camera's sound and the multi-window button opens the multi-window view. Below the player VideoFunctionFragment's tabs
 * switch from the live panel to the records and the events.
 */
@RunWith(AppTestRunner::class)
class J31LiveViewTest {
    @After
    fun tearDown() {
        PlayRun.closeScreens()
        CloudStub.stop()
    }

    @Test
    fun tapOnHomeDeviceOpensLiveView() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN311", "Porch", devType = 1))
        var toastsBefore = 0   // the start's own toasts (the signing check of a build not release-signed) come before the tap
        val screen = PlayRun.liveView("SN311") {
            CloudStub.cloudStorage["SN311"] = 3   // bought after the home list was loaded
            toastsBefore = ShadowToast.shownToastCount()
        }
        val model = screen.mVideoPlayModel
        assertTrue(screen.actViewBinding.playWindow.isShown)
        assertNotNull(model.playManager.getCamera(model.currentSelectWinIndex))
        assertEquals("toast: " + ShadowToast.getTextOfLatestToast(), toastsBefore, ShadowToast.shownToastCount())
        assertEquals("3", model.currentDevicePlayEntity?.csStatus)
        val ptz = PlaybackRun.find<LivePTZFragment>(screen).fgViewBinding!!
        assertEquals(com.ralrevel.play.R.mipmap.smb_lable_cloudstorage_activated,
            shadowOf(ptz.layoutCloudStorageAlone.imgCloudStateAlone.drawable).createdFromResId)

        // the controls under the picture go away a few seconds after play began; a tap on the picture brings them back:
        // the voice switch turns the camera's sound on, and the multi-window button opens that view
        val controls = screen.actViewBinding.layoutPlayControlVertical
        repeat(100) { if (controls.vsbLiveVerticalVoice.isShown) PlayRun.settle(4) }
        Finger.tap(PlayRun.shown(screen.actViewBinding.playWindow).filterIsInstance<CellPlayWindow>().single())
        PlayRun.settle(16)   // the tap is a single one once the double-tap time has passed
        Finger.tap(controls.vsbLiveVerticalVoice)
        PlayRun.settle(4)
        assertTrue(model.playManager.isOpenAudio(model.currentSelectWinIndex))
        assertEquals(com.ralrevel.play.R.drawable.selector_play_voice_open_bg,
            shadowOf(controls.vsbLiveVerticalVoice.drawable).createdFromResId)
        Finger.tap(controls.ivPortraitMultiPlay)
        HomeSession.settle()
        assertEquals(MultiWindowPreviewActivity::class.java.name, shadowOf(screen.application).nextStartedActivity.component?.className)

        // below the player the function panel offers the live / records / events tabs, live first
        val function = screen.supportFragmentManager.findFragmentById(com.ralrevel.play.R.id.fl_video_function_root) as VideoFunctionFragment
        val tabs = function.fgViewBinding!!.tlBottom
        assertEquals(listOf("实时", "录像", "事件"), PlayRun.texts(tabs))
        assertTrue(screen.supportFragmentManager.fragments.any { it is VideoLiveMainFragment && it.isResumed })
        Finger.tap(tabs.getTabAt(1)!!.view)
        HomeSession.settle()
        assertEquals(1, model.mSelectPositionVertical)
        assertTrue(screen.supportFragmentManager.fragments.any { it is PlayBackMainFragment && it.isResumed })
        Finger.tap(tabs.getTabAt(2)!!.view)
        HomeSession.settle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is VideoMessageMainFragment && it.isResumed })
    }

    @Test
    fun liveViewOpenedFromHomeStaysInPortrait() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN312", "Porch", devType = 1))
        val screen = PlayRun.liveView("SN312")
        // no landscape was asked for: the screen is not locked to landscape
        assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.requestedOrientation)
    }

    /** Opened again once its guide was seen: no guide is left to show, and the view still checks the device at the cloud (its new name). */
    @Test
    fun liveViewOpenedAgainStillChecksTheDevice() {
        HomeSession.signIn()
        val porch = CloudStub.Device("SN314", "Porch", devType = 1)
        CloudStub.addDevice(HomeSession.PHONE, porch)
        PlayRun.liveView("SN314")
        val screen = PlayRun.liveView("SN314") { porch.name = "Gate" }
        assertTrue(PlayRun.texts(screen.window.decorView).toString(), "Gate" in PlayRun.texts(screen.window.decorView))
    }

    /** A push whose extras are not an object reaches the open live view: it is skipped and the view stays. */
    @Test
    fun liveViewStaysOpenWhenPushExtrasDoNotParse() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN313", "Porch", devType = 1))
        val screen = PlayRun.liveView("SN313")
        PushManager.getInstance().notifyPushMessage(PushMessage("""{"msgType":"3","extras":"\"SN313\""}"""))
        HomeSession.settle()
        assertFalse(screen.isFinishing)
    }

    /** Either copy of the player's capture-sound tool, cleared once its sound has loaded, releases its sound pool. */
    @Test
    fun captureSoundToolReleasesItsLoadedPoolAtClear() {
        val app = RuntimeEnvironment.getApplication()
        val sdk = com.android.dhsdk.play.playManagerInner.MusicTool(app).apply { SetRes(0, com.android.dhsdk.play.R.raw.capture) }
        val component = com.android.dahua.dhplaycomponent.playManagerInner.MusicTool(app).apply { SetRes(0, com.android.dhplayersdk.R.raw.capture) }
        val pools = listOf<Any>(sdk, component).map { ReflectionHelpers.getField<SoundPool>(it, "soundPool") }
        shadowOf(pools[0]).notifyResourceLoaded(com.android.dhsdk.play.R.raw.capture, true)
        shadowOf(pools[1]).notifyResourceLoaded(com.android.dhplayersdk.R.raw.capture, true)
        sdk.clear()
        component.clear()
        assertEquals(listOf(0, 0), pools.map { ReflectionHelpers.getField<Int>(it, "mState") })   // 0: the player's released state
    }

    /** A finger dragged rightward in a window's right-hand third is reported to the listener as moving Right. */
    @Test
    fun dragInTheRightThirdReportsRight() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val playWindow = PlayWindow(activity)
        activity.setContentView(playWindow)
        val proxy = PlayManagerProxy()
        proxy.init(activity, playWindow, PlayWindowMode.GRID_PAGE(), null)
        val directions = mutableListOf<Direction>()
        proxy.addOnOperationListener(object : IOperationListener() {
            override fun onScrollMoving(cellIndex: Int, event1: MotionEvent, event2: MotionEvent, distanceX: Float, distanceY: Float, direction: Direction) {
                directions.add(direction)
            }
        })
        proxy.addCameras(listOf(RTSPRTCamera(RTSPRTCameraParam("token", "", "admin", "pwd", 0, "", 0.0, "SN0001", 0, 1, true, false))))
        shadowOf(Looper.getMainLooper()).idle()
        val cell = playWindow.getCellPlayWindowByWinIndex(0, 0)
        val x = cell.width * 0.8f
        val y = cell.height / 2f
        val time = SystemClock.uptimeMillis()
        cell.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..5) cell.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10L, MotionEvent.ACTION_MOVE, x + step * 10, y, 0))
        assertEquals(setOf(Direction.Right), directions.toSet())
    }
}
