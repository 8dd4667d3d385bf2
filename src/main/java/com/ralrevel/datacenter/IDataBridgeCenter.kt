/*
 * Contract for supplying device, group and channel lists to callers.
 */
package com.ralrevel.datacenter

import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity

interface IDataBridgeCenter {

    fun getAllVideoDevices(tag: String? = null): List<DeviceEntity>

    fun getAllGroups(): List<GroupEntity>

    fun getDeviceByGroupId(groupId: String): List<DeviceEntity>

    /**
     * The default ignores needAddP2P and returns a fresh empty list, so only implementers that
     * have local devices need to override it.
     */
    fun getLocalDevices(needAddP2P: Boolean = false): List<DeviceEntity> {
        return mutableListOf()
    }

    fun getChannelInfoListByGroupId(groupId: String): MutableList<Triple<String, String, Boolean>>
}
