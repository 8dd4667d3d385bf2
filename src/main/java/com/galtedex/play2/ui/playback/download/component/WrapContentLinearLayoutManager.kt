package com.galtedex.play2.ui.playback.download.component

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger

/**
 * Vertical LinearLayoutManager for the download task list, whose rows are removed and changed by
 * download events while a layout may be running: an inconsistent position found during that
 * layout is logged instead of ending the app, and the next layout shows the list as it is then.
 */
class WrapContentLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            DHTraceLogger.error("WrapContentLinearLayoutManager", "onLayoutChildren", e)
        }
    }
}
