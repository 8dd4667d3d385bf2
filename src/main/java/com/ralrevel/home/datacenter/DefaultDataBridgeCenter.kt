/*
 * Answers data-bridge queries from the in-memory lists held by DeviceManager and GroupManager.
 * Channel info is not looked up here and always comes back as an empty list.
 */
package com.ralrevel.home.datacenter

import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.datacenter.IDataBridgeCenter
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.manager.GroupManager
import kotlin.Triple

/**
 * 默认数据桥接提供者
 * 通过组件化方式获取数据，不包含直接对app模块的引用
 */
class DefaultDataBridgeCenter : IDataBridgeCenter{
    override fun getAllVideoDevices(
        deviceListTag: String?,
    ): List<DeviceEntity> {
        // Takes the list that the tag selects and keeps only the devices that can play video. The
        // result is a new list, not the manager's own collection.
        val deviceEntities: List<DeviceEntity> =
            DeviceManager.getHomeDevices(deviceListTag)
        return deviceEntities.filter { deviceEntity ->
            deviceEntity.supportVideoPlay()
        }.toMutableList()
    }

    override fun getAllGroups(): List<GroupEntity> {
        return GroupManager.getGroupData()

    }

    override fun getDeviceByGroupId(groupId: String): List<DeviceEntity> {
        // Copies the manager's result into a new mutable list. A groupId of "-1" yields every home
        // device.
        val devices = mutableListOf<DeviceEntity>()
        val result = DeviceManager.getDeviceByGroupId(groupId)
        devices.addAll(result)
        return devices
    }

    override fun getChannelInfoListByGroupId(groupId: String): MutableList<Triple<String, String, Boolean>> {
        return mutableListOf()
    }
}
