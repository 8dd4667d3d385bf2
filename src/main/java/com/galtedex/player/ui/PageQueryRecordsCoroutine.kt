/*
 * Pages through a record query for one time range and hands each page to a receiver on the main
 * thread. invoke calls pageQuery with a 1-based start and a page size of 500, and repeats until a
 * page comes back short, empty or failed, or until the scope is no longer active. Each page's
 * records are filtered and clamped, then a coroutine launched on Dispatchers.Main runs
 * SliceVideoRecordsReceivedCoroutine with the success flag, the trimmed list and whether this is
 * the final slice. hour and hasFailHour are shared Ref holders, and hour.element is read again on
 * every page.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.galtedex.player.ui.playback.RecordStorage
import com.galtedex.player.ui.playback.UniqueObj
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class PageQueryRecordsCoroutine(
    private val beginTime: String,
    private val endTime: String,
    private val hour: Ref.IntRef,
    private val pageQuery: Function8<String?, String?, String?, String?, Boolean, String?, Int, Int, List<VideoRecordBean>?>,
    private val deviceId: String?,
    private val channelId: String?,
    private val isPaasDevice: Boolean,
    private val token: String?,
    private val maxEndDate: Date,
    private val minStartDate: Date,
    private val recordType: RecordStorage,
    private val dayVideoRecordBean: DayVideoRecordBean,
    private val viewModel: VideoRecordShareViewModel,
    private val callbackInHourDecreaseOrder: Boolean,
    private val hasFailHour: Ref.BooleanRef,
    private val queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>?,
    private val dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>,
) {
        /**
         * The result is success once the loop ends, and any exception not caught by the inner
         * runCatching is returned as a failure instead of being thrown.
         */
        suspend operator fun invoke(scope:CoroutineScope): Result<Unit> =
            runCatching {
                var hasMore = true
                val PAGE_SIZE = 500
                var start = 1

                while (hasMore) {
                    DHTraceLogger.debug(
                        "118625",
                        "VideoRecordShareViewModel supportSNDMV start $beginTime endTime,$endTime",
                    )
                    // If pageQuery throws, the pair is (false, empty list); if it returns null,
                    // the pair is (true, empty list). A failed page still reaches the receiver
                    // with isSuccess false, and its size of 0 ends the loop.
                    val (isSuccess: Boolean, sliceVideoRecords: List<VideoRecordBean>) = kotlin.runCatching {
                        Pair(
                            true,
                            pageQuery(
                                deviceId,
                                channelId,
                                beginTime,
                                endTime,
                                isPaasDevice,
                                token,
                                start,
                                PAGE_SIZE,
                            ) ?: ArrayList(),
                        )
                    }.getOrElse {
                        Pair(false, ArrayList<VideoRecordBean>())
                    }
                    DHTraceLogger.debug(
                        "118625",
                        "VideoRecordShareViewModel === pageQueryRecords === finish ,retSize:${sliceVideoRecords.size}",
                    )
                    // The check comes after the query returns, so a scope that is no longer active
                    // launches no receiver for this page.
                    if (!scope.isActive) break
                    // A full page of PAGE_SIZE records means more may follow; a short or failed
                    // (empty) page ends the loop. pageQuery takes a 1-based start index (range
                    // "start-(start+PAGE_SIZE-1)"), so it moves on by one page each pass.
                    hasMore = sliceVideoRecords.size == PAGE_SIZE
                    // For example, the first pass covers 1 to 500 and the next one starts at 501.
                    start += PAGE_SIZE

                    // Drop records shorter than 3 and clamp the rest to [minStartDate, maxEndDate]
                    val sliceVideoRecordsResult= mutableListOf<VideoRecordBean>()
                    // Clamping sets endTime and startTime on the same record objects that
                    // pageQuery returned, so they are changed in place rather than copied.
                    sliceVideoRecords.filter { it.duration >= 3 }.forEach {
                        it.endTime.let { end ->
                            if (end.time > maxEndDate.time) {
                                // Each record gets its own clone and does not share the maxEndDate
                                // instance. If the clone fails, endTime is left as it was.
                                runCatching { maxEndDate.clone() as Date }.getOrNull()?.let { date -> it.endTime = date }
                            }
                        }
                        it.startTime.let { start ->
                            if (start.time < minStartDate.time) {
                                runCatching { minStartDate.clone() as Date }.getOrNull()?.let { date -> it.startTime = date }
                            }
                        }
                        sliceVideoRecordsResult.add(it)
                    }

                    // Only the final page of a query made while hour.element is 0 is flagged. For
                    // example, hour 0 with a page of 120 gives true, and hour 0 with a full page
                    // of 500 gives false.
                    val isLastSlice = hour.element == 0 && !hasMore

                    // The loop does not wait for this coroutine, so the next page can be queried
                    // while earlier pages are still being handled on the main thread.
                    scope.launch(Dispatchers.Main) {
                        SliceVideoRecordsReceivedCoroutine(
                            isSuccess,
                            sliceVideoRecordsResult,
                            isLastSlice,
                            recordType,
                            dayVideoRecordBean,
                            viewModel,
                            callbackInHourDecreaseOrder,
                            hasFailHour,
                            queryStatusEmit,
                            dataEmit,
                        )()
                    }
                }
            }
    }
