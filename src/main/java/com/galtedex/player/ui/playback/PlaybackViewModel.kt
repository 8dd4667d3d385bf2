/*
 * Holds the playback screen's state as flows: the selected recording source (cloud or SD card),
 * the playback date, SD card status and the month bitmaps for the calendar. Changing the source,
 * the date or the device/channel all lead to one replayed refresh event carrying a source, which
 * observers use to reload records. The query methods take their defaults from playInfoBean, show
 * loading, run a service call through launchCatchFlow and publish results to their flows. The
 * chosen source persists through DHCacheHelper and is read once, when the ViewModel is created.
 */
package com.galtedex.player.ui.playback

import com.galtedex.core.utils.storage.DHCacheHelper
import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.CloudStorageState
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.ui.calendar.base.RecordBitmapResult
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.projson.YLPlayerAdapterImpl
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A stored 1 means SD card; 0, the -1 default when nothing was stored, or any other value falls
 * back to cloud.
 */
fun getLastSelectType(): RecordStorage {
    return if (DHCacheHelper.get("mmkv_key_play_back_record_select_index", -1) == 1) {
        RecordStorage.SDCardRecordStorage
    } else RecordStorage.CloudRecordStorage
}

/**
 * Writes the index read by getLastSelectType: 0 for cloud, 1 for SD card.
 */
fun updateSelectType(curRecordStorage: RecordStorage) {
    if (curRecordStorage == RecordStorage.CloudRecordStorage) {
        DHCacheHelper.set("mmkv_key_play_back_record_select_index", 0)
    } else if (curRecordStorage == RecordStorage.SDCardRecordStorage) {
        DHCacheHelper.set("mmkv_key_play_back_record_select_index", 1)
    }
}

fun <T> T.toUniqueObj(): UniqueObj<T> {
    return UniqueObj(this)
}

class PlaybackViewModel : BaseViewModel() {
    var playInfoBean: PlayInfoBean = PlayInfoBean()

    // *********************************** 记录类型 ***********************************************

    // 当前存储器类型
    private val _storageType = MutableStateFlow(getLastSelectType())
    /**
     * Starts from the persisted choice; each distinct new value triggers a records refresh through
     * the collector in init.
     */
    val storageType = _storageType.asStateFlow()

    // *********************************** 云存储 ***********************************************

    // 云存储状态
    private val _cloudState = MutableStateFlow(UniqueObj(CloudStorageState.None))
    val cloudState = _cloudState.asStateFlow()

    // 刷新云录像列表
    private val _refreshCloudRecordList = MutableSharedFlow<Unit>()
    var refreshCloudRecordList = _refreshCloudRecordList.asSharedFlow()

    // 刷新录像
    private val _refreshRecords = MutableSharedFlow<RecordStorage>(1)
    /**
     * Replay of 1 lets a collector that subscribes late still receive the latest refresh request;
     * every refresh path in this class ends here.
     */
    var refreshRecords = _refreshRecords.asSharedFlow()

    // 云录像的位图
    private val _cloudRecordBitmap =
        MutableSharedFlow<RecordBitmapResult>(1)
    /**
     * Replays the last bitmap, tagged with its year and month, to new collectors.
     */
    var cloudRecordBitmap = _cloudRecordBitmap.asSharedFlow()

    // *********************************** sdcard ***********************************************

    // sdcard状态
    // first -1 表示其他问题，0 表示未插入sd卡，1 表示正常，2 错误,3 格式化
    // second 错误码
    private val _sdcardState = MutableSharedFlow<Pair<UniqueObj<Int>, String>>()
    /**
     * No replay: a status emitted while nothing collects is lost, so collectors must be active
     * before getSdcardStatus runs.
     */
    val sdcardState = _sdcardState.asSharedFlow()

    // 刷新SDCard录像列表
    private val _refreshSdcardRecordList = MutableSharedFlow<Unit>()
    var refreshSdcardRecordList = _refreshSdcardRecordList.asSharedFlow()

    var sdcardStatusJob: Job? = null

