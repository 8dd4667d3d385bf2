package com.galtedex.player.humanoidui

import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.PlayManagerProxy
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.StreamBean
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.player.utils.managers.StreamManagerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

// This file holds one section of the DoorPlayFragmentMode view model, covering
// record and talk control, password verification, stream switching and
// playback resume. The members it relies on but does not declare here are:
//   fun getCurrentPlayInfoBean(): PlayInfoBean
//   private fun changeStreamType()
//   private fun upCameraAndPlay()
//   private fun stopRecord(index: Int)
//   fun setPlayStatusCustomView(page: Int)
class DoorPlayFragmentMode : BaseViewModel() {
    private var selIndex: Int = 0
    private lateinit var mPlayManager: PlayManagerProxy
    internal lateinit var playInfoBean: PlayInfoBean
    private lateinit var mBtnRecordPlayStatus: MutableSharedFlow<PlayInfoBean>
    internal lateinit var mBtnVoiceStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var mBtnBadeStatus: MutableSharedFlow<PlayInfoBean>
    internal lateinit var mBitrateIconVisible: MutableSharedFlow<Boolean>
    internal lateinit var mSipCallState: MutableSharedFlow<PlayInfoBean>
    private lateinit var mPlayKeyError: MutableSharedFlow<PlayInfoBean>
    private var voice: Boolean = false















    fun handleRecordPlay() {
        // Recording and an open talk session are ended before toggling, so pausing never leaves a
        // recording or intercom running on a paused window.
        stopRecordControl()
        stopTalkControl()
        // isPlay is flipped here and the button status, bitrate icon and player call all follow
        // its new value.
        if (playInfoBean.isPlay) {
            playInfoBean.btnPlayStatus = BtnPlayStatus.stop
            playInfoBean.isPlay = false
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBtnRecordPlayStatus.emit(playInfoBean)
                mBitrateIconVisible.emit(false)
            }
            // The player is paused after the emit is launched; the emit runs on IO and may reach
            // collectors after the pause call.
            mPlayManager.pause(selIndex)
        } else {
            playInfoBean.btnPlayStatus = BtnPlayStatus.play
            playInfoBean.isPlay = true
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBtnRecordPlayStatus.emit(playInfoBean)
                mBitrateIconVisible.emit(true)
            }
            mPlayManager.resume(selIndex)
        }
    }

    fun handlePlayKeyError(pwd: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // The entered password is only staged in verifyPassword; devLoginPassword stays
            // unchanged until handleVerifyPswResult.
            playInfoBean.verifyPassword = pwd
            mPlayKeyError.emit(playInfoBean)
        }
    }

    fun handleVerifyPswResult() {
        // Promotes the staged password to the login password before replaying, so the replay and
        // both stores use the same value.
        playInfoBean.devLoginPassword = playInfoBean.verifyPassword
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            upCameraAndPlay()
            SMBProviderManager.multiWindowPlayProvider.updateDevicePwd(
                playInfoBean.deviceId.toString(),
                playInfoBean.verifyPassword.toString()
            )

            DeviceDataManagerUtil.addOrUpdatePwd(
                playInfoBean.deviceId.toString(),
                playInfoBean.verifyPassword.toString()
            )
        }
    }



    fun reWakePlayer(selIndex: Int) {
        mPlayManager.rewake(selIndex)
    }





    fun playVideo(selIndex: Int) {
        mPlayManager.playSingle(selIndex)
    }



    fun playCurrentPage() {
        mPlayManager.playCurpage()
    }

    fun onResumePlayCurrentPage() {
        val currentPlayInfoBean = getCurrentPlayInfoBean()

        // Privacy, sleep or offline windows are not played; they are marked closed by the user and
        // given the custom status view instead.
        if ( !currentPlayInfoBean.isPrivacy &&
            !currentPlayInfoBean.isSleep &&
            currentPlayInfoBean.onlineStatus != DevicePlayerStatus.OFFLINE.secondKey  ) {
            playCurrentPage()
        } else {
            // Marking the window as closed by the user keeps playCurpage-style replays from
            // restarting it.
            mPlayManager.setCloseByUser(currentPlayInfoBean.index,true)
            setPlayStatusCustomView(currentPlayInfoBean.index)
        }
    }

    fun stopAllVideo() {
        mPlayManager.stopAll()
    }

    fun stopRecordControl() {
        if (playInfoBean.isRecording) {
            stopRecord(selIndex)
        }
    }

    fun stopTalkControl() {
        if (playInfoBean.sipCallState == SipCallState.Open) {
            playInfoBean.sipCallState = SipCallState.Close
            mPlayManager.stopTalk(mPlayManager.selectedWindowIndex)
            // Restores the audio state saved in voice before the talk session, reopening audio
            // only if it was on.
            playInfoBean.isVoice = voice
            if (playInfoBean.isVoice) {
                mPlayManager.openAudio(mPlayManager.selectedWindowIndex)
            }
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mSipCallState.emit(playInfoBean)
                mBtnVoiceStatus.emit(playInfoBean)
            }
        }
    }




    fun handleStreamSwitch() {
        // Recording and talk are stopped first because switching the stream type replaces the
        // running stream.
        stopRecordControl()
        stopTalkControl()

        val bean = StreamBean()
        bean.channelId = playInfoBean.channelId.toString()
        bean.deviceId = playInfoBean.deviceId.toString()

        // Toggle the bitrate mode between 0 and 1
        if (playInfoBean.bateMode == 0) {
            playInfoBean.bateMode = 1
            changeStreamType()
            bean.bateMode = 1
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBtnBadeStatus.emit(playInfoBean)
            }
        } else {
            playInfoBean.bateMode = 0
            changeStreamType()
            bean.bateMode = 0
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBtnBadeStatus.emit(playInfoBean)
            }

        }
        // The stream record is stored with the new mode after either branch, keyed by device and
        // channel.
        StreamManagerUtil.addMapStream(bean)
    }
}
