/*
 * Unified device model interface extending IDeviceUIStatus, in which every member has a default
 * body, so an implementation overrides only what it supports. By default it reports no signal,
 * battery, light or arm data, is neither online nor offline, comes from the cloud, is owned and
 * not shared, and has no channels, groups or subsystems. A few defaults are built from other
 * members: notifyChannelId follows channelId, isLocalDevice negates fromCloud, and belongGroup
 * scans getGroupOrgs. Setters such as setDeviceOnlineStatus do nothing until overridden.
 */
package com.ralrevel.bean

import com.ralrevel.common.AlarmArmStatus
import com.ralrevel.common.ArmStatus
import com.ralrevel.common.BatteryLevel
import com.ralrevel.common.DeviceStatus
import com.ralrevel.common.DeviceType
import com.ralrevel.common.DoorStatus
import com.ralrevel.common.LightType
import com.ralrevel.common.SignalLevel
import com.ralrevel.common.SignalType
import com.ralrevel.common.VTHArmStatus

/**
 * 设备统一 model
 *
 */
interface IDeviceEntity : IDeviceUIStatus {
    val channelId: String
        get() = ""

    // 默认与 channelId 相同
    val notifyChannelId: String
        get() = channelId

    fun getSn(): String {
        return ""
    }

    fun getSignalType(): SignalType? {
        return null
    }

    fun getSignalLevel(): SignalLevel? {
        return null
    }

    fun getBatteryLevel(): BatteryLevel? {
        return null
    }

    fun getLightLevel(): LightType? {
        return null
    }

    fun getVTHArmEnum(): VTHArmStatus? {
        return null
    }

    fun getAlarmArmStatus(): AlarmArmStatus? {
        return null
    }

    fun setDeviceOnlineStatus(deviceOnlineStatus: Int) {

    }

    fun setOfflineTime(offlineTime: String) {

    }

    /**
     * isOnline and isOffline both default to false and neither calls the other, so an
     * implementation must override both for them to agree.
     */
    fun isOnline(): Boolean {
        return false
    }

    fun isOffline(): Boolean {
        return false
    }

    /**
     * 判断机箱是否被拆
     */
    fun isChassisIntruded(): Boolean = false

    /**
     * 隐私模式是否开启
     */
    fun isPrivacyOpen(): Boolean {
        return false
    }

    /**
     * 获取设备信号信息
     */
    fun getSignalStrength(): Int? {
        return null
    }

    /**
     * The return type is nullable, but the default gives an empty string, not null.
     */
    fun getDeviceAbility(): String? {
        return ""
    }

    fun getOffTime(): String {
        return ""
    }

    /**
     * 获取设备型号
     */
    fun getDeviceType(): DeviceType {
        return DeviceType.OTHER
    }

    /**
     * 本地设备还是接入设备
     */
    fun isLocalDevice(): Boolean {
        // Overriding fromCloud to return false makes a device local without overriding this
        // method; with the defaults it is not local.
        return !fromCloud()
    }

    /**
     * 自己的设备还是分享的设备
     */
    fun isOwnerDevice(): Boolean {
        return true
    }

    /**
     * 是否是分享设备
     */
    fun isShareDevice(): Boolean {
        return false
    }

    /**
     * 来自于云端
     */
    fun fromCloud(): Boolean {
        return true
    }

    /**
     * 判断中控是否是智能通行用户
     */
    fun isSmartPass(): Boolean {
        return false
    }

    /**
     * Each call to the default builds a new empty list, so changes to the returned list do not
     * carry over to later calls.
     */
    fun getAlarmSubsystem(): MutableList<IDeviceEntity> {
        return mutableListOf()
    }

    fun changeAlarmDefenceStatus(defenceStatus: Int) {

    }

    fun getGroupOrgs(): MutableList<DeviceOrgEntity> {
        return mutableListOf()
    }

    fun getArmStatusEnum(): ArmStatus? {
        return null
    }

    fun getDeviceName(): String? {
        return ""
    }

    fun getDeviceStatusEnum(): DeviceStatus {
        return DeviceStatus.NORMAL
    }

    fun getIconUrl(): String {
        return ""
    }

    fun getDoorStatusEnum(): DoorStatus {
        return DoorStatus.NORMAL
    }

    fun onlyCallingPermission(): Boolean {
        return false
    }

    fun isSupportPrivacy(): Boolean {
        return false
    }

    fun isSameContent(other: IDeviceEntity): Boolean {
        return false
    }

    /**
     * triggerTime is optional and defaults to null, so callers may pass only the status.
     */
    fun setPrivacyStatus(status: String, triggerTime: Long? = null) {

    }

    fun belongGroup(groupId: String?): Boolean {
        // A null or empty groupId returns false before getGroupOrgs is called.
        if (groupId.isNullOrEmpty()) {
            return false
        }
        // forEach is inline, so the return inside the lambda exits belongGroup at the first org
        // whose isBelongGroupId matches. With the default empty org list, the loop does nothing
        // and the result is false.
        getGroupOrgs().forEach {
            if (it.isBelongGroupId(groupId)) {
                return true
            }
        }
        return false
    }

    fun getElectricity(): Int? {
        return null
    }

    fun changeVTHDefenceStatus(defence: String) {

    }

    fun isDoubleCamera(): Boolean {
        return false
    }

    fun changeHubTamper(status: String) {

    }

    fun changeArmStatus(status: String) {

    }

    fun getChannels(): MutableList<ChannelEntity> {
        return mutableListOf()
    }

    /**
     * 判断是不是通道
     */
    fun isChannelEntity(): Boolean {
        return false
    }

    fun supportDeposit(): Boolean {
        return false
    }

    fun getPTZChannelId(): String {
        return ""
    }
}
