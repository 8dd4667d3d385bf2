/*
 * Fetches one day's playback records for a device, from the cloud or from local storage, and
 * reports the growing list through a callback. getRecords splits the day into windows of one or
 * six hours and works backwards from the latest one. Each window is read page by page through
 * pageCloudQuery or pageLocalQuery, and all records collect in one shared list. After the windows,
 * the last record of the previous evening is added if it runs past midnight, and a final callback
 * flagged true follows.
 */
package com.galtedex.play2.ui.playback

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.clearHmsm
import com.chad.library.adapter.base2.util.cloneAndSetHourBegin
import com.chad.library.adapter.base2.util.cloneAndSetHourEnd
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.bean.record.CloudRecordInfo
import com.galtedex.play2.bean.record.LocalRecordInfo
import com.galtedex.play2.util.playback.PlayBackCloudUtil
import com.galtedex.play2.util.playback.PlayBackSDCardUtil
import com.galtedex.play2.util.playback.isToday
import com.galtedex.play2.util.playback.transform
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object QueryRecordsManager {

    /**
     * Pulls one page of cloud records for the window and converts them to VideoRecordBean;
     * getRecords uses ignoreType's default of false.
     */
    fun pageCloudQuery(
        devicePlayEntity: DevicePlayEntity,
        beginTime: String,
        endTime: String,
        pageSize: Int,
        ignoreType: Boolean = false
    ): List<VideoRecordBean> {
        // Null device fields are sent as empty strings, and filterByChannel is switched off for
        // multi-camera devices.
        val cloudRecordInfos: List<CloudRecordInfo> =
            PlayBackCloudUtil.queryCloudRecordsReverseByTimeSaas(
                filterByChannel = !devicePlayEntity.isMultiCameraDevice,
                sourceType = devicePlayEntity.sourceType ?: "",
                deviceId = devicePlayEntity.deviceId ?: "",
                channelId = devicePlayEntity.getTurnChannelId() ?: "",
                beginTime = beginTime,
                endTime = endTime,
                recordType = devicePlayEntity.getCurrentRecordType(),
                fromMessage = false,
                count = pageSize,
                ignoreType = ignoreType
            )

        // The second argument is true only when sourceType is exactly "paas".
        return PlayBackCloudUtil.transformCloudRecordToVideoBean(
            cloudRecordInfos,
            devicePlayEntity.sourceType == "paas"
        )
    }

    private fun pageLocalQuery(
        devicePlayEntity: DevicePlayEntity,
        beginTime: String,
        endTime: String,
        pageSize: Int
    ): List<VideoRecordBean> {
        // The channel comes from getChannelIdForQueryLocalRecord, not the getTurnChannelId used
        // for cloud queries.
        val localRecordInfos: List<LocalRecordInfo> =
            PlayBackSDCardUtil.queryLocalRecordsByTimeSaas(
                sourceType = devicePlayEntity.sourceType ?: "",
                deviceId = devicePlayEntity.deviceId ?: "",
                channelId = devicePlayEntity.getChannelIdForQueryLocalRecord() ?: "",
                beginTime = beginTime,
                endTime = endTime,
                recordType = devicePlayEntity.getCurrentRecordType(),
                pageSize = pageSize
            )

        return PlayBackSDCardUtil.transformLocalRecordToVideoBean(localRecordInfos)
    }


    /**
     * The callback runs once or more with finalResponse false as results arrive, then once with
     * true at the end; uuid is passed back unchanged so the caller can match responses to
     * requests.
     */
    suspend fun getRecords(
        devicePlayEntity: DevicePlayEntity,
        calendar: Calendar,
        isCloud: Boolean,
        uuid: String,
        callback: suspend (finalResponse: Boolean, recordBean: List<VideoRecordBean>, uuid: String) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val requestSystemMillis = System.currentTimeMillis()
            val previousDayCalendar = calendar.cloneAndSetPreviousDay()
            // step is the window length in hours: six for local records on isSNDMV devices, one in
            // every other case.
            val step = when {
                isCloud -> 1
                devicePlayEntity.isSNDMV -> 6 // 本地录像六小时查询一次
                else -> 1
            }
            // pageSize is 500 only for local isSNDMV queries and 30 for all others; a full page is
            // what triggers another request.
            val pageSize = if (isCloud) 30 else if (devicePlayEntity.isSNDMV) 500 else 30
            // For today, maxHour is the smallest multiple of step that is past the current hour.
            // For example, with step 6 at 13:xx the candidates are 6, 12, 18 and 24, and 18 is the
            // first one of at least 14. Past days use 24.
            val maxHour = if (calendar.isToday()) {
                val hourInTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                (1..24).filter { it % step == 0 }.filter { it >= hourInTime + 1 }.minOrNull() ?: 24
            } else {
                24
            }
            val totalList = arrayListOf<VideoRecordBean>()

            // With maxHour 18 and step 6, hour takes the values 12, 6 and 0, covering 12:00–17:59,
            // 6:00–11:59 and 0:00–5:59. A past day with step 1 runs from 23 down to 0.
            for (hour in (maxHour - step) downTo 0 step step) {
                // Each async block is awaited straight away, so windows are queried one at a time,
                // newest first.
                val deferred = async {
                    val currentTotalList = arrayListOf<VideoRecordBean>()
                    var beginTime = calendar.cloneAndSetHourBegin(hour).formatToyyyyMMddhhmmss()
                    // The window ends at the close of hour + step - 1, so consecutive windows meet
                    // without overlap.
                    var endTime = calendar.cloneAndSetHourEnd(hour + step - 1).formatToyyyyMMddhhmmss()
                    var hasMore = false

                    DHTraceLogger.debug("QueryRecordsManager,isCloud=$isCloud,request,beginTime:$beginTime,endTime:$endTime")
                    do {
                        val list = if (isCloud) {
                            pageCloudQuery(
                                devicePlayEntity = devicePlayEntity,
                                beginTime = beginTime,
                                endTime = endTime,
                                pageSize = pageSize
                            )
                        } else {
                            pageLocalQuery(
                                devicePlayEntity = devicePlayEntity,
                                beginTime = beginTime,
                                endTime = endTime,
                                pageSize = pageSize
                            )
                        }
                        DHTraceLogger.debug("QueryRecordsManager,isCloud=$isCloud,response,beginTime:$beginTime,endTime:$endTime,size=${list.size}")

                        // A page as long as pageSize is taken to mean there may be more. A window
                        // holding an exact multiple of pageSize therefore costs one extra, empty
                        // query.
                        hasMore = list.size == pageSize
                        if (hasMore) {
                            // Cloud pages move backwards by pulling endTime to the last record's
                            // start. Local pages move forwards by pushing beginTime to the last
                            // record's end.
                            if (isCloud) {
                                endTime = list.last().startTime.formatToyyyyMMddhhmmss()
                            } else {
                                beginTime = list.last().endTime.formatToyyyyMMddhhmmss()
                            }
                        }
                        currentTotalList.addAll(list)
                    } while (hasMore)

                    DHTraceLogger.debug("beginTime:$beginTime,totalListSize:${currentTotalList.size}")
                    // totalList grows on the Main dispatcher. Each callback gets the whole
                    // accumulated list, transformed with the day, maxHour and the request time.
                    withContext(Dispatchers.Main) {
                        totalList.addAll(currentTotalList)
                        callback(
                            false,
                            totalList.transform(calendar, maxHour, requestSystemMillis),
                            uuid,
                        )
                    }
                    currentTotalList
                }
                deferred.await()
            }

            // 查询前一天22点到23点的最后一条录像，若其跨越零点则补入当天
            async {
                // This reads the previous day from the start of hour 22 to the end of hour 23,
                // looking for a record that reaches into the requested day.
                var beginTime = previousDayCalendar.cloneAndSetHourBegin(22).formatToyyyyMMddhhmmss()
                var endTime = previousDayCalendar.cloneAndSetHourEnd(23).formatToyyyyMMddhhmmss()

                DHTraceLogger.debug("QueryRecordsManager,isCloud=$isCloud,request,beginTime:$beginTime,endTime:$endTime")

                val recordList = if (isCloud) {
                    // Only one cloud record is requested.
                    pageCloudQuery(
                        devicePlayEntity = devicePlayEntity,
                        beginTime = beginTime,
                        endTime = endTime,
                        pageSize = 1
                    )
                } else {
                    var localList = pageLocalQuery(
                        devicePlayEntity = devicePlayEntity,
                        beginTime = beginTime,
                        endTime = endTime,
                        pageSize = pageSize
                    )
                    // Local pages are followed until a short page arrives. An empty follow-up page
                    // stops the loop and keeps the previous page, so localList ends as the latest
                    // non-empty page.
                    while (localList.size == pageSize) {
                        beginTime = localList.last().endTime.formatToyyyyMMddhhmmss()
                        val nextList = pageLocalQuery(
                            devicePlayEntity = devicePlayEntity,
                            beginTime = beginTime,
                            endTime = endTime,
                            pageSize = pageSize
                        )
                        if (nextList.isEmpty()) break
                        localList = nextList
                    }
                    localList
                }

                // This is midnight at the start of the requested day.
                val beginTimeCalendar = calendar.clearHmsm().time
                if (recordList.isNotEmpty()) {
                    val lastRecord = recordList.last()
                    // For example, a record running from 23:50 to 00:10 ends after this midnight
                    // and is added; one ending at 23:59 is not.
                    if (lastRecord.endTime.time > beginTimeCalendar.time) {
                        totalList.add(lastRecord)

                        callback(
                            false,
                            totalList.transform(calendar, maxHour, requestSystemMillis),
                            uuid,
                        )
                    }
                }
            }.await()

            DHTraceLogger.debug("QueryRecordsManager,isCloud=$isCloud,response all finish")
            // This final call is always made, even when no records were found, and it carries the
            // full list.
            callback(
                true,
                totalList.transform(calendar, maxHour, requestSystemMillis),
                uuid,
            )
        }
    }
}
