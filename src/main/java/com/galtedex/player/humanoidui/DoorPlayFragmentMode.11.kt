package com.galtedex.player.humanoidui

import androidx.lifecycle.viewModelScope
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.ChannelAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.bean.res.GetMenuBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DoorPlayFragmentMode : BaseViewModel() {


    //获取横向菜单
    fun getHorizontalMenu(playInfoBean: PlayInfoBean): ArrayList<GetMenuBean> {
        val getMenu = ArrayList<GetMenuBean>()
        val ability: String? = playInfoBean.ability
        val channelAbility: String? = playInfoBean.channelAbility
        //SmartPss接入
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            getMenu.add(GetMenuBean("播放", "Play", playInfoBean, playInfoBean.getIndex()))
            getMenu.add(GetMenuBean("声音", "Voice", playInfoBean, playInfoBean.getIndex()))
            getMenu.add(GetMenuBean("云台", ChannelAbility.PT, playInfoBean, playInfoBean.getIndex()))
            getMenu.add(GetMenuBean("对讲", ChannelAbility.audioTalk, playInfoBean, playInfoBean.getIndex()))
            getMenu.add(GetMenuBean("截屏", "Capture", playInfoBean, playInfoBean.getIndex()))
            getMenu.add(GetMenuBean("录屏", "Recording", playInfoBean, playInfoBean.getIndex()))
        } else {
            // Menu order follows insertion: Play, optional PTZ, warning light, siren, Voice,
            // optional talk, Capture, Recording, then stream.
            getMenu.add(GetMenuBean("播放", "Play", playInfoBean, playInfoBean.getIndex()))
            // Device-with-channels types are checked against channelAbility, all others against
            // ability; a null string on the checked side hides that entry.
            if (DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.getDevType(), playInfoBean.getDevSubType())) {
                // Matching uses substring contains, so any ability string that includes the PT
                // text enables PTZ.
                if (channelAbility != null && channelAbility.contains(ChannelAbility.PT)) {
                    getMenu.add(GetMenuBean("云台", ChannelAbility.PT, playInfoBean, playInfoBean.getIndex()))
                }
            } else {
                if (ability != null && ability.contains(ChannelAbility.PT)) {
                    getMenu.add(GetMenuBean("云台", ChannelAbility.PT, playInfoBean, playInfoBean.getIndex()))

                }
            }
            if (DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.getDevType(), playInfoBean.getDevSubType())) {
                if (channelAbility != null && channelAbility.contains(ChannelAbility.whiteLight)) {
                    getMenu.add(GetMenuBean("警戒灯", ChannelAbility.whiteLight, playInfoBean, playInfoBean.getIndex()))
                }
            } else {
                if (ability != null && ability.contains(ChannelAbility.whiteLight)) {
                    getMenu.add(GetMenuBean("警戒灯", ChannelAbility.whiteLight, playInfoBean, playInfoBean.getIndex()))
                }
            }
            if (DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.getDevType(), playInfoBean.getDevSubType())) {
                if (channelAbility != null && channelAbility.contains(ChannelAbility.siren)) {
                    getMenu.add(GetMenuBean("警笛", ChannelAbility.siren, playInfoBean, playInfoBean.getIndex()))
                }
            } else {
                if (ability != null && ability.contains(ChannelAbility.siren)) {
                    getMenu.add(GetMenuBean("警笛", ChannelAbility.siren, playInfoBean, playInfoBean.getIndex()))
                }
            }
            // Voice, Capture, Recording and stream are added for every non-SmartPss device
            // regardless of abilities, so that list always has at least five entries.
            getMenu.add(GetMenuBean("声音", "Voice", playInfoBean, playInfoBean.getIndex()))
            if (DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.getDevType(), playInfoBean.getDevSubType())) {
               if (channelAbility!= null&& channelAbility.contains(ChannelAbility.audioTalk)){
                   getMenu.add(GetMenuBean("对讲", ChannelAbility.audioTalk, playInfoBean, playInfoBean.getIndex()))
               }
            } else {
                if (ability != null && ability.contains(ChannelAbility.audioTalk)) {
                    getMenu.add(GetMenuBean("对讲", ChannelAbility.audioTalk, playInfoBean, playInfoBean.getIndex()))
                }
            }
            getMenu.add(GetMenuBean("截屏", "Capture", playInfoBean, playInfoBean.getIndex()))
            getMenu.add(GetMenuBean("录屏", "Recording", playInfoBean, playInfoBean.getIndex()))
            getMenu.add(GetMenuBean("码流", "Bade", playInfoBean, playInfoBean.getIndex()))
        }
        return getMenu
    }

    //触发阴影隐藏
    fun triggerShadowHide() {
        // Passing false to countStartEnterTime is what this method uses to hide the shadow.
        countStartEnterTime(false)
    }
    fun  getSingleDeviceInfo(){
        // Runs on the IO dispatcher with the base exceptionHandler, so failures in the flow do not
        // reach the caller.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            launchCatchFlow({ },
                    onError = { }).collect { }
        }
    }



}
