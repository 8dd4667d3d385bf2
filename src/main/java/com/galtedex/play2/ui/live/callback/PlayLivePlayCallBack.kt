/*
 * Turns player status callbacks for the play screen into changes on the view model's current
 * DevicePlayEntity and its playManager. handlePlayStatus receives a window index, sub-window
 * index, status type and codes. It updates the entity's status and play flag, then stops, restarts
 * or refreshes playback, and finally re-emits the status through the view model. Key errors
 * refresh device info on the IO dispatcher and, for live play, restart on Main. A successful
 * stream arms a main-looper message that may show a stop dialog after 20 minutes. For multi-camera
 * record playback, reloadIfAnyBinocularWindowFail rebuilds the record camera for a window that is
 * not playing, and two begin-time markers stop the same segment from reloading again and again.
 */
package com.galtedex.play2.ui.live.callback

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.common.StreamMode
import com.talberel.businesslogic.base.Business
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceStatusFlow
import com.ralrevel.bean.play.allowAutoReplayOnPlayback
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.MTSTransportProtocol
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.utils.BuildTypeCore
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.util.playback.PlayBackCameraUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no player of its own: every action goes through videoPlayViewModel, and
 * currentDevicePlayEntity is read fresh on each callback rather than cached.
 */
class PlayLivePlayCallBack(val videoPlayViewModel: VideoPlayViewModel,val actViewBinding:ActivityPlayUiBinding?,val applicationContext: Context) {

    companion object  {
        /**
         * Tag used for every trace line written by this class.
         */
        const val mTag = "PlayLivePlayCallBack"
    }


    //长时预览，最长播放时间 20分钟 = 60 * 20 * 1000
    private val PLAYING_DURATION_MAX_TIME =  60 * 20 * 1000

    /**
     * Only this message code is handled by mHandler; it is both removed and sent by
     * handleStreamPlayed.
     */
    private val MSG_PLAYING_DURATION_MAX_TIME = 1001

    /**
     * 用以记录最近一次播放的录像段开始时间进行
     */
    private var recordBeginTimePlayedByUser :Int? = null
        set(value){
            // A user-chosen begin time clears the auto-play marker, so later failures on that
            // segment are judged only against the user's choice.
            if(value != null){
                lastRecordBeginTimeAutoPlay = null
            }
            field = value
        }

    /**
     * Begin time of the last segment reloaded automatically; it is cleared on the next failure
     * with the same begin time, or when the user picks a segment.
     */
    private var lastRecordBeginTimeAutoPlay :Int? = null

    /**
     * 最大播放时间 消息取消及发送处理
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        // Fires once per arming and is not re-armed here. The dialog is shown only if the entity
        // is still in Live play, streamed, online and not in privacy mode; otherwise the message
        // is dropped and only logged.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PLAYING_DURATION_MAX_TIME -> {
                    val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
                    val playType = currentDevicePlayEntity?.playType
                    val bStreamPlayed = videoPlayViewModel.isStreamPlayed
                    val bOnlineMode = currentDevicePlayEntity?.isOnlineMode == true
                    val bPrivacyMode = currentDevicePlayEntity?.isPrivacyMode == true
                    DHTraceLogger.debug(mTag,"长时预览到期，当前播放模式${playType},bStreamPlayed:$bStreamPlayed,bOnlineMode:$bOnlineMode,bPrivacyMode:${bPrivacyMode}")
                    if (playType == PlayType.Live && bStreamPlayed && bOnlineMode && !bPrivacyMode) {
                        videoPlayViewModel.emitShowDurationStopDialog(true)
                    }
                }
            }
        }

    }


    /**
     * Built with this instance, so the listener can reach this class's handlers.
     */
    val mMediaPlayListener: IMediaPlayListener = MediaPlayListener(this)


