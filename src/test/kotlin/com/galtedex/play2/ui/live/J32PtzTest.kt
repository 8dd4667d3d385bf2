package com.galtedex.play2.ui.live

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.core.ui.pop.EditTextWithPicDialogPopup
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.play2.ui.live.collection.CollectListAdapter
import com.galtedex.play2.ui.live.collection.CollectionListPopupView
import com.galtedex.play2.ui.live.cruise.CruiseRun
import com.galtedex.play2.ui.live.focus.ZoomFocusPopupView
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.home.HomeSession
import com.ralrevel.home.ui.TabHomeFragment
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * J32 (PTZ): a camera tapped in the home list opens the live view; its PTZ page (LivePTZFragment, VideoLiveMainFragment's
 * page) sends a press on the rocker's up side, then the release, as moves (a SmartPSS camera's go through the cloud:
 * smartpss/ptz/operatedirect); "collect" opens the preset list, whose add entry snaps the picture, asks its name and
 * saves it at the cloud (cruise/presets), after which the list holds it; tapped, the camera turns to it (cruise/presets/turn).
 * The zoom/focus entry shows the camera's zoom as the cloud reports it (ability/getZoomFocus).
 */
@RunWith(AppTestRunner::class)
class J32PtzTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun moveAndAddPreset() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN321", "Gate", devType = 1, accessSource = 11, channelAbility = "PTZ"))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = SMBProviderManager.getTabHomeProvider().getTabBean().fragment as TabHomeFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        layout(host.window.decorView)
        HomeSession.settle()
        host.window.decorView.findViewById<View>(com.ralrevel.home.R.id.hdsv).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val screen = Robolectric.buildActivity(VideoMainActivity::class.java, intent).setup().get()
        HomeSession.settle()
        layout(screen.window.decorView)
        HomeSession.settle()
        // the live tab of the function area (VideoFunctionFragment) pages the PTZ panel
        val live = screen.supportFragmentManager.fragments.filterIsInstance<VideoLiveMainFragment>().single()
        layout(screen.window.decorView)
        HomeSession.settle()
        screen.window.decorView.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        val ptz = live.childFragmentManager.fragments.single() as LivePTZFragment
        val views = ptz.fgViewBinding!!
        val rocker = views.rockerView      // drawn above, so it knows its centre
        val t = SystemClock.uptimeMillis()
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rocker.width / 2f, 5f, 0))
        HomeSession.settle()
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, rocker.width / 2f, 5f, 0))
        HomeSession.settle()
        assertEquals(listOf("SN321\$0:1/1", "SN321\$0:0/1"), CloudStub.ptzMoves)

        views.tvCollectCurrent.performClick()
        HomeSession.settle()
        val list = shown(screen.window.decorView, CollectionListPopupView::class.java).single()
        // no preset yet: the list's empty view offers the add entry
        list.findViewById<View>(com.ralrevel.play.R.id.btn_add_cruise).performClick()
        HomeSession.settle()
        val naming = shown(screen.window.decorView, EditTextWithPicDialogPopup::class.java).single()
        naming.findViewById<EditText>(com.ralrevel.common.R.id.et_content).setText("Gate view")
        naming.findViewById<TextView>(com.ralrevel.common.R.id.tv_sure).performClick()
        HomeSession.settle()

        assertEquals(listOf("Gate view"), CloudStub.presets.map { it.name })
        val rv = list.findViewById<RecyclerView>(com.ralrevel.play.R.id.rcv_message)
        val listed = ((rv.adapter as ConcatAdapter).adapters.first() as CollectListAdapter).items
        // position 0 is the grid's add entry
        assertEquals(listOf("Gate view"), listed.drop(1).map { it.name })
        // a preset tapped: the camera turns to it (cruise/presets/turn)
        layout(screen.window.decorView)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        HomeSession.settle()
        assertEquals(CloudStub.presets.single().index, CloudStub.ptzAt["SN321\$0"])
    }

    @Test
    @Config(qualifiers = CruiseRun.PHONE)
    fun zoomFocusShowsTheCameraZoom() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN323", "Zoom camera", devType = 1, ability = "ZoomFocus", channelAbility = "ZoomFocus"))
        CloudStub.zoomFocus["SN323\$0"] = 0.3
        val screen = CruiseRun.openLiveView("SN323")
        CruiseRun.tapAbility(screen, ChannelAbility.ZoomFocus)
        val zoom = shown(screen.window.decorView, ZoomFocusPopupView::class.java).single()
        assertEquals(30, zoom.findViewById<SeekBar>(com.ralrevel.play.R.id.seekbar).progress)
    }

    private fun layout(root: View) = root.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun <T : View> shown(view: View, type: Class<T>): List<T> {
        if (!view.isShown) return emptyList()
        val self = if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()
        if (view !is ViewGroup) return self
        return self + (0 until view.childCount).flatMap { shown(view.getChildAt(it), type) }
    }
}
