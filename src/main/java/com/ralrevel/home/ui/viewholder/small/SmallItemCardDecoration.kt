/*
 * Spaces small cards in a two-column grid. calculate walks the device list once and labels each
 * position LEFT, RIGHT or FULL; getItemOffsets then reads those labels to pad each child's sides
 * and gives most rows a top margin. calculate has to run with the current list before layout,
 * since a position with no label gets no side offsets.
 */
package com.ralrevel.home.ui.viewholder.small

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.bean.SMALL_CARD_POSITION
import com.ralrevel.home.ui.cardItemTopMargin
import com.ralrevel.home.ui.frame_margins

class SmallItemCardDecoration : RecyclerView.ItemDecoration() {
    /**
     * Keyed by adapter position; calculate overwrites positions 0 to the list size and leaves any
     * higher keys as they were.
     */
    private val positionOffsetMap = mutableMapOf<Int, SMALL_CARD_POSITION>()

    fun calculate(devices: List<IDeviceEntity>) {
        // Example: half, half, full, half gives LEFT, RIGHT, FULL, LEFT; a half card after FULL
        // starts at LEFT again because the previous label is not LEFT.
        devices.forEachIndexed { index, entity ->
            if (index == 0 && !devices[0].isFullSpan()) {//第一个数据在左侧
                positionOffsetMap[index] = SMALL_CARD_POSITION.LEFT
            } else if (entity.isFullSpan()) {
                positionOffsetMap[index] = SMALL_CARD_POSITION.FULL
            } else {
                positionOffsetMap[index] =
                    if (positionOffsetMap[index - 1] == SMALL_CARD_POSITION.LEFT) SMALL_CARD_POSITION.RIGHT
                    else SMALL_CARD_POSITION.LEFT
            }
        }
        // The position just past the last device is labelled FULL, so an extra row at that
        // position gets frame margins on both sides.
        positionOffsetMap[devices.size] = SMALL_CARD_POSITION.FULL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        // The last adapter position gets a top margin only while the adapter shows its empty view;
        // every other row always gets one.
        if (adapterPosition == (parent.adapter?.itemCount ?: 0) - 1) {
            if ((parent.adapter as BaseQuickAdapter<*, *>).displayEmptyView()) {
                outRect.top = cardItemTopMargin
            }
        } else {
            outRect.top = cardItemTopMargin
        }
        when (positionOffsetMap[adapterPosition]) {
            // The inner edges use half of cardItemTopMargin each, so the gap between the two
            // columns equals the gap between rows.
            SMALL_CARD_POSITION.LEFT -> {
                outRect.left = frame_margins
                outRect.right = cardItemTopMargin / 2
            }
            SMALL_CARD_POSITION.RIGHT -> {
                outRect.left = cardItemTopMargin / 2
                outRect.right = frame_margins
            }
            SMALL_CARD_POSITION.FULL -> {
                outRect.left = frame_margins
                outRect.right = frame_margins
            }
            else->{

            }
        }
    }
}
