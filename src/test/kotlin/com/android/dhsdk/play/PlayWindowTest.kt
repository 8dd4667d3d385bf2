/*
 * Robolectric tests for the player window. The first drives PlayManagerProxy with an RTSP camera
 * through start, status callbacks and stop. The second checks that a screenshot-saved event makes
 * PlayerScreenshotManager read the current bitmap. The third checks cell rectangles in the
 * six-cell layout. The play test drains the main looper after adding the camera and again after
 * stopping, and only then asserts. Its listeners just record what they receive.
 */
package com.android.dhsdk.play

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam
import com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider
import com.android.dhsdk.play.windowcomponent.PlayerScreenshotManager
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent
import com.android.dhsdk.play.windowcomponent.utils.CellWindowPosition
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.lorreno.opensdk.LCOpenSDK_PlayWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A play window set up the way play2's VideoPlayViewModel.setupPlayWindow does it plays an RTSP
 * camera added through the proxy, reports the play states to its listener (requested, ready, played), and stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayWindowTest {

    @Test
    fun playWindowStartsReportsAndStops() {
        // setup() takes the activity through to resumed, so the play window is attached to a
        // visible window.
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
        // This list collects every status reported for any cell, in order, so the assertion below
        // checks both the values and their sequence.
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
        // No play call follows. With isAutoPlay set, the test expects adding the camera and laying
        // out to be enough to start the stream.
        camera.isAutoPlay = true
        proxy.addCameras(listOf(camera))
        layOut()

        // the stream is requested and ready, then play begins as at the camera's first frame
        val info = playWindow.getPlayerWindowInfo(0)!!
        assertTrue("playing", info.isPlaying)
        assertTrue("player streaming", playWindow.getPlayer(0).isStreamPlayed)
        // Exactly these three statuses must arrive in this order; a missing, extra or reordered
        // status fails the test.
        assertEquals(listOf(PlayStatusType.eStreamStartRequest, PlayStatusType.eStatusPlayReady, PlayStatusType.eStreamPlayed), states)
        assertTrue("played", info.isPlayed)

        // Stopping cell 0 must report onRequestStop once with index 0 and clear both the window
        // info's and the player's playing flags. The info object read before the stop is checked
        // again.
        proxy.stopSingle(0)
        layOut()
        assertEquals(listOf(0), stopped)
        assertFalse("stopped", info.isPlaying)
        assertFalse("player stopped", playWindow.getPlayer(0).isStreamPlayed)
    }

    /** A window reading its screenshot when told one was saved gets the new image, not the cached one. */
    @Test
    fun savedScreenshotEventReadsTheNewBitmap() {
        // The provider lambdas read this var on every call, so assigning a new bitmap below
        // changes what the provider returns without registering it again.
        var current = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // A blocking queue is used because the bitmap may be delivered on another thread. Each
        // poll waits up to five seconds.
        val read = LinkedBlockingQueue<Bitmap>()
        lateinit var manager: PlayerScreenshotManager
        // The dynamic proxy reacts to only one method: on onSavedScreenSnapshot it asks the
        // manager for cell 0's bitmap. Every other method returns null.
        val event = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWindowEvent::class.java)) { _, m, _ ->
            if (m.name == "onSavedScreenSnapshot") manager.getScreenshotBitmap(0) { read.put(it) }
            null
        } as IWindowEvent
        manager = PlayerScreenshotManager(null, event)
        manager.setCustomPlayerScreenshotProvider(object : IPlayerScreenshotProvider {
            override fun getScreenshotFilePath(index: Int, range: Int) = "/shot0.jpg"
            override fun handleResult(path: String, succeed: Boolean) {}
            override fun getScreenshotBitmap(index: Int, range: Int) = current
            override fun getScreenshotBitmap(path: String) = current
        })
        manager.setScreenshotEnable(true)
        val player = object : LCOpenSDK_PlayWindow() {
            override fun snapShot(filePath: String) = 0
        }
        manager.screenshotAsync(0, 0, "/shot0.jpg", player)
        assertSame(current, read.poll(5, TimeUnit.SECONDS))
        // This is a new 2×2 bitmap. If the manager handed back a cached image, assertSame would
        // get the 1×1 one and fail.
        current = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        manager.screenshotAsync(0, 0, "/shot0.jpg", player)
        assertSame(current, read.poll(5, TimeUnit.SECONDS))
    }

    /** In the six-cell layout (big cell top left) cells 1 and 2 fill the right-hand column, cells 3 to 5 the bottom row. */
    @Test
    fun sixCellLayoutPutsSmallCellsInTheRightColumnAndBottomRow() {
        // On a 300×300 page each small cell is 100×100, a third of a side. For example, cell 1
        // spans x 200–300 and y 0–100, so the right column and bottom row leave the top-left
        // 200×200 to the big cell.
        val position = CellWindowPosition(6)
        val page = Rect(0, 0, 300, 300)
        assertEquals(Rect(200, 0, 300, 100), position.getCellWindowRect(1, page))
        assertEquals(Rect(200, 100, 300, 200), position.getCellWindowRect(2, page))
        assertEquals(Rect(0, 200, 100, 300), position.getCellWindowRect(3, page))
        assertEquals(Rect(200, 200, 300, 300), position.getCellWindowRect(5, page))
    }

    /** The main looper lays the activity's window (phone-sized) out, with the play window in it. */
    private fun layOut() = shadowOf(Looper.getMainLooper()).idle()
}
