package com.galtedex.player.humanoidui

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.Utils
import com.galtedex.player.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

open class DoorPlayFragmentMode : BaseViewModel() {
    private var delayWork: Job? = null
    private var nowWork: Job? = null
    @Volatile
    internal var onSelectWinIndexChange = false //分屏选中窗口index切换
    private var selIndex: Int = 0 //当前选中的分屏窗口index
    private lateinit var mPlayManager: PlayManagerProxy //播放控制
    internal lateinit var playInfoBean: PlayInfoBean //当前播放视频信息
    internal val mBtnVoiceStatus: MutableSharedFlow<PlayInfoBean> = MutableSharedFlow() //语音状态


    fun countStartEnterTime(onWindowSelected: Boolean) {

        /*
         * 选中状态、切换状态、页面首次进入，都通过延迟任务来隐藏UI。
         * */
        viewModelScope.launch {
            // Both jobs are cancelled first so an earlier hide timer or immediate action cannot
            // fire after this newer selection or switch.
            delayWork?.cancel()
            nowWork?.cancel()

            if (onWindowSelected) { //选中
                //首次选中：此前还没有启动过延迟任务
                if (delayWork == null) {
                    //首次展示 隐藏逻辑特殊处理
                    delayWork = viewModelScope.launch {
                        startDelayedEnter()
                    }

                } else {

                    //非首次选中
                    DHTraceLogger.debug("leer", "窗口选中 非第一次，mPlayViewToolUIHideStatus：$mPlayViewToolUIHideStatus")
                    // When the toolbar is already hidden, the immediate job and a follow-up
                    // delayed job are launched together, each tracked so the next call can cancel
                    // both.
                    if (mPlayViewToolUIHideStatus) { //工具栏已隐藏：立即处理并再启动延迟任务
                        nowWork = viewModelScope.launch {
                            startNowEnter()
                        }
                        delayWork = viewModelScope.launch {
                            startDelayedEnterAfterNow()
                        }

                    } else { //工具栏未隐藏：只立即处理
                        // delayWork was cancelled above and is not restarted here, so no hide
                        // timer is pending after this call.
                        nowWork = viewModelScope.launch {
                            startNowEnterOnly()
                        }
                    }
                }

            } else { //窗口切换选中
                DHTraceLogger.debug("leer", "窗口切换选中 mPlayViewToolUIHideStatus：$mPlayViewToolUIHideStatus")
                if (mPlayViewToolUIHideStatus) { //工具栏已隐藏：立即处理并再启动延迟任务
                    nowWork = viewModelScope.launch {
                        startNowSwitch()
                    }
                    delayWork = viewModelScope.launch {
                        startDelayedSwitchAfterNow()
                    }
                } else {
                    //工具栏未隐藏：只启动延迟任务
                    delayWork = viewModelScope.launch {
                        startDelayedSwitch()
                    }
                }
            }

            DHTraceLogger.debug(
                "leer",
                "end countStartEnterTime mPlayViewToolUIHideStatus:$mPlayViewToolUIHideStatus，onSelectWinIndexChange:$onSelectWinIndexChange"
            )
        }

    }


    fun handleVoiceSwitch() {
        //打开语音时需要判断当前是否正在通话
        if (playInfoBean.sipCallState == SipCallState.Open) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mTipState.emit(Utils.getApp().getString(R.string.tip_sip_open_text))
            }

        } else {
            // isVoice is flipped before the audio call and the emit, so collectors of
            // mBtnVoiceStatus see the new state; audio targets the window at selIndex.
            if (playInfoBean.isVoice) {
                playInfoBean.isVoice = false
                mPlayManager.closeAudio(selIndex)
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    // emit on a MutableSharedFlow with no replay suspends until subscribers
                    // receive it, so it runs in its own coroutine rather than blocking the caller.
                    mBtnVoiceStatus.emit(playInfoBean)
                }
            } else {
                playInfoBean.isVoice = true
                mPlayManager.openAudio(selIndex)
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mBtnVoiceStatus.emit(playInfoBean)
                }
            }
        }

    }

}
