package com.galtedex.play2.ui

import androidx.lifecycle.viewModelScope
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.play2.bean.MoveEventBean
import com.galtedex.play2.constats.VideoPlayAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    //播放状态变化
    private val mPlayStatusFlow = MutableSharedFlow<PlayStatusType>()

    //语音对讲状态
    private val mTalkStatusFlow = MutableSharedFlow<VideoPlayAction>()

    //页面指示flow
    private val mIndicatorFlow = MutableStateFlow<Pair<Int, Int>?>(null)

    //切换指定位置播放的flow
    private val mUpdatePlayTypeFlow = MutableSharedFlow<PlayType>(replay = 1)

    //发送声音flow
    private val mVoiceFlow = MutableSharedFlow<Boolean>()

    //移动事件flow
    private val mMoveEventFlow = MutableSharedFlow<MoveEventBean>()

    // 加载进度flow
    private val mLoadingProgressFlow = MutableSharedFlow<String?>(replay = 1)

    private val mRecordPlayControlFlow = MutableSharedFlow<Boolean>()

    private val mHandLoadingFlow = MutableSharedFlow<Boolean?>()

    fun emitVoiceButtonFlow(result: Boolean) {
        // Launched in viewModelScope, so an emit still waiting for a slow collector is cancelled,
        // and its value lost, once the ViewModel is cleared.
        viewModelScope.launch {
            mVoiceFlow.emit(result)
        }
    }

    /**
     * 接收直播播放状态flow
     */
    fun emitPlayStatusFlow(playStatusType: PlayStatusType) {
        viewModelScope.launch {
            mPlayStatusFlow.emit(playStatusType)
        }
    }

    /**
     * 网格变化的flow
     */
    fun emitIndicatorFlow(value: Pair<Int, Int>) {
        viewModelScope.launch {
            mIndicatorFlow.emit(value)
        }
    }

    fun emitPageChangeFlow(devicePlayEntity: DevicePlayEntity) {
        viewModelScope.launch {
            sendPageChange(devicePlayEntity, this@VideoPlayViewModel)
        }
    }

    /**更新播放源的flow*/
    fun emitUpdatePlayTypeFlowFlow(type: PlayType) {
        viewModelScope.launch {
            mUpdatePlayTypeFlow.emit(type)
        }
    }



    /**是否显示录制view*/
    fun emitRecordPlayControlFlow(show: Boolean) {
        viewModelScope.launch {
            mRecordPlayControlFlow.emit(show)
        }
    }



    fun emitMoveEventFlow(eventBean: MoveEventBean) {
        viewModelScope.launch {
            mMoveEventFlow.emit(eventBean)
        }
    }

    fun emitTalkStatusFlowFlow(action: VideoPlayAction) {
        viewModelScope.launch {
            mTalkStatusFlow.emit(action)
        }
    }

    fun emitLoadingProgressPrivateFlow(progress: String?) {
        viewModelScope.launch {
            mLoadingProgressFlow.emit(progress)
        }
    }

    fun emitHandLoadingFlow(loading: Boolean?) {
        viewModelScope.launch {
            mHandLoadingFlow.emit(loading)
        }
    }
}
