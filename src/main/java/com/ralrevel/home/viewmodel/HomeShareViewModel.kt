/*
 * Holds the home share screen's card layout mode in LiveData and chooses it either from a mode
 * stored for the current company or, when nothing is stored, from the total video channel count of
 * the home devices. Every change goes through changeListMode(mode), which saves the mode name for
 * the current company before publishing it. The toggle, the automatic refresh and the two mode
 * queries therefore all read and write one shared value.
 */
package com.ralrevel.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.api.projectConfig
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.ui.adapter.HomeListMode
import com.ralrevel.home.utils.getCurrentCompanyId
import com.ralrevel.home.utils.getCurrentHomeMode
import com.ralrevel.home.utils.setCompanyHomeMode
import com.galtedex.core.base.BaseViewModel

/**
 *主页分享界面
 */
class HomeShareViewModel : BaseViewModel() {

    var homeListMode: MutableLiveData<HomeListMode> = MutableLiveData<HomeListMode>(null)
    /**
     * Read-only alias of the same LiveData object; if homeListMode is reassigned, this alias keeps
     * pointing at the old object.
     */
    private val _homeListMode: LiveData<HomeListMode> = homeListMode

    //切换卡片大小
    fun changeListMode() {
        // SMALL_CARD switches to BIG_CARD, while BIG_CARD, LIST_CARD and a null value all switch
        // to SMALL_CARD.
        val mode = when (_homeListMode.value) {
            HomeListMode.SMALL_CARD -> HomeListMode.BIG_CARD
            else -> HomeListMode.SMALL_CARD
        }
        changeListMode(mode)
    }


    //切换卡片大小
    fun changeListMode(mode: HomeListMode) {
        // The mode is saved before the LiveData is set, and setting value must happen on the main
        // thread.
        setCompanyHomeMode(getCurrentCompanyId(), mode.name)
        homeListMode.value = mode
    }

    /**
     * 根据当前mode类型，刷新界面
     */
    fun refreshDeviceListByMode() {
        val deviceEntities = DeviceManager.getHomeDevices()
        // Any non-empty stored name other than BIG_CARD or SMALL_CARD maps to LIST_CARD.
        val homeMode = if (getCurrentHomeMode().isNotEmpty()) {
            when (getCurrentHomeMode()) {
                HomeListMode.BIG_CARD.name -> HomeListMode.BIG_CARD
                HomeListMode.SMALL_CARD.name -> HomeListMode.SMALL_CARD
                else -> HomeListMode.LIST_CARD
            }
        } else {
            var count = 0
            for (entity in deviceEntities) {
                count += entity.getSupportVideoChannelCount()
            }

            // Example: three devices with two video channels each give 6, which is above 4, so
            // this picks LIST_CARD if the project supports list mode and SMALL_CARD if not.
            // Exactly 4 channels give BIG_CARD.
            if (count > 4) {
                if (projectConfig.supportListMode()) HomeListMode.LIST_CARD else HomeListMode.SMALL_CARD
            } else {
                HomeListMode.BIG_CARD
            }
        }
        changeListMode(homeMode)
    }

    /**
     * 刷新设备列表
     */
    fun refreshDeviceList() {
        FlowEventBus.post(Event.RefreshHomeDevice)
    }

    /**
     * 是否是大卡片格式
     */
    fun isBigCardMode(): Boolean {
        return _homeListMode.value == HomeListMode.BIG_CARD
    }

    /**
     * 是否是列表格式
     */
    fun isListCardMode(): Boolean {
        return _homeListMode.value == HomeListMode.LIST_CARD
    }

    /**
     * 根据分组id查设备
     */
    fun getDeviceByGroupId(groupEntity: GroupEntity): List<DeviceEntity> {
        return DeviceManager.getDeviceByGroupId(groupEntity.groupId)

    }
}
