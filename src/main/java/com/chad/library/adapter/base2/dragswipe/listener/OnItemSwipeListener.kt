/*
 * Callbacks for a swipe: its start, with a holder that can be null, each drawn frame with its
 * offsets, the completed swipe with its direction, and the end. Positions are binding-adapter
 * positions.
 */
package com.chad.library.adapter.base2.dragswipe.listener

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

interface OnItemSwipeListener {
    fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, bindingAdapterPosition: Int)

    fun onItemSwipeEnd(viewHolder: RecyclerView.ViewHolder, bindingAdapterPosition: Int)

    fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, bindingAdapterPosition: Int)

    fun onItemSwipeMoving(
        canvas: Canvas,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    )
}
