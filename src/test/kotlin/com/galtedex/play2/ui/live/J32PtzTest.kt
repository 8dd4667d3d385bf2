package com.galtedex.play2.ui.live

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.galtedex.core.ui.pop.DialogTipPopup
import com.galtedex.core.ui.pop.EditTextWithPicDialogPopup
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.live.collection.CollectListAdapter
import com.galtedex.play2.ui.live.collection.CollectionListPopupView
import com.galtedex.play2.ui.live.cruise.CruiseRun
import com.galtedex.play2.ui.live.focus.ZoomFocusPopupView
import com.galtedex.play2.ui.playback.PlaybackRun
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J32 (PTZ): a camera tapped in the home list opens the live view; its PTZ page (LivePTZFragment, VideoLiveMainFragment's
 * page) sends a finger held on the rocker's up side, then lifted, as moves (a SmartPSS camera's go through the cloud:
 * smartpss/ptz/operatedirect). On a camera with presets ("CollectionPoint") the dormant entry, with no preset yet, tells
 * (on lines that read) to set one first; "collect" opens the preset list, whose add entry snaps the picture, asks its
 * name (in a field as wide as the dialog) and saves it at the cloud (cruise/presets), after which the list holds it;
 * tapped, the camera turns to it (cruise/presets/turn).
 * The zoom/focus entry shows the camera's zoom as the cloud reports it (ability/getZoomFocus).
 */
@RunWith(AppTestRunner::class)
class J32PtzTest {
    @After
    fun tearDown() {
        PlayRun.closeScreens()
        CloudStub.stop()
    }

    @Test
    fun rockerMovesTheCamera() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN321", "Gate", devType = 1, accessSource = 11, channelAbility = "PTZ"))
        val screen = PlayRun.liveView("SN321")
        // the live tab of the function area (VideoFunctionFragment) pages the PTZ panel
        press(PlaybackRun.find<LivePTZFragment>(screen).fgViewBinding!!.rockerView)
        assertEquals(listOf("SN321\$0:1/1", "SN321\$0:0/1"), CloudStub.ptzMoves)
    }

    @Test
    fun addPresetAndTurnToIt() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN324", "Gate", devType = 1, ability = "CollectionPoint,DormantLocation", channelAbility = "PTZ"))
        val screen = PlayRun.liveView("SN324")
        val ptz = PlaybackRun.find<LivePTZFragment>(screen).fgViewBinding!!
        Finger.tap(ptz.layoutDormant)
        val tip = PlayRun.shown(screen.window.decorView).filterIsInstance<DialogTipPopup>().single()
        Reading.reads(tip, com.ralrevel.common.R.id.tv_title, com.ralrevel.common.R.id.tv_content, com.ralrevel.common.R.id.tv_sure)
        Finger.tap(tip.findViewById(com.ralrevel.common.R.id.tv_sure))
        Finger.tap(ptz.tvCollectCurrent)
        HomeSession.settle()
        val list = PlayRun.shown(screen.window.decorView).filterIsInstance<CollectionListPopupView>().single()
        // no preset yet: the list's empty view offers the add entry
        Finger.tap(list.findViewById(com.ralrevel.play.R.id.btn_add_cruise))
        HomeSession.settle()
        val naming = PlayRun.shown(screen.window.decorView).filterIsInstance<EditTextWithPicDialogPopup>().single()
        val field = naming.findViewById<EditText>(com.ralrevel.common.R.id.et_content)
        Reading.reads(naming, com.ralrevel.common.R.id.tv_title, com.ralrevel.common.R.id.tv_cancel, com.ralrevel.common.R.id.tv_sure)
        assertTrue("the name field is ${field.width} px of ${naming.popupContentView.width}", field.width > naming.popupContentView.width / 2)
        field.setText("Gate view")
        Finger.tap(naming.findViewById(com.ralrevel.common.R.id.tv_sure))
        HomeSession.settle()

        assertEquals(listOf("Gate view"), CloudStub.presets.map { it.name })
        val rv = list.findViewById<RecyclerView>(com.ralrevel.play.R.id.rcv_message)
        val listed = ((rv.adapter as ConcatAdapter).adapters.first() as CollectListAdapter).items
        // position 0 is the grid's add entry
        assertEquals(listOf("Gate view"), listed.drop(1).map { it.name })
        // a preset tapped: the camera turns to it (cruise/presets/turn)
        Finger.tap(rv.findViewHolderForAdapterPosition(1)!!.itemView)
        HomeSession.settle()
        assertEquals(CloudStub.presets.single().index, CloudStub.ptzAt["SN324\$0"])
    }

    @Test
    fun zoomFocusShowsTheCameraZoom() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN323", "Zoom camera", devType = 1, ability = "ZoomFocus", channelAbility = "ZoomFocus"))
        CloudStub.zoomFocus["SN323\$0"] = 0.3
        val screen = PlayRun.liveView("SN323")
        CruiseRun.tapAbility(screen, ChannelAbility.ZoomFocus)
        val zoom = PlayRun.shown(screen.window.decorView).filterIsInstance<ZoomFocusPopupView>().single()
        assertEquals(30, zoom.findViewById<SeekBar>(com.ralrevel.play.R.id.seekbar).progress)
    }

    @Test
    fun zoomFocusShowsTheZoomThatWasSet() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN325", "Zoom camera", devType = 1, ability = "ZoomFocus", channelAbility = "ZoomFocus"))
        // set to 29 on the slider: the cloud keeps 0.29, which times 100 is 28.999... as a double
        CloudStub.zoomFocus["SN325\$0"] = 0.29
        val screen = PlayRun.liveView("SN325")
        CruiseRun.tapAbility(screen, ChannelAbility.ZoomFocus)
        val zoom = PlayRun.shown(screen.window.decorView).filterIsInstance<ZoomFocusPopupView>().single()
        assertEquals(29, zoom.findViewById<SeekBar>(com.ralrevel.play.R.id.seekbar).progress)
    }

    /** A finger held on the rocker's up side for most of a second, then lifted, through the window. */
    private fun press(rocker: View) {
        HomeSession.settle()
        // the window is drawn, as the screen shows it before a finger comes: the rocker takes its centre from its drawing
        rocker.rootView.draw(Canvas(Bitmap.createBitmap(rocker.rootView.width, rocker.rootView.height, Bitmap.Config.ARGB_8888)))
        val at = IntArray(2).also { rocker.getLocationInWindow(it) }
        val x = at[0] + rocker.width / 2f
        val y = at[1] + 5f
        val t = SystemClock.uptimeMillis()
        rocker.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        HomeSession.settle()
        rocker.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y, 0))
        HomeSession.settle()
    }
}
