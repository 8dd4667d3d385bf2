package com.ralrevel.play.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiWindowPreviewViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    var currentDevicePlayEntity: DevicePlayEntity? = null

    private val loadingProgressPrivate = MutableSharedFlow<LoadingProgressConfig>()

    private val ptzShowPrivate = MutableStateFlow(false)

    private val openAudioSwitchShowPrivate = MutableSharedFlow<Boolean>()

    private val updateBottomBarItemPrivate = MutableSharedFlow<Pair<Int,MultiWindowBottomMenuItem>>()

    //<editor-fold  desc = "底部菜单相关">
    fun checkOpenAudioSwitch(context: Context, position: Int, item: MultiWindowBottomMenuItem) {
        currentDevicePlayEntity?.run{
            // Talking takes priority: audio cannot be toggled in this window while a talk session
            // is active, and nothing happens at all if the stream is not playing.
            if (getPlayManagerProxy().isTalking(winIndex)) {
                viewModelScope.launch {
                    mTipState.emit(getString(R.string.Video_Talking))
                }
            } else if (getPlayManagerProxy().isStreamPlayed(winIndex)) {
                if(!getPlayManagerProxy().isOpenAudio(winIndex)){
                    //判断是否有此能力集
                    val checkAblitity =  if (deviceEntity.isFromCloud) {
                            if (deviceEntity.channelNum > 1) {
                                this.currentChannel.channelAbility?.let { hasAudioControlAbility(it) } ?: false
                            } else {
                                deviceEntity.ability?.let { hasAudioControlAbility(it) } ?: false
                            }
                        } else false

                    if(checkAblitity){  //具有音频开关能力集
                        viewModelScope.launch {
                            loadingProgressPrivate.emit(LoadingProgressConfig(true))
                            var deviceStatus = false
                            withContext(Dispatchers.IO) {
                                // The query runs on the IO dispatcher while the loading indicator
                                // is shown; it is hidden again before the result is acted on, so
                                // the indicator never stays up when the menu action follows.
                                deviceStatus = queryAudioSwitchState(this@run)
                            }
                            loadingProgressPrivate.emit(LoadingProgressConfig(false))
                            // A true device state asks the UI to show the audio switch prompt
                            // instead of opening audio directly; false falls through to the normal
                            // menu action.
                            if (deviceStatus) {
                                openAudioSwitchShowPrivate.emit(true)
                            } else {
                                menuItemClick(context , position,item)
                            }
                        }
                    }else{
                        //无音频开关能力集,直接打开
                        menuItemClick(context , position,item)
                    }
                }else{
                    //关闭时无需进行查询
                    menuItemClick(context , position,item)
                }
            }
        }
    }

    /**
     * 判断能力集是否具有音频控制
     */
    fun hasAudioControlAbility(ability: String): Boolean =
        ability.contains("AudioEncodeControl") ||
                ability.contains("AudioEncodeControlV2") ||
                ability.contains("AECV3")

    /**
     * 打开音频开关
     */
    fun openAudioSettingSwitch() {
        viewModelScope.launch {
            var deviceStatus = false
            // With no current entity the coroutine ends without a tip or any stream change.
            val entity = currentDevicePlayEntity ?: return@launch
            withContext(Dispatchers.IO) {
                deviceStatus = loadAudioSwitchState(entity)
            }
            if (deviceStatus) {
                entity.isOperateAudioOpened = true
                // The stream is restarted after marking the audio as opened, so the new playback
                // picks up the changed device setting.
                getPlayManagerProxy().stopSingle(entity.winIndex)
                getPlayManagerProxy().playSingle(entity.winIndex)
            } else {
                mTipState.emit(getString(R.string.mobile_common_bec_operate_fail))
            }
        }
    }


    /**
     * 打开或关闭音频，打开时需要停止音乐
     */
    private fun operateAudio(
        devicePlayEntity: DevicePlayEntity,
        position: Int,
        open: Boolean? = null,
    ): Boolean {
        // Any active talk session, in any window, blocks toggling audio here.
        if (getPlayManagerProxy().talkingIndex != -1) {
            //正在喊话
            viewModelScope.launch {
                mTipState.emit(getString(R.string.Video_Talking))
            }
        } else if (getPlayManagerProxy().isStreamPlayed(devicePlayEntity.winIndex)) {
            // A null open flag toggles the current audio state; music is stopped before audio is
            // opened.
            val code = if (open ?: (!getPlayManagerProxy().isOpenAudio(devicePlayEntity.winIndex))) {
                tryStopMusicAction()
                getPlayManagerProxy().openAudio(devicePlayEntity.winIndex)
            } else {
                getPlayManagerProxy().closeAudio(devicePlayEntity.winIndex)
            }
            // Only a zero result code refreshes the menu item and reports success.
            if (code == 0) {
                val item = generateBottomMenuItem(MultiWindowBottomBarItemKey.AUDIO, devicePlayEntity)
                viewModelScope.launch {
                    updateBottomBarItemPrivate.emit(Pair(position,item))
                }
                return true
            }
        }
        return false
    }

    private fun operatePTZ(devicePlayEntity: DevicePlayEntity,position: Int) {
        if (getPlayManagerProxy().isStreamPlayed(devicePlayEntity.winIndex)) {
            // PTZ mode is toggled only while the stream plays, and the state flow and menu item
            // both follow the new value.
            devicePlayEntity.isPTZ = !devicePlayEntity.isPTZ
            viewModelScope.launch {
                ptzShowPrivate.value = devicePlayEntity.isPTZ
            }
            val item = generateBottomMenuItem(MultiWindowBottomBarItemKey.PTZ,devicePlayEntity)
            viewModelScope.launch {
                updateBottomBarItemPrivate.emit(Pair(position,item))
            }
        }
    }
    //</editor-fold >
}
