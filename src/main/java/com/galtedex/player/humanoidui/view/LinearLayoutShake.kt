/*
 * LinearLayout that skips a child layout pass after a size change that keeps the same width.
 * onSizeChanged sets needChange only when the width changed. onLayout lays out children only when
 * the flag is set, then sets it again. For example, width 100 to 100 with height 200 to 300 skips
 * that pass, and the next pass runs normally.
 */
package com.galtedex.player.humanoidui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.melrarix.dhtracelogger.DHTraceLogger

class LinearLayoutShake(context: Context,attr:AttributeSet) : LinearLayout(context,attr) {
    var needChange = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        DHTraceLogger.debug("LinearLayoutShake", "h=$h,w=$w")
        needChange = true
        if (w == oldw) {
            needChange = false
        }
    }
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if(needChange){
            super.onLayout(changed, l, t, r, b)
        }
        needChange = true
        DHTraceLogger.debug("LinearLayoutShake", "onLayout")
    }
}
