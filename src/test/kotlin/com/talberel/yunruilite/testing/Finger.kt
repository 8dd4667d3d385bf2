package com.talberel.yunruilite.testing

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Taps as a finger does: after the main looper has laid the windows out, a touch (down, up) on the
 * middle of the control goes to the window that holds it, and from there down its views. Fails when
 * the control is hidden, 0-size, disabled or covered (a window above it, or a view above it in its
 * window, takes the touch first).
 */
object Finger {

    @JvmStatic
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val name = name(view)
        if (!view.isShown) fail("$name is hidden")
        if (view.width <= 0 || view.height <= 0) fail("$name is ${view.width}x${view.height}")
        if (!view.isEnabled) fail("$name is disabled")
        val screen = IntArray(2).also { view.getLocationOnScreen(it) }
        val windowAbove = windowsAbove(view.rootView).firstOrNull {
            it.takesTouchAt(screen[0] + view.width / 2, screen[1] + view.height / 2)
        }
        if (windowAbove != null) fail("$name is covered by the window of ${name(windowAbove)}")

        val inWindow = IntArray(2).also { view.getLocationInWindow(it) }
        val x = inWindow[0] + view.width / 2f
        val y = inWindow[1] + view.height / 2f
        val own = ownTouchListener(view)
        var reached = false
        view.setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) reached = true
            own?.onTouch(v, event) ?: false
        }
        val time = SystemClock.uptimeMillis()
        try {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            if (!reached) {
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, x, y, 0))
                fail("$name is covered: the touch at its middle goes to another view")
            }
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        } finally {
            view.setOnTouchListener(own)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun name(view: View): String {
        val id = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        return "${view.javaClass.simpleName}${if (id.isEmpty()) "" else " #$id"}"
    }

    /** The shown windows added after the one whose root is [root]. */
    @Suppress("UNCHECKED_CAST")
    private fun windowsAbove(root: View): List<View> {
        val field = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        val views = (field.get(WindowManagerGlobal.getInstance()) as List<View>).toList()
        val index = views.indexOf(root)
        return if (index < 0) emptyList() else views.drop(index + 1).filter { it.isShown && it.width > 0 }
    }

    /** A window takes a touch inside its frame; a modal one (the default for dialogs) takes every touch. */
    private fun View.takesTouchAt(x: Int, y: Int): Boolean {
        val flags = (layoutParams as? WindowManager.LayoutParams)?.flags ?: 0
        if (flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0) return false
        val modal = flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0
        val at = IntArray(2).also { getLocationOnScreen(it) }
        return modal || Rect(at[0], at[1], at[0] + width, at[1] + height).contains(x, y)
    }

    private fun ownTouchListener(view: View): View.OnTouchListener? {
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(view) ?: return null
        return info.javaClass.getDeclaredField("mOnTouchListener").apply { isAccessible = true }.get(info) as View.OnTouchListener?
    }
}
