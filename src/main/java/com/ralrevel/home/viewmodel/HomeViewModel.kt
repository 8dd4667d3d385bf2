/*
 * Backs the home screen by tracking the selected device group and the guide-start flag in
 * LiveData. It loads the device list from the home adapter and falls back to the devices
 * DeviceManager already holds, and it forwards message notification settings to the play provider.
 * It also gates entry to the multi-window preview: the selected group must contain a device that
 * can play, and when Wi-Fi is off a popup asks first unless a stored flag skips it. When no device
 * can play, a tip is emitted through mTipState instead.
 */
package com.ralrevel.home.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.fendarel.api.appBridge
import com.fendarel.api.projectConfig
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.projson.HomeAdapterImpl
import com.ralrevel.home.ui.pop.PlayWithoutWifiCheckPopupView
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.isWifiConnected
import com.galtedex.core.utils.storage.DHCacheHelper
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModel() {

    //当前选中的设备分组
    private var selectGroup: MutableLiveData<GroupEntity> = MutableLiveData<GroupEntity>(null)
    private val _selectGroup: LiveData<GroupEntity> = selectGroup

    private var homeGuideEnable: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _homeGuideStart: MutableLiveData<Boolean> = MutableLiveData(false)
    val homeGuideStart: LiveData<Boolean> = _homeGuideStart

    fun setHomeGuideEnable(enable: Boolean) {
        homeGuideEnable.value = enable
    }

    fun setHomeGuideConditionState(showIcon: Boolean, hasDevices: Boolean) {
        // The guide starts only when the icon is shown and devices exist; if either is false, the
        // flag is cleared.
        _homeGuideStart.value = showIcon && hasDevices
    }

    fun observeSelectGroup(owner: LifecycleOwner, observer: Observer<GroupEntity>) {
        _selectGroup.observe(owner, observer)
    }

    /**
     * 设置当前选中分组
     */
    fun setSelectGroup(groupEntity: GroupEntity?) {
        // A null group is ignored, so observers keep the previous selection.
        if (groupEntity == null) {
            return
        }
        // postValue delivers later on the main thread, so reading the value right after this call
        // may still return the old group.
        selectGroup.postValue(groupEntity)
    }

    /**
     * Set for the length of a getDeviceList call and cleared in finally, even when the load
     * throws.
     */
    private var bGetDevListIng: Boolean = false

    /**
     * 获取设备列表
     */
    @Synchronized
    fun getDeviceList(): List<DeviceEntity> {
        // While a load is marked as in progress, this returns an empty list rather than any cached
        // devices.
        if (bGetDevListIng) {
            DHTraceLogger.debug(msg = "118625 正在请求设备列表数据中.....")
            return ArrayList()
        }
        var devs: List<DeviceEntity>
        bGetDevListIng = true
        try {
            // Local devices are read when the project supports them and no user is logged in;
            // otherwise the adapter's regular device list is used.
            devs = if (projectConfig.isSupportLocalDevice() && !SMBProviderManager.userProvider.isLogin()) {
                HomeAdapterImpl.get().getLocalDeviceList(true)
            } else {
                HomeAdapterImpl.get().getDeviceList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception from either adapter call falls back to the home devices DeviceManager
            // already holds.
            devs = DeviceManager.getHomeDevices()
        } finally {
            bGetDevListIng = false
        }
        return devs
    }

    /**
     * 设置设备消息通知
     *
     * @param deviceId  设备id
     * @param channelId 设备通道Id
     * @param enable    true 开启 false关闭
     * @return 是否成功
     */
    fun setDeviceMessageNotify(deviceId: String, channelId: String, enable: Boolean): Boolean {
        return SMBProviderManager.getPlayProvider().setDeviceMessageNotify(deviceId, channelId, 2, enable)
    }

    /**
     * 获取设备消息通知
     *
     * @param deviceId  设备ID
     * @param channelId 设备通道ID
     * @return true 开启 false 关闭
     */
    fun getDeviceMessageNotify(deviceId: String, channelId: String): Boolean {
        return SMBProviderManager.getPlayProvider().getDeviceMessageNotify(deviceId, channelId)
    }

    /**
     * 多窗口概览入口点击
     */
    fun multiWindowPreviewClick(context: Context) {
        // When no group is selected, "-1" is used as the group id.
        val groupId = GroupManager.findSelectGroup()?.groupId ?: "-1"
        val deviceEntities: List<DeviceEntity> = SMBProviderManager.getHomeProvider().getDeviceByGroupId(groupId)
        // any stops at the first device that can play. An NVR counts when at least one channel is
        // online. A normal IPC must be online, must not have privacy open and must have preview
        // permission. The door types only need to be online, and no other type ever counts.
        val hasPlayableDevice = deviceEntities.any { item ->
            when (item.getDeviceType()) {
                DeviceType.NVR -> {
                    item.deviceChannels.any { channel -> !channel.isOffline() }
                }

                DeviceType.NORMAL_IPC -> {
                    !item.isOffline() && !item.isPrivacyOpen() && SMBProviderManager.getPlayProvider().hasPreviewPermission(item)
                }

                DeviceType.DOORWAY, DeviceType.ONE_DOOR, DeviceType.MULTI_DOOR -> {
                    !item.isOffline()
                }

                else -> {
                    false
                }
            }
        }

        if (hasPlayableDevice) {
            if (!isWifiConnected(context)) {
                // A stored true under this key skips the popup; otherwise navigation happens only
                // from the popup's callback.
                if (DHCacheHelper.get("smb_home_play_without_wifi", false)) {
                    routePlayMultiWindowPreview()
                } else {
                    XPopup.Builder(context)
                        .asCustom(PlayWithoutWifiCheckPopupView(context) {
                            routePlayMultiWindowPreview()
                        })
                        .show()
                }
            } else {
                routePlayMultiWindowPreview()
            }
        } else {
            // emit suspends, so it runs inside viewModelScope rather than directly on the caller.
            viewModelScope.launch {
                mTipState.emit(appBridge.getNoPlayableDeviceTips())
            }
        }
    }

    /**
     * 跳转多窗口概览
     */
    private fun routePlayMultiWindowPreview() {
        // The selected group is read again here, so the route carries whichever group is selected
        // at navigation time.
        ARouter.getInstance().build("/play/multiWindowPreview")
            .withString(
                "play_multi_window_current_group_id",
                GroupManager.findSelectGroup()?.groupId ?: "-1"
            )
            .navigation()
    }
}
