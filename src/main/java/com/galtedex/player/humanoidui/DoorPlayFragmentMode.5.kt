package com.galtedex.player.humanoidui

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

open class DoorPlayFragmentMode :
    BaseViewModel() {
    internal lateinit var mTAG: String
    private lateinit var mPlayManager: PlayManagerProxy
    private var playSpeed: Double = 0.0
    internal lateinit var playInfoBean: PlayInfoBean
    internal lateinit var mBtnPlayStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var mNoPlay: MutableSharedFlow<String>
    private lateinit var mSpeedStatus: MutableSharedFlow<PlayInfoBean>
    internal lateinit var mBitrateIconVisible: MutableSharedFlow<Boolean>
    private var selIndex = 0

    /**
     * 倍速切换
     */
    fun handleSpeedSwitch() {
        // Each press moves one step round a fixed cycle: 1x to 2x to 4x to 0.25x to 0.5x and back
        // to 1x. A speed matching no branch leaves playback unchanged.
        when (playInfoBean.speed) {
            SpeedSource.normal -> {
                playInfoBean.speed = 2.0
                // The same playInfoBean instance is emitted, so collectors see the new speed. The
                // emit runs on IO, so it may finish after setPlaySpeed below.
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mSpeedStatus.emit(playInfoBean) }
                playSpeed = 2.0
                // The float passed to the player must match the speed stored on the bean, or the
                // label and the real playback rate drift apart.
                mPlayManager.setPlaySpeed(selIndex, 2f)
            }

            SpeedSource.double -> {
                playInfoBean.speed = 4.0
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mSpeedStatus.emit(playInfoBean) }
                playSpeed = 4.0
                mPlayManager.setPlaySpeed(selIndex, 4f)
            }

            SpeedSource.quadruple -> {
                playInfoBean.speed = 0.25
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mSpeedStatus.emit(playInfoBean) }
                playSpeed = 0.25
                mPlayManager.setPlaySpeed(selIndex, 0.25f)
            }

            SpeedSource.quarter -> {
                playInfoBean.speed = 0.5
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mSpeedStatus.emit(playInfoBean) }
                playSpeed = 0.5
                mPlayManager.setPlaySpeed(selIndex, 0.5f)
            }

            SpeedSource.half -> {
                playInfoBean.speed = 1.0
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mSpeedStatus.emit(playInfoBean) }
                playSpeed = 1.0
                mPlayManager.setPlaySpeed(selIndex, 1f)
            }
        }
    }

    /**
     * This selIndex parameter hides the field of the same name, so audio targets the caller's
     * window, not the stored index.
     */
    fun setAudio(selIndex: Int, audio: Boolean) {
        if (audio) {
            mPlayManager.openAudio(selIndex)
        } else {
            mPlayManager.closeAudio(selIndex)
        }
    }

    /**
     * 截屏
     */
    fun handleScreenCapture(snapPath: String, isPlaySound: Boolean = true): Int {
        // Returns -1 when the selected window has no stream playing, so callers can tell a skipped
        // capture from the snapShot result.
        if (!mPlayManager.isStreamPlayed(mPlayManager.selectedWindowIndex)) {
            return -1
        }
        val index: Int = mPlayManager.selectedWindowIndex
        DHTraceLogger.info(mTAG, " 截屏的地址->$snapPath")
        return mPlayManager.snapShot(index, snapPath, isPlaySound)
    }

    /**
     * 录屏
     */
    fun handleScreenRecording(context: Context) {
        if (playInfoBean.isRecording) {
            //结束
            stopRecord(mPlayManager.selectedWindowIndex)
        } else {
            startRecord(mPlayManager.selectedWindowIndex)
        }
    }

    /**
     * 播放/停止
     */
    fun handlePlay() {
        // In privacy mode nothing is stopped or started. Only the no-play notice is sent.
        if (playInfoBean.isPrivacy) {
            //隐私模式，通知无法播放
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mNoPlay.emit("") }
        } else {
            //停止录屏、本地录像
            stopRecordControl()

            //停止对讲
            stopTalkControl()

            //移除播放视图
            removePlayView()

            //停止-刷新
            removeRefreshView()

            //停止-云台
            playInfoBean.isPTZ = false

            if (playInfoBean.isPlay) {
                //停止
                playInfoBean.btnPlayStatus = BtnPlayStatus.stop
                playInfoBean.isPlay = false
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mBtnPlayStatus.emit(
                        playInfoBean
                    )
                    mBitrateIconVisible.emit(false)
                }
                // The last frame stays on screen after the stream stops instead of clearing the
                // view.
                mPlayManager.showLastFrameStopPlay(true)
                mPlayManager.stopSingle(selIndex)
            } else {
                //播放
                playInfoBean.btnPlayStatus = BtnPlayStatus.play
                playInfoBean.isPlay = true
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mBtnPlayStatus.emit(
                        playInfoBean
                    )
                    mBitrateIconVisible.emit(true)
                }
                // Play and stop both act on the stored selIndex field, not on selectedWindowIndex.
                mPlayManager.playSingle(selIndex)
            }
        }
    }

}
