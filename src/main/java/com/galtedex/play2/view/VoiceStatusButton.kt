/*
 * Shows an open or closed image picked by checked state from the inflated StateListDrawable, and
 * darkens it with a #333333 color filter when the button is not enabled. The chosen entry is set
 * directly as the image, so the view's own checked state plays no part, and setState is the public
 * way to change what is shown.
 */
package com.galtedex.play2.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet

import com.melrarix.dhtracelogger.DHTraceLogger

class VoiceStatusButton(context: Context, attr: AttributeSet) : androidx.appcompat.widget.AppCompatImageView(context, attr) {
    private val STATE_CLOSE = intArrayOf(-android.R.attr.state_checked)

    private val STATE_OPEN = intArrayOf(android.R.attr.state_checked)

    private val FILTER_COLOR = Color.parseColor("#333333")

    private val originStateListDrawable by lazy { drawable as StateListDrawable }

    private val drawableStateClose by lazy { originStateListDrawable.getXStateDrawable(STATE_CLOSE) }

    private val drawableStateOpen by lazy { originStateListDrawable.getXStateDrawable(STATE_OPEN) }

    init {
        // Resolving the closed entry here caches the original list before setImageDrawable
        // replaces the view's drawable, so later lazy reads of the open entry still see the
        // StateListDrawable.
        setImageDrawable(false, false)
    }

    fun setState(checkedState: Boolean, buttonEnable: Boolean) {
        setImageDrawable(checkedState, buttonEnable)
    }

    private fun setImageDrawable(state: Boolean, enable: Boolean) {
        DHTraceLogger.debug("setImageDrawable", "state=$state,enable=$enable")
        val drawable = if (state) drawableStateOpen else drawableStateClose
        clearColorFilter()
        if (!enable) setColorFilter(FILTER_COLOR)
        setImageDrawable(drawable)
    }

    @Suppress("DEPRECATION")
    private fun StateListDrawable.getXStateDrawable(flags: IntArray): Drawable {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getStateDrawable(findStateDrawableIndex(flags))!!
        } else {
            setState(flags)
            current
        }
    }
}
