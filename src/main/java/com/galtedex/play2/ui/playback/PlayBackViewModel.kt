/*
 * Holds the playback screen's state as flows: the chosen date, timeline-or-calendar mode, storage
 * type, record-type choices and, per month, which days have recordings. `init` must run first,
 * because it sets the `lateinit` calendar. It also registers a player listener that forwards
 * play-time ticks into the timeline flow of `VideoPlayViewModel`. Record types reach `typeList`
 * from the entity's cached list, from a device query merged after the defaults, or from fixed
 * fallback lists. The month bitmap queries run on the IO dispatcher and emit a
 * `RecordBitmapResult` of year, month and bitmap string.
 */
package com.galtedex.play2.ui.playback

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.IMediaPlayListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrevel.constant.CloudStorageState
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.bean.RecordTypeInfo
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.ui.calendar.base.RecordBitmapResult
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.getRecordIcon
import com.galtedex.play2.projson.SMBPlayerAdapterImpl
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.util.playback.PlayBackCloudUtil
import com.galtedex.play2.util.playback.PlayBackSDCardUtil

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import unnamed.RecordStorage
import unnamed.UniqueObj

/**
 * 描述 :回放
 */
class PlayBackViewModel : BaseViewModel() {

    private val mTAG = "PlayBackViewModel"
    /**
     * Reading it through `getCurrentCalendar` before `init` or `changePlaybackDate` has assigned
     * it throws `UninitializedPropertyAccessException`.
     */
    private lateinit var calendar: Calendar

    /**
     * With replay 1, a collector that subscribes late still receives the last chosen date. `init`
     * does not emit here, so nothing is replayed until `changePlaybackDate` runs.
     */
    private val mPlaybackDate = MutableSharedFlow<Calendar>(replay = 1)
    val playbackDate = mPlaybackDate.asSharedFlow()


    /**
     * There is no replay, so events emitted while nobody collects are dropped and later collectors
     * never see them.
     */
    private val mRecordType = MutableSharedFlow<List<String>>()
    val recordType = mRecordType.asSharedFlow()

    //回放时间轴和日历
    private val mIsTimeLineMode = MutableStateFlow(true)
    val isTimeLineMode = mIsTimeLineMode.asStateFlow()

    /**
     * Each call adds another listener to the play manager and removes none, so repeated calls
     * forward every tick more than once.
     */
    fun init(calendar: Calendar, mPlayViewModel: VideoPlayViewModel) {
        this.calendar = calendar


        mPlayViewModel.playManager.addOnMediaPlayListener(object : IMediaPlayListener() {
            override fun onPlayTime(winIndex: Int, subWinIndex: Int, time: Long) {
                super.onPlayTime(winIndex, subWinIndex, time)
                viewModelScope.launch {
                    // A tick is forwarded only for the selected window during non-live playback.
                    // For multi-camera devices, the sub-window index must also equal the turn
                    // channel id as text, e.g. subWinIndex 2 matches "2".
                    if (winIndex == mPlayViewModel.currentSelectWinIndex) {
                        if (mPlayViewModel.currentDevicePlayEntity?.playType != PlayType.Live) {
                            if (mPlayViewModel.currentDevicePlayEntity?.isMultiCameraDevice == true) {
                                //多通道
                                if (mPlayViewModel.currentDevicePlayEntity?.getTurnChannelId() == subWinIndex.toString()) {
                                    mPlayViewModel.emitPBTimeLineFlow(time)
                                }
                            } else {
                                //单通道
                                mPlayViewModel.emitPBTimeLineFlow(time)
                            }
                        }
                    }


                }
            }
        })
    }

    fun getCurrentCalendar(): Calendar {
        return calendar
    }

    //改变模式
    fun changeShowMode() {
        viewModelScope.launch {
            // Flips the current value, so true (timeline) becomes false (calendar) and back.
            mIsTimeLineMode.emit(!mIsTimeLineMode.value)
        }
    }

    /**
     * 改变回放日期
     */
    fun changePlaybackDate(calendar: Calendar) {
        // The field is assigned before the coroutine emits, so `getCurrentCalendar` returns the
        // new date at once, even before collectors receive it.
        this.calendar = calendar
        viewModelScope.launch {
            mPlaybackDate.emit(calendar)
        }
    }


    //改变存储类型
    private val _storageType =
        MutableStateFlow<RecordStorage>(RecordStorage.CloudRecordStorage)
    val storageType = _storageType.asStateFlow()

    fun changeStorageType(type: RecordStorage) {
        viewModelScope.launch {
            _storageType.emit(type)
        }
    }

