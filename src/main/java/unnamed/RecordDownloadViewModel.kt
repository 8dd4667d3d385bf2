/*
 * Queries a device's video records for one calendar day from cloud or SD card storage and
 * publishes the results and query states through shared flows. queryRecords routes to
 * queryCloudRecords or queryLocalRecords, and both feed pageQueryRecords with their own pair of
 * flows and a page-query function. pageQueryRecords emits a Start status, cancels any job stored
 * in queryJobMap under an equal day key, and then launches a new job that runs
 * queryDayRecordsBySlices. Month bitmaps are fetched on the IO dispatcher, with a loading flag
 * emitted before and after. Both popup handlers work on the one dialog held in
 * downloadRecordlPopup.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.ui.calendar.base.RecordBitmapResult
import com.galtedex.play2.ui.playback.download.DownloadRecordListMainFragment
import com.galtedex.play2.ui.playback.download.beans.VideoRecordWithDownloadStatus
import com.galtedex.play2.ui.playback.download.component.DownloadRecordlPopup
import com.galtedex.play2.ui.playback.download.task.DownloadTaskFragment
import com.galtedex.play2.ui.playback.download.util.VideoQueryRecordsService
import com.galtedex.play2.util.ConvertUtil
import com.galtedex.play2.view.showBottomCustomPopupView
import java.util.Calendar
import java.util.Comparator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.galtedex.play2.bean.DeviceRecordInfo
import com.galtedex.play2.ui.playback.download.CameraVideoRecord
import com.galtedex.play2.ui.playback.download.copyNewForVideoRecord
import com.galtedex.play2.ui.playback.download.switchBinocular

class RecordDownloadViewModel : BaseViewModel() {
    /**
     * replay = 1 lets a collector that subscribes after the query has finished still receive the
     * latest day result.
     */
    var _cloudDayVideoRecordBean =
        MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>(replay = 1)
    var cloudDayVideoRecordBean = _cloudDayVideoRecordBean.asSharedFlow()

    /**
     * Also replays one value, so a late collector sees whether the latest cloud query is at Start
     * or Done.
     */
    private var _cloudRecordQueryJobStatus = MutableSharedFlow<DayVideoRecordQueryStatus>(replay = 1)
    var cloudRecordQueryJobStatus = _cloudRecordQueryJobStatus.asSharedFlow()

    /**
     * There is no replay here, so a bitmap emitted while nobody collects is dropped.
     */
    private var _cloudRecordBitmap = MutableSharedFlow<RecordBitmapResult>()
    var cloudRecordBitmap = _cloudRecordBitmap.asSharedFlow()

    /**
     * Holds the SD card counterpart of the cloud day result, with the same replay of one.
     */
    var _sdCardDayVideoRecords =
        MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>(replay = 1)
    var sdCardDayVideoRecords = _sdCardDayVideoRecords.asSharedFlow()

    private var _sdcardRecordQueryJobStatus =
        MutableSharedFlow<DayVideoRecordQueryStatus>(replay = 1)
    var sdcardRecordQueryJobStatus = _sdcardRecordQueryJobStatus.asSharedFlow()

    private var _localRecordBitmap = MutableSharedFlow<RecordBitmapResult>()
    var localRecordBitmap = _localRecordBitmap.asSharedFlow()

    private var _goDownloadTaskList = MutableSharedFlow<Boolean>()
    var goDownloadTaskList = _goDownloadTaskList.asSharedFlow()

    var cuteRecordFlow = MutableSharedFlow<VideoRecordWithDownloadStatus>()
    var uiCuteRecordFlow = cuteRecordFlow.asSharedFlow()

    private var _showLoading = MutableSharedFlow<Boolean>()
    var showLoading = _showLoading.asSharedFlow()
    private val downloadMap = mutableMapOf<String, Boolean>()

    /**
     * Holds one job per day query key. An entry is set to null once its job ends or is replaced,
     * so a present key with a null value means no query is running for it.
     */
    val queryJobMap = mutableMapOf<DayVideoRecordBean, Job?>()

    var currentCloudDayVideoRecord: DayVideoRecordQueryStatus? = null
    var currentSdcardDayVideoRecord: DayVideoRecordQueryStatus? = null
    var currentDownloadRecord: VideoRecordWithDownloadStatus? = null

    //当前正在播放的录像
    var playingRecord: VideoRecordBean? = null

    /**
     * With no replay or buffer, emit returns at once when nobody collects and otherwise suspends
     * until every current collector has taken the value.
     */
    suspend fun navToDownloadTaskList(nav: Boolean) {
        _goDownloadTaskList.emit(nav)
    }
    /**
     * 查询录像
     */
    suspend fun queryRecords(
        devicePlayEntity: DevicePlayEntity?,
        recordStorage: RecordStorage?,
        calendar: Calendar?,
        callbackInHourDecreaseOrder: Boolean = true,
    ) {
        // A null entity returns before any status is emitted. A null storage falls into the empty
        // else branch.
        devicePlayEntity ?: return
        when (recordStorage) {
            RecordStorage.CloudRecordStorage -> queryCloudRecords(
                devicePlayEntity, calendar, callbackInHourDecreaseOrder
            )

            RecordStorage.SDCardRecordStorage -> queryLocalRecords(
                devicePlayEntity, calendar, callbackInHourDecreaseOrder
            )

            else -> {}
        }
    }
    /**
     * 查询云录像
     *devicePlayEntity 根据这个确认查询模式
     */
    suspend fun queryCloudRecords(
        devicePlayEntity: DevicePlayEntity?,
        calendar: Calendar?,
        callbackInHourDecreaseOrder: Boolean = true,
    ) {
        DHTraceLogger.debug(
            "406176",
            "queryCloudRecords ${devicePlayEntity}" + " ,calendar:${calendar?.formatToyyyyMMddhhmmss()}"
        )
        // The PAAS check compares sourceType with ConvertUtil.SOURCE_TYPE_PAAS ignoring case.
        // isCloud = true selects cloud storage and marks the day bean as cloud.
        pageQueryRecords(
            devicePlayEntity = devicePlayEntity,
            calendar = calendar,
            callbackInHourDecreaseOrder = callbackInHourDecreaseOrder,
            isCloud = true,
            isPaasDevice = ConvertUtil.SOURCE_TYPE_PAAS.equals(devicePlayEntity?.sourceType, true),
            dataEmit = _cloudDayVideoRecordBean,
            queryStatusEmit = _cloudRecordQueryJobStatus,
            pageQuery = CloudRecordPageQuery(devicePlayEntity)
        )
    }
    /**
     * 查询本地录像（sd卡）
     */
    private suspend fun queryLocalRecords(
        devicePlayEntity: DevicePlayEntity?,
        calendar: Calendar?,
        callbackInHourDecreaseOrder: Boolean = true,
    ) {
        DHTraceLogger.debug(
            "406176",
            "RecordDownloadViewModel === queryLocalRecords  === $devicePlayEntity" + " ,calendar:${calendar?.formatToyyyyMMddhhmmss()}"
        )
        // isCloud is left at its default false, so this path uses SD card storage. The token
        // defaults to the entity's playInfo userToken in both paths.
        pageQueryRecords(
            devicePlayEntity = devicePlayEntity,
            calendar = calendar,
            callbackInHourDecreaseOrder = callbackInHourDecreaseOrder,
            isPaasDevice = ConvertUtil.SOURCE_TYPE_PAAS.equals(devicePlayEntity?.sourceType, true),
            dataEmit = _sdCardDayVideoRecords,
            queryStatusEmit = _sdcardRecordQueryJobStatus,
            pageQuery = LocalRecordPageQuery(devicePlayEntity)
        )
    }
    /**
     * 分页查询视频录像
     */
    private suspend fun pageQueryRecords(
        devicePlayEntity: DevicePlayEntity?,
        calendar: Calendar?,
        token: String? = devicePlayEntity?.playInfo?.userToken,
        callbackInHourDecreaseOrder: Boolean = true,
        isCloud: Boolean = false,
        isPaasDevice: Boolean = false,
        dataEmit: MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>,
        queryStatusEmit: MutableSharedFlow<DayVideoRecordQueryStatus>? = null,
        pageQuery: (String, String, String, String, Boolean, String, Int, Int) -> List<VideoRecordBean>
    ) {
        // A null entity or calendar returns before the Start status, so collectors get no status
        // at all for that call.
        devicePlayEntity ?: return
        calendar ?: return
        val deviceId = devicePlayEntity.deviceId
        // The same channel id is used for both the cloud query and the SD card query.
        val channelIdStr = devicePlayEntity.getChannelIdForQueryLocalRecord().toString()
        val recodeStorage = if (isCloud) {
            RecordStorage.CloudRecordStorage
        } else {
            RecordStorage.SDCardRecordStorage
        }
        //结果
        val record = DayVideoRecordBean(
            deviceId, channelIdStr, calendar, isCloud, mutableListOf()
        )
        //1.查询开始 通知上层起始状态
        DHTraceLogger.debug(
            "406176",
            "RecordDownloadViewModel === pageQueryRecords === $recodeStorage Start ,playSource:$devicePlayEntity,calendar:${calendar.formatToyyyyMMddhhmmss()},isCloud:$isCloud"
        )
        // The Start status carries the day bean while its record list is still empty. The Done
        // status emitted on failure carries true in the second position where this one carries
        // false.
        queryStatusEmit?.emit(
            DayVideoRecordQueryStatus(
                QueryStatus.Start, false, record
            )
        )
        //2.下面是做以前查询的cancelJob --> queryJobMap
        val previousStorageQueryJob = queryJobMap[record]
        DHTraceLogger.debug(
            "406176",
            "RecordDownloadViewModel === pageQueryRecords === $recodeStorage" + " previousStorageQueryJob isActive ${previousStorageQueryJob?.isActive}"
        )
        // Cancellation is cooperative: the old job's finally block runs later and, by its identity
        // check, leaves this slot alone once the new job is stored here.
        previousStorageQueryJob?.cancel()
        queryJobMap[record] = null
        //3.1启动查询新的job--》 存到queryJobMap
        queryJobMap[record] = viewModelScope.launch(Dispatchers.Main) {
            // This block runs on Dispatchers.Main, which dispatches it instead of running it at
            // once, so the map assignment above finishes first. pageQueryRecords therefore returns
            // as soon as the job is launched, not when the query ends.
            try {
                // A null deviceId or token is passed down as an empty string.
                queryDayRecordsBySlices(
                    calendar, isCloud, devicePlayEntity, pageQuery, deviceId ?: "", channelIdStr,
                    isPaasDevice, token ?: "", recodeStorage, record, callbackInHourDecreaseOrder,
                    queryStatusEmit, dataEmit
                )
            } catch (e: Exception) {
                // A cancelled query emits no Done status. The newer query that replaced it emits
                // its own Start instead.
                if (e is CancellationException) {
                    //忽略
                } else {
                    DHTraceLogger.error("406176", "查询视频录像异常:" + e.stackTraceToString(), e)
                    // On failure, any records already added to record.recordList stay in the bean
                    // that this status carries.
                    queryStatusEmit?.emit(
                        DayVideoRecordQueryStatus(
                            QueryStatus.Done,
                            true,
                            record
                        )
                    )
                }
            } finally {
                //去处理判定执行完成
                DHTraceLogger.debug(
                    "406176",
                    "RecordDownloadViewModel === pageQueryRecords === jobIsActive:${
                        queryJobMap[record]?.isActive
                    }"
                )
                // This clears the slot even after cancellation, but only while it still holds this
                // job, so a newer job stored under an equal key stays there to be cancelled later.
                if (queryJobMap[record] === coroutineContext[Job]) queryJobMap[record] = null
            }
            // Every Exception is caught above, so this log runs after success, cancellation or
            // failure alike. The count is whatever the list holds at that point.
            DHTraceLogger.debug(
                "406176",
                "RecordDownloadViewModel === pageQueryRecords === real Finish record count is ${record.recordList.size}"
            )
        }
    }

    /**
     * 排序后去掉时间段被前面录像完全包含的录像
     */
    fun dealRecord(recordList: MutableList<VideoRecordBean>?): List<VideoRecordBean> {
        // Sorts the given list in place, which changes the caller's list. It then returns a new
        // list without every record whose span lies fully inside an earlier record's span; a null
        // list returns an empty list.
        DHTraceLogger.debug(
            "406176", "RecordDownloadViewModel === dealRecord === recordList：${recordList?.size}"
        )

        // 起始时间升序，起始时间相同时结束时间降序
        fun compareRecord(aRecord: VideoRecordBean, bRecord: VideoRecordBean) =
            if (bRecord.startTime == aRecord.startTime) {
                // When two records start at the same time, the longer one sorts first, so a record
                // that contains another always comes before it.
                bRecord.endTime!!.compareTo(aRecord.endTime!!)
            } else {
                // A null startTime or endTime on a compared record throws NullPointerException
                // here.
                aRecord.startTime!!.compareTo(bRecord.startTime!!)
            }

        recordList?.sortWith(Comparator<VideoRecordBean> { aRecord, bRecord -> compareRecord(aRecord, bRecord) })

        // Holds the indices of the records to drop. An index can be added more than once, and that
        // does no harm to the filter below.
        val mustRemove = mutableListOf<Int>()

        return recordList?.let {
            // Each pair of records is checked, so the cost grows with n². Example: sorted [0–10],
            // [0–5], [3–8], [9–12] marks indices 1 and 2, since both lie within 0–10. Index 3 ends
            // at 12, which is past 10, so it stays, and the result is [0–10], [9–12].
            it.forEachIndexed { aIndex, aRecord ->
                it.forEachIndexed { index, bRecord ->
                    val bRecordStartTime = bRecord.startTime
                    val bRecordEndTime = bRecord.endTime
                    // Only a record that comes later can be removed. A later record with a null
                    // start or end is never removed, but an earlier one with null times throws at
                    // the !! below.
                    if (index > aIndex && bRecordStartTime != null && bRecordEndTime != null) {
                        // The bounds are inclusive, so an exact duplicate is removed and the first
                        // copy is kept. A record that only partly overlaps is kept.
                        if (bRecordStartTime >= aRecord.startTime!! && bRecordEndTime <= aRecord.endTime!!) {
                            mustRemove.add(index)
                        }
                    }
                }
            }
            // filterIndexed builds a new list, so the caller's list stays sorted but keeps the
            // contained records.
            it.filterIndexed { index, _ ->

                if (mustRemove.indexOf(index) < 0) {
                    true
                } else {
                    DHTraceLogger.debug("dealRecord", "=====1234==")
                    false
                }
            }
        } ?: arrayListOf()
    }

    fun queryCloudRecordBitmap(
        filterByChannel: Boolean,
        deviceId: String?,
        channelId: String?,
        sourceType: String?,
        token: String? = null,
        year: Int,
        month: Int,
    ) {
        // A null deviceId returns before the loading flag is emitted.
        deviceId ?: return

        viewModelScope.launch(Dispatchers.IO) {
            _showLoading.emit(true)
            // runCatching catches any Throwable from the query, so a failed query emits no bitmap
            // but still clears the loading flag below.
            runCatching {
                val bitmap = VideoQueryRecordsService.get().queryCloudRecordBitmap(
                    filterByChannel = filterByChannel,
                    sourceType = sourceType,
                    deviceId = deviceId,
                    channelId = channelId,
                    token = token,
                    year = year,
                    month = month
                )
                // The result carries the requested year and month along with the bitmap.
                _cloudRecordBitmap.emit(RecordBitmapResult(year, month, bitmap))
            }
            _showLoading.emit(false)

        }
    }

    /**
     * Works like queryCloudRecordBitmap but without a channel filter, and it emits on the local
     * bitmap flow.
     */
    fun queryLocalRecordBitmap(
        deviceId: String?,
        channelId: String?,
        sourceType: String?,
        token: String? = null,
        year: Int,
        month: Int
    ) {

        deviceId ?: return

        // Loading is set before the query and cleared after it, whatever the outcome.
        viewModelScope.launch(Dispatchers.IO) {
            _showLoading.emit(true)
            runCatching {
                val bitmap = VideoQueryRecordsService.get().queryLocalRecordBitmap(
                    sourceType = sourceType,
                    deviceId = deviceId,
                    channelId = channelId,
                    token = token,
                    year = year,
                    month = month
                )
                _localRecordBitmap.emit(RecordBitmapResult(year, month, bitmap))
            }
            _showLoading.emit(false)

        }
    }

    /*下载回放*/
    fun downloadPlayingRecord(
        devicePlayEntity: DevicePlayEntity?,
        record: DownloadRecordBean?,
        callback: (() -> Unit)? = null
    ) {
        // Launches on Main with the base class's exceptionHandler, so this method returns before
        // the download work runs.
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            startPlayingRecordDownload(record, devicePlayEntity, callback)
        }
    }

    /**
     * The one popup shared by both handlers. Null means none has been created, or the last one was
     * dismissed and released.
     */
    var downloadRecordlPopup: BasePopupView? = null
    fun handleDownloadRecordPopup(
        activity: FragmentActivity,
        fragment: DownloadRecordListMainFragment?,
        taskFragment: DownloadTaskFragment?,
        show: Boolean = true,
    ) {
        // An existing popup is shown again, or dismissed and released so that the next show builds
        // a new one.
        if (downloadRecordlPopup != null) {
            if (show) {
                downloadRecordlPopup?.show()
            } else {
                downloadRecordlPopup?.dismiss()
                downloadRecordlPopup = null
            }
        } else {
            if (show) {
                // A new popup gets both fragments. The Boolean passed to the callback, when false,
                // dismisses the popup and releases it.
                downloadRecordlPopup = DownloadRecordlPopup(
                    activity, activity.supportFragmentManager, fragment, taskFragment
                )
                (downloadRecordlPopup as DownloadRecordlPopup).showBottomCustomPopupView(activity as Context, false, false) {
                    if (!it) {
                        downloadRecordlPopup?.dismiss()
                        downloadRecordlPopup = null
                    }
                }.show()
            }
        }
    }

    //fragment可能是空值
    fun handleDownloadTaskPopup(
        activity: FragmentActivity,
        fragment: DownloadTaskFragment?,
        show: Boolean = true,
    ) {

        // While a popup exists that holds a record fragment, only the task fragment's visibility
        // is toggled, so the record list stays open. Without a record fragment, the whole popup is
        // shown or dismissed.
        downloadRecordlPopup.takeIf {
            it != null
        }?.apply {
            if (show) {
                (this as DownloadRecordlPopup).run {
                    if (getRecordFragment() != null) {
                        setTaskFragmentVisible(true)
                    } else {
                        downloadRecordlPopup?.show()
                    }
                }
            } else {
                (this as DownloadRecordlPopup).run {
                    if (getRecordFragment() != null) {
                        setTaskFragmentVisible(false)
                    } else {
                        downloadRecordlPopup?.dismiss()
                        downloadRecordlPopup = null
                    }
                }
            }
        } ?: run {
            // When there is no popup, hiding does nothing and showing builds one that holds only
            // the task fragment.
            if (show) {
                downloadRecordlPopup = DownloadRecordlPopup(
                    activity, activity.supportFragmentManager, null, fragment
                )
                (downloadRecordlPopup as DownloadRecordlPopup).showBottomCustomPopupView(activity as Context, false, false) {
                    // Follows the same rule as above: a popup with a record fragment only hides
                    // its task fragment, and one without a record fragment is dismissed and
                    // released.
                    if (!it) {
                        downloadRecordlPopup?.apply {
                            if ((this as DownloadRecordlPopup).getRecordFragment() != null) {
                                setTaskFragmentVisible(false)
                            } else {
                                dismiss()
                                downloadRecordlPopup = null
                            }
                        }
                    }
                }.show()
            }
        }
    }
    /**
     * maxSlice equals maxHours, so with intervalHours = 1 a day that starts at firstHour 0 spans
     * 24 one-hour slices.
     */
    companion object {
        const val pageSize = 30
        const val pageNum = 1
        const val maxPageSize = 500
        const val firstHour = 0
        const val maxHours = 24
        const val maxSlice = maxHours
        const val intervalHours = 1
    }
}

/**
 * 用一个对象包裹，每个包裹都是唯一的（UniqueObj 之间从不相等）
 */
internal fun <T> T.toUniqueObj(): UniqueObj<T> = UniqueObj(this)

/**
 * first() throws NoSuchElementException on an empty list. The span runs from the first record's
 * start to the last record's end, so the list is expected in time order; isCloud comes from the
 * first record, and the records are copied into a new mutable list.
 */
internal fun createDownloadRecordBean(videoRecordBeans: List<VideoRecordBean>): DownloadRecordBean =
    DownloadRecordBean(
        videoRecordBeans.first().startTime,
        videoRecordBeans.last().endTime,
        videoRecordBeans.first().isCloud,
        videoRecordBeans.toMutableList()
    )
