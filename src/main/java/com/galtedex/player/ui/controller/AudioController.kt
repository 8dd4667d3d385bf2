/*
 * Keeps a per-device sound on/off choice in MMKV preferences and makes the player's audio match
 * it. Clicks on any of the voice buttons toggle the stored choice, then open or close audio on the
 * play manager for the selected window, then redraw every button and the horizontal menu.
 * changePlayInfo swaps the shown device and reapplies its stored choice. setTalkState mutes audio
 * while a SIP talk is open and uses tempAudio to restore it once the talk closes.
 */
package com.galtedex.player.ui.controller

import android.content.Context
import android.media.AudioManager
import android.view.View
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.PlayModel
import com.ralrevel.constant.SipCallState
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.VideoPlayFragmentModel
import com.galtedex.player.ui.adapter.HorizontalControlAdapter
import com.galtedex.player.ui.playcustomview.VoiceStatusButton

/**
 * playInfoBean is replaced through changePlayInfo, so all reads below see the current device.
 */
class AudioController(private val viewModel: VideoPlayFragmentModel,
                      private val videoHandlerShareViewModel: VideoHandlerShareViewModel,
                      private val fgViewBinding: FragmentVideoPlayMainBinding?,
                      private val horizontalControlAdapter: HorizontalControlAdapter,
                      private var playInfoBean: PlayInfoBean, private var multiFlag: Boolean) {

    companion object {
        private const val TAG = "AudioController"
    }

    private val playManager: PlayManagerProxy = viewModel.getPlayManager()


    /**
     * Prefix of the preference key, giving keys such as VOICE-abc for device abc.
     */
    val name = "VOICE-"

    /**
     * True only while a talk has muted audio that was on before, so closing the talk turns sound
     * back on only in that case.
     */
    var tempAudio: Boolean = false

    /**
     * Entries are null when a layout is absent, and callers skip them with safe calls.
     */
    private fun getAudioSwitchViewList(): List<VoiceStatusButton?> {
        return mutableListOf(
            fgViewBinding?.layoutPlayFunctionBar?.btnVoiceSwitch,//播放按钮工具栏
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.btnVoiceSwitch,//云录像控制按钮栏
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.btnVoiceSwitch,//云录像横屏工具栏
            fgViewBinding?.btnHowlingClose,//音频啸叫提示
        )
    }


    init {
        // Listeners are set once at construction, and every button runs the same steps: hide the
        // howling tip, refuse during a talk, check that audio is allowed, then toggle.
        getAudioSwitchViewList().forEach{
            it?.setOnClickListener {
                //关闭啸叫提醒
                if (fgViewBinding?.howlingTips?.visibility == View.VISIBLE) {
                    fgViewBinding.howlingTips.visibility = View.GONE
                }
                if (playInfoBean.sipCallState == SipCallState.Open){
                    ToastUtils.showShortText(fgViewBinding?.root?.context, "对讲中")
                    return@setOnClickListener
                }
                //有一个音频自定义按钮 加入判断  音频状态
                val canPlay = playInfoBean.isAudioEnable(
                    ignorePrivacy = videoHandlerShareViewModel.playModel != PlayModel.Live,
                    isCloud = videoHandlerShareViewModel.playModel == PlayModel.CloudRecord
                )
                // When audio is not allowed the click does nothing, so the stored choice and the
                // player stay unchanged.
                if (!canPlay) {
                    return@setOnClickListener
                }
                changeAudio()
            }
        }
    }

    //尝试关闭其他在播放声音的
    private fun tryStopMusicAction() {
        val audioManager =
            Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Focus is requested only when another app is playing music, so no request is made
        // otherwise.
        val vIsActivity = audioManager.isMusicActive
        DHTraceLogger.debug(TAG, "tryStopMusicAction 现在是否有音乐在播放？ vIsActivity:$vIsActivity")
        if (vIsActivity) {
            // A null listener means this class gets no callback when focus changes, and a failure
            // is only logged.
            try {
                //申请焦点会暂停其他媒体播放
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            } catch (e: Exception) {
                e.printStackTrace()
                DHTraceLogger.debug(TAG, "tryStopMusicAction 停止播放音乐失败")
            }
        }
    }


    fun changePlayInfo(newInfo: PlayInfoBean) {
        DHTraceLogger.debug("setAudio", " change selIndex=${viewModel.selIndex}")
        // Audio on the old device's window is closed before the bean is replaced, so sound does
        // not continue from the previous device.
        if (newInfo.deviceId != playInfoBean.deviceId) {
            playManager.closeAudio(playInfoBean.index)
        }
        playInfoBean = newInfo
        // A bean that is not playing gets only a redraw, with no open or close call.
        if (newInfo.isPlay) {
            val audio = getLocalAudio()
            val b = if (audio) {
                tryStopMusicAction()
                playManager.openAudio(viewModel.selIndex)
            } else {
                playManager.closeAudio(viewModel.selIndex)
            }
            DHTraceLogger.debug("setAudio", " change selIndex=${viewModel.selIndex},audio=${audio},result=$b")
        }
        refreshView()
    }

    fun refreshView() {
        getAudioSwitchViewList().forEach {
            it?.setState(getLocalAudio(), playInfoBean.isAudioEnable(ignorePrivacy = videoHandlerShareViewModel.playModel != PlayModel.Live, isCloud = videoHandlerShareViewModel.playModel == PlayModel.CloudRecord))
        }
        val list = viewModel.getHorizontalMenu(playInfoBean)

        horizontalControlAdapter.submitList(list, getLocalAudio())
    }

    /**
     * With a null deviceId the key becomes VOICE-null, and setLocalAudio writes nothing in that
     * case.
     */
    fun getLocalAudio(): Boolean {
        return PreferencesMMKVHelper.get("$name${playInfoBean.deviceId}", false)
    }

    fun setLocalAudio(audio: Boolean) {
        playInfoBean.deviceId?.let {
            PreferencesMMKVHelper.set("$name$it", audio)
        }
    }

    /**
     * Returns the new value. For example, stored false becomes true, is saved, and true is
     * returned.
     */
    fun changeLocalAudio(): Boolean {
        val audio = !getLocalAudio()
        setLocalAudio(audio)
        return audio
    }

    /**
     * 设置本地音频状态
     */
    fun changeAudio() {
        val audio = changeLocalAudio()
        if (audio) {
            tryStopMusicAction()
            playManager.openAudio(viewModel.selIndex)
        } else {
            playManager.closeAudio(viewModel.selIndex)
        }
        refreshView()
    }

    /**
     * Unlike changeAudio, this does not pause other apps' music before opening audio.
     */
    private fun setAudio(audio: Boolean) {
        setLocalAudio(audio)
        if (audio) {
            playManager.openAudio(viewModel.selIndex)
        } else {
            playManager.closeAudio(viewModel.selIndex)
        }
        refreshView()
    }
    /**
     *  实现对讲关闭声音
     */
    fun setTalkState(state : SipCallState){
        // Only an open talk with sound on mutes anything. Other states leave audio and tempAudio
        // untouched.
        if(state == SipCallState.Open){//对讲中 先关闭声音
            if(getLocalAudio()){
                tempAudio = true
                setAudio(false)
            }
        }else if(state == SipCallState.Close){
            //需要判断是否需要开启
            if(tempAudio){
                tempAudio = false
                setAudio(true)
            }
        }
    }

}

/**
 * All four checks must pass. For example, a private device in Live mode gives false. An offline
 * device in CloudRecord mode that is not asleep and has a window playing gives true.
 */
fun PlayInfoBean.isAudioEnable(ignorePrivacy: Boolean = false, isCloud: Boolean) =
    ((ignorePrivacy || !isPrivacy) //云录像可控制声音是否开启
            && (onlineStatus != DevicePlayerStatus.OFFLINE.secondKey || isCloud)//OFFLINE
            && !isSleep//sleep
            && isAnyWindowPlaying())