    /**
     * Acts only for a multi-camera device with at least one window playing and both record times
     * present. Example: the user played 1000; a failure at 1000 returns. A first failure at 2000
     * reloads and sets the marker to 2000. A second failure at 2000 clears the marker and returns.
     * A third failure at 2000 reloads again.
     */
    fun reloadIfAnyBinocularWindowFail(
        winIndex: Int,
        recordBeginTime: Int?,
        recordEndTime: Int?,
        currentDevicePlayEntity:DevicePlayEntity?
    ) {
        //valid beginTime and endTime
        recordBeginTime?: return
        recordEndTime?: return

        //valid Entity cast type
        currentDevicePlayEntity?:return
        if(!currentDevicePlayEntity.isMultiCameraDevice)return
        if(!currentDevicePlayEntity.isAnyWindowPlaying)return

        //if same with user played, return

        if(recordBeginTime == recordBeginTimePlayedByUser){
            return
        }

        //if same with last AutoPlayed,return
        if(recordBeginTime == lastRecordBeginTimeAutoPlay){
            //if requested once , reset requested record ,in case of user click select still can play the same one
            lastRecordBeginTimeAutoPlay = null
            return
        }

        // If both windows are stopped and allowed to replay, index 1 wins because the second check
        // overwrites the first. If neither qualifies, the value stays null and nothing is
        // reloaded.
        var streamLiveIndex:Int? = null

        if(!currentDevicePlayEntity.isPlay
            && currentDevicePlayEntity.deviceWindowStatus.allowAutoReplayOnPlayback()
        ){
            streamLiveIndex = 0
        }

        if(!currentDevicePlayEntity.isSubWindowPlay
            && currentDevicePlayEntity.subWindowDeviceStatus.allowAutoReplayOnPlayback()){
            streamLiveIndex = 1
        }


        // The begin time is recorded on the entity and as the auto-play marker, then the chosen
        // sub window is reloaded.
        // Without a record list (e.g. an alarm record) there is no record camera to rebuild.
        if (videoPlayViewModel.currentRecordList.isEmpty()) return
        // The marker is set before the reload is posted, so a repeat failure for the same segment
        // that arrives meanwhile is caught by the marker check above.
        streamLiveIndex?.let { it->
            currentDevicePlayEntity.needBeginTime = recordBeginTime
            lastRecordBeginTimeAutoPlay = recordBeginTime
            // The record camera (with its child for the second lens) is rebuilt from the failed
            // record's start, the same way the record list starts playback.
            val camera = if (videoPlayViewModel.playingRecord?.isCloud == true) {
                PlayBackCameraUtil.handlePlayRecordCloud(recordBeginTime, currentDevicePlayEntity, videoPlayViewModel.currentRecordList)
            } else {
                PlayBackCameraUtil.handlePlayRecordLocal(recordBeginTime, currentDevicePlayEntity, videoPlayViewModel.currentRecordList)
            }
            updateSubWindowRecord(camera, winIndex, it)
        }


    }

    /**
     * Runs on Main through the view model's launcher. Camera info is replaced first so that
     * playSingle starts the chosen sub window with the rebuilt record camera.
     */
    private fun updateSubWindowRecord(camera: Camera,winIndex: Int,subIndex: Int) = videoPlayViewModel.safeLaunchOnMain{
        videoPlayViewModel.playManager.onlyUpdateCameraInfo(winIndex, camera)
        videoPlayViewModel.playManager.playSingle(winIndex, subIndex)
    }



