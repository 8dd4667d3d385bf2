/*
 * Shows one of two images taken from the StateListDrawable given to the view: the checked one or
 * the unchecked one. It greys the image when the button is disabled. Each child image is pulled
 * out lazily and cached, then set directly as the view's image, so callers switch it with
 * setState.
 */
package com.galtedex.player.ui.playcustomview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.melrarix.dhtracelogger.DHTraceLogger

/**
 * 设置图片选中取消时显示
 */
class VoiceStatusButton(context: Context, attr: AttributeSet) : AppCompatImageView(context, attr) {

    /**
     * A negative attribute matches states where checked is absent.
     */
    private val STATE_CLOSE = intArrayOf(-android.R.attr.state_checked)
    private val STATE_OPEN = intArrayOf(android.R.attr.state_checked)

    /**
     * First read during init, so the image from XML must be a StateListDrawable or the cast
     * throws. This cache keeps the list reachable after the view's image is replaced.
     */
    private val originStateListDrawable: StateListDrawable by lazy {
        drawable as StateListDrawable
    }

    private val drawableStateClose: Drawable by lazy {
        getXStateDrawable(originStateListDrawable, STATE_CLOSE)
    }

    private val drawableStateOpen: Drawable by lazy {
        getXStateDrawable(originStateListDrawable, STATE_OPEN)
    }

    private val FILTER_COLOR = Color.parseColor("#666666")

    init {
        setImageDrawable(false, false)
    }

    fun setState(checkedState: Boolean, buttonEnable: Boolean) {
        setImageDrawable(checkedState, buttonEnable)
    }

    private fun setImageDrawable(state: Boolean, enable: Boolean) {
        DHTraceLogger.debug("setImageDrawable", "state=${state},enable=${enable}")
        val drawable = if (state) drawableStateOpen else drawableStateClose
        // Cleared first so that an enabled call removes grey left by an earlier disabled call.
        clearColorFilter()
        if (!enable) {
            setColorFilter(FILTER_COLOR)
        }
        setImageDrawable(drawable)
    }

    private fun getXStateDrawable(stateListDrawable: StateListDrawable, flags: IntArray): Drawable {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            stateListDrawable.getStateDrawable(stateListDrawable.findStateDrawableIndex(flags))!!
        } else {
            // Before Q, the child is found by switching the list's own state and reading its
            // current child.
            stateListDrawable.setState(flags)
            stateListDrawable.current
        }
    }
}
