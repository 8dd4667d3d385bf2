/*
 * Runs the cloud recording queries for one day and publishes the results as flows: a UI state, a
 * record list and a per-day query status. queryRecords streams partial result lists from
 * QueryRecordsManager. queryRecordsQuick first probes a short time window on the IO dispatcher and
 * starts the full query only if that probe finds records. Both methods share lastUUID, and results
 * carrying an older token are dropped. init must run before any query ends empty, because that
 * path reads the lateinit mPlayViewModel.
 */
package com.galtedex.play2.ui.playback.cloud

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.cloneAndSetHourBegin
import com.chad.library.adapter.base2.util.cloneAndSetHourEnd
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.constant.CloudStorageState
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.ui.calendar.base.RecordBitmapResult
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.playback.QueryRecordsManager
import com.galtedex.play2.ui.playback.cloneAndSetPreviousDay

import java.util.Calendar
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import unnamed.DayVideoRecordBean
import unnamed.DayVideoRecordQueryStatus
import unnamed.QueryStatus
import unnamed.UniqueObj

class PlayBackCloudViewModel : BaseViewModel() {
    private val mTAG = "PlayBackCloudViewModel"
    /**
     * Token of the current query. It is passed to getRecords and compared against every callback.
     * Only queryRecordsQuick replaces it, so repeated queryRecords calls share one token.
     */
    var lastUUID = UUID.randomUUID().toString()
    /**
     * Replays the latest day status to new collectors. It receives one value per accepted
     * getRecords callback.
     */
    private var _cloudDayVideoRecordBean =
        MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>(replay = 1)
    val cloudDayVideoRecordBean: SharedFlow<UniqueObj<DayVideoRecordQueryStatus>> = _cloudDayVideoRecordBean.asSharedFlow()
    /**
     * Read only when a query ends with no records, to get the cloud storage state. It is set by
     * init, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mPlayViewModel: VideoPlayViewModel

    // 云录像数据列表
    private var mDataList = MutableSharedFlow<List<VideoRecordBean>>(replay = 1)
    /**
     * With replay = 1, a late collector still receives the last list, including the empty list
     * emitted when a day has no records.
     */
    private val dataList: SharedFlow<List<VideoRecordBean>> = mDataList.asSharedFlow()

    // 当天录像已全部查完（最后一次回调）：此前所选时间可能落在尚未查到的小时里
    internal var dayLoaded = false

    // 云录像状态
    private var mCloudStatus = MutableSharedFlow<CloudStorageState>()
    private val cloudStatus: SharedFlow<CloudStorageState> = mCloudStatus.asSharedFlow()

    // 云录像 bitmap
    private var mCloudRecordBitmap = MutableSharedFlow<RecordBitmapResult>()
    var cloudRecordBitmap: SharedFlow<RecordBitmapResult> = mCloudRecordBitmap.asSharedFlow()

    /**
     * Starts as Loading. Because it is a StateFlow, emitting the state it already holds does not
     * notify collectors again.
     */
    private var mUiState = MutableStateFlow<CloudUIState>(CloudUIState.Loading)
    internal val uiState: StateFlow<CloudUIState> = mUiState.asStateFlow()


    // 获取数据列表
    fun getDataList(): SharedFlow<List<VideoRecordBean>> {
        return dataList
    }

    //获取云状态
    fun getCloudStatus(): SharedFlow<CloudStorageState> {
        return cloudStatus
    }


    fun getUiState(): StateFlow<CloudUIState> {
        return uiState
    }


    fun queryCloudStatus(devicePlayEntity: DevicePlayEntity) {
    }

    fun queryCloudRecordBitmap(devicePlayEntity: DevicePlayEntity, year: Int, month: Int) {

    }

