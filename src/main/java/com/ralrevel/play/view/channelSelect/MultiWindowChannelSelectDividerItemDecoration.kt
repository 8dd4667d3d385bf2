/*
 * Adds spacing around grid cells in a sectioned channel list, taking each cell's row and column
 * from its index inside its own section rather than from its adapter position. Header rows get no
 * offsets. In a vertical grid, a section's outer edges get the full gap and its inner edges a
 * fraction of it. In a horizontal grid, left and right always get the full gap and top and bottom
 * depend on the column.
 */
package com.ralrevel.play.view.channelSelect

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base2.util.dimen2px
import com.ralrevel.play.R

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class MultiWindowChannelSelectDividerItemDecoration(private val channelSectionAdapter: SectionedRecyclerViewAdapter) : RecyclerView.ItemDecoration() {
    /**
     * The gap is resolved to pixels once, when the decoration is created.
     */
    private val dividerSize = dimen2px(R.dimen.dp_16)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Layout managers other than GridLayoutManager keep the zero offsets set by super.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount

        //设置itemView 间距
        val elementPosition = parent.getChildAdapterPosition(view)
        //-1 表示无效值
        if (elementPosition > -1 && channelSectionAdapter.getSectionItemViewType(elementPosition) != SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER) {
            //section 是 adapter 管理的
            //详细可以参考源码中 validatePositionInSection 和 getPositionInSection 方法
            val column = channelSectionAdapter.getPositionInSection(elementPosition) % spanCount
            // The index is section-relative, so each section starts its grid at row 0. With
            // spanCount 3, index 4 gives column 1 and row 1.
            val row = channelSectionAdapter.getPositionInSection(elementPosition) / spanCount
            val lastRowIndex =
                channelSectionAdapter.getSectionForPosition(elementPosition).sectionItemsTotal - 1
            if (layoutManager.orientation == GridLayoutManager.VERTICAL) {
                if (row == 0) { outRect.top = dividerSize } else { outRect.top = dividerSize / 2 }
                // With spanCount 3 and gap D, column 0 gets left D and right D/4, column 1 gets
                // D/4 on both sides, and column 2 gets left D/4 and right D.
                if (column == 0) { outRect.left = dividerSize } else { outRect.left = dividerSize / 4 }
                // With 5 items and 3 spans, 4 / 3 = 1 equals row only for row 1, so the
                // final row gets the full bottom gap.
                if (lastRowIndex / spanCount == row) { outRect.bottom = dividerSize } else { outRect.bottom = dividerSize / 2 }
                if (column + 1 == spanCount) { outRect.right = dividerSize } else { outRect.right = dividerSize / 4 }
            } else {
                outRect.left = dividerSize
                outRect.right = dividerSize
                // In this branch, column 0 gets no top gap and the last column gets no bottom gap;
                // every other column gets D on both of those sides.
                outRect.top = if (column == 0) 0 else dividerSize
                outRect.bottom = if (column != spanCount - 1) dividerSize else 0
            }

        }

    }

}
