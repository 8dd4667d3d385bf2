package com.android.dhsdk.play

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A play window set up the way play2's VideoPlayViewModel.setupPlayWindow does it plays an RTSP
 * camera added through the proxy, reports the play states to its listener (requested, ready, played), and stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayWindowTest {

    @Test
    fun playWindowStartsReportsAndStops() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val playWindow = PlayWindow(activity)
        activity.setContentView(playWindow)

        val proxy = PlayManagerProxy()
        proxy.init(activity, playWindow, PlayWindowMode.GRID_PAGE(), null)
        proxy.setDefaultCellWindowMode(CellWindowMode.TopBottom)
        proxy.showDefaultPlayFailedLayout(false)
        proxy.setRequestTimeOut(20)
        proxy.setNeedIndicator(false)
        proxy.setShowLoadingView(false)
        val states = mutableListOf<PlayStatusType>()
        proxy.addOnMediaPlayListener(object : IMediaPlayListener() {
            override fun onPlayStatusCallback(winIndex: Int, showType: PlayStatusType) {
                states.add(showType)
            }
        })
        val stopped = mutableListOf<Int>()
        proxy.addOnOperationListener(object : IOperationListener() {
            override fun onRequestStop(cellIndex: Int, streamId: Int) {
                stopped.add(cellIndex)
            }
        })

        // as SMBPlayUtil.convertDevicePlayEntity2RTCamera builds a cloud device's RTSP camera
        val param = RTSPRTCameraParam("token", "", "admin", "pwd", 0, "", 0.0, "SN0001", 0, 1, true, false)
        param.connTimeout = 20
        val camera = RTSPRTCamera(param)
        camera.isAutoPlay = true
        proxy.addCameras(listOf(camera))
        layOut()

        // the stream is requested and ready, then play begins as at the camera's first frame
        val info = playWindow.getPlayerWindowInfo(0)!!
        assertTrue("playing", info.isPlaying)
        assertTrue("player streaming", playWindow.getPlayer(0).isStreamPlayed)
        assertEquals(listOf(PlayStatusType.eStreamStartRequest, PlayStatusType.eStatusPlayReady, PlayStatusType.eStreamPlayed), states)
        assertTrue("played", info.isPlayed)

        proxy.stopSingle(0)
        layOut()
        assertEquals(listOf(0), stopped)
        assertFalse("stopped", info.isPlaying)
        assertFalse("player stopped", playWindow.getPlayer(0).isStreamPlayed)
    }

    /** The main looper lays the activity's window (phone-sized) out, with the play window in it. */
    private fun layOut() = shadowOf(Looper.getMainLooper()).idle()
}
