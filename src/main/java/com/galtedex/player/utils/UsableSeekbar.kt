/*
 * Seek bar that can be locked without changing how it looks. While locked it consumes every touch,
 * so the thumb cannot move, and when the finger lifts it shows a toast with the stored tip, or a
 * default message if the tip is empty.
 */
package com.galtedex.player.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.ToastUtils

class UsableSeekbar(context: Context,attr: AttributeSet): AppCompatSeekBar(context,attr) {
    private var canUse = true
    private var tips = ""

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true for every event of the gesture keeps the base class from moving the
        // progress. The toast fires only on ACTION_UP, so it appears once per touch.
        if (!canUse) {
            DHTraceLogger.debug("onTouchEvent",event?.action.toString())
            if (event?.action == MotionEvent.ACTION_UP){
                ToastUtils.showShortText(context, if (tips.isNotEmpty()) tips else "当前设备变焦功能不可用")
            }
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * super is not called, so the view's own enabled state and its drawable states stay unchanged;
     * only the touch gate flips. Any tip set earlier is kept.
     */
    override fun setEnabled(enabled: Boolean) {
        this.canUse = enabled
    }

    fun setEnabled(enabled: Boolean, tips: String) {
        this.canUse = enabled
        this.tips = tips
    }
}