    fun queryRecords(devicePlayEntity: DevicePlayEntity, calendar: Calendar, isCloud: Boolean) {
        DHTraceLogger.debug(msg = "${mTAG}queryRecords,playEntity=${devicePlayEntity}")
        DHTraceLogger.debug(msg = "${mTAG}queryRecord,calendar=${calendar.formatToyyyyMMddhhmmss()}")
        DHTraceLogger.debug(msg = "${mTAG}queryRecords,isCloud=${isCloud}")
        // Each call launches its own coroutine and earlier ones are not cancelled, so stale
        // results are filtered only by the token check in the callback.
        viewModelScope.launch {
            var queryState: QueryStatus = QueryStatus.Start
            mUiState.emit(CloudUIState.Loading)
            QueryRecordsManager.getRecords(
                devicePlayEntity = devicePlayEntity,
                calendar = calendar,
                isCloud = isCloud,
                uuid = lastUUID
            ) { isResponse, list, uid ->
                // 忽略过期查询的回调
                if (lastUUID != uid) {
                    return@getRecords
                }
                // The callback can run several times per query. Each accepted callback marks the
                // query as Doing first, so Start is never what gets emitted.
                queryState = QueryStatus.Doing
                dayLoaded = isResponse
                // The UI switches to List as soon as any callback brings records. An empty partial
                // list leaves the current state, such as Loading, unchanged.
                if (list.isNotEmpty()) {
                    mUiState.emit(CloudUIState.List)
                    mDataList.emit(list)
                }
                // isResponse marks the last callback for the day, and only then is a final state
                // chosen.
                if (isResponse) {
                    queryState = QueryStatus.Done
                    if (list.isNotEmpty()) {
                        mUiState.emit(CloudUIState.Finish)
                    } else {
                        // If the status controller is null, both comparisons are false. The day
                        // then counts as not overdue and ends as Empty rather than Denied.
                        val isOverdue =mPlayViewModel.mVideoMainDeviceStatusController?.getCloudStorageState(
                            devicePlayEntity.csStatus
                        ) == CloudStorageState.Expired || mPlayViewModel.mVideoMainDeviceStatusController?.getCloudStorageState(
                            devicePlayEntity.csStatus
                        ) == CloudStorageState.None
                        // True only when the device has a current record type whose category is
                        // not "All". No record type gives false.
                        val isOpenStatus = devicePlayEntity.getCurrentRecordType()?.let {
                            it.category != "All"
                        }?:false
                        // Example: storage state Expired with category "All" gives isOverdue true
                        // and isOpenStatus false, so the result is Denied. The same state with any
                        // other category gives Empty and clears the list.
                        if (isOverdue.and(!isOpenStatus)){
                            mUiState.emit(CloudUIState.Denied)
                        }else{
                            mUiState.emit(CloudUIState.Empty)
                            mDataList.emit(arrayListOf())
                        }
                    }
                }
                // Emitted for every accepted callback, partial or final. The list is reversed,
                // isCloud is fixed to true whatever the isCloud argument was, and hasFailHour is
                // always false.
                val queryStatus = DayVideoRecordQueryStatus(
                    status = queryState,
                    hasFailHour = false,
                    dayVideoRecordBean = DayVideoRecordBean(
                        deviceId = devicePlayEntity.deviceId,
                        channelId = devicePlayEntity.channelId,
                        calendar = calendar,
                        isCloud = true,
                        recordList = list.reversed().toMutableList()
                    )
                )
                val dayVideoRecordChanged = UniqueObj(queryStatus)
                _cloudDayVideoRecordBean.emit(dayVideoRecordChanged)
            }
        }
    }

    fun queryRecordsQuick(
        devicePlayEntity: DevicePlayEntity,
        calendar: Calendar
    ) {
        viewModelScope.launch {
            DHTraceLogger.debug("CloudTag", "queryRecordsQuick")
            mUiState.emit(CloudUIState.Loading)
            withContext(Dispatchers.IO){
                val queryUUID = UUID.randomUUID().toString()
                // Replacing the token makes older queryRecords callbacks return early. Example:
                // token A is live, this sets B, and a late callback tagged A is ignored.
                lastUUID= queryUUID
                // The probe window starts on the previous day at cloneAndSetHourBegin(22) and ends
                // at cloneAndSetHourEnd(23) on the selected day.
                val beginTimeStr = calendar.cloneAndSetPreviousDay().cloneAndSetHourBegin(22)
                    .formatToyyyyMMddhhmmss()
                val endTimeStr =
                    calendar.cloneAndSetHourEnd(23).formatToyyyyMMddhhmmss()
                val list = QueryRecordsManager.pageCloudQuery(
                    devicePlayEntity,
                    beginTimeStr,
                    endTimeStr,
                    1,
                    true
                )
                // If another quick query started while this probe was running, it has replaced
                // queryUUID and this result is discarded.
                if (lastUUID != queryUUID) {
                    return@withContext
                }
                if(list.isNotEmpty()){
                    // A non-empty probe only triggers the full query. That query reuses the token
                    // just set and emits its own Loading, List and final states.
                    queryRecords(devicePlayEntity,calendar,true)
                }else{
                    // This is the same Denied or Empty decision as the final empty callback in
                    // queryRecords. It applies here when the probe finds nothing and no full query
                    // is made.
                    val isOverdue =mPlayViewModel.mVideoMainDeviceStatusController?.getCloudStorageState(
                        devicePlayEntity.csStatus
                    ) == CloudStorageState.Expired || mPlayViewModel.mVideoMainDeviceStatusController?.getCloudStorageState(
                        devicePlayEntity.csStatus
                    ) == CloudStorageState.None
                    val isOpenStatus = devicePlayEntity.getCurrentRecordType()?.let {
                        it.category != "All"
                    }?:false
                    if (isOverdue.and(!isOpenStatus)){
                        mUiState.emit(CloudUIState.Denied)
                    }else{
                        mUiState.emit(CloudUIState.Empty)
                        mDataList.emit(arrayListOf())
                    }
                }
            }
        }
    }

    /**
     * Must be called before any query starts. It stores the play view model whose status
     * controller decides between Denied and Empty.
     */
    fun init(mPlayViewModel: VideoPlayViewModel) {
        this.mPlayViewModel = mPlayViewModel
    }

}