    /**
     * With a null entity the method returns before any emission. Otherwise every non-null type is
     * emitted after the branch, including types that fall through to else, unless a branch returns
     * early.
     */
    fun handlePlayStatus(winIndex:Int, subIndex:Int,type: PlayStatusType?, code: Int?, codeStr:String?){

        val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity

        DHTraceLogger.debug(mTag,"handlePlayStatus 播放状态->${type},code->${code},codeStr->${codeStr},winIndex->${winIndex},subIndex->${subIndex}" +
                " onlineState->${currentDevicePlayEntity?.isOnlineMode} sn->${currentDevicePlayEntity?.deviceId}")
        currentDevicePlayEntity?: let {
            DHTraceLogger.debug(mTag,"handlePlayStatus devicePlayEntity为null，不处理")
            return
        }


        var eventStatusStr = ""
        when(type){
            PlayStatusType.ePlayFailed->{
                handleStreamFailed(winIndex,currentDevicePlayEntity,subIndex,code)
            }
            // Playback ended: the window is stopped, marked over and not playing, and its bitrate
            // display is reset.
            PlayStatusType.ePlayOver->{
                videoPlayViewModel.stopPlay(winIndex,subIndex)
                eventStatusStr = DevicePlayerStatus.PLAYER_OVER.key?:""
                currentDevicePlayEntity.updateDeviceStatus(eventStatusStr,subIndex)
                currentDevicePlayEntity.updatePlay(false,subIndex)
                videoPlayViewModel.mVideoMainPlayWindowController?.resetBitrateFlow(subIndex)
            }
            PlayStatusType.ePlaySleep->{
                // Only codes in 8001..8999 mark the window as about to sleep. The play flag stays
                // true because the stream is still up; any other code changes nothing except the
                // final emission.
                if(code in 8001..8999){
                    eventStatusStr = DevicePlayerStatus.WILLSLEEP.key?:""
                    currentDevicePlayEntity.updateDeviceStatus(eventStatusStr,subIndex)
                    currentDevicePlayEntity.updatePlay(true,subIndex)
                    videoPlayViewModel.mVideoMainPlayWindowController?.resetBitrateFlow(subIndex)
                    videoPlayViewModel.emitDeviceStatusFlow(DeviceStatusFlow.presleep)
                }

            }
            // All three key-error types share one path: stop the window, clear the play flag, then
            // refresh keys or report the error depending on play type.
            PlayStatusType.ePlayDhHttpKeyError,
            PlayStatusType.eplayRtspKeyMismatch,
            PlayStatusType.eplayHlsKeyError->{
                // 停止当前sdk播放
                videoPlayViewModel.stopPlay(winIndex,subIndex)
                // 更新 播放状态
                currentDevicePlayEntity.updatePlay(false,subIndex)
                //1、判断是云播串流还是回看串流
                if (currentDevicePlayEntity.playType === PlayType.Live) {
                    // On a multi-camera device only sub window 0 triggers the refresh, so one
                    // failure pair causes one refresh. This return also skips the status emission
                    // at the end.
                    if (currentDevicePlayEntity.isMultiCameraDevice && subIndex == 1) return
                    //2、云播串流  播放控制器显示请稍后， 重新获取播放秘钥信息 -》 刷新播放秘钥 -》重新播放
                    handleUpdateDeviceInfo(currentDevicePlayEntity, winIndex) {
                        videoPlayViewModel.viewModelScope.launch(Dispatchers.Main) {
                            PlayLivePlayCallBackHandlePlayStatusCoroutine(this@PlayLivePlayCallBack, currentDevicePlayEntity)()
                        }
                    }
                } else {
                    //3、回看串流不自动播放，更新设备状态为：播放失败
                    eventStatusStr = DevicePlayerStatus.PLAYER_KEY_ERROR.key?:""
                    currentDevicePlayEntity.updateDeviceStatus(eventStatusStr,subIndex)
                    videoPlayViewModel.mVideoMainPlayWindowController?.resetBitrateFlow(subIndex)
                }


            }
            // Success handling, including arming the 20-minute timer, lives in handleStreamPlayed.
            PlayStatusType.eStreamPlayed->{
               handleStreamPlayed(currentDevicePlayEntity,winIndex,subIndex,code)

            }
            // A stream request marks the window as requesting and not playing until a played or
            // failed status follows.
            PlayStatusType.eStreamStartRequest->{
                eventStatusStr = DevicePlayerStatus.PLAYER_REQUEST.key?:""
                currentDevicePlayEntity.updateDeviceStatus(eventStatusStr,subIndex)
                currentDevicePlayEntity.updatePlay(false,subIndex)
            }
            // A failed seek is treated as a play failure for that sub window, but the player is
            // not stopped here.
            PlayStatusType.eSeekFailed->{
                eventStatusStr = DevicePlayerStatus.PLAYER_FAILED.key?:""
                currentDevicePlayEntity.updateDeviceStatus(eventStatusStr,subIndex)
                currentDevicePlayEntity.updatePlay(false,subIndex)
                videoPlayViewModel.mVideoMainPlayWindowController?.resetBitrateFlow(subIndex)
            }

            // Unlike eSeekFailed, a timeout also stops the SDK window before marking it timed out.
            PlayStatusType.eStatusTimeOut->{
                videoPlayViewModel.stopPlay(winIndex,subIndex)
                eventStatusStr = DevicePlayerStatus.PLAYER_TIME_OUT.key?:""
                currentDevicePlayEntity.updateDeviceStatus(eventStatusStr,subIndex)
                currentDevicePlayEntity.updatePlay(false,subIndex)
                videoPlayViewModel.mVideoMainPlayWindowController?.resetBitrateFlow(subIndex)
            }
            // Only a codeStr starting with "tk", in any letter case, is acted on; other unknown
            // statuses are just emitted.
            PlayStatusType.eStatusUnknown->{
                // tk -> 平台key失效回调
                if(codeStr?.lowercase()?.startsWith("tk") == true){
                    // 停止当前sdk播放
                    videoPlayViewModel.stopPlay(winIndex,subIndex)
                    // 更新 播放状态
                    currentDevicePlayEntity.updatePlay(false,subIndex)
                    handleUpdateDeviceInfo(currentDevicePlayEntity, winIndex, PlayLivePlayCallBackHandlePlayStatusEmpty)
                }
            }

            else -> {
                DHTraceLogger.debug(mTag,"handlePlayStatus 未知状态，不处理！！！")
            }
        }
        // The view model receives every non-null status after the entity has been updated, so
        // collectors see the new entity state.
        type?.let{
            videoPlayViewModel.emitPlayStatusFlow(type)
            DHTraceLogger.debug(mTag,"handlePlayStatus, subIndex:${subIndex},type:${type}")
        }

    }

