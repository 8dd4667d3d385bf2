/*
 * Gives every card in the big-card list the same offsets: a top gap of cardItemTopMargin,
 * frame_margins on the left and right, and no bottom offset.
 */
package com.ralrevel.home.ui.viewholder.big

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.home.ui.cardItemTopMargin
import com.ralrevel.home.ui.frame_margins

/**
 * 大卡片：每张卡片占满一行，左右为框架边距，卡片之间留出顶部间距
 */
class BigCardItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Applied to every item, including the first, so the first card also sits below a gap.
        outRect.top = cardItemTopMargin
        outRect.left = frame_margins
        outRect.right = frame_margins
    }
}
