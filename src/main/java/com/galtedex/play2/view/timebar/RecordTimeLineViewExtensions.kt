/*
 * Builds the parts a RecordTimeLineView wires together: a three-column grid and a horizontal
 * layout manager for its list, a DateSeekBar listener, a RecyclerView scroll listener and two seek
 * bar colour styles. Both listeners share the scroll listener's notifyEnabled flag, so a seek bar
 * drag reports through notifyStartTimeChanged and a list drag through notifyOffsetTimeChanged.
 */
package com.galtedex.play2.view.timebar

import com.galtedex.core.ui.timebar.CenterLayoutManager
import com.galtedex.core.ui.timebar.DateSeekBar
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.play.R
import com.galtedex.core.utils.lazyFast

internal fun RecordTimeLineView.lazyGridLayoutManager(): RecyclerView.LayoutManager {
    val gridLayoutManager by lazyFast { GridLayoutManager(context, 3, RecyclerView.VERTICAL, false).apply {
            // Title items take the full row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Title items span all 3 columns and so fill a row; other items, and positions
                // where no adapter or item is returned, take 1 column.
                override fun getSpanSize(position: Int) = recordCoverAdapter?.getItemSafely(position)?.let {
                    if (it.isTitle) 3 else 1
                } ?: 1
            }
        }
    }
    return gridLayoutManager
}


internal fun RecordTimeLineView.lazyLinearLayoutManager(): RecyclerView.LayoutManager {
    val linearLayoutManager by lazyFast { CenterLayoutManager(context, RecyclerView.HORIZONTAL, true) }
    return linearLayoutManager
}

/**
 * 将滚动的回调处理为主动滚与被动滚
 */
internal fun RecordTimeLineView.lazySeekBarChangedDispatcher(): DateSeekBar.SeekbarListenerAdapter {
    val seekBarChangedDispatcher by lazyFast {
        object : DateSeekBar.SeekbarListenerAdapter() {
            override fun onStartTrackingTouch(seekBar: DateSeekBar, xPosition: Float, yPosition: Float) {
                super.onStartTrackingTouch(seekBar, xPosition, yPosition)
                // Clearing notifyEnabled stops a list scroll that goes idle during this touch from
                // also reporting an offset time.
                scrollListener?.notifyEnabled = false
                onRecordTimeLineListener?.onScrolling(true)
            }
            override fun onProgressChanged(seekBar: DateSeekBar, xPosition: Float, yPosition: Float) {
                super.onProgressChanged(seekBar, xPosition, yPosition)
            }

            override fun onStopTrackingTouch(
                seekBar: DateSeekBar,
                curPos: Float,
                curSeconds: Long,
                winIndex: Int
            ) {
                super.onStopTrackingTouch(seekBar, curPos, curSeconds, winIndex)
                // curSeconds goes to checkSeekFinishedPosition before scrolling is reported as
                // ended, then the thumb position is sent truncated to a Long, e.g. 12.7 becomes
                // 12.
                checkSeekFinishedPosition(curSeconds)
                onRecordTimeLineListener?.onScrolling(false)
                notifyStartTimeChanged(curPos.toLong(), curSeconds)
            }

            /**
             * Zoom is forwarded only when it ends, with the final scale.
             */
            override fun onStopZoom(seekBar: DateSeekBar, curScale: Float) {
                super.onStopZoom(seekBar, curScale)
                onRecordTimeLineListener?.onZoomChanged(curScale)
            }
        }
    }
    return seekBarChangedDispatcher
}

internal inline fun RecordTimeLineView.newScrollListener(): ScrollListener {
    return object : ScrollListener() {
        /**
         * A finger drag sets notifyEnabled, and the next idle state fires notifyOffsetTimeChanged
         * once and clears it: DRAGGING, SETTLING, IDLE sends one notification, while a scroll that
         * never drags stays silent unless the flag is already set.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val isScrollStateIdle = newState == RecyclerView.SCROLL_STATE_IDLE
            isScrolling = if (isScrollStateIdle) {
                false
            } else {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    notifyEnabled = true
                }
                true
            }
            onRecordTimeLineListener?.onScrolling(isScrolling)
            if (isScrollStateIdle && notifyEnabled) {
                notifyEnabled = false
                notifyOffsetTimeChanged()
            }
        }
    }
}

internal inline fun RecyclerView.postScrollTo(position: Int, smooth: Boolean) {
    // The scroll runs later from the view's message queue, not at once, so it comes after work
    // already queued there.
    post {
        if (smooth) smoothScrollToPosition(position)
        else scrollToPosition(position)
    }
}

/**
 * 横屏样式
 */
fun DateSeekBar.landscapeStyle() {
    // Landscape lays the bar out vertically with white date and scale text.
    orientation = LinearLayout.VERTICAL
    setDateTextColor(0xFFFFFFFF.toInt())
    setFillBgColor(ContextCompat.getColor(context, R.color.preview_message_play_bg))
    setScaleTextColor(0xFFFFFFFF.toInt())
    setThumbColor(ContextCompat.getColor(context, R.color.color_common_default_main_bg))
}

/**
 * 竖屏样式
 */
fun DateSeekBar.portraitStyle() {
    orientation = LinearLayout.HORIZONTAL
    setDateTextColor(ContextCompat.getColor(context, R.color.color_common_acs_title_bg))
    // Portrait leaves the fill fully transparent.
    setFillBgColor(0x00000000.toInt())
    setScaleTextColor(ContextCompat.getColor(context, R.color.color_common_all_tabbar_text_n))
    setThumbColor(ContextCompat.getColor(context, R.color.color_common_acs_title_bg))
}
