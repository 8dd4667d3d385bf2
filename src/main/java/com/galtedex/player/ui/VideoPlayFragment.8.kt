package com.galtedex.player.ui

import android.view.View
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.util.showByFlag
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.CaptureType
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.delay

open class VideoPlayFragment :
    BaseFragment<FragmentVideoPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {

    private var currentCaptureInfo: CaptureInfo? = null
    //拍照、录像本地保存回调
    suspend fun handleSnapUI(captureInfo: CaptureInfo) {
        DHTraceLogger.debug("406176", "VideoPlayFragment === handleSnapUI === captureInfo：$captureInfo")
        // The capture is stored before the type check, so even a failed or unknown capture becomes
        // the current one.
        currentCaptureInfo = captureInfo
        when (captureInfo.mediaType) {
            CaptureType.movie -> {
                if (captureInfo.captureSuccess) {
                    val result = getString(R.string.tip_record_stop)
                    toast(result)
                    //开定时任务3秒后自动消失
                    getFgViewBinding()?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureLayout?.visibility = View.VISIBLE
                    getFgViewBinding()?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureCover?.let {
                        Glide.with(requireActivity()).load("file://" + captureInfo.path).into(it)
                    }
                    // Suspends here while the preview stays on screen, so the coroutine that
                    // called this does not return for about 3 seconds. A second capture in that
                    // window shows its own cover, and the earlier call then hides that new layout
                    // too.
                    delay(3000)
                    // The binding is fetched again after the delay rather than kept from before
                    // it, because the view may have been destroyed in the meantime. If it was, the
                    // null-safe chain does nothing.
                    getFgViewBinding()?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureLayout?.visibility = View.GONE
                } else {
                    val result = getString(R.string.play_image_record_fail)
                    toast(result)
                }

            }
            CaptureType.picture -> {
                if (captureInfo.captureSuccess) {
                    val result = requireContext().getString(R.string.play_image_capture_success)
                    toast(result)
                    //开定时任务3秒后自动消失
                    getFgViewBinding()?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureLayout?.visibility = View.VISIBLE
                    getFgViewBinding()?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureCover?.let {
                        Glide.with(requireActivity()).load("file://" + captureInfo.path).into(it)
                    }
                    delay(3000)
                    getFgViewBinding()?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureLayout?.visibility = View.GONE
                } else {
                    val result = requireContext().getString(R.string.play_image_capture_fail)
                    toast(result)
                }
            }
            else -> {}
        }
    }

    fun handleDeviceStatus(playInfoBean: PlayInfoBean, isSelectedChannel: Boolean) {
        DHTraceLogger.debug("TestImmediate", "handleDeviceStatus, subIndex:${playInfoBean.subIndex}")
        // Any subIndex other than 1 is treated as 0, and only 1 selects the second status passed
        // to getDeviceStatus. For example, 2 or -1 both read the first status.
        val subIndex = if (playInfoBean.subIndex == 1) 1 else 0
        getFgViewBinding()?.fragmentVideoPlay?.layoutWindowContainerCustomCover?.videoNoRecord.showByFlag(false)
        //离线
        if (playInfoBean.onlineStatus.equals(DevicePlayerStatus.OFFLINE.secondKey)) {
            val deviceStatus = playInfoBean.getDeviceStatus(subIndex == 1)
            if (deviceStatus == DevicePlayerStatus.PLAYER_PLAYED.key) {
                getMVideoPlayFragmentModel().removeOffLineView(playInfoBean.index, playInfoBean.subIndex)
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_OVER.key) {
                getMVideoPlayFragmentModel().stopRecordControl(playInfoBean.index)
                PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
                PlayStatusViewUtil.get()?.showPlayOverView(
                    playInfoBean.index,
                    playInfoBean.subIndex,
                    View.VISIBLE,
                    getMViewShareModel().playModel,
                    { view -> handleDeviceStatusLambda40(this, playInfoBean, view) },
                    { view -> handleDeviceStatusLambda41(this, view) },
                    { view -> handleDeviceStatusLambda42(this, view) },
                    { view -> handleDeviceStatusLambda43(this, playInfoBean, view) }
                )
            } else {
                // In cloud record playback the offline cover is not shown, so recorded video stays
                // visible while the device is offline.
                if (getMViewShareModel().playModel != PlayModel.CloudRecord) {
                    PlayStatusViewUtil.get()?.showOfflineView(playInfoBean.index, View.VISIBLE)
                }
            }
        } else { //在线上才做操作
            if (getMViewShareModel().playModel == PlayModel.Live) {
                initRcvControlViewShow(true)
            }
            // Any stale offline cover is cleared first, because the device is online whatever
            // status follows.
            getMVideoPlayFragmentModel().removeOffLineView(playInfoBean.index, playInfoBean.subIndex)
            val deviceStatus = playInfoBean.getDeviceStatus(subIndex == 1)
            if (deviceStatus == DevicePlayerStatus.ONLINE.key
            ) {
                PlayStatusViewUtil.get()?.showOfflineView(playInfoBean.index, View.GONE)
            } else if (deviceStatus == DevicePlayerStatus.OFFLINE.key
            ) {
                //离线
                PlayStatusViewUtil.get()?.showOfflineView(playInfoBean.index, View.VISIBLE)
            } else if (deviceStatus == DevicePlayerStatus.DELETE.key) {//设备被删除
                // After a deleted device the activity is closed, so nothing further runs for this
                // channel. The cast assumes the host is a VideoMainActivity and would throw with
                // any other host.
                ToastUtils.showShortText(requireContext(), getString(R.string.deviceDeleteString))
                (requireActivity() as VideoMainActivity).finishWithGoMainActivity()
            } else if (deviceStatus == DevicePlayerStatus.SLEEP.key) {//设备休眠
                // Recording and talk are stopped before the sleep cover is shown, so neither keeps
                // running on a sleeping device.
                getMVideoPlayFragmentModel().stopRecordControl(playInfoBean.index)
                getMVideoPlayFragmentModel().stopTalkControl(playInfoBean.index)
                PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index, View.VISIBLE)
            } else if (deviceStatus == DevicePlayerStatus.WILLSLEEP.key) {//即将休眠
                PlayStatusViewUtil.get()?.showDeviceWillSleepView(playInfoBean.index, View.VISIBLE, playInfoBean.sleepTime)
            } else if (deviceStatus == DevicePlayerStatus.PRIVACY_OPEN.key) {//隐私模式开
                getMVideoPlayFragmentModel().stopRecordControl(playInfoBean.index)
                getMVideoPlayFragmentModel().stopTalkControl(playInfoBean.index)
                // The privacy cover is shown only in live mode, but recording and talk are stopped
                // in every mode.
                if (getMViewShareModel().playModel == PlayModel.Live) { //只有实况才能看到隐私模式
                    PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.VISIBLE)
                }
                // Turning privacy on drops PTZ for this window. The rocker and zoom controls are
                // only hidden when this window is the selected channel.
                playInfoBean.isPTZ = false
                if (isSelectedChannel) {
                    initRockerViewZoomViewShow(false)
                }
            } else if (deviceStatus == DevicePlayerStatus.PRIVACY_CLOSE.key) { //隐私模式关闭
                PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_TIME_OUT.key) {//播放超时
                // A sleeping device shows the sleep cover instead of the timeout cover, and its
                // stream is not stopped here.
                if (playInfoBean.isSleep) {
                    PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index, View.VISIBLE)
                } else {
                    getMVideoPlayFragmentModel().stopRecordControl(playInfoBean.index)
                    getMVideoPlayFragmentModel().stopTalkControl(playInfoBean.index)
                    getMVideoPlayFragmentModel().stopPlayVideo(playInfoBean.index)
                    PlayStatusViewUtil.get()?.showPlayTimeOutView(playInfoBean.index, subIndex, View.VISIBLE,
                        { view -> handleDeviceStatusLambda44(this, playInfoBean, view) }
                    )
                }
                // Live single-window playback still tries a main-stream switch after a timeout,
                // whether or not the device is asleep.
                if (getMViewShareModel().playModel == PlayModel.Live && !playInfoBean.multiFlag) {
                    getMVideoPlayFragmentModel().handleMainStreamSwitch(playInfoBean.index)
                }
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_PLAYED.key) {//正在播放
                // A successful play clears every error and status cover for this window, so a
                // cover left by an earlier state cannot stay over live video.
                PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                getMVideoPlayFragmentModel().removePlayOverView(playInfoBean.index, playInfoBean.subIndex)
                getMVideoPlayFragmentModel().removeNoRecordView(playInfoBean.index, playInfoBean.subIndex)
                getMVideoPlayFragmentModel().removePlayFailOrTimeoutView(playInfoBean.index, playInfoBean.subIndex)
                getMVideoPlayFragmentModel().removePausedView(playInfoBean.index, playInfoBean.subIndex)
                getMVideoPlayFragmentModel().removeOffLineView(playInfoBean.index, playInfoBean.subIndex)
                PlayStatusViewUtil.get()?.showKeyErrorView(playInfoBean.index, View.GONE)
                // In live mode a device flagged asleep keeps its sleep cover even while playing.
                if (getMViewShareModel().playModel == PlayModel.Live && playInfoBean.isSleep) {
                    PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index, View.VISIBLE)
                } else {
                    PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                }
                // The privacy cover is cleared only outside live mode. In live mode it is left to
                // the privacy open and close statuses.
                if (getMViewShareModel().playModel != PlayModel.Live) {
                    PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
                }
                PlayStatusViewUtil.get()?.showDefaultView(playInfoBean.index, View.GONE)
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_FAILED.key) {//播放失败
                getMVideoPlayFragmentModel().stopRecordControl(playInfoBean.index)
                getMVideoPlayFragmentModel().stopTalkControl(playInfoBean.index)
                getMVideoPlayFragmentModel().stopPlayVideo(playInfoBean.index)
                PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                // On failure PTZ stays on only if the PTZ window is still playing, and the
                // controls are updated to match. This applies only to the selected channel.
                if (isSelectedChannel && playInfoBean.isPTZ) {
                    playInfoBean.isPTZ = playInfoBean.isPtzWindowPlaying
                    initRockerViewZoomViewShow(playInfoBean.isPtzWindowPlaying)
                }
                if (playInfoBean.isSleep) {
                    PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index, View.VISIBLE)
                } else {
                    PlayStatusViewUtil.get()?.showPlayTimeOutView(playInfoBean.index, subIndex, View.VISIBLE,
                        { view -> handleDeviceStatusLambda45(this, playInfoBean, view) }
                    )
                }
                if (getMViewShareModel().playModel == PlayModel.Live && !playInfoBean.multiFlag) {
                    getMVideoPlayFragmentModel().handleMainStreamSwitch(playInfoBean.index)
                }
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_REQUEST.key) {//正在请求
                PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_KEY_ERROR.key) {//密码有误
                // The stream is stopped before the key error cover appears, so no further play
                // attempts are made with a wrong password.
                getMVideoPlayFragmentModel().stopPlayVideo(playInfoBean.index)
                PlayStatusViewUtil.get()?.showKeyErrorView(playInfoBean.index, View.VISIBLE)
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_OVER.key) {//播放结束
                getMVideoPlayFragmentModel().stopRecordControl(playInfoBean.index)
                PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
                PlayStatusViewUtil.get()?.showPlayOverView(
                    playInfoBean.index,
                    playInfoBean.subIndex,
                    View.VISIBLE,
                    getMViewShareModel().playModel,
                    { view -> handleDeviceStatusLambda46(this, playInfoBean, view) },
                    { view -> handleDeviceStatusLambda47(this, view) },
                    { view -> handleDeviceStatusLambda48(this, view) },
                    { view -> handleDeviceStatusLambda49(this, playInfoBean, view) }
                )
                // The progress bar maximum is reset once playback ends.
                getMVideoPlayFragmentModel().setProgressbarMax()
            }
        }
        DHTraceLogger.debug("视频拉流耗时", "视频播放成功后处理设备状态ui")
    }
}