    // 本地录像的位图
    private val _localRecordBitmap =
        MutableSharedFlow<RecordBitmapResult>(1)
    var localRecordBitmap = _localRecordBitmap.asSharedFlow()

    // *********************************** 录像回放的时间 ***********************************************

    private val _playbackDate: MutableStateFlow<Calendar> = MutableStateFlow(Calendar.getInstance())
    /**
     * StateFlow drops a value equal to the current one, so emitting an equal Calendar, including
     * the same instance after mutating it, triggers no refresh.
     */
    val playbackDate = _playbackDate.asStateFlow()

    // 缓存每种录像的当前日期
    private val storageCachedCalendar: MutableMap<RecordStorage, Calendar> = mutableMapOf()

    // 加载框显示状态
    private val mLoadingShow = MutableSharedFlow<Boolean>(1)
    /**
     * Exposes the mutable flow itself with replay 1, so a late observer still sees whether loading
     * is currently shown.
     */
    val loadingShow: MutableSharedFlow<Boolean> = mLoadingShow

    init {
        // Both collectors receive their flow's current value on start, so creating the ViewModel
        // already emits two refresh requests for the saved source.
        viewModelScope.launch {
            playbackDate.collect {
                _refreshRecords.emit(_storageType.value)
            }
        }

        viewModelScope.launch {
            // StateFlow conflates equal values, so selecting the same storage type again does not
            // emit; refresh() therefore emits the refresh event directly when the type has not
            // changed.
            _storageType.collect {
                _refreshRecords.emit(_storageType.value)
            }
        }
    }

    /**
     * 切换播放的设备或通道
     */
    fun changePlayInfoBean(playInfoBean: PlayInfoBean): Boolean {
        val curDeviceId = this.playInfoBean.deviceId
        val newDeviceId = playInfoBean.deviceId

        val curChannel = this.playInfoBean.channelId
        val newChannel = playInfoBean.channelId

        // Same device and channel: nothing changes and no refresh is sent, even if other fields of
        // the new bean differ.
        if (curDeviceId == newDeviceId && curChannel == newChannel) return false
        this.playInfoBean = playInfoBean
        viewModelScope.launch {
            // Reloads records for the new device or channel while keeping the current source.
            _refreshRecords.emit(_storageType.value)
        }
        return true
    }

    /**
     * 切换录像存储类型
     */
    fun changeStorageType(type: RecordStorage) {
        // Persisted at once, before the flow update is launched, so the saved choice is set even
        // if the coroutine has not run yet.
        updateSelectType(type)
        viewModelScope.launch {
            _storageType.emit(type)
        }
    }

    fun refresh(type: RecordStorage) {
        viewModelScope.launch {
            // Unlike changeStorageType, this does not persist the choice.
            if (_storageType.value == type) _refreshRecords.emit(type) else _storageType.emit(type)
        }
    }

    /**
     * 改变播放日期
     */
    fun changePlaybackDate(calendar: Calendar) {
        viewModelScope.launch {
            _playbackDate.emit(calendar)
        }
    }

