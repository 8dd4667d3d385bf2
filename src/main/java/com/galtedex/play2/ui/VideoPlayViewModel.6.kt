package com.galtedex.play2.ui

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.DevType
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.play2.ui.live.controller.VideoMainVerticalController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility,
    IPushMsgDispatcher {

    private var devicePlayEntities: MutableList<DevicePlayEntity> = mutableListOf()

    /**
     * 设备共享图标显隐Flow
     */
    private val mShareIconFlow = MutableStateFlow(true)

    /**
     * 调整播放窗口大小
     */
    fun adjustPlayWindow(playWindow: PlayWindow, rootView: ViewGroup) {
        // With no controller assigned, this call does nothing.
        mVideoMainController?.adjustPlayWindow(playWindow, rootView)
    }

    /**
     * 改变播放窗口模式
     */
    fun changePlayWindowMode(playWindow: PlayWindow, playWindowContainer: ConstraintLayout) {
        // With no controller assigned, this call does nothing.
        mVideoMainController?.changePlayWindowMode(playWindow, playWindowContainer)
    }

    /**
     * 自定义View Setup
     */
    private fun setupCustomView(activity: Context) {
        getMPlayManagerProxy().addCustomViewGenerator(SetupCustomViewGenerator(activity, this))
        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_SURFACE_WINDOW,
            "player_failed"
        )
        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_CELL_WINDOW,
            "player_offline"
        )
        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_PLAY_WINDOW, "player_snap_and_record_2"
        )
        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_CELL_WINDOW, "player_private_mode"
        )
        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_CELL_WINDOW,
            "player_permission_error"
        )
        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_PLAY_WINDOW, "player_empty_list"
        )
        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_SURFACE_WINDOW, "player_loading"
        )
        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_PLAY_WINDOW, "player_ptz"
        )

        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_PLAY_WINDOW, "player_record_vertical"
        )

        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_CELL_WINDOW, "player_no_record"
        )
        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_CELL_WINDOW, "player_replay_record"
        )

        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_SURFACE_WINDOW, "player_sleep_mode"
        )

        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_SURFACE_WINDOW, "player_ptz_position"
        )

        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_SURFACE_WINDOW, "custom_view_player_channel_info"
        )

        getMPlayManagerProxy().addCustomView(
            CustomViewType.IN_SURFACE_WINDOW, "player_sub_no_record"
        )
    }

    private var mVideoMainController: VideoMainVerticalController? = null

    /**
     * 设置当前播放的设备
     */
    private var currentDevicePlayEntity: DevicePlayEntity? = null

    fun setCurrentDevicePlayEntity(index: Int) {
        if (index >= 0) {
            // Only negative indexes are ignored, leaving the previous entity selected; any index
            // at or past the list size throws, and on an empty list every non-negative index
            // throws.
            currentDevicePlayEntity = devicePlayEntities[index]
            DHTraceLogger.debug("setCurrentDevicePlayEntity sn:${currentDevicePlayEntity?.deviceId},winIndex:${currentDevicePlayEntity?.winIndex}")
        }
    }

    fun getCurrentDevicePlayEntity() = currentDevicePlayEntity

    /**
     * 记录是否支持翻页
     */
    private var mFlingChangePageEnable = true

    /**
     * 支持翻页
     */
    fun setPageChangeEnable(playType: PlayType) {
        // Fling paging is enabled only for Live; every other play type disables it, and the local
        // flag is kept equal to what the manager was given.
        getPlayManager().setFlingToChangePageEnable(playType == PlayType.Live)
        mFlingChangePageEnable = playType == PlayType.Live
    }

    fun setDevShareUI() {
        // SmartPSS、共享设备、门禁及出入口设备不显示分享图标
        if (currentDevicePlayEntity?.deviceEntity?.accessSource == AccessSource.smartPss
            || currentDevicePlayEntity?.deviceEntity?.accessSource == AccessSource.shareDevice
            || currentDevicePlayEntity?.deviceEntity?.devType == DevType.door
            || currentDevicePlayEntity?.deviceEntity?.devType == DevType.entrance
        ) {
            // Emitting from viewModelScope lets a non-suspending caller set the value; the launch
            // is cancelled if the ViewModel is cleared first.
            viewModelScope.launch {
                mShareIconFlow.emit(false)
            }
        } else {
            viewModelScope.launch {
                mShareIconFlow.emit(true)
            }
        }
    }

    fun emitBinoCulatReslutionFlow(result: ResolutionEntity) {
        viewModelScope.launch {
            mResolutionModeFlow.emit(result)
        }
    }

    /**
     * No replay or buffer: a position emitted while nothing is collecting is dropped, not
     * delivered later.
     */
    private val mLiveLayerAnimationFlow = MutableSharedFlow<Int>()
    var mEnableShowLayerUI = true

    fun emitLayerUIAnimationFlow(position: Int) {
        DHTraceLogger.debug("emitLayerUIAnimationFlow playStatus:${currentDevicePlayEntity?.btnPlayStatus}")
        // While this flag is false, requested positions are skipped entirely, not queued for
        // later.
        if (mEnableShowLayerUI) {
            viewModelScope.launch {
                mLiveLayerAnimationFlow.emit(position)
            }
        } else
            DHTraceLogger.debug("emitLayerUIAnimationFlow 不需要控制浮层显隐")
    }

    /**
     * PTZ拖动到边缘时发出的通知
     */
    private val mPtzEdgeFlow = MutableSharedFlow<String>()

    /**
     * Replay of 1 keeps the latest list, so a collector that subscribes later still receives the
     * most recent value.
     */
    private val ivsInfoPrivateFlow = MutableSharedFlow<List<Int>>(1)

    fun emitPTZEdgeFlow(direction: String) {
        viewModelScope.launch {
            mPtzEdgeFlow.emit(direction)
        }
    }

    fun emitPTZEdgeLandscapeFlow(result: List<Int>) {
        viewModelScope.launch {
            ivsInfoPrivateFlow.emit(result)
        }
    }

    /**
     * 分辨率通知
     */
    private val mResolutionModeFlow = MutableSharedFlow<ResolutionEntity>()
}
