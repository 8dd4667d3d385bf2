/*
 * Shows the device's own camera in a play window and forwards the captured frames for sending.
 * initPlayWindowView must run first: it binds the window to a PlayManagerProxy and registers the
 * play and control listeners. playLocalCamera then registers this class with the
 * PlayerAVCaptureManager singleton, starts capture and plays a local camera in window 0. Each
 * captured frame is fed back into window 0 and passed to the attached VisualTalkPlayerViewModel.
 * Play status reaches callers through playResult, and an open-control click reaches them through
 * tryReplay; destroy unregisters, stops capture and releases the play manager.
 */
package com.galtedex.player.ui.visualtalk

import android.content.Context
import android.os.Environment
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.IAVCaptureListener
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.PlayerAVCaptureManager
import com.android.dhsdk.play.camera.RTCamera.LocalRTCamera
import com.android.dhsdk.play.camera.RTCamera.LocalRTCameraParam
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.constant.LocalCameraType
import com.android.dhsdk.play.windowcomponent.entity.ControlType
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.lorreno.opensdk.LCOpenSDK_Utils
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.config.PlayWindowInfo
import com.galtedex.player.utils.ConvertUtil
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Implementing IAVCaptureListener lets createCaptureVideo register this instance, so captured
 * frames arrive in onVideoCaptureData.
 */
class LocalCameraPlayerViewModel : BaseViewModel(), IAVCaptureListener {
    internal var playInfoBean: PlayInfoBean? = null

    /**
     * Set when startCaptureVideo runs before playInfoBean exists, so setPlayInfoBean can start
     * capture later.
     */
    private var isCaptureVideoRequesting = false

    /**
     * Stops setPlayInfoBean from starting a second capture once one is already running.
     */
    private var isCapturingVideo = false

    private var playerViewModel: VisualTalkPlayerViewModel? = null

    internal val playResultPrivate = MutableStateFlow<Boolean>(false)

    val playResult: StateFlow<Boolean> = playResultPrivate

    /**
     * With replay = 1, a collector that subscribes late still receives the last retry signal.
     */
    internal val tryReplayPrivate = MutableSharedFlow<Unit>(replay = 1)
    val tryReplay: SharedFlow<Unit> = tryReplayPrivate

    //本地摄像头配置
    private var localCameraType = LocalCameraType.FRONT

    //窗口配置信息
    private val windowInfo = PlayWindowInfo()

    //播放管理类
    private val playManager: PlayManagerProxy by lazy { PlayManagerProxy() }

    /**
     * Every later call addresses window index 0, so this must run before playLocalCamera or any
     * custom-view call.
     */
    fun initPlayWindowView(context: Context, playWindow: PlayWindow) {
        //播放窗口初始化
        playManager.init(
            context, windowInfo.count, windowInfo.page, playWindow
        )
        //播放窗口边框颜色设置
        playManager.setCellWindowBorderColor(0)
        //播放窗口边框宽度设置
        playManager.setCellWindowBorderWidth(0)
        //最大化一个窗口
        playManager.maximizeWindow(0)
        //请求超时时间
        playManager.setRequestTimeOut(45)
        //未播放时是否需要留空窗口
        playManager.setRetainEmpty(false)
        //播放加载旋转是否需要
        playManager.setNeedIndicator(false)
        //是否允许截图
        playManager.setScreenShotEnable(true)
        //设置是否显示最后一帧图片
        playManager.showLastFrameStopPlay(true)
        //设置窗口支持拖拽放下功能
        playManager.setWindowSwapEnable(false)
        //SDK日志打印
        playManager.setLogEnable(false)

        //不保存码流
        LCOpenSDK_Utils.setSaveStreamFlag(false)
        // Only the dump location is set here; the flag set just above turns saving off.
        LCOpenSDK_Utils.setSaveStreamPath(
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .absolutePath + "/galteDex/streamLog"
            ).absolutePath
        )

