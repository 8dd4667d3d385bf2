/*
 * Sets the span lookup once the grid is attached, because the lookup needs the RecyclerView to
 * reach its adapter. It reads view.adapter on every call, so a later adapter swap is picked up.
 */
package com.galtedex.player.ui.adapter

import android.content.Context
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.fullspan.FullSpanAdapterType

/**
 * Grid whose rows, inside a ConcatAdapter, take the full span when their adapter is marked
 * [FullSpanAdapterType]; other rows take one cell.
 */
class FullYLGridLayoutManager @JvmOverloads constructor(
    context: Context?,
    spanCount: Int,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false,
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val concat = view.adapter as? ConcatAdapter ?: return 1
                var start = 0
                for (adapter in concat.adapters) {
                    // Example with spanCount 3 and sub-adapters of sizes 1 (full span) and 6.
                    // Position 0 falls in the first range and gets 3. Position 4 fails 4<1, then
                    // passes 4<7 in the second adapter and gets 1.
                    if (position < start + adapter.itemCount) return if (adapter is FullSpanAdapterType) spanCount else 1
                    start += adapter.itemCount
                }
                // A position past every sub-adapter gets one cell, as does any adapter that is not
                // a ConcatAdapter.
                return 1
            }
        }
    }
}
