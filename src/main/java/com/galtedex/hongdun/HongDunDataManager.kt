/*
 * Supplies data for the HongDun view: a one-entry default group list, device entities rebuilt
 * field by field from DeviceManager's HongDun devices, and two switches kept in the cache. Setting
 * the main switch also posts RefreshDeviceList, and turning it off resets the guard-dialog flag.
 * The biometric switch only stores its value. Both switches read false when nothing is cached.
 */
package com.galtedex.hongdun

import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.manager.DeviceManager
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.hongdun.bean.HongDunDeviceEntity

object HongDunDataManager {

    /**
     * Group id of the default "全部" (all) entry.
     */
    const val DEFALUAT_HONGDUN_GROUP_ID = "-2"

    /**
     * Every list returned by getDefaultHongDunGroupData holds this same instance.
     */
    private val defaultHongDunGroupEntity = GroupEntity(DEFALUAT_HONGDUN_GROUP_ID, "全部", 0)

    /**
     * Each call returns a new mutable list containing exactly the one default group.
     */
    fun getDefaultHongDunGroupData(): List<GroupEntity> {
        return mutableListOf<GroupEntity>().apply {
            this.add(0,defaultHongDunGroupEntity)
        }
    }

    /**
     * Builds a fresh list with one HongDunDeviceEntity for each device from
     * DeviceManager.getHomeHongDunDevices, in the same order. An empty source gives an empty list.
     */
    fun getDevices(groupEntity: GroupEntity): List<HongDunDeviceEntity> {
        val hongdunDevices = mutableListOf<HongDunDeviceEntity>()
        val devices = DeviceManager.getHomeHongDunDevices()
        devices.forEach {
            // The fields are passed by position, so this order must match the HongDunDeviceEntity
            // constructor exactly. A field added to either side has to go in the same place.
            hongdunDevices.add(
                HongDunDeviceEntity(
                    it.deviceId,
                    it.ability,
                    it.accessSource,
                    it.addingState,
                    it.bindStatus,
                    it.canBeUpgrade,
                    it.companyId,
                    it.devSubType,
                    it.devType,
                    it.lastStatusTimestamp,
                    it.deviceCatalog,
                    it.deviceModel,
                    it.encryptMode,
                    it.name,
                    it.platForm,
                    it.storeId,
                    it.support4G,
                    it.syncStatus,
                    it.onlineStatus,
                    it.deviceThroughAbility,
                    it.version,
                    it.lastVersion,
                    it.supportAsyncCheck,
                    it.devIp,
                    it.devPort,
                    it.devMac,
                    it.streamPort,
                    it.gbCode,
                    it.gbStreamModel,
                    it.productId,
                    it.playToken,
                    it.playInfo,
                    it.playInfoDecrypt,
                    it.weChatAppletStatus,
                    it.illuminance,
                    it.electric,
                    it.netType,
                    it.signalIntensity,
                    it.simIntensity,
                    it.simType,
                    it.simSigStrength,
                    it.simInfos,
                    it.wifiIntensity,
                    it.wifiLinkEnable,
                    it.wifiSsid,
                    it.channelNum,
                    it.deviceChannels,
                    it.alarmDefenceStatus,
                    it.deviceWorkStatus,
                    it.sdCardInfos,
                    it.devicePermission,
                    it.shareStatus,
                    it.deviceStatus,
                    it.flowReChargeFlag,
                    it.warrantStatus,
                    it.isLimit,
                    it.orgs,
                    it.subsystems
                )
            )
        }
        return hongdunDevices
    }

    /**
     * Read from the cache on every access, so there is no in-memory copy to fall out of step.
     */
    var hongDunOpenValue: Boolean
        get() = DHCacheHelper.get("HONG_DUN_SWITCH_KEY", false)

        set(value) {
        DHCacheHelper.set("HONG_DUN_SWITCH_KEY", value)
        // Turning the switch off also clears the guard-dialog-opened flag, while turning it on
        // leaves that flag unchanged.
        if (!value) {
            DHCacheHelper.set(HongDunConstant.KEY_MMKV_HONGDUN_GUARD_DIALOG_IS_OPENED,false)
        }
        // Posted on every set, even when the new value equals the old one.
        FlowEventBus.post(Event.RefreshDeviceList)
    }

    var hongDunBiometricOpenValue: Boolean
        get() = DHCacheHelper.get(HongDunConstant.KEY_MMKV_HONGDUN_BIOMETRIC_IS_OPEN, false)
        set(value) {
        // Unlike the main switch, this setter posts no event and touches no other key.
        DHCacheHelper.set(HongDunConstant.KEY_MMKV_HONGDUN_BIOMETRIC_IS_OPEN, value)
    }
}
