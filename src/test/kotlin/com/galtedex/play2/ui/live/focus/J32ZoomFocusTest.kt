package com.galtedex.play2.ui.live.focus

import android.graphics.drawable.StateListDrawable
import android.view.View
import cloudstub.CloudStub
import com.galtedex.play2.ui.live.LivePTZFragment
import com.galtedex.play2.ui.live.VideoLiveMainFragment
import com.galtedex.play2.ui.live.cruise.CruiseRun
import com.galtedex.play2.view.UsableFocusView
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.home.HomeSession
import com.ralrevel.play.R
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * J32 (zoom/focus): on the live view of a zoom camera, the ability menu's "zoom" (ChannelAbility.ZoomFocus) shows the
 * zoom/focus sheet (ZoomFocusPopupView), whose zoom buttons (UsableFocusView) take their pictures from their selectors.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = CruiseRun.PHONE)
class J32ZoomFocusTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun zoomMenuOpensZoomFocus() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN322", "Lens camera", devType = 1, channelAbility = "ZoomFocus"))
        val screen = CruiseRun.openLiveView("SN322")
        val live = screen.supportFragmentManager.fragments.filterIsInstance<VideoLiveMainFragment>().single()
        val panel = live.childFragmentManager.fragments.filterIsInstance<LivePTZFragment>().single()
        val zoom = panel.abilityMenuAdapter.items.indexOfFirst { it.menuKey == ChannelAbility.ZoomFocus }
        val size = screen.resources.displayMetrics
        screen.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY))
            layout(0, 0, size.widthPixels, size.heightPixels)
        }
        panel.fgViewBinding!!.abilityMenuWithoutPtz.findViewHolderForAdapterPosition(zoom)!!.itemView.findViewById<View>(R.id.img_menu_icon).performClick()
        HomeSession.settle()

        val plus = CruiseRun.views(screen.window.decorView, R.id.zoom_plus_play).single() as UsableFocusView
        val reduce = CruiseRun.views(screen.window.decorView, R.id.zoom_reduce).single() as UsableFocusView
        assertTrue(plus.drawable is StateListDrawable && reduce.drawable is StateListDrawable)
    }
}
