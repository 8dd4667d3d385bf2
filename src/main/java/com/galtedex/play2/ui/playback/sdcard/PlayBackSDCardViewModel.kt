/*
 * Holds the state of the SD-card playback screen. It checks the card status for a device, then
 * queries one day's recordings through QueryRecordsManager. Results are published through
 * replaying shared flows and a UI state flow. getSdcardStatus sets Loading and renews lastUUID, so
 * queryRecords drops any callback still carrying an older token. Recordings arrive in batches:
 * each accepted batch updates the list flow and the day status, and the batch flagged as done
 * settles the UI on Empty or Finish.
 */
package com.galtedex.play2.ui.playback.sdcard

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.talberel.base.business.BusinessException
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.projson.SMBPlayerAdapterImpl
import com.galtedex.play2.ui.playback.QueryRecordsManager
import com.galtedex.play2.util.playback.SdCardStorageState
import java.util.ArrayList
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.DayVideoRecordBean
import unnamed.DayVideoRecordQueryStatus
import unnamed.QueryStatus
import unnamed.UniqueObj

class PlayBackSDCardViewModel: BaseViewModel() {
    val mTAG = "PlayBackSDCardViewModel,"

    //查询sd卡得录像集合
    private var recordSDList: List<VideoRecordBean> = ArrayList()

    //sd卡回放模式当天录像变化集合
    internal val _sdCardDayVideoRecords =
        MutableSharedFlow<UniqueObj<DayVideoRecordQueryStatus>>(replay = 1)
    val sdCardDayVideoRecords = _sdCardDayVideoRecords.asSharedFlow()

    //sd卡回放模式日历视图集合，图层控件使用
    internal val mDataList = MutableSharedFlow<List<VideoRecordBean>>(replay = 1)
    val dataList = mDataList.asSharedFlow()

    // 当天录像已全部查完（最后一次回调）：此前所选时间可能落在尚未查到的小时里
    internal var dayLoaded = false

    //sd卡状态
    internal val mSdCardState = MutableSharedFlow<SdCardStorageState>()
    val sdCardState = mSdCardState.asSharedFlow()

    internal val mUiState: MutableStateFlow<SdCardUIState> = MutableStateFlow(SdCardUIState.Loading)
    val uiState: StateFlow<SdCardUIState> = mUiState.asStateFlow()

    /**
     * Launching in viewModelScope lets non-suspending callers set the state; a StateFlow ignores a
     * value equal to its current one.
     */
    fun changeUiStatus(state: SdCardUIState) {
        viewModelScope.launch {
            mUiState.emit(state)
        }
    }

    var sdCard: SdCardStorageState = SdCardStorageState.Unknown

    /**
     * PlayBackSDCardViewModel
     * 获取SD卡状态
     */
    fun getSdcardStatus(devicePlayEntity: DevicePlayEntity) {
        viewModelScope.launch {
            mUiState.emit(SdCardUIState.Loading)
            // A fresh token here makes queryRecords discard callbacks from any query started
            // before this call.
            lastUUID = UUID.randomUUID().toString()
            // Entities flagged isDeviceAndChannels skip the network request and are reported as
            // Normal.
            if (devicePlayEntity.isDeviceAndChannels) {
                mSdCardState.emit(SdCardStorageState.Normal)
            } else {
                launchCatchFlow(requestBlock = {
                    SMBPlayerAdapterImpl.get().getSdcardStatus(devicePlayEntity.deviceId?:"","")
                },
                    catchCallback = {ex->
                        ex.printStackTrace()
                        viewModelScope.launch { 
                            if (ex is BusinessException){
                                // Only a BusinessException with code PE10007 maps to Outline;
                                // every other failure maps to Unknown.
                                if (ex.errorCode == "PE10007") {
                                    mSdCardState.emit(SdCardStorageState.Outline)
                                } else {
                                    mSdCardState.emit(SdCardStorageState.Unknown)
                                }
                            }else{
                                mSdCardState.emit(SdCardStorageState.Unknown)
                            }
                        }
                    }
                ).collect { it ->
                    when(it?.data?.status) {
                        "empty" ->{
                            //SD卡异常（无SD卡）
                            mSdCardState.emit(SdCardStorageState.NoSdCard)
                        }
                        "normal" ->{
                            //SD卡正常
                            mSdCardState.emit(SdCardStorageState.Normal)
                        }
                        else ->{
                            //SD卡未知
                            mSdCardState.emit(SdCardStorageState.Unknown)
                        }
                    }
                }
            }
        }
    }

    /**
     * Passed into each query and compared against the uuid returned with every callback.
     */
    var lastUUID = UUID.randomUUID().toString()

    /**
     * PlayBackSDCardViewModel
     * 按照日期查询 sd卡、云存储录像。
     */
    fun queryRecords(devicePlayEntity: DevicePlayEntity, calendar: Calendar,isCloud: Boolean) {
        DHTraceLogger.debug(msg = "${mTAG}queryRecords,devicePlayEntity=${devicePlayEntity}")
        DHTraceLogger.debug(msg = "${mTAG}queryRecord,calendar=${calendar.formatToyyyyMMddhhmmss()}")
        DHTraceLogger.debug(msg = "${mTAG}queryRecords,isCloud=${isCloud}")
        viewModelScope.launch {
            // Captured by the callback, so it carries over between batches: Start until the first
            // accepted batch, then Doing, then Done on the final batch.
            var state:QueryStatus = QueryStatus.Start
            QueryRecordsManager.getRecords(devicePlayEntity,calendar, isCloud,lastUUID) { isDone, records, uuid ->
                DHTraceLogger.debug(msg = "${mTAG}lastUUID:${lastUUID},unique:${uuid}")
                // Example: a query starts with token T1, then getSdcardStatus sets T2; every later
                // T1 batch is logged and ignored.
                if (lastUUID != uuid) {
                    DHTraceLogger.debug(msg = "${mTAG}abandan:${records.size}")
                    //不等则抛弃（已经有最新的请求）
                    return@getRecords
                }
                state = QueryStatus.Doing
                dayLoaded = isDone
                // An empty batch that is not the last one leaves the list and UI untouched.
                if (records.isNotEmpty()) {
                    mUiState.emit(SdCardUIState.List)
                    mDataList.emit(records)
                }
                if (isDone) {//查询结束
                    state = QueryStatus.Done

                    //更新数据
                    if (records.isEmpty()) {
                        mUiState.emit(SdCardUIState.Empty)
                        mDataList.emit(ArrayList())
                    } else {
                        //sd卡-当天视频
                        mUiState.emit(SdCardUIState.Finish)
                    }
                }
                // The day bean receives the records in reversed order, so a batch [a, b, c] is
                // stored as [c, b, a].
                val queryStatus= DayVideoRecordQueryStatus(
                    state,
                    false,
                    DayVideoRecordBean(
                        devicePlayEntity.deviceId,
                        devicePlayEntity.channelId,
                        calendar,
                        false,
                        records.reversed().toMutableList(),
                    ),
                )
                _sdCardDayVideoRecords.emit(UniqueObj(queryStatus))
            }
        }
    }

    /**
     * 清空所有卡片的左滑状态：重新发送当前列表，卡片全部按未滑开重新绑定
     */
    fun cancelSwipeStatus() {
        viewModelScope.launch {
            // Re-emitting the same list lets collectors rebind every card; if nothing has been
            // cached yet, nothing is emitted.
            mDataList.replayCache.lastOrNull()?.let { mDataList.emit(it) }
        }
    }
}
