package com.ralrevel.play.view.channelSelect

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

// Creates the adapter that backs the channel sections.
internal object ChannelSectionAdapterFactory : () -> SectionedRecyclerViewAdapter {
    /**
     * Each call builds a new, empty adapter; callers do not share one.
     */
    override fun invoke(): SectionedRecyclerViewAdapter {
        return SectionedRecyclerViewAdapter()
    }
}