    private val _cloudState = MutableStateFlow<UniqueObj<CloudStorageState>>(
        UniqueObj(CloudStorageState.None)
    )
    val cloudState = _cloudState.asStateFlow()
    /**
     * Every path ends in exactly one emission to `typeList`. A cached list wins. A device without
     * type-query support gets the two defaults. A supported device is queried, and its answer is
     * merged after the defaults.
     */
    fun queryRecordType(deviceEntity: DevicePlayEntity) {
        //如果有缓存
        if (deviceEntity.recordTypeList.isNotEmpty()) {
            DHTraceLogger.debug(
                msg = "recordTypeList,hit entity cache=${deviceEntity.recordTypeList}"
            )

            viewModelScope.launch {
                mTypeList.emit(deviceEntity.recordTypeList)
            }
            return
        }

        DHTraceLogger.debug(
            msg = "recordTypeList,isSupportRecordTypeQuery=${deviceEntity.isSupportRecordTypeQuery}"
        )
        if (deviceEntity.isSupportRecordTypeQuery) {
            viewModelScope.launch {
                // A null device id is sent to the query as an empty string. On failure the catch
                // callback emits the error list, which holds only the checked "All" entry.
                val result = launchCatchFlow(requestBlock = {
                    SMBPlayerAdapterImpl.get().queryRecordType(deviceEntity.deviceId ?: "")
                }, catchCallback = {
                    it.printStackTrace()
                    viewModelScope.launch {
                        mTypeList.emit(addErrorType())
                    }
                }, completeCallback = {

                })



                result.collect {
                    // A non-empty answer is appended after the defaults. For example, 3 device
                    // types give 5 entries, with "All" first and checked.
                    if (it.isNotEmpty()) {
                        val list = ArrayList<RecordTypeInfo>()
                        list.addAll(addDefaultType())
                        list.addAll(it)
                        mTypeList.emit(list)
                    } else {
                        viewModelScope.launch {
                            mTypeList.emit(addDefaultType())
                        }
                    }

                }
            }
        } else {
            viewModelScope.launch {
                mTypeList.emit(addDefaultType())
            }
        }

    }

    /**
     * This property is declared below `queryRecordType` but is initialised during construction, so
     * it exists before any method call. It has no replay, so lists emitted before a collector
     * subscribes are lost.
     */
    private val mTypeList = MutableSharedFlow<List<RecordTypeInfo>>()
    val typeList = mTypeList.asSharedFlow()

    /**
     * Builds fresh objects on each call: "All" checked and "Normal" unchecked, so the default
     * selection is "All".
     */
    private fun addDefaultType(): List<RecordTypeInfo> {
        val list = arrayListOf<RecordTypeInfo>()

        //增加一个全部
        RecordTypeInfo().apply {
            category = "All"
            name = "全部"
            events = emptyList()
            icon = getRecordIcon(category)
            check = true
            list.add(this)
        }

        RecordTypeInfo().apply {
            category = "Normal"
            name = "普通"
            events = emptyList()
            icon = getRecordIcon(category)
            check = false
            list.add(this)
        }
        return list
    }

    /**
     * Used as the failure result. It offers only the checked "All" entry, so no narrower filter
     * can be chosen.
     */
    private fun addErrorType(): List<RecordTypeInfo> {
        val list = arrayListOf<RecordTypeInfo>()

        //增加一个全部
        RecordTypeInfo().apply {
            category = "All"
            name = "全部"
            events = emptyList()
            icon = getRecordIcon(category)
            check = true
            list.add(this)
        }

        return list
    }

    /*
    * 回放类型发来变化
    * */
    fun saveSelectRecordType(entity: DevicePlayEntity, category: String?) {
        // Sets `check` on only the entries whose category equals the argument. A null or unknown
        // category leaves every entry unchecked. An empty list changes nothing and emits nothing.
        if (entity.recordTypeList.isNotEmpty()) {
            val recordTypeList = entity.recordTypeList
            recordTypeList.forEach {
                it.check = category == it.category
            }
            changeRecordType(entity)
        }
    }

    /*
    * 改变回放类型
    * */
    fun changeRecordType(entity: DevicePlayEntity) {
        viewModelScope.launch {
            // Emits the event names of the entity's current record type, or an empty list when it
            // has none.
            mRecordType.emit(entity.getCurrentRecordType()?.events ?: emptyList())
        }
    }


    private fun getLocalRecordTypeList(gson: String?): List<RecordTypeInfo> {
        val type = object : TypeToken<List<RecordTypeInfo>>() {
        }.type
        return Gson().fromJson(gson, type)
    }

    private val mCloudRecordBitmap = MutableSharedFlow<RecordBitmapResult>()
    var cloudRecordBitmap = mCloudRecordBitmap.asSharedFlow()

    /**
     * 获取某月，有录像的日期
     */
    fun queryCloudRecordBitmap(
        filterByChannel: Boolean,
        deviceId: String?,
        channelId: String?,
        sourceType: String?,
        token: String? = null,
        year: Int,
        month: Int,
    ) {
        // A null device id returns without emitting, so collectors get no result for that month.
        if (deviceId == null) return
        // Runs the query on the IO dispatcher. A null bitmap is emitted as an empty string, and
        // the result keeps the requested year and month so collectors can tell which month it
        // answers.
        viewModelScope.launch(Dispatchers.IO) {
            val bitmap =
                PlayBackCloudUtil.queryCloudRecordBitmapSaas(
                    filterByChannel, deviceId, channelId, year, month
                )//云录像查询录像日期

            // 设置返回数据
            mCloudRecordBitmap.emit(RecordBitmapResult(year, month, bitmap ?: ""))
        }
    }

    private val mLocalRecordBitmap = MutableSharedFlow<RecordBitmapResult>()
    var localRecordBitmap = mLocalRecordBitmap.asSharedFlow()
    fun queryLocalRecordBitmap(
        deviceId: String?, channelId: String?, sourceType: String?, token: String? = null, year: Int, month: Int
    ) {
        // Same flow as the cloud query, but it asks the SD-card utility and emits to
        // `localRecordBitmap`. A null device id again emits nothing.
        if (deviceId == null) return
        viewModelScope.launch(Dispatchers.IO) {
            val bitmap =
                PlayBackSDCardUtil.queryLocalRecordBitmapSaas(
                    deviceId, channelId, year, month
                )//查询录像
            // 设置返回数据
            mLocalRecordBitmap.emit(RecordBitmapResult(year, month, bitmap ?: ""))
        }
    }


}
