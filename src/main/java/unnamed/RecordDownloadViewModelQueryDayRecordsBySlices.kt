/*
 * Loads one day's recordings newest first by running a caller-supplied page query over time
 * slices. Each slice result is added to the shared dayVideoRecordBean and emitted as a Doing
 * status; the slice that reaches midnight is emitted as Done. Non-SNDMV queries use one-hour
 * slices. Local queries on SNDMV-capable devices use six-hour blocks, ending with a short range
 * from 00:00. For today, slicing stops at the current hour.
 */
package unnamed

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.business.exception.BusinessException
import com.chad.library.adapter.base2.util.clearHmsm
import com.chad.library.adapter.base2.util.cloneAndSetHourBegin
import com.chad.library.adapter.base2.util.cloneAndSetHourEnd
import com.chad.library.adapter.base2.util.compareIgnoreHmsm
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.bean.DevicePlayEntity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Slices run one after another, each awaited before the next begins. Every slice emits the whole
 * accumulated list, not just its own records.
 */
suspend fun RecordDownloadViewModel.queryDayRecordsBySlices(
    calendar: Calendar,
    isCloud: Boolean,
    devicePlayEntity: DevicePlayEntity,
    pageQuery: (String, String, String, String, Boolean, String, Int, Int) -> List<VideoRecordBean>,
    deviceId: String,
    channelId: String,
    isPaasDevice: Boolean,
    token: String,
    recordType: RecordStorage,
    dayVideoRecordBean: DayVideoRecordBean,
    callbackInHourDecreaseOrder: Boolean,
    queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>? = null,
    dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>,
) {
    /** 小时切片数 */
    var hourSliceCount = 24
    val isToday = calendar.compareIgnoreHmsm(Calendar.getInstance()) == 0
    if (isToday) {
        // For example, at 14:xx today this gives 15, so hours 0 to 14 are queried and later hours
        // are skipped.
        hourSliceCount = Calendar.getInstance()[Calendar.HOUR_OF_DAY] + 1
    }

    /** 是否有切片查询失败 */
    var isNoQueryData: Boolean = false

    /** 当天的结束时间 */
    val endOfDate = calendar.cloneAndSetHourEnd(23).time
    /** 当天的开始时间 */
    val beginOfDate = calendar.clearHmsm().time

    /** 最后一次小时切片查询开始时间,作为小时<6切片的结束时间 */
    var beforeHourEndtime = ""

    // 合并切片记录并通知查询状态
    suspend fun onSliceVideoRecordsReceived(
        isSuccess: Boolean,
        sliceVideoRecords: List<VideoRecordBean>,
        isLastSlice: Boolean
    ) {
        DHTraceLogger.debug(
            "406176",
            "RecordDownloadViewModel === pageQueryRecords === onSliceVideoRecordsReceived $recordType,isSuccess:$isSuccess, sliceVideoRecordSize:${sliceVideoRecords.size},isLastSlice:$isLastSlice",
        )
        // The full accumulated list passes through dealRecord after every slice, not only the new
        // records.
        dayVideoRecordBean.recordList += sliceVideoRecords
        dayVideoRecordBean.recordList = dealRecord(dayVideoRecordBean.recordList.toMutableList())
        if (callbackInHourDecreaseOrder) {
            // Re-sorted after every slice so the emitted list stays newest first, even if
            // dealRecord reorders it.
            dayVideoRecordBean.recordList = ArrayList(dayVideoRecordBean.recordList.sortedByDescending { it.startTime })
        }
        // The failure flag is sticky. Once any slice fails, every later status, including Done,
        // reports it.
        if (!isSuccess) {
            isNoQueryData = true
        }
        val status = DayVideoRecordQueryStatus(
            if (isLastSlice) QueryStatus.Done else QueryStatus.Doing,
            isNoQueryData,
            dayVideoRecordBean.clone()
        )
        queryStatusEmit?.emit(status)
        // queryStatusEmit is optional. dataEmit always receives the same status wrapped in
        // UniqueObj.
        dataEmit.emit(UniqueObj(status))
        DHTraceLogger.debug(
            "406176",
            "RecordDownloadViewModel === pageQueryRecords === dayVideoRecordBean ${dayVideoRecordBean.recordList.size}",
        )
    }

    // SNDMV only applies to local queries and reads deviceEntity.ability. A null ability selects
    // the hourly path.
    val isSnDmv = !isCloud && devicePlayEntity.deviceEntity.ability?.contains("SNDMV") == true

    // 递减查询
    if (!isSnDmv) {
        // Past days run hours 23 down to 0, which is 24 queries. Only hour 0 is flagged as the
        // last slice.
        for (hourSliceIndex in hourSliceCount - 1 downTo 0) {
            withContext(Dispatchers.IO) {
                val beginTimeStr = calendar.cloneAndSetHourBegin(hourSliceIndex).formatToyyyyMMddhhmmss()
                val endTimeStr = calendar.cloneAndSetHourEnd(hourSliceIndex).formatToyyyyMMddhhmmss()
                val records = try {
                    // Every slice asks for page 0 of size 600.
                    pageQuery(deviceId, channelId, beginTimeStr, endTimeStr, isPaasDevice, token, 0, 10 * 60)
                } catch (e: BusinessException) {
                    // A BusinessException becomes a failed slice with no records. Other exceptions
                    // are not caught and end the whole load.
                    null
                }
                onSliceVideoRecordsReceived(records != null, records ?: emptyList(), hourSliceIndex == 0)
            }
        }
        // Returns so the six-hour SNDMV path below never runs for these devices.
        return
    }

    // Steps back 6 hours at a time from hourSliceCount. For a past day this gives 18, 12, 6,
    // 0. For today at 14:xx it gives 15, 9, 3, then a final range from 00:00 to the begin of hour
    // 3.
    var hourSliceIndex = if (hourSliceCount >= 24) hourSliceCount - 6 else hourSliceCount
    // The loop continues while the index is above -6. An index from -5 to -1 means hours before
    // the last block's start remain, and they are queried once in the branch below.
    while (hourSliceIndex > -6) {
        if (hourSliceIndex < 0) {
            // 小时<6查0点到上一个切片开始时间的内容
            val beginTime = calendar.cloneAndSetHourBegin(0)
            val beginTimeStr = beginTime.formatToyyyyMMddhhmmss()
            DHTraceLogger.debug(
                "118625",
                "RecordDownloadViewModel hour<6 began hour：$hourSliceIndex,beginTime:$beginTimeStr,endTime:$beforeHourEndtime",
            )
            withContext(Dispatchers.IO) {
                val records = try {
                    // The range ends at beforeHourEndtime, which is the begin time of the previous
                    // block, so the two ranges meet without a gap.
                    pageQuery(deviceId, channelId, beginTimeStr, beforeHourEndtime, isPaasDevice, token, 0, 10 * 60)
                } catch (e: BusinessException) {
                    null
                }
                // This range always reaches 00:00, so it is reported as the last slice.
                onSliceVideoRecordsReceived(records != null, records ?: emptyList(), true)
            }
            break
        }
        // 每次查6小时
        val beginTime = calendar.cloneAndSetHourBegin(hourSliceIndex)
        val beginTimeStr = beginTime.formatToyyyyMMddhhmmss()
        // Clamps the slice end to the last hour of the day, e.g. index 21 ends at 23.
        val endHour: Int = if (hourSliceIndex > 18) {
            // For today from 18:xx, the start index exceeds 18. For example, at 18:xx it is 19,
            // and the block would otherwise run past hour 23.
            23
        } else {
            hourSliceIndex + 6 - 1
        }
        val endTimeStr = calendar.cloneAndSetHourEnd(endHour).formatToyyyyMMddhhmmss()
        DHTraceLogger.debug(
            "118625",
            "RecordDownloadViewModel began hour：$hourSliceIndex,beginTime:$beginTimeStr,endTime:$endTimeStr",
        )
        withContext(Dispatchers.IO) {
            val records = try {
                pageQuery(deviceId, channelId, beginTimeStr, endTimeStr, isPaasDevice, token, 0, 10 * 60)
            } catch (e: BusinessException) {
                null
            }
            // Index 0 is reached only when hourSliceCount is a multiple of 6, for example on a
            // past day or today at 11:xx (12, 6, 0). Otherwise the range branch above finishes the
            // day.
            onSliceVideoRecordsReceived(records != null, records ?: emptyList(), hourSliceIndex == 0)
        }
        hourSliceIndex -= 6
        if (hourSliceIndex < 0) {
            // Recorded only once the index goes negative. For today at 14:xx the block at 3 sets
            // it, and the final range then covers 00:00 to 03:00.
            beforeHourEndtime = beginTimeStr
        }
    }
}
