package com.galtedex.player.humanoidui

import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.StreamBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevAbility
import com.ralrevel.constant.LoginConfigs
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.FileUtil
import com.galtedex.player.utils.ConvertUtil
import com.galtedex.player.utils.managers.StreamManagerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DoorPlayFragmentMode : BaseViewModel() {

    lateinit var mPlayManager: PlayManagerProxy
    lateinit var playInfoBean: PlayInfoBean

    private val mRecordPathMap = LinkedHashMap<Int, Array<String>>()
    internal val mLocalRecordStartTimeMap = LinkedHashMap<Int, Long>()

    internal val mBtnVoiceStatus = MutableSharedFlow<PlayInfoBean>()
    private val mBtnBadeStatus = MutableSharedFlow<PlayInfoBean>()
    private val mScreenRecodingStatus = MutableSharedFlow<PlayInfoBean>()
    private val mScreenRecodingPath = MutableSharedFlow<Array<String>>()
    internal val mSipCallState = MutableSharedFlow<PlayInfoBean>()

    private var voice = false

    /**
     * 恢复到主码流播发
     */
    fun handleMainStreamSwitch() {
        //先停止录像
        stopRecordControl()
        //停止对讲
        stopTalkControl()
        val bean = StreamBean()
        bean.channelId = "${playInfoBean.channelId}"
        bean.deviceId = "${playInfoBean.deviceId}"
        // The stream is switched only when bateMode is 1. The StreamBean is stored either way; it
        // keeps its own bateMode unless the switch happens.
        if (playInfoBean.bateMode == 1) {
            playInfoBean.bateMode = 0
            changeStreamType()
            bean.bateMode = 0
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBtnBadeStatus.emit(playInfoBean)
            }
        }

        StreamManagerUtil.addMapStream(bean)
    }

    /**
     * 切换码流类型
     *
     */
    private fun changeStreamType() {
        val selectedWindowIndex = mPlayManager.getSelectedWindowIndex()
        // The selected window is stopped before its camera info is replaced, so playSingle
        // restarts it with the new stream type.
        if(mPlayManager.isPlaying(selectedWindowIndex)) {
            mPlayManager.stopSingle(selectedWindowIndex)
        }
        val camera = ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(playInfoBean, "doorPlay")
        val res = mPlayManager.onlyUpdateCameraInfo(selectedWindowIndex, camera)
        // A non-zero result means the camera update failed, and the window is then left stopped.
        if (res == 0) {
            viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                removeRefreshView()
                mPlayManager.playSingle(selectedWindowIndex)
            }
        }
    }


    private fun upCameraAndPlay() {
        val selectedWindowIndex = mPlayManager.getSelectedWindowIndex()
        val camera = ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(playInfoBean, "doorPlay")
        val res = mPlayManager.onlyUpdateCameraInfo(selectedWindowIndex, camera)
        if (res == 0)
            mPlayManager.playSingle(selectedWindowIndex)
    }

    fun handleSipTalk() {
        val audioTalkAbility = playInfoBean.ability
        val breakToTalk = playInfoBean.onlineStatus == "1" &&
                audioTalkAbility != null && audioTalkAbility.contains(ChannelAbility.audioTalk)
        //检测是否具有对讲功能
        if (!breakToTalk) {
            // Without talk ability, or when offline, the call is disabled and this returns, except
            // for smartPss sources, which go on to the talk path.
            if (playInfoBean.accessSource != AccessSource.smartPss) {
                playInfoBean.sipCallState = SipCallState.Disable
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mSipCallState.emit(playInfoBean)
                }
                return
            }
        }

        // A tap while a talk request is still Loading is ignored, so a second startTalk is never
        // sent for the same window.
        if (playInfoBean.sipCallState == SipCallState.Loading)
            return

        if (playInfoBean.sipCallState == SipCallState.Open) {
            playInfoBean.sipCallState = SipCallState.Close
            mPlayManager.stopTalk(mPlayManager.getSelectedWindowIndex())
            // Closing the talk gives back the voice state saved when it started.
            playInfoBean.isVoice = voice
            if (playInfoBean.isVoice)
                mPlayManager.openAudio(mPlayManager.getSelectedWindowIndex())
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mSipCallState.emit(playInfoBean)
                mBtnVoiceStatus.emit(playInfoBean)
            }
        } else {
            // The voice state from before the talk is saved here so that closing the talk can
            // restore it; it is also what reopens audio when the talk ends.
            voice = playInfoBean.isVoice
            playInfoBean.sipCallState = SipCallState.Loading
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mSipCallState.emit(playInfoBean)
            }

            // Channel talk is picked when either the channel ability or channelAbility lists
            // channelTalk; the device talk type is used only when neither does. Both lists are
            // assumed non-null here.
            val talkType = if (playInfoBean.ability!!.contains(DevAbility.channelTalk)) {
                "channel"
            } else {
                if (playInfoBean.channelAbility!!.contains(DevAbility.channelTalk)) {
                    "channel"
                } else {
                    "device"
                }
            }
            val talk: AudioBaseTalk =
                ConvertUtil.convertPlayInfoBean2Talk(playInfoBean, talkType, "talk", "doorPlay")
            mPlayManager.startTalk(mPlayManager.getSelectedWindowIndex(), talk)
        }
    }

    /**
     * 开始录像
     */
    private fun startRecord(selectWindex: Int) {
        // Recording starts only on a window whose stream is playing and not paused. checkFirst can
        // still refuse it.
        if (mPlayManager.isStreamPlayed(selectWindex) && !mPlayManager.isPause(selectWindex)) {
            if (!checkFirst(selectWindex))
                return
            val recordPath = FileUtil.get().createRecordPath(LoginConfigs.user_name)
            // The path is kept per window index so that stopping the recording can find its files.
            // The start time is also kept per window for the record timer.
            mRecordPathMap[selectWindex] = recordPath
            mPlayManager.startRecord(selectWindex, recordPath, 0)
            val startRecordTime = System.currentTimeMillis()
            mLocalRecordStartTimeMap[selectWindex] = startRecordTime
            playInfoBean.recording = true
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mScreenRecodingPath.emit(recordPath)
                mScreenRecodingStatus.emit(playInfoBean)
            }
            startRecordCountDown()
        }
    }
}
