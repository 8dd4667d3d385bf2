package com.galtedex.play2.ui

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.base.BaseViewModel
import com.galtedex.play2.ui.live.callback.PlayLiveOperationCallBack
import com.galtedex.play2.ui.live.callback.PlayLivePlayCallBack
import com.galtedex.play2.ui.live.callback.PlayLiveTalkCallBack
import com.galtedex.play2.ui.live.controller.VideoCustomSupport
import com.galtedex.play2.ui.live.controller.VideoMainDeviceStatusController
import com.galtedex.play2.ui.live.controller.toolbar.PlayLiveCaptureRecordController
import com.galtedex.play2.view.timebar.RecordTimeLineView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    companion object {
    }

    //当前操作的playWindow
    var currentDevicePlayEntity: DevicePlayEntity? = null

    private var mVideoMainDeviceStatusController: VideoMainDeviceStatusController? = null
    private var playLiveCaptureRecordController: PlayLiveCaptureRecordController? = null

    val currentSelectWinIndex: Int
        get() = currentDevicePlayEntity?.winIndex ?: -1


    // 当前播放的录像
    private var playingRecord: VideoRecordBean? = null

    private val uiPlayWindowModeFlow: StateFlow<PlayWindowMode>
    var devicePlayEntities = mutableListOf<DevicePlayEntity>()
        private set
    /**
     * Uses -1 as the window index when no entity is selected.
     */
    val isStreamPlayed: Boolean
        get() {
            return mPlayManagerProxy.isStreamPlayed(currentDevicePlayEntity?.winIndex ?: -1)
        }

    // 定义一个 MutableSharedFlow 来存储录制文件信息
    private val mPlayingRecordFlow = MutableSharedFlow<VideoRecordBean>(replay = 1)

    /**
     * No replay: an index emitted while nothing collects is dropped, and emit suspends until
     * collectors take it.
     */
    private val mMessageNextFlow = MutableSharedFlow<Int>()

    private val mShowPtzOnPlayWindowFlow = MutableSharedFlow<Boolean>()

    fun setupPlayWindow(
        context: Context,
        actViewBinding: ActivityPlayUiBinding,
        lifecycle: Lifecycle
    ) {
        // The proxy is initialised with the current value of the window mode flow; later emissions
        // are not applied by this call.
        this.mPlayManagerProxy.init(
            context, actViewBinding.playWindow,
            uiPlayWindowModeFlow.value,
            null
        )
        this.mPlayManagerProxy.setDefaultCellWindowMode(CellWindowMode.TopBottom)
        this.mPlayManagerProxy.setScreenShotEnable(true)
        this.mPlayManagerProxy.setBitrateCallbackEnable(true)
        // The built-in failure page is off so failures are shown by this screen's own callbacks.
        this.mPlayManagerProxy.showDefaultPlayFailedLayout(false)    //禁用内部失败页面
        this.mPlayManagerProxy.setRequestTimeOut(20)
        this.mPlayManagerProxy.playLoadingBackground = SMBPlayUtil.getDefaultIPCLoadingImg() //设置默认背景图
        this.mPlayManagerProxy.setNeedIndicator(false)
        this.mPlayManagerProxy.setShowLoadingView(false)
        //设置播放回调监听
        this.mPlayManagerProxy.addOnMediaPlayListener(
            PlayLivePlayCallBack(
                this,
                actViewBinding,
                context
            ).mMediaPlayListener
        )
        //设置视频操作监听
        this.mPlayManagerProxy.addOnOperationListener(PlayLiveOperationCallBack(this))
        //设置对讲监听
        this.mPlayManagerProxy.setOnTalkListener(PlayLiveTalkCallBack(this).mTalkListener)
        // Keeps the last decoded frame on screen after playback stops.
        this.mPlayManagerProxy.showLastFrameStopPlay(true)
        //内部错误码
        this.mPlayManagerProxy.setCustomSupportProxy(VideoCustomSupport())
        //视频铺满窗口
        mPlayManagerProxy.setVideoFitXY(true)

        setupCustomView(context)

        // Playback for an entity chosen before the window existed starts only here, once the proxy
        // has been initialised and configured above.
        currentDevicePlayEntity?.let {
            playLiveAction(it)
        }

    }

    /**
     * The bean is kept before emitting; the emit uses getPlayingRecord(), so nothing is sent when
     * that returns null.
     */
    fun handlePlayingRecord(videoRecordBean: VideoRecordBean?) {
        playingRecord = videoRecordBean
        RecordTimeLineView.log("setPlayingRecord=${videoRecordBean?.startTime?.formatToyyyyMMddhhmmss()}")
        viewModelScope.launch {
            val temp = getPlayingRecord()
            if (temp != null) {
                mPlayingRecordFlow.emit(temp)
            }
        }

    }

    fun showPtzOnPlayWindow(isHide: Boolean) {
        viewModelScope.launch { mShowPtzOnPlayWindowFlow.emit(isHide) }
    }


    override fun getDevicePlayEntityByWinIndex(winIndex: Int): DevicePlayEntity? {
        // Indexes at or past the end return null before the negative check, so an empty list
        // yields null even for -1.
        if (winIndex >= devicePlayEntities.size) {
            return null
        }
        // A negative index (for example the -1 used when nothing is selected) falls back to the
        // current entity instead of indexing the list.
        if (winIndex < 0) {
            return currentDevicePlayEntity
        }
        return devicePlayEntities[winIndex];
    }

    override fun operatePrivateMode(devicePlayEntity: DevicePlayEntity, openPrivateMode: Boolean) {
        mVideoMainDeviceStatusController?.setPrivacyStatus(
            devicePlayEntity,
            openPrivateMode
        )

    }

    /**
     * Suspends until every current collector of the index flow has received the value.
     */
    suspend fun handleMessageIndex(index: Int) {
        DHTraceLogger.debug("SMBPlay", "handleMessageIndex === index:${index}")
        mMessageNextFlow.emit(index)
    }

    override fun verifyDevicePassword(winIndex: Int, keyErrorType: PlayKeyErrorType, pwd: String) {
        mVideoMainDeviceStatusController?.verifyDevicePassword(winIndex, keyErrorType, pwd)
    }

    override fun enterSleepMode(winIndex: Int) {
        devicePlayEntities.find { it.winIndex == winIndex }?.let {
            mVideoMainDeviceStatusController?.updateSleepStatus(it)
        }

    }

    /**
     * Marks the current entity, not the one at winIndex, as about to wake before the player is
     * told to rewake.
     */
    override fun reWakePlayer(winIndex: Int) {
        currentDevicePlayEntity?.let {
            DHTraceLogger.debug(
                msg = "deviceWindowStatus:${it.deviceWindowStatus},subWindowDeviceStatus:${it.subWindowDeviceStatus}"
            )
            //标记设备即将唤醒
            it.updateDeviceStatus(DevicePlayerStatus.WILLWAKE.key)
        }

        mPlayManagerProxy.rewake(winIndex)
    }


    override fun exitSleepMode(winIndex: Int) {
        mVideoMainDeviceStatusController?.exitSleepMode(winIndex)
    }

    /**
     * Returns false when no entity has this window index or the chosen channel is null.
     */
    override fun isPTZEnable(winIndex: Int, isChild: Boolean): Boolean {
        var targetEntity = devicePlayEntities.find { it.winIndex == winIndex }
        val channel =
            if (isChild) targetEntity?.anotherChannel else targetEntity?.currentChannel
        return channel?.supportPTAndPTZ() ?: false
    }

    override fun dispatchPushMsg(pushMsgInfo: PushMsgInfo) {
        mVideoMainDeviceStatusController?.handlePushMsg(pushMsgInfo)
    }

    /**
     * In multi-device mode the sub-window index selects which sub-stream stops; otherwise subIndex
     * is ignored.
     */
    fun stopPlay(winIndex: Int, subIndex: Int) {
        if (isMultiDevice()) {
            mPlayManagerProxy.stopSingle(winIndex, subIndex, true)
        } else {
            mPlayManagerProxy.stopSingle(winIndex, true)
        }
    }

    fun stopPlayVideo() {
        currentDevicePlayEntity?.let {
            mPlayManagerProxy.stopSingle(it.winIndex, true)
        }
    }

    //停止播放前的操作
    fun handleStopVideo(winIndex: Int, isToast: Boolean? = false) {
        if (playManager.isTalking(winIndex)) {
            playManager.stopTalk(winIndex)
            // The tip is shown only when isToast is exactly true; null and false both skip it.
            if (isToast == true) {
                viewModelScope.launch {
                    mTipState.emit("对讲结束")
                }
            }
        }
        if (playManager.isOpenAudio(winIndex)) {
            playManager.closeAudio(winIndex)
        }
        if (playManager.isRecording(winIndex)) {
            playLiveCaptureRecordController?.stopRecord(winIndex, false)
        }

    }

    /**
     * The entity must be stored first, because the window list is rebuilt and
     * currentSelectWinIndex is read from it in the next steps.
     */
    fun playLiveAction(playEntity: DevicePlayEntity) {
        currentDevicePlayEntity = playEntity
        addCamerasByDevicePlayEntities()
        mVideoMainDeviceStatusController?.updateDeviceSleepStatus()
        // With no current entity the index is -1, which is passed to the proxy unchanged.
        mPlayManagerProxy.setSelectWindow(currentSelectWinIndex)
        //切换到当前窗口所在的页
        mPlayManagerProxy.switchToPage(currentSelectWinIndex)
    }

}
