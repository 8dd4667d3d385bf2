/*
 * Central access point other modules use for the home screen's devices, groups and play info.
 * Reads go to DeviceManager, GroupManager and the shared YLHomeAdapterImpl. Changes are announced
 * on FlowEventBus, so the home screen refreshes itself. The two network calls run on
 * Dispatchers.IO and deliver their result on Dispatchers.Main. A failed request there falls back
 * to cached devices or an empty map instead of an error.
 */
package com.ralrevel.home.router

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.RefreshItemIntent
import com.fendarel.RouterPath
import com.fendarel.home.IHomeProvider
import com.fendarel.provider.BaseProvider
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.home.R
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.notice.NoticeController
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.ralrevel.home.ui.SnapshotManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设备中心：首页持有的设备、分组与播放信息，供其他模块查询与通知刷新
 */
@Route(path = RouterPath.DEVICE_HOME_PROVIDER)
class DHHomeProvider : BaseProvider(), IHomeProvider {

    /**
     * Total of the last unread counts fetched by getUnReadNum; stays 0 until the first fetch
     * completes.
     */
    private var unReadCount = 0

    /**
     * Returns a copy, so callers cannot change the adapter's own list.
     */
    override fun getAllPlayInfo(tag: String?): ArrayList<PlayInfoBean> =
        ArrayList(YLHomeAdapterImpl.get()?.getMPlayInfoBeanList() ?: arrayListOf())

    override fun getAllHongDunPlayInfo(): ArrayList<PlayInfoBean> =
        ArrayList(YLHomeAdapterImpl.get()?.getHongDunPlayInfoBeanList() ?: arrayListOf())

    override fun updatePropertyValue(tag: String?, newEntity: DeviceEntity) {
        DeviceManager.updatePropertyValue(tag, newEntity)
    }

    override fun getDefaultIPCImg(isDoubleRightIPC: Boolean): Int =
        if (isDoubleRightIPC) R.drawable.default_multi_record_preview else R.drawable.default_single_record_preview

    override fun getDeviceEventBgImage(): Int = R.drawable.default_single_record_preview

    override fun getDeviceFavBgImage(): Int = R.mipmap.ic_collect_default

    override fun getAbnormalStatusImage(): Int = R.drawable.default_single_record_preview

    override fun getAllDevices(): MutableList<DeviceEntity> = DeviceManager.getHomeDevices().toMutableList()

    override fun getAllVideoDevices(tag: String?): List<DeviceEntity> =
        DeviceManager.getHomeDevices(tag).filter { it.supportVideoPlay() }

    override fun getAllHongDunDevices(): List<DeviceEntity> = DeviceManager.getHomeHongDunDevices()

    override fun removeDevice(deviceId: String, fromCloud: Boolean) {
        // The device is removed before the event is posted, so the refresh already misses it.
        DeviceManager.removeDeviceById(deviceId, fromCloud)
        FlowEventBus.post(Event.RefreshHomeDevice)
    }

    override fun getDeviceByGroupId(groupId: String): List<DeviceEntity> = DeviceManager.getDeviceByGroupId(groupId)

    /**
     * 分组内的通道：(设备id, 通道id, 是否本地设备)
     */
    override fun getChannelInfoListByGroupId(groupId: String): List<Triple<String, String, Boolean>> =
        DeviceManager.getDeviceByGroupId(groupId).flatMap { device ->
            DeviceManager.getChannelByGroupId(device, groupId).map {
                // Missing ids become "". The flag is true for devices not from the cloud.
                Triple(device.deviceId ?: "", it.channelId ?: "", !device.isFromCloud)
            }
        }

    override fun getAllGroups(): List<GroupEntity> = GroupManager.getGroupData()

    override fun getNoZeroChannelCount(deviceId: String, fromCloud: Boolean): Int =
        DeviceManager.getDeviceById(deviceId, fromCloud)?.getChannels()?.count { it.channelId != "0" } ?: 0

    /**
     * 重新拉取设备列表后判断该通道是否仍存在
     */
    override fun isContainChannel(context: Context, deviceId: String?, channelId: String?, resultCall: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Fetches the list again and stores it in DeviceManager. On a null adapter or any
            // exception, the cached home devices are checked instead.
            val devices = try {
                YLHomeAdapterImpl.get()?.getDeviceList()?.also { DeviceManager.setDevices(it) } ?: DeviceManager.getHomeDevices()
            } catch (e: Exception) {
                DeviceManager.getHomeDevices()
            }
            // False when the device is not found or has no channels.
            val contain = devices.firstOrNull { it.deviceId == deviceId }?.getChannels()?.any { it.channelId == channelId } == true
            withContext(Dispatchers.Main) { resultCall(contain) }
        }
    }

    override fun addDeviceSuccess(sn: String, deviceName: String, scCode: String, originScCode: String) {
        FlowEventBus.post(Event.AddDeviceSuccess(sn, deviceName, scCode, originScCode))
    }

    override fun checkNotice(activity: FragmentActivity, dialogHide: () -> Unit) {
        NoticeController.checkUserNotice(activity, dialogHide)
    }

    override fun notifyDeviceMessage(messageId: String?, title: String?, content: String?) {
        // The message arguments are not used; any message triggers a full device-list refresh.
        FlowEventBus.post(Event.RefreshDeviceList)
    }

    override fun notifySnapshotUpdate(deviceId: String, channelId: String, fromCloud: Boolean) {
        SnapshotManager.clearAndNotifyRefresh(deviceId, channelId, fromCloud)
    }

    override fun getUnReadCount(): Int = unReadCount

    override fun getUnReadNum(context: Context, msgTypes: List<String>, startCall: (() -> Unit)?, resultCall: (Map<String, Int>) -> Unit) {
        // Runs synchronously on the caller's thread, before the request starts.
        startCall?.invoke()
        CoroutineScope(Dispatchers.IO).launch {
            val result = try {
                YLHomeAdapterImpl.get()?.getUnReadNum(msgTypes) ?: mutableMapOf()
            } catch (e: Exception) {
                // Any failure gives an empty map, which resets unReadCount to 0.
                mutableMapOf()
            }
            // Example: {"alarm": 2, "notice": 3} gives unReadCount 5. Written on the IO thread
            // before resultCall runs.
            unReadCount = result.values.sum()
            withContext(Dispatchers.Main) { resultCall(result) }
        }
    }

    /**
     * 刷新首页上该设备所在的卡片
     */
    override fun refreshHomeItem(deviceId: String, fromCloud: Boolean, call: ((DeviceEntity) -> Unit)?) {
        // An unknown device returns silently: no callback runs and no event is posted.
        val device = DeviceManager.getDeviceById(deviceId, fromCloud) ?: return
        // The callback runs before the refresh event is posted.
        call?.invoke(device)
        FlowEventBus.post(
            Event.RefreshHomeItem(deviceId, extras = RefreshItemIntent("refresh_whole_device", device,
                DeviceManager.getDevicePosition(deviceId, fromCloud)))
        )
    }

    override fun initOriginDevices(devices: List<DeviceEntity>) {
        // Replaces DeviceManager's device list with a copy of the given list.
        DeviceManager.setDevices(devices.toMutableList())
    }
}
