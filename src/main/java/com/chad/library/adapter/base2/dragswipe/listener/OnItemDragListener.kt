/*
 * Callbacks for a drag: its start, with a holder that can be null, each move between two
 * binding-adapter positions, and its end.
 */
package com.chad.library.adapter.base2.dragswipe.listener

import androidx.recyclerview.widget.RecyclerView

interface OnItemDragListener {
    fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int)

    fun onItemDragMoving(
        source: RecyclerView.ViewHolder,
        from: Int,
        target: RecyclerView.ViewHolder,
        to: Int
    )

    fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int)
}
