package com.galtedex.play2.ui

import androidx.lifecycle.viewModelScope
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.play2.bean.req.GetDeviceStatusReq
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

// Shared flows that carry UI events from the view model, and the functions that emit into them.
// Flows with replay = 1 hand their last value to collectors that subscribe later.
class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    /**
     * Replay 1 keeps the last PTZ reset request, so a collector that subscribes later still
     * receives it. The white light and alarm flows below work the same way.
     */
    private val mControlPTZResetFlow = MutableSharedFlow<GetDeviceStatusReq>(replay = 1)
    private val mWhiteLightFlow = MutableSharedFlow<GetDeviceStatusReq>(replay = 1)
    private val mAlarmFlow = MutableSharedFlow<GetDeviceStatusReq>(replay = 1)
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value. With
     * no collectors, the value is dropped, so a screen that subscribes late misses it.
     */
    private val mNoRecordFlow = MutableSharedFlow<Boolean>()
    private val mPlayOverFlow = MutableSharedFlow<Boolean>()
    private val mVideoUIFunctionFlow = MutableSharedFlow<VideoFunctionViewModel.VideoUIFunction>()
    private val mPortraitFlow = MutableSharedFlow<Boolean>()
    /**
     * Replay 1 lets a late collector receive the last tab state.
     */
    private val mAutoRecordTabFlow = MutableSharedFlow<Boolean>(replay = 1)

    fun emitVideoUIFunctionFlow(uiFunction: VideoFunctionViewModel.VideoUIFunction){
        // Emitting inside a viewModelScope coroutine lets callers stay non-suspending. A pending
        // emit is cancelled when the scope is cleared.
        viewModelScope.launch {
            mVideoUIFunctionFlow.emit(uiFunction)
        }
    }

    override fun emitControlPTZResetFlow(req: GetDeviceStatusReq) {
        viewModelScope.launch {
            mControlPTZResetFlow.emit(req)
        }
    }

    override fun emitWhiteLightFlow(req: GetDeviceStatusReq) {
        viewModelScope.launch {
            mWhiteLightFlow.emit(req)
        }
    }

    fun emitAlarmFlow(req: GetDeviceStatusReq) {
        viewModelScope.launch {
            mAlarmFlow.emit(req)
        }
    }

    fun emitNoRecordFlow(value: Boolean) {
        viewModelScope.launch {
            mNoRecordFlow.emit(value)
        }
    }

    fun emitRecordPlayOverFlow(value: Boolean) {
        viewModelScope.launch {
            mPlayOverFlow.emit(value)
        }
    }

    fun emitPortraitFlow(value: Boolean) {
        viewModelScope.launch {
            mPortraitFlow.emit(value)
        }
    }

    override fun emitAutoRecordTabFlow(value: Boolean) {
        viewModelScope.launch {
            mAutoRecordTabFlow.emit(value)
        }
    }

    override fun emitTipState(tip: String) {
        viewModelScope.launch {
            // mTipState is not declared in this class, so it comes from BaseViewModel.
            mTipState.emit(tip)
        }
    }
}
