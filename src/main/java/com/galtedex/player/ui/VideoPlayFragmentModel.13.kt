package com.galtedex.player.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.Resolution
import com.ralrevel.bean.play.StreamBean
import com.ralrevel.constant.PlayModel
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.R
import com.galtedex.player.utils.ConvertUtil
import com.galtedex.player.utils.PlayStatusViewUtil
import com.galtedex.player.utils.managers.StreamManagerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class VideoPlayFragmentModel : BaseViewModel(){

    companion object {
        /**
         * 窗口编号循环，-1 表示依次处理两个子窗口
         */
        fun Int.foreachSubWin(block:  (Int) -> Unit) {
            if (this == -1) {
                block(0)
                block(1)
            } else {
                block(this)
            }
        }
    }

    lateinit var mPlayManager: PlayManagerProxy
    lateinit var playInfoBean: PlayInfoBean
    //对讲(配置)状态
    val mBtnVoiceStatus = MutableSharedFlow<PlayInfoBean>()
    //清唏度（配置）状态
    private val mBtnBadeStatus = MutableSharedFlow<PlayInfoBean>()
    //对讲(状态)
    val mSipCallState = MutableSharedFlow<PlayInfoBean>()


    fun stopTalkControl(winIndex:Int = 0){
        // Only the window bound to playInfoBean is handled; any other index, including the default
        // 0 when the bean sits elsewhere, does nothing.
        if (winIndex == playInfoBean.index) {
            if (playInfoBean.sipCallState == SipCallState.Open) {
                //关闭对讲
                playInfoBean.sipCallState = SipCallState.Close
                mPlayManager.stopTalk(winIndex)
                playInfoBean.isVoice()
                with(viewModelScope){
                    launch(Dispatchers.IO + exceptionHandler){
                        mSipCallState.emit(playInfoBean)
                        mBtnVoiceStatus.emit(playInfoBean)
                    }
                }
            }
        }
    }


    fun handleStreamSwitch() {
        //防护措施
        stopRecordControl()
        stopTalkControl()
        val streamBean = StreamBean().apply {
            channelId = playInfoBean.channelId.toString()
            deviceId = playInfoBean.deviceId.toString()
        }
        // bateMode toggles between 0 and 1; any value other than 0 becomes 0, so a 1 becomes 0 and
        // a 2 also becomes 0.
        if (playInfoBean.bateMode == 0) {
            playInfoBean.bateMode = 1
            streamBean.bateMode = 1
        } else {
            playInfoBean.bateMode = 0
            streamBean.bateMode = 0
        }

        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handleStreamSwitch === 清晰度切换： playInfoBean.bateMode:${playInfoBean.bateMode}")
        //记录码流状态
        StreamManagerUtil.addMapStream(streamBean)
        changeStreamType()
        with(viewModelScope){
            launch(Dispatchers.IO + exceptionHandler){
                mBtnBadeStatus.emit(playInfoBean)
            }
        }
    }

    //双目码流切换
    fun handleBinoCularStreamSwitch(context: Context,resolution: Resolution) {
        viewModelScope.launch(Dispatchers.IO) {
            // The success tip is emitted before switchResolutionMode runs, so it shows even if the
            // switch fails.
            mTipState.emit(context.getString(R.string.change_resolution_mode_sucess)+resolution.name)
            val result = runCatching {
                switchResolutionMode(playInfoBean.deviceId,playInfoBean.channelId.toString(),resolution.mode)
            }
            result.exceptionOrNull()?.printStackTrace()
            // A thrown exception or a false result skips the result handling; only true reaches
            // showBinoCularSwitchResult.
            if(result.getOrNull() == true){
                withContext(Dispatchers.Main) {
                    showBinoCularSwitchResult(resolution,this@VideoPlayFragmentModel)
                }
            }
        }
    }



    //迁移至主码流
    fun handleMainStreamSwitch(winIndex: Int) {
        stopRecordControl(winIndex)
        stopTalkControl(winIndex)
        val streamBean = StreamBean().apply {
            channelId = playInfoBean.channelId.toString()
            deviceId = playInfoBean.deviceId.toString()
        }
        // Only a switch from 1 to 0 restarts playback; when already 0, the bean is recorded
        // without a bateMode being set on it.
        if (playInfoBean.bateMode == 1) {//子码流切换为主码流
            playInfoBean.bateMode = 0
            changeStreamType()
            streamBean.bateMode = 0
            with(viewModelScope){
                launch(Dispatchers.IO + exceptionHandler){
                    mBtnBadeStatus.emit(playInfoBean)
                }
            }
        }
        //记录码流状态
        StreamManagerUtil.addMapStream(streamBean)
    }

    private fun changeStreamType() {
        // The selected window is used, not playInfoBean.index, so the stream change applies to
        // whichever window is currently selected.
        val index = mPlayManager.selectedWindowIndex
        if (mPlayManager.isPlaying(index)) {
            mPlayManager.stopSingle(index)
        }


        val camera = ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(playInfoBean, "videoPlay")
        // Playback restarts only when onlyUpdateCameraInfo returns 0; any other result leaves the
        // window stopped, because it was already stopped above.
        if (mPlayManager.onlyUpdateCameraInfo(index, camera) == 0) {
            viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                removePlayFailOrTimeoutView(index)
                PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                mPlayManager.playSingle(index)
            }
        }
    }


    /**
     * 界面数据更新，同步相机信息至播放组件
     */
    private suspend fun upCameraAndPlay(playModel: PlayModel) {
        val index = mPlayManager.selectedWindowIndex
        val camera = mPlayManager.getCamera(index)
        if (playModel == PlayModel.Live) {
            val liveCamera = ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(playInfoBean, "videoPlay")
            if (mPlayManager.onlyUpdateCameraInfo(index, liveCamera) == 0) {
                mPlayManager.playSingle(index)
            }
        } else {//更新相机回放信息
            // The playback camera type is chosen by the suffix of its runtime class name, so a
            // class whose name ends in none of the three suffixes gets no password update and is
            // not handed to handlePBCamera.
            val name = camera.javaClass.name
            if (name.endsWith("CloudPBCamera")) {
                val cloudPBCamera = camera as CloudPBCamera
                // With multiFlag set, the child camera is given the same login password as the
                // parent, so both streams authenticate alike.
                if (playInfoBean.multiFlag) {
                    with((cloudPBCamera.childCamera as CloudPBCamera).cameraParam){
                        pwd = playInfoBean.devLoginPassword
                    }
                }
                cloudPBCamera.cameraParam.pwd = playInfoBean.devLoginPassword
                mPlayManager.onlyUpdateCameraInfo(index, cloudPBCamera)
                handlePBCamera(cloudPBCamera, mode = null)
            } else if (name.endsWith("HttpPBCamera")) {
                val httpPBCamera = camera as HttpPBCamera
                if (playInfoBean.multiFlag) {
                    with((httpPBCamera.childCamera as HttpPBCamera).cameraParam){
                        pwd = playInfoBean.devLoginPassword
                    }
                }
                httpPBCamera.cameraParam.pwd = playInfoBean.devLoginPassword
                mPlayManager.onlyUpdateCameraInfo(index, httpPBCamera)
                handlePBCamera(httpPBCamera, mode = null)
            } else if (name.endsWith("RTSPPBCamera")) {
                // The child of an RTSPPBCamera is cast to HttpPBCamera, not RTSPPBCamera; a child
                // of any other type throws ClassCastException here.
                val rtspPBCamera = camera as RTSPPBCamera
                if (playInfoBean.multiFlag) {
                    with((rtspPBCamera.childCamera as HttpPBCamera).cameraParam) {
                        pwd = playInfoBean.devLoginPassword
                    }
                }
                rtspPBCamera.cameraParam.pwd = playInfoBean.devLoginPassword
                mPlayManager.onlyUpdateCameraInfo(index, rtspPBCamera)
                handlePBCamera(rtspPBCamera, mode = null)
            }

        }
    }

    private fun changeSpeed() {
        val index = mPlayManager.selectedWindowIndex
        if (mPlayManager.isPlaying(index)) {
            mPlayManager.stopSingle(index)
        }
        // The playback camera is rebuilt from playInfoBean with false as its second argument, then
        // replayed only on a 0 result.
        val camera: Camera = ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean,false)
        if (mPlayManager.onlyUpdateCameraInfo(index ,camera) == 0){
            mPlayManager.playSingle(index)
        }
    }

}
