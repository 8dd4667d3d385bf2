/*
 * Keeps the in-memory list of the home's devices and a separate HongDun list, and answers lookups
 * against them by id, cloud flag, group or channel. Group moves arrive through
 * notifyDeviceGroupChange, which sets the intent on a LiveData on the main thread. An observer,
 * registered when the object is first used, updates device and channel group membership and then
 * posts a RefreshGroupEvent with the number of items moved. setDevices stores the caller's list by
 * reference, so later edits to it show through here, while the list getters return new lists.
 */
package com.ralrevel.home.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.bean.ChangeGroupIntent
import com.ralrevel.home.ui.wholeGroupEntity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object DeviceManager {
    const val DEVICE_LIST_TAG_HONG_DUN = "HongDun"

    //全家设备集合
    private var devices = mutableListOf<DeviceEntity>()
    private val deviceChannelMap: MutableMap<String, MutableList<ChannelEntity>> = mutableMapOf()

    private val mChangeGroupIntent = MutableLiveData<ChangeGroupIntent>()
    private val changeGroupIntent: LiveData<ChangeGroupIntent> = mChangeGroupIntent

    /**
     * observeForever must be called on the main thread, so it is registered from MainScope;
     * nothing removes it, so it stays active for the life of the process.
     */
    init {
        MainScope().launch {
            changeGroupIntent.observeForever {
                // Counts one per channel listed for a multi-channel device, whether or not that
                // channel is found, and one per single-channel device. For example, two listed
                // channels plus one single-channel device give 3; devices not in the list add
                // nothing.
                var count = 0
                it.groupDevices.forEach { groupDevice ->
                    val device = devices.find { device -> device.deviceId == groupDevice.deviceId }
                    device?.run {
                        if (groupDevice.isShowMultiChannels) {
                            //多通道设备
                            groupDevice.channels?.forEach { channel ->
                                getChannels().find { entity -> channel.channelId == entity.channelId }
                                    ?.changeGroup(it.toGroupId)
                                count++
                            }
                            // With no source group, the device itself changes group. Otherwise it
                            // keeps the source group while any of its channels still belongs
                            // there, and it gains the target group either way.
                            val fromGroupId = it.fromGroupId
                            if (fromGroupId == null) {
                                changeGroup(it.toGroupId)
                            } else {
                                // 源分组下已无任何通道时，设备移出源分组
                                val remaining = getChannels().count { entity ->
                                    entity.orgs.any { org -> org.isBelongGroupId(fromGroupId) }
                                }
                                // If two channels still belong to the source group after the
                                // moves, remaining is 2 and that group is kept; only at 0 is it
                                // removed.
                                if (remaining == 0) {
                                    removeGroupId(fromGroupId)
                                }
                                addGroupId(it.toGroupId)
                            }
                        } else {
                            //单通道设备
                            changeGroup(it.toGroupId)
                            // The device and all of its channels move, yet this adds only one to
                            // the count.
                            getChannels().forEach { channel -> channel.changeGroup(it.toGroupId) }
                            count++
                        }
                    }
                }
                // Posted once per intent even when nothing matched, in which case listeners
                // receive a changeCount of 0.
                FlowEventBus.post(
                    Event.RefreshGroupEvent(
                        changeCount = count,
                        fromGroupId = it.fromGroupId,
                        toGroupId = it.toGroupId
                    )
                )
            }
        }
    }

    /**
     * 设置结构中全部设备集合
     */
    fun setDevices(mutableList: MutableList<DeviceEntity>) {
        // Replaces the list by reference, then asks listeners to refresh online status.
        devices = mutableList
        //更新所有结构下设备在线状态
        FlowEventBus.post(Event.RefreshDeviceStatus)
    }

    fun addDeviceFirst(deviceEntity: DeviceEntity) {
        // Inserting at index 0 shifts every position that getDevicePosition reports for existing
        // devices by one.
        devices.add(0, deviceEntity)
    }

    /**
     * 判断当前结构是否是无设备结构
     */
    fun isEmpty(): Boolean {
        return devices.isEmpty()
    }

    /**
     * 根据groupId查找设备
     */
    fun getDeviceByGroupId(groupId: String): List<DeviceEntity> {
        // "-1" stands for the whole home: it returns a copy of every device, whatever its orgs.
        if (groupId == "-1") {
            //从全局变量中取数据
            return getHomeDevices()
        }
        return devices.filter { device ->
            device.orgs.any { org -> org.isBelongGroupId(groupId) }
        }.toMutableList()
    }

    fun getChannelByGroupId(item: IDeviceEntity?, groupId: String): List<IDeviceEntity> {
        if (item == null) {
            return mutableListOf()
        }

        // For the whole-home group, every channel of the matched device is returned; otherwise
        // only channels whose orgs include groupId. The device must match both serial and cloud
        // flag, and a miss gives an empty list.
        if (groupId == wholeGroupEntity.groupId) {
            return devices.find {
                it.deviceId == item.getSn()
                        && it.isFromCloud == item.fromCloud()
            }?.getChannels()?.toMutableList() ?: mutableListOf()
        }
        return devices.find {
            it.deviceId == item.getSn()
                    && it.isFromCloud == item.fromCloud()
        }?.getChannels()?.filter { channel ->
            channel.orgs.any { device -> device.isBelongGroupId(groupId) }
        }?.toMutableList() ?: mutableListOf()
    }


    /**
     * 获取结构中的Devices
     */
    fun getHomeDevices(deviceListTag: String? = null): List<DeviceEntity> {

        // A null or empty tag returns a copy of all devices and the HongDun tag returns a copy of
        // the HongDun list; any other tag returns an empty list.
        if (deviceListTag.isNullOrEmpty()) {
            return devices.toMutableList()
        } else if (deviceListTag == DEVICE_LIST_TAG_HONG_DUN) {
            return getHomeHongDunDevices()
        }

        return emptyList()
    }

    private var hongDunDevices = mutableListOf<DeviceEntity>()

    fun getHomeHongDunDevices(): List<DeviceEntity> {
        return hongDunDevices.toMutableList()
    }

    fun setHongDunDevices(mutableList: MutableList<DeviceEntity>) {
        // Stored by reference like setDevices, but no refresh event is posted.
        hongDunDevices = mutableList
    }

    fun clearHongDunDevices() {
        hongDunDevices.clear()
    }

    /**
     * The HongDun tag updates only the HongDun list; any other tag updates only the main list.
     * Every item with a matching id is updated in place, whatever its cloud flag.
     */
    fun updatePropertyValue(deviceListTag: String? = null, newEntity: DeviceEntity) {
        (if (deviceListTag == DEVICE_LIST_TAG_HONG_DUN) hongDunDevices else devices).forEach { item ->
            if (newEntity.deviceId == item.deviceId) {
                item.updatePropertyValue(newEntity)
            }
        }
    }


    fun removeDeviceById(deviceId: String?, fromCloud: Boolean, callback: ((DeviceEntity) -> Unit)? = null) {
        if (deviceId == null) return
        // Only the first device matching both id and cloud flag is removed, and the callback runs
        // only when something was removed.
        val item = devices.find {
            it.deviceId == deviceId && it.fromCloud() == fromCloud
        }
        if (item != null) {
            devices.remove(item)
            callback?.run { invoke(item) }
        }
    }

    fun removeChannelById(deviceId: String?, channelId: String?) {
        if (deviceId == null || channelId == null) {
            return
        }
        // Finds the device by id alone. A missing device, a null channel list or an unknown
        // channel leaves everything unchanged.
        val item = devices.find { it.deviceId == deviceId }
        item?.deviceChannels?.run {
            find { it.channelId == channelId }?.let {
                remove(it)
            }
        }
    }

    /**
     * Empties the main list and the channel map; the HongDun list is kept until
     * clearHongDunDevices is called.
     */
    fun clear() {
        devices.clear()
        deviceChannelMap.clear()
        devices.clear()
    }


    fun getDeviceById(deviceId: String?): DeviceEntity? {
        return devices.find { it.deviceId == deviceId }
    }

    fun getDeviceById(deviceId: String, isFromCloud: Boolean): DeviceEntity? {
        // A device matches by id with the same cloud flag, or when deviceId equals its Bluetooth
        // card's "cardNo_cardId" ignoring case, whatever the flag; cardNo 12 and cardId 3 match
        // "12_3". The first match in list order wins.
        devices.forEach {
            val flag = (deviceId == it.deviceId && it.isFromCloud == isFromCloud)
                    || it.bluetoothCard?.run {
                deviceId.equals(
                    "${it.bluetoothCard?.cardNo}_${it.bluetoothCard?.cardId}",
                    true
                )
            } == true
            if (flag) {
                return it
            }
        }
        return null
    }

    /**
     * 查询设备处于结构中的位置
     *
     * @param deviceId 设备ID
     * @param isFromCloud 是否从云端获取设备信息
     * @return 设备在设备列表中的索引位置，如果未找到则返回-1
     */
    fun getDevicePosition(deviceId: String?, isFromCloud: Boolean = true): Int {
        // Scans a copy of the main list, so the index is the device's position in devices at call
        // time. isFromCloud defaults to true, so local devices need false passed explicitly.
        getHomeDevices().forEachIndexed { index, deviceEntity ->
            if (deviceEntity.deviceId == deviceId && deviceEntity.fromCloud() == isFromCloud) {
                return index
            }
        }
        return -1
    }

    /**
     * 设备消息推送开关：action 为 "on" 开启、"off" 关闭，返回云端是否设置成功
     */
    fun changeMessageSwitch(device: IDeviceEntity, channelId: String, action: String): Boolean {
        // Any action other than exactly "on" turns the notification off.
        return SMBProviderManager.getPlayProvider().setDeviceMessageNotify(device.getSn(), channelId, 2, action == "on")
    }

    fun notifyDeviceGroupChange(intent: ChangeGroupIntent) {
        // Each intent is set on the main thread separately, so callers on any thread can use this
        // and every intent is seen in order.
        MainScope().launch {
            mChangeGroupIntent.value = intent
        }
    }
}