    /**
     * The refresh runs on IO with the view model's exception handler, so a failure in the
     * coroutine goes to that handler instead of the caller.
     */
    private fun handleUpdateDeviceInfo(
        devicePlayEntity: DevicePlayEntity,
        winIndex: Int,
        callback: () -> Unit
    ) {
        videoPlayViewModel.viewModelScope.launch(Dispatchers.IO + videoPlayViewModel.exceptionHandler) {
            PlayLivePlayCallBackDeviceInfoCoroutine(devicePlayEntity, callback, this@PlayLivePlayCallBack, winIndex)()

        }
    }


    /**
     * Copies refreshed play info and token into the matching device held by the home provider.
     * bHongDunDevice already requires the flag, so the combined checks equal bHongDunDevice alone.
     * Example: flag true but the ability unsupported uses all video devices and a null property
     * name. An unknown deviceId writes nothing.
     */
    fun handleHomeLocalDeviceInf(
        devicePlayEntity: DevicePlayEntity,
        playInfo: String?,
        playInfoDecrypt: String?,
        playToken: String?,
    ) {

       //更新设备信息到本地
       val hHonDunBtnClickFlag =  DHCacheHelper.get("HONG_DUN_SWITCH_KEY", false)

       val bHongDunDevice = hHonDunBtnClickFlag && DeviceAbilityHelper.supportHongDun(devicePlayEntity.ability)

       val deviceList = if(hHonDunBtnClickFlag && bHongDunDevice) {
           SMBProviderManager.getHomeProvider().getAllHongDunDevices()
       }else{
           SMBProviderManager.getHomeProvider().getAllVideoDevices()
       }

       val deviceInfo =  deviceList.find { device->device.deviceId == devicePlayEntity.deviceId }

       deviceInfo?.let { device->
           device.playInfo = playInfo
           device.playInfoDecrypt = playInfoDecrypt
           device.playToken = playToken
           SMBProviderManager.getHomeProvider().updatePropertyValue(if(hHonDunBtnClickFlag && bHongDunDevice)"HongDun" else null,device)
       }
    }


    /**
     * Always marks the window failed, stops it and emits fail. Only code 504036 goes further and
     * switches the device to TCP, rebuilds the camera and replays.
     */
    private fun handleStreamFailed(winIndex:Int, devicePlayEntity: DevicePlayEntity, subIndex:Int,code: Int?){
        devicePlayEntity.updateDeviceStatus(DevicePlayerStatus.PLAYER_FAILED.key?:"",subIndex)
        devicePlayEntity.updatePlay(false,subIndex)
        videoPlayViewModel.stopPlay(winIndex,subIndex)
        DHTraceLogger.debug(mTag, "before launch, subIndex:${devicePlayEntity.deviceEntity.subIndex}")

        DHTraceLogger.debug(mTag, "before emit, subIndex:${devicePlayEntity.deviceEntity.subIndex}")
        videoPlayViewModel.mVideoMainPlayWindowController?.resetBitrateFlow(subIndex)
        videoPlayViewModel.emitDeviceStatusFlow(DeviceStatusFlow.fail)
        if("504036" == code.toString()){
                //LHTS 获取metaData失败 sdk会回调到这里
                DHTraceLogger.debug(mTag,"LHTS 回调失败返回。。。。。。")

                // The protocol is stored by device id before the camera is rebuilt; a null id
                // skips this step but still replays.
                devicePlayEntity.deviceId?.let {
                    //默认获取元数据 失败 会采用TCP视频回调获取
                    DeviceDataManagerUtil.setDeviceTransportProtocol(it, MTSTransportProtocol.TCP)
                }

                val camera = SMBPlayUtil.convertDevicePlayEntity2RTCamera(
                    devicePlayEntity, "video_play"
                )

                // Only a result of 0 leads to playSingle; any other result is logged and the
                // window stays stopped.
                val result = videoPlayViewModel.playManager.onlyUpdateCameraInfo(winIndex,camera)
                if(result == 0) {
                    // A multi-device view model replays just the failed sub window; otherwise the
                    // whole window is replayed.
                    if (videoPlayViewModel.isMultiDevice()) {
                        videoPlayViewModel.playManager.playSingle(winIndex,subIndex)
                    } else {
                        videoPlayViewModel.playManager.playSingle(winIndex)
                    }

                }else{
                    DHTraceLogger.error("406176", "LHTS onlyUpdateCameraInfo 失败",null)
                }
            }
    }


