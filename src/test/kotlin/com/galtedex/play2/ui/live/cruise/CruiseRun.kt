package com.galtedex.play2.ui.live.cruise

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.play2.ui.live.LivePTZFragment
import com.galtedex.play2.ui.live.VideoLiveMainFragment
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.home.HomeSession
import com.ralrevel.play.R
import com.talberel.yunruilite.testing.Finger

/** What the cruise job tests share: the live view of a camera of the home list and its cruise list. */
object CruiseRun {
    /** Opens the live view of [deviceId] from the home list as a finger on it does (PlayProvider.goPreviewActivity). */
    fun openLiveView(deviceId: String): VideoMainActivity = PlayRun.liveView(deviceId)

    /**
     * Opens the cruise plans as the app does: the "cruise" entry of the live function panel's ability grid (LivePTZFragment,
     * PlayLiveUtils.getAbilityToMenu) posts DeviceAbilityClick; PlayLiveToolBarMoreController emits ADD_CRUISE, on which
     * VideoFunctionUiCollector shows CruiseListPopupView; its plans load from the cloud.
     */
    fun openCruiseList(screen: VideoMainActivity): CruiseListPopupView {
        tapAbility(screen, ChannelAbility.Preset)
        return views(screen.window.decorView, -1).filterIsInstance<CruiseListPopupView>().single()
    }

    /** Taps the entry of [ability] in the live function panel's ability grid (LivePTZFragment). */
    fun tapAbility(screen: VideoMainActivity, ability: String) {
        val live = screen.supportFragmentManager.fragments.filterIsInstance<VideoLiveMainFragment>().single()
        val panel = live.childFragmentManager.fragments.filterIsInstance<LivePTZFragment>().single()
        val grid = panel.fgViewBinding!!.abilityMenuWithoutPtz
        val entry = panel.abilityMenuAdapter.items.indexOfFirst { it.menuKey == ability }
        Finger.tap(grid.findViewHolderForAdapterPosition(entry)!!.itemView.findViewById<View>(R.id.img_menu_icon))
        HomeSession.settle()
    }

    /** The shown views under [root] with [id] (-1: all of them). */
    fun views(root: View, id: Int): List<View> {
        if (!root.isShown) return emptyList()
        val self = if (id == -1 || root.id == id) listOf(root) else emptyList()
        if (root !is ViewGroup) return self
        return self + (0 until root.childCount).flatMap { views(root.getChildAt(it), id) }
    }

    /** Swipes a finger across [view] from right to left, through its window. */
    fun swipeLeft(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        val event = { action: Int, step: Int -> MotionEvent.obtain(time, time + step * 16L, action, at[0] + view.width * (0.9f - 0.08f * step), y, 0) }
        view.rootView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0))
        (1..10).forEach { view.rootView.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, it)) }
        view.rootView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10))
        HomeSession.settle()
    }
}
