/*
 * Backs a single-group screen: it loads the group's devices or the not-yet-grouped devices, and
 * moves devices or channels out of, between and into groups. Each action runs in viewModelScope
 * and reports back only through shared flows. getDeviceList builds GroupDeviceItem lists from the
 * home adapter's query, using DeviceManager's cached devices to work out each device type. The
 * three mutation methods turn items into per-device or per-channel request beans and call the
 * adapter. On a true result they notify DeviceManager of the group change first, and only then
 * emit true on a result flow.
 */
package com.ralrevel.home.ui.group

import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import com.ralrevel.common.DeviceTypeUtils
import com.ralrevel.home.bean.ChangeGroupIntent
import com.ralrevel.home.bean.GroupChannelItem
import com.ralrevel.home.bean.GroupDeviceItem
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.ralrevel.smbhomeandroid.bean.DeleteGroupChannelsParam
import com.ralrevel.smbhomeandroid.bean.GroupChangeParam
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SingleGroupViewModel : BaseViewModel() {

    /**
     * None of these flows has a replay cache, so a value emitted while nothing is collecting is
     * dropped; the UI must be collecting before it calls the matching method.
     */
    private val mGroupDevices = MutableSharedFlow<List<GroupDeviceItem>>()
    val groupDevices = mGroupDevices.asSharedFlow()

    private val mAllNoGroupDevices = MutableSharedFlow<List<GroupDeviceItem>>()
    val allNoGroupDevices = mAllNoGroupDevices.asSharedFlow()

    /**
     * Carries only the BusinessException failures caught in getDeviceList; the mutation methods
     * report failure as false on their result flows instead.
     */
    private val mError = MutableSharedFlow<BusinessException>()
    val error = mError.asSharedFlow()

    /**
     * 移除分组下设备结果
     */
    private val mGroupDeviceRemoveResult = MutableSharedFlow<Boolean>()
    /**
     * Also receives the result of transferGroupDevice, so collectors cannot tell a removal result
     * from a transfer result.
     */
    val groupDeviceRemoveResult = mGroupDeviceRemoveResult.asSharedFlow()

    /**
     * Result of transferAddDevice; its catch callback and every non-true result emit false here.
     */
    private val mGroupDeviceAddResult = MutableSharedFlow<Boolean>()
    val groupDeviceAddResult = mGroupDeviceAddResult.asSharedFlow()

    /**
     * 查询当前分组下的所用设备
     */
    fun getDeviceList(groupId: String?, isAll: Boolean = false) {
        // Runs on the IO dispatcher. Only BusinessException is caught and sent to error; any other
        // exception is not caught in this block. A null groupId leaves groupIds empty, and a null
        // adapter or null data leaves groups empty, which is still emitted.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val groupIds = mutableListOf<String>()
                groupId?.let { groupIds.add(it) }
                val groupDevRes = YLHomeAdapterImpl.get()?.queryGroupDeviceList(groupIds, isAll)
                val groups = mutableListOf<GroupDeviceItem>()
                groupDevRes?.data?.deviceList?.forEach { device ->
                    val devType = device.devType
                    val devSubType = device.devSubType
                    val deviceEntity =
                        DeviceManager.getHomeDevices().firstOrNull { device.deviceId == it.deviceId }
                    val deviceType =
                        DeviceTypeUtils.convertDeviceType(
                            devType,
                            devSubType,
                            deviceEntity?.deviceChannels
                        )
                    val isShowMultiChannels = DeviceTypeUtils.checkShowMultiChannel(deviceType)
                    // In isAll mode, a device not shown as multi-channel is skipped as soon as it
                    // belongs to any group; this filtering happens only when isAll is true.
                    if (!isShowMultiChannels && isAll && !device.groupIds.isNullOrEmpty()) {
                        return@forEach
                    }

                    val item = GroupDeviceItem(device.name, device.deviceId, deviceType)
                    item.isShowMultiChannels = isShowMultiChannels
                    val channels = mutableListOf<GroupChannelItem>()
                    // For multi-channel devices in isAll mode, channels that already have a
                    // groupId are dropped. For example, three channels with two already grouped
                    // yield an item with one channel.
                    device.deviceChannels?.forEach { channel ->
                        if (isAll && isShowMultiChannels && !channel.groupId.isNullOrEmpty()) {
                            return@forEach
                        }

                        channels.add(
                            GroupChannelItem(
                                channel.channelId,
                                channel.channelName,
                                channel.channelCode,
                                channel.deviceId,
                                channel.unitType
                            )
                        )
                    }
                    //多通道设备且没有未分组通道，则不展示
                    if (isShowMultiChannels && isAll && channels.isEmpty()) {
                        return@forEach
                    }
                    item.channels = channels

                    groups.add(item)
                }
                // isAll picks the output flow: true goes to allNoGroupDevices and false to
                // groupDevices, so both lists come from the same code.
                if (isAll) {
                    mAllNoGroupDevices.emit(groups)
                } else {
                    mGroupDevices.emit(groups)
                }
            } catch (e: BusinessException) {
                mError.emit(e)
            }
        }
    }

    /**
     * Removes a whole device, or its listed channels, from groupId. A null groupId is sent as an
     * empty string.
     */
    fun removeGroupDevice(groupId: String?, groupDeviceItem: GroupDeviceItem) {
        viewModelScope.launch {
            // launchCatchFlow's requestBlock result is what collect receives. A null adapter gives
            // null, and null fails the res == true check, so false is emitted.
            launchCatchFlow(requestBlock = {
                val deviceChannelList =
                    mutableListOf<DeleteGroupChannelsParam.DeviceChannelListBean>()
                if (groupDeviceItem.channels.isNullOrEmpty()) {
                    // With no channels, a single bean holding only the deviceId stands for the
                    // whole device. Otherwise there is one bean per channel, for example two
                    // channels give two beans. These beans carry no unitType.
                    val deviceChannelListBean = DeleteGroupChannelsParam.DeviceChannelListBean()
                    deviceChannelListBean.deviceId = groupDeviceItem.deviceId
                    deviceChannelList.add(deviceChannelListBean)
                } else {
                    groupDeviceItem.channels?.forEach { channel ->
                        val deviceChannelListBean = DeleteGroupChannelsParam.DeviceChannelListBean()
                        deviceChannelListBean.deviceId = channel.deviceId
                        deviceChannelListBean.channelId = channel.channelId
                        deviceChannelList.add(deviceChannelListBean)
                    }
                }
                return@launchCatchFlow YLHomeAdapterImpl.get()
                    ?.deleteGroupChannels(deviceChannelList, groupId ?: "")
            }, catchCallback = {
                viewModelScope.launch { mGroupDeviceRemoveResult.emit(false) }
            }).collect { res ->
                if (res == true) {
                    // The intent carries groupId as the old group and null as the new one.
                    // DeviceManager is notified before true is emitted.
                    DeviceManager.notifyDeviceGroupChange(
                        ChangeGroupIntent(
                            mutableListOf(groupDeviceItem),
                            groupId,
                            null
                        )
                    )
                    mGroupDeviceRemoveResult.emit(true)
                } else {
                    mGroupDeviceRemoveResult.emit(false)
                }
            }
        }
    }

    /**
     * Moves a device or its channels to newGroupId. oldGroupId is not sent to changeGroup and is
     * used only in the change notification.
     */
    fun transferGroupDevice(
        oldGroupId: String,
        newGroupId: String,
        groupDeviceItem: GroupDeviceItem
    ) {
        viewModelScope.launch {
            // Builds beans the same way as removeGroupDevice, except that per-channel beans here
            // also carry unitType.
            launchCatchFlow(
                requestBlock = {
                    val deviceChannelList =
                        mutableListOf<GroupChangeParam.DeviceChannelListBean>()
                    if (groupDeviceItem.channels.isNullOrEmpty()) {
                        val deviceChannelListBean = GroupChangeParam.DeviceChannelListBean()
                        deviceChannelListBean.deviceId = groupDeviceItem.deviceId
                        deviceChannelList.add(deviceChannelListBean)
                    } else {
                        groupDeviceItem.channels?.forEach { channel ->
                            val deviceChannelListBean = GroupChangeParam.DeviceChannelListBean()
                            deviceChannelListBean.deviceId = channel.deviceId
                            deviceChannelListBean.channelId = channel.channelId
                            deviceChannelListBean.unitType = channel.unitType
                            deviceChannelList.add(deviceChannelListBean)
                        }
                    }
                    return@launchCatchFlow YLHomeAdapterImpl.get()
                        ?.changeGroup(deviceChannelList, newGroupId)
                },
                catchCallback = {
                    viewModelScope.launch { mGroupDeviceRemoveResult.emit(false) }
                }
            ).collect { res ->
                if (res == true) {
                    // The notification names both oldGroupId and newGroupId, and it is sent only
                    // when the result is exactly true.
                    DeviceManager.notifyDeviceGroupChange(
                        ChangeGroupIntent(
                            mutableListOf(groupDeviceItem),
                            oldGroupId,
                            newGroupId
                        )
                    )
                    mGroupDeviceRemoveResult.emit(true)
                } else {
                    mGroupDeviceRemoveResult.emit(false)
                }
            }
        }
    }

    /**
     * Adds many devices at once to groupId; the list name notwithstanding, each element is a whole
     * GroupDeviceItem.
     */
    fun transferAddDevice(deviceChannelList: List<GroupDeviceItem>, groupId: String) {
        viewModelScope.launch {
            launchCatchFlow(
                requestBlock = {
                    val param =
                        mutableListOf<GroupChangeParam.DeviceChannelListBean>()
                    deviceChannelList.forEach { device ->
                        if (device.isShowMultiChannels) {
                            // Multi-channel devices contribute one bean per channel. With null or
                            // empty channels they add nothing, and never a device-only bean.
                            device.channels?.forEach { channel ->
                                val deviceChannelListBean = GroupChangeParam.DeviceChannelListBean()
                                deviceChannelListBean.deviceId = channel.deviceId
                                deviceChannelListBean.channelId = channel.channelId
                                deviceChannelListBean.unitType = channel.unitType
                                param.add(deviceChannelListBean)
                            }
                        } else if (device.channels.isNullOrEmpty()) {
                            // A device not shown as multi-channel and with no channels is sent as
                            // a device-only bean, the same fallback used by the single-item
                            // methods.
                            val deviceChannelListBean =
                                GroupChangeParam.DeviceChannelListBean()
                            deviceChannelListBean.deviceId = device.deviceId
                            param.add(deviceChannelListBean)
                        } else {
                            // A device that is not multi-channel but has channels still sends one
                            // bean per channel, carrying unitType.
                            device.channels?.forEach { channel ->
                                val deviceChannelListBean =
                                    GroupChangeParam.DeviceChannelListBean()
                                deviceChannelListBean.deviceId = channel.deviceId
                                deviceChannelListBean.channelId = channel.channelId
                                deviceChannelListBean.unitType = channel.unitType
                                param.add(deviceChannelListBean)
                            }
                        }
                    }
                    return@launchCatchFlow YLHomeAdapterImpl.get()
                        ?.changeGroup(param, groupId)
                },
                catchCallback = {
                    viewModelScope.launch { mGroupDeviceAddResult.emit(false) }
                }
            ).collect { res ->
                if (res == true) {
                    // The intent has a null old group and groupId as the new one, and it passes
                    // the whole input list, including devices that contributed no beans.
                    DeviceManager.notifyDeviceGroupChange(
                        ChangeGroupIntent(
                            deviceChannelList,
                            null,
                            groupId
                        )
                    )
                    mGroupDeviceAddResult.emit(true)
                } else {
                    mGroupDeviceAddResult.emit(false)
                }
            }
        }
    }
}
