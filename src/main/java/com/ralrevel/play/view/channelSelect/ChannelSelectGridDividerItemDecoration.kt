/*
 * Sets the spacing around rows of a sectioned channel-select list, choosing offsets from each
 * row's section class and from whether the row is a header or an item. The adapter passed in maps
 * adapter positions to sections and view types, and RecyclerView calls getItemOffsets for each
 * child during layout.
 */
package com.ralrevel.play.view.channelSelect

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base2.util.dimen2px
import com.ralrevel.play.R

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class ChannelSelectGridDividerItemDecoration(private val channelSectionAdapter: SectionedRecyclerViewAdapter) :
    RecyclerView.ItemDecoration() {
    // 在这里可以设置间隔的宽度和样式
    private val dividerSize = dimen2px(R.dimen.dp_16)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base implementation leaves all four offsets at zero, so any side not assigned below
        // gets no spacing.
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // Views without an adapter position get NO_POSITION (-1), for example while they are being
        // removed, and keep zero offsets.
        if (itemPosition > -1) {
            val section = channelSectionAdapter.getSectionForPosition(itemPosition)
            when (channelSectionAdapter.getSectionItemViewType(itemPosition)) {
                SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER -> {
                    if (channelSectionAdapter.getSectionItemViewType(itemPosition) == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER) {
                        when (section) {
                            is FavoriteHeaderSection -> {
                                outRect.left = dividerSize
                                outRect.right = dividerSize
                            }

                            is ExpandableChannelSection -> {
                                outRect.left = dividerSize
                                outRect.right = dividerSize
                            }
                        }
                        // With a dividerSize of 32 px, a header at position 0 gets top 32 and a
                        // later header gets top 16.
                        if (itemPosition == 0) {
                            outRect.top = dividerSize
                        } else {
                            outRect.top = dividerSize / 2
                        }
                    }
                }

                else -> {
                    // ExpandableChannelSection items get side insets but no top offset.
                    // CommonChannelSection items get sides plus the same first/half top rule as
                    // headers. Items of other sections get nothing.
                    when (section) {
                        is ExpandableChannelSection -> {
                            outRect.left = dividerSize
                            outRect.right = dividerSize
                        }

                        is CommonChannelSection -> {
                            outRect.left = dividerSize
                            outRect.right = dividerSize
                            if (itemPosition == 0) {
                                outRect.top = dividerSize
                            } else {
                                outRect.top = dividerSize / 2
                            }
                        }
                    }
                }
            }
        }
    }

}
