/*
 * Acts on VideoPlayViewModel state after a stream password is verified and when playback views
 * need toggling. handleVerifyPswResult copies verifyPassword into devLoginPassword on the current
 * device entity. It then launches a coroutine on the main dispatcher, using the view model's
 * exception handler, that restarts playback for the given PlayType and afterwards stores the
 * password with two other providers. The remaining methods show or hide the replay custom view and
 * the loading view in the selected window.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.fendarel.SMBProviderManager
import com.ralrevel.play.bean.PlayType
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.play2.customview.PlayerYIRecordReplayCustomView
import com.galtedex.play2.ui.VideoPlayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 处理消息控制器
 */
class MessageMainController (
    /**
     * ViewModel
     */
    private val videoPlayViewModel: VideoPlayViewModel,
    private val playManagerProxy: PlayManagerProxy
) {

    /**
     * + 1 输入密码正确
     * * 1 获取成功后,更新设备信息 2 更新主巢 3 更新sp
     * @param playModel PlayType
     */
    fun handleVerifyPswResult(playModel: PlayType) {
        //更新DeviceInfo
        val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
        // Skipped when there is no current device entity.
        currentDevicePlayEntity?.apply {
            devLoginPassword = verifyPassword
        }
        // The password is masked in the log.
        DHTraceLogger.debug("SMBPlay", "MessageMainController === handleVerifyPswResult === 拉流密码：******")

        //主动执行拉流
        videoPlayViewModel.viewModelScope.launch(Dispatchers.Main  + videoPlayViewModel.exceptionHandler) {

            // Playback restarts first; the password is stored with the other providers only after
            // this call returns.
            upCameraAndPlay(playModel)

            val deviceId = currentDevicePlayEntity?.deviceId.toString()
            val verifyPswd = currentDevicePlayEntity?.verifyPassword.toString()

            SMBProviderManager.multiWindowPlayProvider.updateDevicePwd(deviceId, verifyPswd)
            DeviceDataManagerUtil.addOrUpdatePwd(deviceId, verifyPswd)
        }
    }


    /**
     * 更新摄像头信息
     */
    private fun upCameraAndPlay(playType: PlayType) {
        // Divides the playing record's start time by 1000 and truncates it to Int; for example
        // 5000123 becomes 5000. It is 0 when there is no playing record or no start time.
        val startTime = videoPlayViewModel.playingRecord?.startTime?.time?.div(1000)?.toInt() ?: 0
        // Any PlayType other than these three does nothing.
        when (playType) {
            PlayType.LocalRecord -> {//卡
                DHTraceLogger.debug("SMBPlay", "MessageMainController === upCameraAndPlay === 更新 卡：$startTime")
                videoPlayViewModel.handlePlayRecordLocal(startTime,videoPlayViewModel.currentRecordList,null,true)
            }
            PlayType.CloudRecord -> {//云
                DHTraceLogger.debug("SMBPlay", "MessageMainController === upCameraAndPlay === 更新 云：$startTime")
                videoPlayViewModel.handlePlayRecordCloud(startTime,videoPlayViewModel.currentRecordList,null,true)
            }
            PlayType.AlarmRecord -> {//报警
                DHTraceLogger.debug("SMBPlay", "MessageMainController === upCameraAndPlay === 更新 报警：$startTime")
                // The record is treated as not cloud when there is no playing record.
                val isCloud = videoPlayViewModel.playingRecord?.isCloud ?: false
                videoPlayViewModel.handlePlayAlarmMessage(startTime,isCloud,videoPlayViewModel.currentRecordList)
            }
            else -> {

            }
        }

    }

    /**
     *
     * 录像回放 | 显隐
     *
     * 录像回放控制动画的显隐
     * 当前仅显示隐藏 ，不做任何逻辑操作
     */
    fun handleReplayCustomView(isShow: Boolean) {
        // Looks the view up by the selected window index and the tag "player_replay_record". The
        // as? cast gives null if the view is missing or of another type, and both branches then do
        // nothing.
        var customBaseView: PlayerYIRecordReplayCustomView?  = videoPlayViewModel.playManager.getCustomView(videoPlayViewModel.currentSelectWinIndex, CustomViewType.IN_CELL_WINDOW,
            "player_replay_record") as? PlayerYIRecordReplayCustomView
        when (isShow) {
            true ->  customBaseView?.show()
            false ->   customBaseView?.hide()
        }
    }

    /**
     * 播放中 显示刷新控件
     */
    fun handleLoadingCustomView(isShow: Boolean) {
        // showCustomPlayLoading(true) runs whatever isShow is. Only true marks the loading as
        // started by the user and emits it on the loading flow.
        var mVideoMainPlayWindowController = videoPlayViewModel.mVideoMainPlayWindowController
        //播放中
        mVideoMainPlayWindowController?.showCustomPlayLoading(true)
        //请求播放
        if(isShow){
            videoPlayViewModel.isLoadingByUser = true
            videoPlayViewModel.emitHandLoadingFlow(true)
        }
    }


}
