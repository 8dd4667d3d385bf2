package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.PlayManagerProxy
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.BtnPlayStatus
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

// This file shows part 11 of 19 of the VideoPlayFragmentModel class. This part holds the
// PTZ display toggle and the play, pause and resume handling for the video window.
// Members used here that are declared in other parts:
//   fun removePausedView(index: Int, z: Boolean)
//   fun removePlayFailOrTimeoutView(index: Int, z: Boolean)
//   fun stopRecordControl(i: Int)
//   fun stopTalkControl(i: Int)
open class VideoPlayFragmentModel : BaseViewModel() {
    private var selIndex = 0
    private lateinit var mPlayManager: PlayManagerProxy
    private lateinit var playInfoBean: PlayInfoBean
    private lateinit var mBtnPlayStatus:MutableSharedFlow<PlayInfoBean>
    private lateinit var mBtnRecordPlayStatus:MutableSharedFlow<PlayInfoBean>
    private lateinit var mBtnPTZStatus:MutableSharedFlow<PlayInfoBean>
    private lateinit var mNoPlay:MutableSharedFlow<String>
    private lateinit var mBitrateIconVisible:MutableSharedFlow<Boolean>

    /**横屏时切换云台显示，竖屏时隐藏云台*/
    fun handleShowPtView(isLand:Boolean){
         // In landscape each call flips isPTZ; in portrait it is forced false. Every path emits
         // the same bean instance.
         if (isLand){
             if (playInfoBean.isPTZ){
                 playInfoBean.isPTZ = false
                 viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                     mBtnPTZStatus.emit(playInfoBean)
                 }
             }else{
                 playInfoBean.isPTZ = true
                 viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                     mBtnPTZStatus.emit(playInfoBean)
                 }
             }
         }else{
             playInfoBean.isPTZ = false
             viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                 mBtnPTZStatus.emit(playInfoBean)
             }
         }
    }


    fun handlePlay(){
        // A privacy-flagged channel never starts or stops playback here; it only emits an empty
        // string on mNoPlay and returns before any record, talk or view state is touched.
        if (playInfoBean.isPrivacy){// 隐私
            viewModelScope.launch(Dispatchers.IO +exceptionHandler) {
                mNoPlay.emit("")
            }
            return
        }
        // Recording and talk are ended first so neither outlives the stream being stopped or
        // restarted.
        stopRecordControl()
        stopTalkControl()

        removePausedView(playInfoBean.index)
        // 删除故障提示
        removePlayFailOrTimeoutView(playInfoBean.index)
        // PTZ is turned off on every play toggle, so the PTZ panel is hidden after playback starts
        // or stops.
        playInfoBean.isPTZ = false
        // 正在播放则停止当前窗口，否则开始播放
        if (playInfoBean.isAnyWindowPlaying()){
                playInfoBean.btnPlayStatus = BtnPlayStatus.stop
                playInfoBean.updatePlay(false)
                // Emission runs on a coroutine, so collectors may see the bean after playSingle or
                // stopSingle has already been called.
                viewModelScope.launch(Dispatchers.IO +exceptionHandler) {
                    mBtnPlayStatus.emit(playInfoBean)
                    mBitrateIconVisible.emit(false)
                }
                // Called before stopSingle so the stopped window keeps the last decoded frame
                // instead of going blank.
                mPlayManager.showLastFrameStopPlay(true)
                mPlayManager.stopSingle(selIndex)
        }else{
            playInfoBean.btnPlayStatus = BtnPlayStatus.play
            playInfoBean.updatePlay(true)
            viewModelScope.launch(Dispatchers.IO +exceptionHandler) {
                mBtnPlayStatus.emit(playInfoBean)
                mBitrateIconVisible.emit(true)
            }
            mPlayManager.playSingle(selIndex)
        }

    }

    fun handleRecordPlay(){
        stopRecordControl()
        stopTalkControl()

        // Pauses and resumes the stream instead of stopping it, so the playback position is kept;
        // the button state goes out on mBtnRecordPlayStatus, not mBtnPlayStatus.
        if (playInfoBean.isAnyWindowPlaying()){
            playInfoBean.btnPlayStatus = BtnPlayStatus.stop
            playInfoBean.updatePlay(false)
            viewModelScope.launch(Dispatchers.IO +exceptionHandler) {
                mBtnRecordPlayStatus.emit(playInfoBean)
                mBitrateIconVisible.emit(false)
            }
            mPlayManager.pause(selIndex)
        }else{
            playInfoBean.btnPlayStatus = BtnPlayStatus.play
            playInfoBean.updatePlay(true)
            viewModelScope.launch(Dispatchers.IO +exceptionHandler) {
                mBtnRecordPlayStatus.emit(playInfoBean)
                mBitrateIconVisible.emit(true)
            }
            mPlayManager.resume(selIndex)
        }
    }

}