        playManager.addOnMediaPlayListener(mediaPlayListener)
        playManager.addOnOperationListener(operateListener)
    }


    /**
     * A deferred capture request starts here, using the resolution and fps from the new bean.
     */
    fun setPlayInfoBean(playInfo: PlayInfoBean) {
        this.playInfoBean = playInfo
        if (isCaptureVideoRequesting && !isCapturingVideo) {
            startCaptureVideo()
        }
    }

    /**
     * Order matters: the listener is registered before capture starts, so no frame is missed
     * before the camera is added to window 0 and played.
     */
    fun playLocalCamera() {
        createCaptureVideo()
        startCaptureVideo()
        val param = LocalRTCameraParam()
        param.setEncryptType(1)
        val camera = LocalRTCamera(param)
        camera.setDecodeType(2)
        camera.setPlayCacheMode(2)
        playManager.addCamera(0, camera)
        playManager.playSingle(0)
    }

    private fun createCaptureVideo() {
        PlayerAVCaptureManager.getInstance().addAVCaptureListener(this)
    }

    /**
     * Uses a custom size only when customResolutionName is non-empty and the converter returns a
     * pair. For example, a pair (1280, 720) with fps 15 gives the four-argument start. If the bean
     * is null, only the request flag is set and no capture starts.
     */
    fun startCaptureVideo() {
        playInfoBean?.let {
            var w = 0
            var h = 0
            var fps = 0
            it.videoSuggestDecode?.let { suggestDecodeBean ->
                suggestDecodeBean.customResolutionName?.let { resName ->
                    if (resName.isNotEmpty()) {
                        DHTraceLogger.debug("406176", "LocalCameraPlayerViewModel === startCaptureVideo === getVideoEncodeResolution")
                        val videoEncodeResolution =
                            ConvertUtil.getVideoEncodeResolution(resName)
                        videoEncodeResolution?.let { pair ->
                            w = pair.first
                            h = pair.second
                        }
                    }
                }
                fps = suggestDecodeBean.fps
            }
            // All three values must be positive; a zero fps or an unresolved name falls back to
            // starting with the camera type alone.
            if (w > 0 && h > 0 && fps > 0) {
                PlayerAVCaptureManager.getInstance().startCaptureVideo(localCameraType, w, h, fps)
            } else {
                PlayerAVCaptureManager.getInstance().startCaptureVideo(localCameraType)
            }

            isCapturingVideo = true
        } ?: run {
            //播放信息未就绪，待设置后再开始采集
            isCaptureVideoRequesting = true
        }
    }

    /**
     * Clearing both flags means a later setPlayInfoBean will not restart capture.
     */
    fun stopCaptureVideo() {
        PlayerAVCaptureManager.getInstance().stopCaptureVideo()
        isCaptureVideoRequesting = false
        isCapturingVideo = false
    }

    fun switchCamera() {
        DHTraceLogger.debug("406176", "LocalCameraPlayerViewModel === switchCamera === localCameraType：$localCameraType")
        // Switching is ignored until a stream has been reported as played.
        if (!playResult.value)return
        localCameraType = if (localCameraType == LocalCameraType.BACK) {
            LocalCameraType.FRONT
        } else {
            LocalCameraType.BACK
        }
        // The restart passes only the camera type, so any custom resolution and fps chosen in
        // startCaptureVideo are not reapplied, and the capture flags stay as they were.
        PlayerAVCaptureManager.getInstance().stopCaptureVideo()
        PlayerAVCaptureManager.getInstance().startCaptureVideo(localCameraType)
    }

    /**
     * Maps SDK status to playResult. eStreamPlayed gives true; timeout, network abort and play
     * failure give false; any other status leaves the value as it is.
     */
    private val mediaPlayListener = object : IMediaPlayListener() {
        override fun onPlayStatusCallback(
            winIndex: Int,
            subWinIndex: Int,
            type: PlayStatusType?
        ) {
            super.onPlayStatusCallback(winIndex, subWinIndex, type)
            DHTraceLogger.debug("406176", "LocalCameraPlayerViewModel === mediaPlayListener === type:$type")
            when (type) {
                PlayStatusType.eStreamPlayed -> viewModelScope.launch {
                    playResultPrivate.emit(true)
                }
                PlayStatusType.eStatusTimeOut,
                PlayStatusType.eNetworkAbort,
                PlayStatusType.ePlayFailed -> viewModelScope.launch {
                    playResultPrivate.emit(false)
                }
                else -> {}
            }
        }
    }

    /**
     * A Control_Open click in any window emits one retry signal for the UI to act on.
     */
    private val operateListener = object : IOperationListener() {
        override fun onControlClick(nWinIndex: Int, type: ControlType?) {
            super.onControlClick(nWinIndex, type)
            DHTraceLogger.debug("406176", "LocalCameraPlayerViewModel === operateListener === type:$type nWinIndex:$nWinIndex")
            if (type == ControlType.Control_Open) {
                viewModelScope.launch {
                    tryReplayPrivate.emit(Unit)
                }
            }
        }
    }

    /**
     * While this is null, captured frames only go to the local window.
     */
    fun setPlayerViewModel(viewModel: VisualTalkPlayerViewModel) {
        playerViewModel = viewModel
    }

    /**
     * The listener is removed before capture stops, so no frame reaches a play manager that is
     * being released.
     */
    fun destroy() {
        PlayerAVCaptureManager.getInstance().removeAVCaptureListener(this)
        PlayerAVCaptureManager.getInstance().stopCaptureVideo()
        playManager.unInitPlayManager()
    }

    /**
     * Each frame goes to window 0 for local preview and, if attached, to playerViewModel for
     * sending.
     */
    override fun onVideoCaptureData(data: ByteArray, len: Int) {
        playManager.inputVideoData(0, data, len)
        playerViewModel?.sendVideoData(data, len)
    }

    override fun onVideoCaptureState(captureState: Int) {
    }

    private fun addCustomView(customView: CustomBaseView, key: String) {
        playManager.addCustomView(
            0,
            0,
            customView,
            key
        )
    }

    fun showCustomView(customView: CustomBaseView, key: String) {
        // The view is added only the first time its key is seen in window 0, sub-window 0; after
        // that it is only shown again.
        if (playManager.getCustomView(0, 0, key) == null) {
            addCustomView(customView, key)
        }
        playManager.showCustomView(0, 0, key)
    }

    fun hideCustomView(customView: CustomBaseView, key: String) {
        // Nothing happens if no view was ever added under this key.
        if (playManager.getCustomView(0, 0, key) != null) {
            playManager.hideCustomView(0, 0, key)
        }
    }
}
