/*
 * Backs the home screen. It tracks whether the home guide should start, holds the selected group
 * as LiveData, fetches the device list, and forwards message-notify settings to the play provider.
 * A multi-window preview tap scans the selected group's devices for one that can play. It then
 * routes straight to the preview, shows a Wi-Fi warning popup first, or emits an offline tip
 * through mTipState.
 */
package com.ralrevel.home.ui.activity

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.home.R
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.ralrevel.home.ui.pop.PlayWithoutWifiCheckPopupView
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.isWifiConnected
import com.galtedex.core.utils.storage.DHCacheHelper

import java.util.ArrayList

import kotlinx.coroutines.launch

class HongDunSafeSpaceViewModel : BaseViewModel() {

    //首页引导相关
    private var homeGuideEnable = MutableLiveData(false)
    private var _homeGuideStart = MutableLiveData(false)
    val homeGuideStart: LiveData<Boolean> = _homeGuideStart

    fun setHomeGuideEnable(homeGuideEnable: Boolean) {
        this.homeGuideEnable.value = homeGuideEnable
    }

    /**
     * The guide starts only when both are true, e.g. (true, false) sets false; this uses value, so
     * it must run on the main thread.
     */
    fun setHomeGuideConditionState(showSmallGuide: Boolean, hasDevice: Boolean) {
        _homeGuideStart.value = showSmallGuide && hasDevice
    }

    /**
     * Guard flag for getDeviceList, touched only inside that synchronized method.
     */
    private var bGetDevListIng = false
    private var selectGroup = MutableLiveData<GroupEntity?>(null)
    private val _selectGroup: LiveData<GroupEntity?> = selectGroup
    fun observeSelectGroup(owner: LifecycleOwner, observer: Observer<GroupEntity?>) {
        _selectGroup.observe(owner, observer)
    }

    fun setSelectGroup(groupEntity: GroupEntity?) {
        // A null group is ignored, so the last selection stays; postValue allows any thread, and
        // quick successive posts deliver only the latest.
        groupEntity ?: return
        selectGroup.postValue(groupEntity)
    }

    /**
     * 获取设备列表
     */
    @Synchronized
    fun getDeviceList(): List<DeviceEntity> {
        // The method is synchronized and the flag is cleared in finally, so this branch is reached
        // only by a reentrant call on the same thread during a fetch.
        if (bGetDevListIng) {
            DHTraceLogger.debug(msg = "118625 正在请求设备列表数据中.....")
            return ArrayList()
        }
        bGetDevListIng = true
        var homeDevices: List<DeviceEntity>? = null
        try {
            // A null adapter or null result falls through to the empty list below; only a thrown
            // exception switches to DeviceManager's home devices.
            homeDevices = YLHomeAdapterImpl.get()?.getDeviceList()
        } catch (e: Exception) {
            e.printStackTrace()
            homeDevices = DeviceManager.getHomeDevices()
        } finally {
            // Cleared on every path, including exceptions, so one failed fetch does not block
            // later calls.
            bGetDevListIng = false
        }

        if (homeDevices == null) {
            return ArrayList()
        }
        return homeDevices
    }

    fun setDeviceMessageNotify(deviceId: String, channelId: String, enable: Boolean): Boolean {
        // The fixed 2 is passed unchanged as the provider's third argument, and the provider's
        // result is returned as is.
        return SMBProviderManager.playProvider.setDeviceMessageNotify(
            deviceId, channelId, 2, enable
        )
    }

    suspend fun getDeviceMessageNotify(deviceId: String, channelId: String): Boolean {
        return SMBProviderManager.playProvider.getDeviceMessageNotify(deviceId, channelId)
    }

    fun multiWindowPreviewClick(context: Context){
        // With no selected group this falls back to "-1", the id of wholeGroupEntity.
        val groupId = GroupManager.findSelectGroup()?.groupId ?: "-1"
        val dataSource = SMBProviderManager.homeProvider
            .getDeviceByGroupId(groupId)
        var hasOnlineDevice = false
        // return@forEach ends only the current device's lambda, so every device is still visited
        // after a match; the flag simply stays true.
        dataSource.forEach { device ->
            if (device.getDeviceType() == DeviceType.NVR) {
                var hasOnlineChannel = false
                // An NVR counts when at least one channel is online; the NVR's own offline state
                // is not checked.
                for (channel in device.deviceChannels) {
                    if (!channel.isOffline()) {
                        hasOnlineChannel = true
                        break
                    }
                }
                if (hasOnlineChannel) {
                    hasOnlineDevice = true
                    return@forEach
                }
            } else if (device.getDeviceType() == DeviceType.NORMAL_IPC) {
                // A normal IPC counts only when it is online, has privacy off and has preview
                // permission; other device types never set the flag.
                if (device.isOffline() || device.isPrivacyOpen() || !device.hasPreviewPermission()) {
                    return@forEach
                }
                hasOnlineDevice = true
                return@forEach
            }
        }

        // E.g. an NVR with one online channel, no Wi-Fi and no saved opt-in shows the popup, whose
        // callback then routes.
        if (hasOnlineDevice) {
            if (!isWifiConnected(context)) {
                // An opt-in read under this key with default false; this code only reads it.
                val canPlayWithoutWifi = DHCacheHelper.get(
                    "smb_home_play_without_wifi",
                    false
                )
                if (canPlayWithoutWifi) {
                    routePlayMultiWindowPreview()
                } else {
                    XPopup.Builder(context)
                        .asCustom(PlayWithoutWifiCheckPopupView(context) {
                            routePlayMultiWindowPreview()
                        }).show()
                }
            } else {
                routePlayMultiWindowPreview()
            }
        } else {
            // emit suspends, so it runs in viewModelScope; the tip text is resolved from the
            // passed context.
            viewModelScope.launch {
                mTipState.emit(
                    context.getString(R.string.home_play_current_group_offline)
                )
            }
        }
    }

    /**
     * Reads the selected group again at navigation time, so a selection changed while the popup is
     * open is the one passed on.
     */
    private fun routePlayMultiWindowPreview() {
        ARouter.getInstance()
            .build("/play/multiWindowPreview")
            .withString(
                "play_multi_window_current_group_id",
                GroupManager.findSelectGroup()?.groupId ?: "-1"
            )
            .navigation()
    }

}