    /**
     * 更新日历组件显示的月时间
     */
    fun queryCloudRecordBitmap(
        deviceId: String = playInfoBean.deviceId ?: "",
        channelId: String = playInfoBean.channelId.toString(),
        token: String? = playInfoBean.userToken,
        year: Int, month: Int
    ) {
        // Default arguments are read from playInfoBean when the method is called, while multiFlag
        // and sourceType are read inside this IO-dispatcher coroutine when it runs.
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            launchCatchFlow({
                VideoQueryRecordsService.get().queryCloudRecordBitmap(
                    !playInfoBean.multiFlag,
                    playInfoBean.sourceType, deviceId, channelId, token, year, month
                )
            }, completeCallback = {
                viewModelScope.launch {
                    hideLoading()
                }
            }, catchCallback = {
                it.printStackTrace()
            }).collect {
                // Loading is hidden both here on a result and in completeCallback; the year and
                // month passed in are attached so the collector can tell which month the bitmap
                // belongs to.
                hideLoading()
                _cloudRecordBitmap.emit(RecordBitmapResult(year, month, it))
            }
        }
    }

    fun getSdcardStatus(
        deviceId: String = playInfoBean.deviceId ?: "",
        channelId: String = playInfoBean.channelId.toString()
    ) {
        // Devices matching this check skip the query and are reported as normal (1) right away.
        if (DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)) {
            viewModelScope.launch {
                _sdcardState.emit(UniqueObj(1) to "")
            }
            return
        }
        viewModelScope.launch {
            // No showLoading is called here, yet completeCallback still emits false to
            // loadingShow.
            launchCatchFlow({
                YLPlayerAdapterImpl.get().getSdcardStatus(deviceId, "")
            }, completeCallback = {
                viewModelScope.launch {
                    hideLoading()
                }
            }, catchCallback = {
                it.printStackTrace()

                var errorMessage = "未知错误"

                viewModelScope.launch {
                    // BusinessException DM0003 gives 2 and DM0006 gives 3 with an empty message;
                    // any other BusinessException gives -1 with its message or a fallback text,
                    // and any other throwable gives -1 with the unknown-error text.
                    when (it) {
                        is BusinessException -> {
                            errorMessage = it.errorMessage ?: "网络出小差"
                            when (it.errorCode) {

                                // 错误码 DM0003 对应状态 2
                                "DM0003" -> {
                                    _sdcardState.emit(UniqueObj(2) to "")
                                    return@launch
                                }

                                // 错误码 DM0006 对应状态 3
                                "DM0006" -> {
                                    _sdcardState.emit(UniqueObj(3) to "")
                                    return@launch
                                }
                            }
                        }
                    }
                    _sdcardState.emit(UniqueObj(-1) to errorMessage)
                }
            }).collect {
                // "normal" maps to 1 and "empty" to 0; any other status, or a null response or
                // data, maps to -1, always with an empty message.
                val curr =
                    if (it?.data?.status == "normal") {
                        1
                    } else if (it?.data?.status == "empty") {
                        0
                    } else {
                        -1
                    }
                _sdcardState.emit(UniqueObj(curr) to "")
            }
        }
    }

    /**
     * 更新本地录像的日历的数据展示
     */
    fun queryLocalRecordBitmap(
        deviceId: String = playInfoBean.deviceId ?: "",
        channelId: String = playInfoBean.getChannelIdForQueryLocalRecord().toString(),
        sourceType: String? = playInfoBean.sourceType,
        token: String? = playInfoBean.userToken,
        year: Int, month: Int

    ) {
        viewModelScope.launch {
            // Unlike the cloud query this stays on viewModelScope's dispatcher, and the channel
            // comes from getChannelIdForQueryLocalRecord instead of channelId.
            showLoading()
            launchCatchFlow({
                VideoQueryRecordsService.get().queryLocalRecordBitmap(
                    sourceType, deviceId, channelId, token, year, month
                )
            }, completeCallback = {
                viewModelScope.launch {
                    hideLoading()
                }
            }, catchCallback = {
                it.printStackTrace()
            }).collect {
                hideLoading()
                _localRecordBitmap.emit(RecordBitmapResult(year, month, it))
            }
        }
    }

    /**
     * 初始化设备：记下该录像类型已加载的日期，再通知该类型重新加载录像
     */
    suspend fun initDevice(storage: RecordStorage, calendar: Calendar?) {
        // A null calendar leaves any date already cached for this storage untouched.
        if (calendar != null) storageCachedCalendar[storage] = calendar
        // Refreshes the storage given here, even when it differs from the current storageType.
        _refreshRecords.emit(storage)
    }

    /**
     * 移除某种录像的当前天缓存
     */
    fun removeCurrentDayCache(storage: RecordStorage) {
        // Removing a storage with no cached date does nothing.
        storageCachedCalendar.remove(storage)
    }

    private suspend fun showLoading() {
        mLoadingShow.emit(true)
    }

    private suspend fun hideLoading() {
        mLoadingShow.emit(false)
    }
}
