/*
 * Looks up recorded video for one device channel, from cloud or SD-card storage, and pushes the
 * results and query states to the UI through shared flows. queryRecords picks a storage, and both
 * storages go through pageQueryRecords. That method emits a Start status, cancels any job still
 * stored in queryJobMap for the same day key, and launches the paged query coroutine that feeds
 * the data and status flows. Month bitmap queries run separately on the IO dispatcher, with
 * loading flags before and after. dealRecord drops records that lie inside others, and
 * DecreaseHourVideoRecordBeanQueue reorders hourly slices so they can be reported from the latest
 * hour downward.
 */
package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.ui.calendar.base.RecordBitmapResult
import com.galtedex.player.ui.playback.RecordStorage
import com.galtedex.player.ui.playback.RecordStorage.CloudRecordStorage
import com.galtedex.player.ui.playback.RecordStorage.SDCardRecordStorage
import com.galtedex.player.ui.playback.UniqueObj
import com.galtedex.player.ui.playback.VideoQueryRecordsService
import com.galtedex.player.utils.ConvertUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class VideoRecordShareViewModel : BaseViewModel() {
    /**
     * A replay of 1 means a collector that subscribes after a query still gets the latest day
     * result; the status flow below behaves the same way.
     */
    private var _cloudDayVideoRecordBean =
        MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>(1)
    val cloudDayVideoRecordBean = _cloudDayVideoRecordBean.asSharedFlow()
    private var _cloudRecordQueryJobStatus =
        MutableSharedFlow<DayVideoRecordQueryStatus>(1)
    val cloudRecordQueryJobStatus = _cloudRecordQueryJobStatus.asSharedFlow()

    /**
     * This flow has no replay or buffer, so emit suspends until current collectors take the value,
     * and with no collector the result is dropped; the navigation and loading flows below work the
     * same way.
     */
    private var _cloudRecordBitmap = MutableSharedFlow<RecordBitmapResult>()

    var cloudRecordBitmap = _cloudRecordBitmap.asSharedFlow()

    private var _sdCardDayVideoRecords = MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>(1)
    val sdCardDayVideoRecords = _sdCardDayVideoRecords.asSharedFlow()
    private var _sdcardRecordQueryJobStatus =
        MutableSharedFlow<DayVideoRecordQueryStatus>(1)
    val sdcardRecordQueryJobStatus = _sdcardRecordQueryJobStatus.asSharedFlow()
    private var _localRecordBitmap = MutableSharedFlow<RecordBitmapResult>()

    var localRecordBitmap = _localRecordBitmap.asSharedFlow()


    private var _goRecordList = MutableSharedFlow<Pair<Calendar?, RecordStorage?>>()
    var goRecordList = _goRecordList.asSharedFlow()

    private var _goDownloadTaskList = MutableSharedFlow<Boolean>()
    var goDownloadTaskList = _goDownloadTaskList.asSharedFlow()


    private var _showLoading = MutableSharedFlow<Boolean>()
    var showLoading = _showLoading.asSharedFlow()


    var currentCloudDayVideoRecord: DayVideoRecordQueryStatus? = null

    var currentSdcardDayVideoRecord: DayVideoRecordQueryStatus? = null

    suspend fun queryRecords(
        playInfoBean: PlayInfoBean?,
        recordStorage: RecordStorage?,
        calendar: Calendar?,
        callbackInHourDecreaseOrder: Boolean = true
    ) {
        // A null play source, or a null storage, ends the call without emitting anything.
        if (playInfoBean == null) return
        when (recordStorage) {
            CloudRecordStorage -> queryCloudRecords(playInfoBean, calendar, callbackInHourDecreaseOrder)
            SDCardRecordStorage -> queryLocalRecords(playInfoBean, calendar, callbackInHourDecreaseOrder)
            null -> {}
        }
    }

    /**
     * 查询云录像
     */
    suspend fun queryCloudRecords(
        playInfoBean: PlayInfoBean?,
        calendar: Calendar?,
        callbackInHourDecreaseOrder: Boolean = true
    ) {
        DHTraceLogger.debug(
            "406176",
            "queryCloudRecords $playInfoBean ,calendar:${calendar?.formatToyyyyMMddhhmmss()}"
        )
        // isPaasDevice is a case-insensitive match of the source type against
        // ConvertUtil.SOURCE_TYPE_PAAS, and cloud results go to the two cloud flows.
        pageQueryRecords(
            playInfoBean, calendar, callbackInHourDecreaseOrder = callbackInHourDecreaseOrder,
            isCloud = true,
            isPaasDevice = ConvertUtil.SOURCE_TYPE_PAAS.equals(playInfoBean?.sourceType, true),
            dataEmit = _cloudDayVideoRecordBean, queryStatusEmit = _cloudRecordQueryJobStatus,
            pageQuery = CloudRecordPageQuery(playInfoBean)
        )
    }

    /**
     * 查询本地录像
     */
    private suspend fun queryLocalRecords(
        playSource: PlayInfoBean?,
        calendar: Calendar?,
        callbackInHourDecreaseOrder: Boolean = true
    ) {
        DHTraceLogger.debug(
            "406176",
            "VideoRecordShareViewModel === queryLocalRecords  === $playSource ,calendar:${calendar?.formatToyyyyMMddhhmmss()}"
        )
        pageQueryRecords(
            playSource, calendar, callbackInHourDecreaseOrder = callbackInHourDecreaseOrder,
            isCloud = false,
            isPaasDevice = ConvertUtil.SOURCE_TYPE_PAAS.equals(playSource?.sourceType, true),
            dataEmit = _sdCardDayVideoRecords, queryStatusEmit = _sdcardRecordQueryJobStatus,
            pageQuery = LocalRecordPageQuery(playSource)
        )
    }

    /**
     * Holds one job per day key, so a new query for an equal DayVideoRecordBean (by its equals)
     * cancels the job stored for it before launching another.
     */
    val queryJobMap = mutableMapOf<DayVideoRecordBean, Job?>()

    /**
     * Queries one day slice by slice through pageQueryRecords (PageQueryRecords.kt), paging within
     * each slice; every slice is emitted as Doing on both flows and the last one as Done.
     */
    private suspend fun pageQueryRecords(
        playSource: PlayInfoBean?, calendar: Calendar?, token: String? = playSource?.userToken,
        callbackInHourDecreaseOrder: Boolean = true,
        isCloud: Boolean = false, isPaasDevice: Boolean = false,
        dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>,
        queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>? = null,
        pageQuery: Function8<String?, String?, String?, String?, Boolean, String?, Int, Int, List<VideoRecordBean>?>
    ) {

        // A missing source or day returns before Start is emitted, so collectors see no status at
        // all.
        if (playSource == null) return
        calendar ?: return
        val deviceId = playSource.deviceId
        val channelId = "${playSource.getChannelIdForQueryLocalRecord()}"
        val recordStorage = if (isCloud) CloudRecordStorage else SDCardRecordStorage
        val dayVideoRecordBean =
            DayVideoRecordBean(
                deviceId, channelId, calendar = calendar,
                isCloud, recordList = mutableListOf()
            )


        DHTraceLogger.debug(
            "406176",
            "VideoRecordShareViewModel === pageQueryRecords === $recordStorage Start ,playSource:$playSource,calendar:${calendar?.formatToyyyyMMddhhmmss()},isCloud:$isCloud"
        )

        // Start goes out before the previous job is cancelled, so for a moment the old job can
        // still emit after this status.
        queryStatusEmit?.emit(
            DayVideoRecordQueryStatus(
                QueryStatus.Start, true, dayVideoRecordBean
            )
        )

        val previousStorageQueryJob = queryJobMap[dayVideoRecordBean]

        DHTraceLogger.debug(
            "406176",
            "VideoRecordShareViewModel === pageQueryRecords === $recordStorage previousStorageQueryJob isActive ${previousStorageQueryJob?.isActive}"
        )
        previousStorageQueryJob?.cancel()
        queryJobMap[dayVideoRecordBean] =null
        // The job runs on the main dispatcher in viewModelScope, so clearing the ViewModel cancels
        // it. This method returns right after the launch and does not wait for the query, and a
        // null token is passed on as an empty string.
        queryJobMap[dayVideoRecordBean] = viewModelScope.launch(Dispatchers.Main) {
            pageQueryRecords(
                calendar, isCloud, playSource, pageQuery, deviceId, channelId, isPaasDevice, token ?: "",
                recordStorage, dayVideoRecordBean, this@VideoRecordShareViewModel,
                callbackInHourDecreaseOrder, queryStatusEmit, dataEmit
            )
        }
    }


    /**
     * Returns a new list in which each record whose span lies within another record's span is
     * removed. A null input gives an empty list, and a non-null input list is sorted in place.
     */
    fun dealRecord(recordList: MutableList<VideoRecordBean>?): MutableList<VideoRecordBean> {
        DHTraceLogger.debug(
            "406176",
            "VideoRecordShareViewModel === dealRecord === recordList：${recordList?.size}"
        )
        val record = recordList ?: mutableListOf()
        // Sorts by startTime ascending and, when starts are equal, by endTime descending, so the
        // longest record with a given start comes first and the shorter ones after it can be
        // marked as contained.
        val comparator = Comparator<VideoRecordBean> { bean1, bean2 ->
            if (bean2.startTime == bean1.startTime) {
                bean2.endTime?.compareTo(bean1.endTime) ?: 0
            } else {
                return@Comparator bean1.startTime?.compareTo(bean2.startTime) ?: 0
            }
        }
        record.sortWith(comparator)

        val result = mutableListOf<VideoRecordBean>()
        // indexes of records that lie inside an earlier record
        val pos = mutableListOf<Int>()
        // Each later record j whose start and end both fall within record i's bounds is marked.
        // Example: [10–20, 12–18, 20–30] marks only index 1, and of two identical records the
        // first is kept. Records with a null start or end are never marked.
        record.forEachIndexed { i, earlier ->
            for (j in i + 1 until record.size) {
                val startTime = record[j].startTime
                val endTime = record[j].endTime
                if (startTime != null && endTime != null
                    && (startTime.compareTo(earlier.startTime) >= 0) && endTime.compareTo(earlier.endTime) <= 0
                ) {
                    pos.add(j)
                }
            }
        }

        // Keeps the records whose index was not marked; pos can hold the same index more than
        // once, which indexOf handles.
        record.mapIndexed { index, dayVideoRecordBean ->
            if (pos.indexOf(index) < 0) {
                result.add(dayVideoRecordBean)
            } else {
                DHTraceLogger.debug(
                    "dealRecord",
                    "=====1234=="
                )
            }
        }

        return result
    }

    suspend fun navToRecordList(calendar: Calendar?, storage: RecordStorage?) {
        _goRecordList.emit(Pair(calendar, storage))
    }

    suspend fun navToDownloadTaskList(nav: Boolean) {
        _goDownloadTaskList.emit(nav)
    }

    fun queryCloudRecordBitmap(
        filterByChannel: Boolean,
        deviceId: String?,
        channelId: String?,
        sourceType: String?,
        token: String? = null,
        year: Int,
        month: Int
    ) {
        deviceId ?: return
        // Loading true goes out first. runCatching swallows a failure from the service or the
        // emit, so loading false still follows, while a failed query emits no bitmap.
        viewModelScope.launch(Dispatchers.IO) {
            _showLoading.emit(true)
            kotlin.runCatching {
                val s = VideoQueryRecordsService.get().queryCloudRecordBitmap(
                    filterByChannel,
                    sourceType,
                    deviceId, channelId,
                    token, year, month
                )
                _cloudRecordBitmap.emit(RecordBitmapResult(year, month, s))
            }

            _showLoading.emit(false)
        }
    }

    /**
     * Works like the cloud variant, without the channel filter, and emits to the local bitmap
     * flow.
     */
    fun queryLocalRecordBitmap(
        deviceId: String?, channelId: String?,
        sourceType: String?,
        token: String? = null,
        year: Int,
        month: Int
    ) {
        deviceId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            _showLoading.emit(true)
            kotlin.runCatching {
                val s = VideoQueryRecordsService.get().queryLocalRecordBitmap(
                    sourceType,
                    deviceId, channelId,
                    token, year, month
                )
                _localRecordBitmap.emit(RecordBitmapResult(year, month, s))
            }
            _showLoading.emit(false)
        }
    }

    companion object {

        const val firstHour = 0
        const val pageNum = 1
        const val pageSize = 30
        const val maxPageSize = 500
        const val intervalHours = 1
        const val maxSlice = 24
        /**
         * 24 slices of 1 hour each give 24, the hours of one day.
         */
        const val maxHours = maxSlice * intervalHours
    }

    /**
     * Holds the records found for one hourly slice; exception is a mutable field kept apart from
     * the record list.
     */
    data class HourVideoRecordBean(
        val deviceId: String?,
        val channelId: String?,
        val calendarInHour: Calendar,
        val recordList: List<VideoRecordBean>
    ) {

        var exception: Throwable? = null

        /**
         * Uses HOUR_OF_DAY, so the value runs from 0 to 23.
         */
        val hour: Int
            get() = calendarInHour.get(Calendar.HOUR_OF_DAY)


    }

    /**
     * Collects hourly slices and calls onOffered for each accepted one, with true once maxHour
     * slices have been queued. In ordered mode, slices that arrive early wait until every later
     * hour has been reported.
     */
    class DecreaseHourVideoRecordBeanQueue(
        val callbackInHourOrderDecrease: Boolean = false,
        val maxHour: Int,
        var onOffered: (suspend (HourVideoRecordBean, Boolean) -> Unit)? = null
    ) {
        /**
         * The queue is unbounded and offer never blocks; here it serves only to keep order and
         * count the slices.
         */
        val queue = LinkedBlockingQueue<HourVideoRecordBean>()
        val waitingMap = mutableMapOf<Int, HourVideoRecordBean>()


        /**
         * With maxHour 24, hour 23 maps to 0 and hour 0 maps to 23, which is the position a slice
         * takes when hours are reported latest first.
         */
        fun HourVideoRecordBean.priority() = maxHour - 1 - hour

        suspend fun offer(e: HourVideoRecordBean) {
            // In unordered mode every slice is queued and reported at once, and waitingMap is
            // keyed by hour rather than priority.
            if (!callbackInHourOrderDecrease) {
                queue.offer(e)
                waitingMap[e.hour] = e
                onOffered?.invoke(e, queue.size == maxHour)
                return
            }

            // Ordered mode accepts a slice only when its priority equals the number already
            // queued. Example with maxHour 24: hour 21 (priority 2) on an empty queue is parked;
            // then hour 23 is queued at size 0 and hour 22 at size 1, and the lookup after hour 22
            // pulls hour 21 from waitingMap at size 2.
            if (e.priority() != queue.size) {
                //wait for callback
                waitingMap[e.priority()] = e
                return
            }
            queue.offer(e)
            //onOffer
            onOffered?.invoke(
                e, queue.size == maxHour
            )
            // The recursive offer drains a run of consecutive parked slices. Entries are never
            // removed from waitingMap, and a slice for a position already passed is only stored
            // there.
            waitingMap[e.priority() + 1]?.let {
                //re offer
                offer(it)
            }

        }

    }


}
