package com.galtedex.play2.ui

import androidx.lifecycle.viewModelScope
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.play2.util.playback.RecordFlowParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Helpers that push values into the view model's shared and state flows on the view model scope.
class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    /**
     * State flows keep only the latest value and skip a value equal to the current one, so
     * repeating a rate string reaches no collector.
     */
    val mMainBitrateFlow = MutableStateFlow("0KB/s")
    val mSubBitrateFlow = MutableStateFlow("0KB/s")

    /**
     * These shared flows use default settings: no replay and no buffer, so a value emitted while
     * no collector is subscribed is dropped, and the emitting coroutine suspends until every
     * subscriber has taken it.
     */
    private val mDeviceStatusFlow = MutableSharedFlow<String>()
    private val mCloseActivityFlow = MutableSharedFlow<Pair<Boolean, DevicePlayerStatus>>()
    private val mSpeedStatusFlow = MutableSharedFlow<DevicePlayEntity>()//速度变化
    private val mPlayBackProgressFlow = MutableSharedFlow<Int>()//记录回放进度
    private val mPlayBackLandscapeBarFlow =
        MutableSharedFlow<RecordFlowParams>()//控制横屏回放导航栏显示隐藏
    /**
     * Declared var, so reassigning it would leave earlier collectors on the old flow.
     */
    private var mTimeCallBack = MutableSharedFlow<Long>()//记录时间
    private val mBtnRecordPlayStatusFlow = MutableSharedFlow<DevicePlayEntity>()//录像回放按钮状态
    /**
     * Each emit runs in its own coroutine on viewModelScope, so callers never suspend and nothing
     * is emitted once the view model is cleared. Order across separate calls is not guaranteed by
     * these helpers.
     */
    fun emitPlayBackProgressFlow(value: Int) {
        viewModelScope.launch {
            mPlayBackProgressFlow.emit(value)
        }
    }

    fun emitPBTimeLineFlow(value: Long) {
        viewModelScope.launch {
            mTimeCallBack.emit(value)
        }
    }

    fun emitPlayBackLandscapeBarFlow(value: RecordFlowParams) {
        viewModelScope.launch {
            mPlayBackLandscapeBarFlow.emit(value)
        }
    }


    fun emitSubBitrateFlowFlow(value: String) {
        viewModelScope.launch {
            mSubBitrateFlow.emit(value)
        }
    }

    fun emitMainBitrateFlowFlow(value: String) {
        viewModelScope.launch {
            mMainBitrateFlow.emit(value)
        }
    }

    fun emitDeviceStatusFlow(value: String) {
        viewModelScope.launch {
            mDeviceStatusFlow.emit(value)
        }
    }


    fun emitSpeedStatusFlow(entity: DevicePlayEntity) {
        viewModelScope.launch {
            mSpeedStatusFlow.emit(entity)
        }
    }

    fun emitBtnRecordPlayStatusFlow(entity: DevicePlayEntity) {
        viewModelScope.launch {
            mBtnRecordPlayStatusFlow.emit(entity)
        }
    }

    fun emitCloseActivityFlow(close: Boolean, type: DevicePlayerStatus) {
        viewModelScope.launch {
            mCloseActivityFlow.emit(Pair(close, type))
        }
    }
}
