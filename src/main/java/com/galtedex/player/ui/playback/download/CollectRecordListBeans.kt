/*
 * Turns each emission of the record flow into hour-grouped rows for the download list. It stores
 * hour partitions on each item, flattens them into records paired with their download status,
 * groups those by start hour, and submits the groups to the adapter.
 */
package com.galtedex.player.ui.playback.download

import android.view.View
import java.util.Calendar
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * 响应 recordListBeanFlow，并通知到视频列表
 */
internal suspend inline fun RecordListFragment<*>.collectRecordListBeans() {
    recordListBeanFlow
        .map {
            it.item?.apply {
                // apply returns the item itself, so a null item stays null and filterNotNull then
                // drops it.
                calendarData =
                    partitionRecordsByHour(queryStatus)
            }
        }.filterNotNull().map { taskData ->
            taskData.flattenMap { partitionRecords ->
                partitionRecords.mapNotNull {
                    // A partition entry whose videoRecord is null yields no row.
                    VideoRecordWithDownloadStatus(
                        record = it.videoRecord ?: return@mapNotNull null,
                        playInfoBean = taskData.playInfoBean,
                        downloadStatus = it.downloadStatus
                    )
                }
            }
        }.collect { currentList ->
            mListRecyclerView.isScrollEnabled = currentList.isNotEmpty()
            // The start calendar is cloned so truncating it never alters the record. groupBy keeps
            // first-seen key order, so records at 10:05 and 10:47 both fall under 10:00.
            val items =
                currentList.groupBy { recordWithStatus ->
                    // 以记录开始时间截断到整点作为分组键
                    (recordWithStatus.record.startCalendar.clone() as Calendar).apply {
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                }
                    .map { calendarListEntry ->
                        VideoRecordHourGroup(
                            hourCalendar = calendarListEntry.getKey(),
                            data = calendarListEntry.getValue()
                        )
                    }
            downloadAdapter.submitList(items) {
                // This runs in the submitList callback. When there is no full-span group item and
                // rows exist, the adapter gets the selected playback date's hour. The list is
                // shown and the error view hidden either way.
                if (downloadAdapter.getFullSpanGroupItem() == null && items.isNotEmpty()) {
                    val selectedCalendar = playbackDownloadMainVM.playbackDate.value
                    selectedCalendar?.let {
                        downloadAdapter.toPosition = it.hourOfDay
                    }
                }
                mListRecyclerView.visibility = View.VISIBLE
                mErrorView.root.visibility = View.GONE
            }
        }
}
