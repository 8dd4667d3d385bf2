package com.galtedex.play2

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow
import com.galtedex.core.ui.pickerview.view.WheelPicker
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.play2.ui.playback.PlayBackMainLandScapeFragment
import com.galtedex.play2.ui.playback.PlaybackRun
import com.ralrevel.home.HomeSession
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.talberel.yunruilite.testing.Finger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/**
 * The time pickers (start / end time wheels) as a user reads and turns them: a time is its label and its hour, minute
 * and second wheels side by side on the window, each wheel turned by a finger drag until the wanted value is in its middle.
 */
object PeriodWheels {
    val START = listOf(R.id.start_hour_wheel_vertical_view, R.id.start_minute_wheel_vertical_view, R.id.start_second_wheel_vertical_view)
    val END = listOf(R.id.end_hour_wheel_vertical_view, R.id.end_minute_wheel_vertical_view, R.id.end_second_wheel_vertical_view)

    /**
     * Reads [label] (when given, it reads [text]) left of the [wheels] of [picker], all side by side inside the window,
     * and turns the wheels to [time] ("HH:mm:ss").
     */
    fun set(picker: View, time: String, wheels: List<Int>, label: Int? = null, text: String? = null) {
        val views = listOfNotNull(label?.let { picker.findViewById<TextView>(it) }) + wheels.map { picker.findViewById<WheelPicker<*>>(it) }
        if (label != null) assertEquals(text, (views[0] as TextView).text.toString())
        val window = bounds(picker.rootView)
        val boxes = views.map { bounds(it).also { box -> assertTrue("${it.javaClass.simpleName} $box in $window", it.isShown && !box.isEmpty && window.contains(box)) } }
        boxes.zipWithNext().forEach { (a, b) -> assertTrue("$a left of $b", a.right <= b.left && a.centerY() in b.top..b.bottom) }
        time.split(":").map { it.toInt() }.zip(wheels.map { picker.findViewById<WheelPicker<*>>(it) }).forEach { (value, wheel) -> turn(wheel, value) }
    }

    /** Drags [wheel] up or down by as many rows as it takes to bring item [position] to its middle, and lets it settle. */
    private fun turn(wheel: WheelPicker<*>, position: Int) {
        val at = IntArray(2).also { wheel.getLocationInWindow(it) }
        val x = at[0] + wheel.width / 2f
        val y = at[1] + wheel.height / 2f
        val to = y - (position - wheel.currentPosition) * 36 * wheel.resources.displayMetrics.density
        val time = SystemClock.uptimeMillis()
        wheel.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        wheel.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x, to, 0))
        wheel.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, x, to, 0))
        PlayRun.settle(16)   // the wheel settles on the row reached
        assertEquals(position, wheel.currentPosition)
    }

    /**
     * The live view of [deviceId] (PlayRun.liveView) turned to landscape by its full-screen button, and the panel of
     * records and events that the landscape bar's 消息和录像 opens.
     */
    fun landscapePanel(deviceId: String): Pair<VideoMainActivity, PlayBackMainLandScapeFragment> {
        var screen = PlayRun.liveView(deviceId)
        val picture = { PlayRun.shown(screen.actViewBinding.playWindow).filterIsInstance<CellPlayWindow>().single() }
        val fullScreen = screen.actViewBinding.layoutPlayControlVertical.ivLivePortraitScreenSwitch
        if (!fullScreen.isShown) Finger.tap(picture())   // a tap on the picture brings its controls back
        PlayRun.settle(16)
        Finger.tap(fullScreen)
        screen = PlayRun.turnToLandscape(screen)
        HomeSession.settle()
        PlayRun.tapGuidesAway(screen)
        val bar = screen.actViewBinding.singleWindowToolbar
        if (!bar.isShown) Finger.tap(picture())
        PlayRun.settle(16)
        Finger.tap(bar.getFunctionView(MultiWindowBottomBarItemKey.MESSAGE_AND_RECORD)!!)
        HomeSession.settle()
        val panel = PlaybackRun.find<PlayBackMainLandScapeFragment>(screen)
        // the panel lies dark over the picture, the window's height
        val sheet = panel.requireView().parent as View
        assertEquals(0xE6222222.toInt(), (sheet.background as ColorDrawable).color)
        assertEquals(sheet.rootView.height, sheet.height)
        // its 事件 / 录像 tabs on top, the shown tab's date and list under them
        assertTrue(bounds(panel.fgViewBinding!!.tvPlayback).bottom <= bounds(panel.fgViewBinding!!.flFragment).top)
        return screen to panel
    }

    private fun bounds(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
}
