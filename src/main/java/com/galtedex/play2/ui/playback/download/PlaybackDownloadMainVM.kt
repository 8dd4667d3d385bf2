/*
 * Holds the shared state of a playback download screen: the selected record storage and playback
 * date as state flows, plus the last date checked for each storage. init must run before any other
 * member is used, because it creates the lateinit flows and starts the collectors in
 * viewModelScope. After the initial values, each date or storage change emits the current storage
 * into refreshRecords.
 */
package com.galtedex.play2.ui.playback.download

import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base2.util.compareIgnoreHmsm
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.base.BaseViewModel
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import unnamed.RecordStorage

class PlaybackDownloadMainVM : BaseViewModel() {
    internal lateinit var _storageType: MutableStateFlow<RecordStorage>
    lateinit var storageType: StateFlow<RecordStorage>
    //首次进入该界面之前的回放方式
    lateinit var storageTypeOnFirstEnter: RecordStorage
    /**
     * Maps each storage to the last date recordIsCached saw for it; only the day part is compared.
     */
    val storageCachedCalendar = mutableMapOf<RecordStorage, Calendar>()

    /**
     * replay = 1 lets a collector that subscribes later still receive the latest refresh request.
     */
    internal val _refreshRecords = MutableSharedFlow<RecordStorage>(replay = 1)
    var refreshRecords = _refreshRecords.asSharedFlow()

    lateinit var devicePlayEntity: DevicePlayEntity
    lateinit var _playbackDate: MutableStateFlow<Calendar>
    lateinit var playbackDate: StateFlow<Calendar>

    fun init(devicePlayEntity: DevicePlayEntity, recordStorage: RecordStorage, calendar: Calendar) {
        this.storageTypeOnFirstEnter = recordStorage
        this.devicePlayEntity = devicePlayEntity
        this._storageType = MutableStateFlow(recordStorage)
        storageType = _storageType.asStateFlow()
        _playbackDate = MutableStateFlow(calendar)
        playbackDate = _playbackDate.asStateFlow()
        //日期监听
        viewModelScope.launch {
            //首次不触发
            playbackDate.blockFirstData().collect {
                // Emits the current storage, not the date, so subscribers reload records for the
                // active storage.
                _refreshRecords.emit(_storageType.value)
            }
        }
        //存储方式监听
        viewModelScope.launch {
            //首次不触发
            _storageType.blockFirstData().collect {
                _refreshRecords.emit(_storageType.value)
            }
        }
        viewModelScope.launch {
            _refreshRecords.collect {
            }
        }
    }

    //忽略掉首次的数据
    fun <T> Flow<T>.blockFirstData(): Flow<T> {
        // The flag is captured by the returned flow, so every collection of it shares one flag and
        // only the first value ever seen is dropped.
        var block = true
        return this.filter {
            //首次返回false，之后返回true
            block.not().apply {
                //首次
                if (block) block = false
            }
        }

    }

    fun recordIsCached(storage: RecordStorage): Boolean {
        // True when this storage's stored date is on the same day as the playback date; the
        // current date is stored either way, so a second call that day returns true.
        return (playbackDate.value.compareIgnoreHmsm(storageCachedCalendar[storage]) == 0).apply {
            storageCachedCalendar[storage] = playbackDate.value
        }
    }

    fun removeCurrentDayCache(storage: RecordStorage) {
        storageCachedCalendar.remove(storage)
    }

    /**
     * StateFlow skips a value equal to its current one, so re-emitting the same Calendar triggers
     * no refresh.
     */
    suspend fun changePlaybackDate(calendar: Calendar = _playbackDate.value) {
        _playbackDate.emit(calendar)
    }


    fun changeStorageType(recordStorage: RecordStorage) {
        viewModelScope.launch {
            _storageType.emit(recordStorage)
        }
    }
}
