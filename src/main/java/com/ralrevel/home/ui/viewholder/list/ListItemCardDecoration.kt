/*
 * In list mode, every row gets half_frame_margins above it and frame_margins on both sides. The
 * bottom stays at the zero the base implementation sets.
 */
package com.ralrevel.home.ui.viewholder.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.home.ui.frame_margins
import com.ralrevel.home.ui.half_frame_margins

/**
 * 列表模式：行与行之间留半个框架边距，左右为框架边距
 */
class ListItemCardDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = half_frame_margins
        outRect.left = frame_margins
        outRect.right = frame_margins
    }
}