     /**
      * The stream mode is read with the entity's own winIndex and deviceEntity.subIndex, not with
      * the callback's indexes.
      */
     private fun handleStreamPlayed(devicePlayEntity: DevicePlayEntity,winIndex: Int,subIndex: Int, code: Int?){
        //播放成功 更新设备播放状态 为：播放成功
         val mode: StreamMode? = videoPlayViewModel.playManager.getCurrentStreamMode(
             devicePlayEntity.winIndex, devicePlayEntity.deviceEntity.subIndex
         )

         DHTraceLogger.debug(mTag,"handleStreamPlayed 视频播放成功 mode:${mode},subIndex:${subIndex},winIndex:${winIndex}")


         //在线设备, 播放成功 重新置为 在线
         if(devicePlayEntity.playType == PlayType.Live){
             // Only live play resets the device to online (1); playback success leaves the online
             // status unchanged.
             devicePlayEntity.deviceEntity.setDeviceOnlineStatus(1)
         }

         // Non-release builds show the stream link type as a tip; an unlisted or null mode shows
         // the uncertainty text.
         if(!BuildTypeCore.isRelease()){

             videoPlayViewModel.viewModelScope.launch() {
                 val tipStr =
                     when (mode) {
                         StreamMode.P2P -> "码流链路类型：P2P"
                         StreamMode.MTS -> "码流链路类型：MTS"
                         StreamMode.MTS_TCP -> "码流链路类型：MTS_TCP"
                         StreamMode.MTS_LHTS -> "码流链路类型：MTS_LHTS"
                         else -> "码流链路类型：UNCERTAINTY"
                     }

                 videoPlayViewModel.mTipState.emit(tipStr)
             }
         }




         // Logs two elapsed times in milliseconds: one since Business.initPlayFinish and one since
         // Business.playStart.
         DHTraceLogger.info(
             mTag,
             "eStreamPlayed-> " + System.currentTimeMillis() + " 初始化play到组件拉流回调->" + (System.currentTimeMillis() - Business.initPlayFinish) + "  整体链路耗时->" + (System.currentTimeMillis() - Business.playStart)
         )


         // Electronic zoom is enabled on each success, and a non-default speed is re-applied
         // because a new stream starts at the player's own speed.
         videoPlayViewModel.playManager.setEZoomEnable(winIndex,true)
         if(videoPlayViewModel.playSpeed != 1.0){
             videoPlayViewModel. playManager.setPlaySpeed(winIndex, videoPlayViewModel.playSpeed.toFloat())
         }
         // Target detection is read per device and channel id and defaults to false, so the
         // private-data render flag is 0 unless it is enabled.
         val isTargetDetect = PreferencesMMKVHelper.get("target_detection-" + devicePlayEntity.deviceId + "-" + devicePlayEntity.channelId, false)
         val bLocalizationTarget = isTargetDetect
         val localizationTarget = if(bLocalizationTarget) 1 else 0
         videoPlayViewModel.playManager.renderPrivateData(winIndex,localizationTarget)

        // Codes 8001..8999 mark the window as about to sleep. Only the other branch calls
        // playBackStatusReady.
        if(code in 8001..8999){
            devicePlayEntity.updateDeviceStatus(DevicePlayerStatus.WILLSLEEP.key?:"",subIndex)
            devicePlayEntity.updatePlay(true,subIndex)
        }else{
            devicePlayEntity.updateDeviceStatus(DevicePlayerStatus.PLAYER_PLAYED.key?:"",subIndex)
            devicePlayEntity.updatePlay(true,subIndex)
            videoPlayViewModel.playBackStatusReady()
        }


         // Removing first means each success restarts one 1,200,000 ms (20-minute) window instead
         // of stacking several pending messages.
         mHandler.removeMessages(MSG_PLAYING_DURATION_MAX_TIME)
         mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_PLAYING_DURATION_MAX_TIME), PLAYING_DURATION_MAX_TIME.toLong())

    }



}
