/*
 * Holds the selected record storage and playback date for a download screen as state flows, and
 * turns any later change of either into a refresh request on refreshRecords carrying the current
 * storage type. init must run first, because it builds the flows and starts the collectors.
 * recordIsCached keeps a per-storage record of the last checked date.
 */
package com.galtedex.player.ui.playback.download

import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base2.util.compareIgnoreHmsm
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.ui.playback.RecordStorage
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class PlaybackDownloadMainVM : BaseViewModel() {

    /**
     * replay = 1 keeps the latest refresh request, so a collector that subscribes after an
     * emission still receives it.
     */
    private val _refreshRecords = MutableSharedFlow<RecordStorage>(replay = 1)
    var refreshRecords = _refreshRecords.asSharedFlow()

    lateinit var storageTypeOnFirstEnter: RecordStorage
    private lateinit var _storageType: MutableStateFlow<RecordStorage>
    lateinit var _playbackDate: MutableStateFlow<Calendar>
    lateinit var playInfoBean: PlayInfoBean
    lateinit var storageType: StateFlow<RecordStorage>
    lateinit var playbackDate: StateFlow<Calendar>


    /**
     * Every lateinit member is set here, so this must run before any other member is used; calling
     * it again replaces the flows and starts another set of collectors.
     */
    fun init(playInfoBean: PlayInfoBean, recordStorage: RecordStorage, calendar: Calendar) {
        this.storageTypeOnFirstEnter = recordStorage
        this.playInfoBean = playInfoBean
        _storageType = MutableStateFlow(recordStorage)
        this.storageType = _storageType.asStateFlow()
        _playbackDate = MutableStateFlow(calendar)
        this.playbackDate = _playbackDate.asStateFlow()

        // blockFirstData skips the value a StateFlow hands each new collector, so init itself
        // triggers no refresh.
        viewModelScope.launch {
            playbackDate.blockFirstData().collect {
                _refreshRecords.emit(_storageType.value)
            }
        }
        viewModelScope.launch {
            _storageType.blockFirstData().collect {
                _refreshRecords.emit(_storageType.value)
            }
        }

        viewModelScope.launch {
            _refreshRecords.collect {
                // 仅保持收集，不做处理
            }
        }
    }


    val storageCachedCalendar = mutableMapOf<RecordStorage, Calendar>()

    // 丢弃第一个数据，只放行之后的数据
    fun <T> Flow<T>.blockFirstData(): Flow<T> {
        // Captured once per call, so only the first element across all collections of the returned
        // flow is dropped.
        var block = true
        return filter {
            val shouldEmit = !block
            if (block) {
                block = false
            }
            shouldEmit
        }
    }

    /**
     * Reads the stored date and then overwrites it, so a second call for the same storage with the
     * date unchanged returns true.
     */
    fun recordIsCached(storage: RecordStorage): Boolean {
        val lastDate = storageCachedCalendar[storage]
        val isCached =
            playbackDate.value.compareIgnoreHmsm(lastDate) == 0
        storageCachedCalendar[storage] = playbackDate.value
        return isCached
    }

    /**
     * Dropping the entry makes the next recordIsCached for this storage compare against no stored
     * date.
     */
    fun removeCurrentDayCache(storage: RecordStorage) {
        storageCachedCalendar.remove(storage)
    }

    suspend fun changePlaybackDate(calendar: Calendar = _playbackDate.value) {
        _playbackDate.emit(calendar)
    }

    /**
     * StateFlow ignores a value equal to its current one, so choosing the same storage again sends
     * no refresh.
     */
    fun changeStorageType(recordStorage: RecordStorage) {
        viewModelScope.launch {
            _storageType.emit(recordStorage)
        }
    }


}
