/*
 * Shows download records as a two-level list: each outer row holds an hour label above a
 * three-column grid of that hour's records, drawn by an inner adapter. On a full bind, the outer
 * adapter passes the hour group's records and its item listener to that row's inner adapter. A
 * status update first searches every group for the record. It then notifies the outer row with the
 * record's inner index as a payload, so only that grid cell rebinds. Inner grids can share one
 * recycled view pool.
 */
package com.galtedex.player.ui.playback.download

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.util.dp2px
import com.chad.library.adapter.base2.util.setMargin
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.core.utils.getDp
import com.galtedex.player.R
import java.util.Calendar

/**
 * The pool is only read in onCreateViewHolder, so replacing it affects rows created afterwards,
 * not existing ones.
 */
class PlaybackDownloadHourGroupAdapter(
    var sharedRecyclerViewPool: RecyclerView.RecycledViewPool? = null
) : BaseQuickAdapter<VideoRecordHourGroup<VideoRecordWithDownloadStatus>, PlaybackDownloadHourGroupAdapter.PlaybackDownloadVH>() {
    class PlaybackDownloadVH(view: View) : QuickViewHolder(view) {
        val recordHour = getView<TextView>(R.id.timeText)
        val recordsRootView = getView<View>(R.id.ll_records_under_same_hour)
        /**
         * Each holder builds its own grid and inner adapter once, and later binds reuse them.
         */
        val recordsUnderSameHour = getView<RecyclerView>(R.id.videoCardRv).apply {
            val itemCount = 3
            layoutManager = GridLayoutManager(context, itemCount)
            addItemDecoration(RecordItemDecoration)
            // With no item animator, cells refreshed through notifyItemChanged redraw without a
            // change animation.
            itemAnimator = null
            adapter = PlaybackDownloadSameHourRecordAdapter()
        }
    }

    /**
     * This listener is copied into the inner adapter only on a full bind, so setting it later
     * reaches existing rows only once they rebind.
     */
    var itemListener: PlaybackDownloadSameHourRecordAdapter.PlaybackDownloadItemListener? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): PlaybackDownloadVH {
        DHTraceLogger.debug("testAdapter", "firstLevel item create")
        val start = System.currentTimeMillis()
        val view = LayoutInflater.from(context).inflate(R.layout.item_playback_download_records, parent, false)
        return PlaybackDownloadVH(view).also {
            it.recordsUnderSameHour.setRecycledViewPool(sharedRecyclerViewPool)
            it.recordsUnderSameHour.isNestedScrollingEnabled = false //如果上级recyclerview可以滚动的话，这里设置false
            DHTraceLogger.debug(
                "testAdapter",
                "firstLevel item create cost:${System.currentTimeMillis() - start}"
            )
        }
    }

    override fun onBindViewHolder(
        holder: PlaybackDownloadVH,
        position: Int,
        item: VideoRecordHourGroup<VideoRecordWithDownloadStatus>?,
        payloads: List<Any>
    ) {
        // A non-empty payload list comes from notifyDownloadStatusChanged and carries inner
        // indices. Each Int refreshes one grid cell without resubmitting the list, and other
        // payload types are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position, item)
        } else {
            payloads.forEach { payload ->
                (payload as? Int)?.let { index ->
                    holder.recordsUnderSameHour.adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: PlaybackDownloadVH,
        position: Int,
        item: VideoRecordHourGroup<VideoRecordWithDownloadStatus>?
    ) {
        DHTraceLogger.debug("testAdapter", "firstLevel item bind :$position")
        val start = System.currentTimeMillis()
        // The hour is not zero-padded, so a calendar at hour 9 shows "9:00".
        holder.recordHour.text = "${item?.hourCalendar?.get(Calendar.HOUR_OF_DAY)}:00"
        // Holders are reused across positions, so rows other than the first must reset the margin
        // to 0, or a recycled first-row holder would keep its 6dp.
        holder.recordsRootView.setMargin(if (position == 0) getDp(6) else 0)
        (holder.recordsUnderSameHour.adapter as? PlaybackDownloadSameHourRecordAdapter)?.apply {
            submitList(item?.data)
            itemListener = this@PlaybackDownloadHourGroupAdapter.itemListener
        }
        DHTraceLogger.debug(
            "testAdapter",
            "firstLevel item bind :$position, cost:${System.currentTimeMillis() - start}ms"
        )
    }

    /**
     * Takes the last hour group holding the id, then returns the first matching record inside it.
     * Returns null when no group matches.
     */
    fun findRecordItem(recordUniqueId: String): VideoRecordWithDownloadStatus? {
        return items.findLast { hourGroup ->
            hourGroup.data.firstOrNull {
                recordUniqueId == it.record.recordUniqueId
            } != null
        }?.data?.firstOrNull { recordUniqueId == it.record.recordUniqueId }
    }

    fun notifyDownloadStatusChanged(recordUniqueId: String) {
        notifyDownloadStatusChanged { _, item ->
            return@notifyDownloadStatusChanged recordUniqueId == item.record.recordUniqueId
        }
    }

    /**
     * Matches on record equality instead of the unique id.
     */
    fun notifyDownloadStatusChanged(status: VideoRecordWithDownloadStatus) {
        notifyDownloadStatusChanged { _, item ->
            return@notifyDownloadStatusChanged item.record == status.record
        }
    }

    /**
     * Groups and their records are scanned in order and the search stops at the first match, so
     * only one record is ever refreshed. For example, a match at group 2, record 4 calls
     * notifyItemChanged(2, 4), and the payload bind then refreshes cell 4 of that row's grid. With
     * no match, nothing is notified.
     */
    fun notifyDownloadStatusChanged(predicate: (VideoRecordHourGroup<VideoRecordWithDownloadStatus>, VideoRecordWithDownloadStatus) -> Boolean) {
        var outerIndex: Int? = null
        var innerIndex: Int? = null
        for (hourGroupIndex in items.indices) {
            val hourGroup = items[hourGroupIndex]
            for (recorderIndex in hourGroup.data.indices) {
                val recorder = hourGroup.data[recorderIndex]
                if (predicate(hourGroup, recorder)) {
                    innerIndex = recorderIndex
                    break
                }
            }
            if (innerIndex != null) {
                outerIndex = hourGroupIndex
                break
            }
        }
        if (outerIndex == null) {
            return
        }
        innerIndex?.let {
            notifyItemChanged(outerIndex, innerIndex)
        }
    }

    object RecordItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val layoutPosition: Int = lp.viewLayoutPosition
            // Falls back to 3 columns when the layout manager is not a grid.
            val itemCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 3
            // Offsets depend on the column. With 3 spans, position 7 gives column 1, which gets
            // 2dp on each side. Column 0 gets 5dp on the right and column 2 gets 5dp on the left,
            // so the gaps between cells come out equal.
            val position: Int = layoutPosition % itemCount
            outRect.right = when (position) {
                0 -> 5.dp2px()
                1 -> 2.dp2px()
                else -> 0
            }
            outRect.left = when (position) {
                1 -> 2.dp2px()
                2 -> 5.dp2px()
                else -> 0
            }
        }
    }
}
