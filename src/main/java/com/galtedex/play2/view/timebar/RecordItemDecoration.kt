/*
 * Item spacing for the record list in two layouts. Linear pads the first and last items so each
 * can scroll to the horizontal centre, and uses a fixed gap elsewhere. Grid puts the same gap on
 * every side. Both read the shared space and itemWith values, which are computed lazily on first
 * use.
 */
package com.galtedex.play2.view.timebar

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galtedex.core.utils.getDp
import com.galtedex.core.utils.lazyFast

sealed class RecordItemDecoration : RecyclerView.ItemDecoration() {
    protected val space by lazyFast { getDp(4) }
    protected val itemWith by lazyFast { getDp(100) }

    class Linear : RecordItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter ?: return
            val count = adapter.itemCount
            val isFirst = position == 0
            // With a single item, the first-item branch wins, so its right side gets only the
            // normal gap.
            val isLast = position == (count - 1)

            when {
                isFirst -> {
                    outRect.left = calculateEdgeSpace(view, parent)
                    outRect.right = space
                }
                isLast -> {
                    outRect.left = space
                    outRect.right = calculateEdgeSpace(view, parent)
                }
                else -> {
                    // Every view type currently gets the same gap. Positions not yet bound, such
                    // as NO_POSITION, also land here.
                    when (adapter.getItemViewType(position)) {
                        else -> {
                            outRect.left = space
                            outRect.right = space
                        }
                    }
                }
            }
        }

        private fun calculateEdgeSpace(view: View, parent: RecyclerView): Int {
            // Half of what is left after one item's width, so an item of itemWith width can sit
            // centred. For example, a 1080 px parent with a 300 px item gives 390 px.
            return (parent.width - itemWith) / 2
        }
    }


    class Grid : RecordItemDecoration() {

        companion object {
            const val ITEM_SPAN_COUNT = 1
            const val SPAN_COUNT = 3
            const val TITLE_SPAN_COUNT = 3
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The same gap on all four sides doubles to twice the gap between neighbours.
            outRect.set(space, space, space, space)
        }
    }

}
