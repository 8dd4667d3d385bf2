/*
 * Sets up the record timeline's list layouts, its scroll listener and its date seek bar listener,
 * plus color styles for the seek bar in each orientation. The scroll listener and the seek bar
 * listener share the notifyEnabled flag. A drag on the list sets it, so that once scrolling
 * settles the offset time is sent. A touch on the seek bar clears it, so the list's next idle
 * state sends nothing, and the seek bar sends the start time itself when released.
 */
package com.galtedex.core.ui.timebar

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.common.R
import com.galtedex.core.utils.lazyFast

/**
 * Makes a three-column grid where title items span all three columns and every other item spans
 * one. For example, items title, a, b, c, d lay out as [title], [a b c], [d]. A missing item or
 * adapter counts as one span.
 */
fun RecordTimeLineView.lazyGridLayoutManager(): RecyclerView.LayoutManager {
    val gridLayoutManager by lazyFast {
        GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Title items take the full row width.
                override fun getSpanSize(position: Int) =
                    if (recordCoverAdapter?.getItemSafely(position)?.isTitle == true) 3 else 1
            }
        }
    }
    return gridLayoutManager
}

fun RecordTimeLineView.lazyLinearLayoutManager(): RecyclerView.LayoutManager {
    val linearLayoutManager by lazyFast {
        CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
    return linearLayoutManager
}

/**
 * Only a drag sets notifyEnabled, so a programmatic scroll such as postScrollTo reaches idle
 * without notifying. A fling that follows a drag still notifies, because the flag stays set until
 * idle.
 */
fun RecordTimeLineView.newScrollListener(): ScrollListener = object : ScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val scrollEnd = RecyclerView.SCROLL_STATE_IDLE == newState
        if (scrollEnd) {
            isScrolling = false
        } else {
            if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                notifyEnabled = true
            }
            isScrolling = true
        }
        onRecordTimeLineListener?.let {
            it.onScrolling(isScrolling)
        }
        // The flag is cleared before notifying, so a later idle state without a new drag does not
        // send the offset again.
        if (scrollEnd && notifyEnabled) {
            notifyEnabled = false
            notifyOffsetTimeChanged()
        }
    }
}

/**
 * Posting runs the scroll later on the view's message queue instead of immediately.
 */
fun RecyclerView.postScrollTo(position: Int, smooth: Boolean) {
    post {
        if (smooth) {
            smoothScrollToPosition(position)
        } else {
            scrollToPosition(position)
        }
    }
}

/**
 * Vertical bar with white text over a filled background.
 */
fun DateSeekBar.landscapeStyle() {
    orientation = OrientationHelper.VERTICAL
    setDateTextColor(Color.WHITE)
    setFillBgColor(ContextCompat.getColor(context, R.color.preview_message_play_bg))
    setScaleTextColor(Color.WHITE)
    setThumbColor(ContextCompat.getColor(context, R.color.color_common_default_main_bg))
}

fun DateSeekBar.portraitStyle() {
    orientation = OrientationHelper.HORIZONTAL
    setDateTextColor(ContextCompat.getColor(context, R.color.color_common_acs_title_bg))
    // A color value of 0 is fully transparent, so the portrait bar has no background fill.
    setFillBgColor(0)
    setScaleTextColor(ContextCompat.getColor(context, R.color.color_common_all_tabbar_text_n))
    setThumbColor(ContextCompat.getColor(context, R.color.color_common_acs_title_bg))
}

fun RecordTimeLineView.lazySeekBarChangedDispatcher(): DateSeekBar.SeekbarListenerAdapter {
    val seekBarChangedDispatcher by lazyFast {
        object : DateSeekBar.SeekbarListenerAdapter() {
            override fun onStartTrackingTouch(seekBar: DateSeekBar, xPosition: Float, yPosition: Float) {
                super.onStartTrackingTouch(seekBar, xPosition, yPosition)
                // Keeps the list's next idle state from also sending the offset time while the
                // seek bar drives the position.
                scrollListener?.notifyEnabled = false
                onRecordTimeLineListener?.onScrolling(true)
            }

            override fun onProgressChanged(
                seekBar: DateSeekBar,
                xPosition: Float,
                yPosition: Float
            ) {
                super.onProgressChanged(seekBar, xPosition, yPosition)
                progress = seekBar.progress
            }

            override fun onStopTrackingTouch(seekBar: DateSeekBar, curPos: Float, curSeconds: Long, winIndex: Int) {
                super.onStopTrackingTouch(seekBar, curPos, curSeconds, winIndex)
                checkSeekFinishedPosition(curSeconds)
                // Scrolling is reported as ended before the start time is sent, using the release
                // position and seconds.
                onRecordTimeLineListener?.onScrolling(false)
                notifyStartTimeChanged(curPos.toLong(), curSeconds)
            }

            override fun onStopZoom(seekBar: DateSeekBar, curScale: Float) {
                super.onStopZoom(seekBar, curScale)
                onRecordTimeLineListener?.onZoomChanged(curScale)
            }
        }
    }
    return seekBarChangedDispatcher
}
