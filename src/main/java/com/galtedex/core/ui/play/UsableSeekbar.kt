/*
 * Seek bar that can be locked without touching the view's enabled state. While locked, it consumes
 * every touch event, so the thumb cannot move, and on finger lift it shows a toast with the stored
 * tips, or a default message when the tips are empty. Both setEnabled overloads only change the
 * lock flag.
 */
package com.galtedex.core.ui.play

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.ToastUtils

class UsableSeekbar : AppCompatSeekBar {
    private var canUse: Boolean = true
    private var tips = ""

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!canUse) {
            DHTraceLogger.debug("onTouchEvent", event?.action.toString())
            if(event?.action == MotionEvent.ACTION_UP)
            ToastUtils.showShortText(context, if (tips.isNotEmpty()) tips else "当前设备变焦功能不可用")
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Does not call super, so the view keeps its enabled look and stays touchable; only
     * onTouchEvent checks the flag.
     */
    override fun setEnabled(enabled: Boolean) {
        this.canUse = enabled
    }

    fun setEnabled(enabled: Boolean, tips: String) {
        this.canUse = enabled
        this.tips = tips
    }
}
