/*
 * Item spacing for the record list, where space is 4 dp, computed lazily. Linear pads the first
 * and last items by half the leftover parent width, so they can rest at the horizontal center. It
 * gives view type 0 no horizontal gap and gives other items space on both sides. Grid pads every
 * side evenly.
 */
package com.galtedex.core.ui.timebar

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtedex.core.utils.getDp
import com.galtedex.core.utils.lazyFast

sealed class RecordItemDecoration : RecyclerView.ItemDecoration() {

    protected val space by lazyFast { getDp(4) }

    class Linear : RecordItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter ?: return
            // isFirst is tested before isLast, so a single item gets the edge space on its left
            // and space on its right.
            val isFirst = position == 0
            val isLast = position == adapter.itemCount - 1

            when {
                isFirst -> {
                    outRect.left = calculateEdgeSpace(view, parent)
                    outRect.right = space
                }

                isLast -> {
                    outRect.left = space
                    outRect.right = calculateEdgeSpace(view, parent)
                }

                // Type 0 rows that are neither first nor last sit flush against their neighbours.
                adapter.getItemViewType(position) == 0 -> {
                    outRect.left = 0
                    outRect.right = 0
                }

                else -> {
                    outRect.left = space
                    outRect.right = space
                }
            }
        }

        private fun calculateEdgeSpace(view: View, parent: RecyclerView): Int {
            // Relies on measuredWidth being set; e.g. a 1080 px parent and a 200 px item give 440,
            // which puts the item's center at 540.
            val pureWidth = parent.width - view.measuredWidth
            return pureWidth / 2
        }
    }

    class Grid : RecordItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(space, space, space, space)
        }

        companion object {
            const val SPAN_COUNT = 3
            /**
             * A title spans all 3 columns, so it fills a row alone; items take one column each.
             */
            const val TITLE_SPAN_COUNT = 3
            const val ITEM_SPAN_COUNT = 1
        }
    }
}
