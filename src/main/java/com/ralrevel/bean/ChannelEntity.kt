/*
 * Holds one channel under a parent device (NVR, multi-door controller, AC) as a mutable,
 * Parcelable record, and derives UI answers from its raw fields: status enums, red-point flags,
 * ability checks, sharing and menu icons. The status setters write a field and then call
 * setDataChangeFlag. isSameContent reads and clears that flag, so the first comparison after any
 * setter reports a difference. Offline and message-switch answers also consult the parent returned
 * by getParenDevice. writeToParcel and Creator.createFromParcel must walk the fields in exactly
 * the same order, and compareTo puts zero channels first, then sorts by numeric channel id.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fendarel.api.getProjectConfig
import com.ralrevel.common.ArmStatus
import com.ralrevel.common.DeviceStatus
import com.ralrevel.common.DeviceType
import com.ralrevel.common.DoorStatus
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.OnlineStatus
import com.ralrevel.utils.NotificationStatusCache
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.TimeUtils

/**
 * Every constructor parameter has a default, so Creator can call the no-argument form and then
 * assign each field from the parcel.
 */
open class ChannelEntity(
    var deviceId: String? = null,
    var parentDeviceId: String? = null,
    var parentDeviceType: DeviceType = DeviceType.NVR,//父设备类型
    var id: String? = null,
    var channelName: String? = null,
    var channelSn: String? = null,
    var channelGuideImageVO: channelGuideImageEntity? = null,
    var channelModel: String? = null,
    var unitType: String? = null,
    var channelPicUrl: String? = null,
    var channelType: Int = 0,
    var channelMac: String? = null,
    var version: String? = null,
    var enable: Int = 0,
    var accessLimit: Int = 0,
    var onlineStatus: Int = 0,//0:离线; 4:休眠
    var channelAbility: String? = null,
    var lastStatusTimestamp: String? = null,
    var cameraStatus: String? = null,//on\off
    var armStatus: String? = null,//单通道布撤防状态。所选通道的撤防状态 D-撤防，T-外出模式，p1-在家模式
    var doorStatus: String? = null,//门禁单通道门禁状态
    var cloudStorageFlag: Int = 0,//云存储开通的标记
    var deviceChannelShareFrom: DeviceShareEntity? = null,//自己被分享设备的所有者
    var deviceChannelShareList: MutableList<DeviceShareEntity> = ArrayList(),//共享列表
    var resolutions: MutableList<ResolutionEntity> = ArrayList(),//子设备支持的码流列表
    var orgs: MutableList<DeviceOrgEntity> = ArrayList(),//组织Id
    var playInfo: String? = null,

    var deviceWorkStatus: Int = 0,//设备状态, 0-设备可以正常使用, 1-异常
    var shareStatus: String = "",//自己的设备，显示 owner, 分享设备显示为share
    var accessSource: Int = 0,
    var streamType: Int = 0,  //通道码流类型
    var sqlId: Int = 0,//数据库ID
    var previewNo: Int = -1,//预览顺序
    //可播放数量
    var videoPlayStreamSize: Int = 0,
    var shortAddr: Int = 0,
    var trackFollowStatus: String? = null,
    var detectionStatus: Int = 0,
    /**
     * 是否来自云端
     */
    var isFromCloud: Boolean = true,
    /**
     * 消息开关 on off
     */
    var channelMessageSwitch: String? = null,
    /**
     * 消息推送开关 on off
     */
    var channelMsgPushSwitch: String? = null,
    var ptzStepLevel: String? = null,//步长

) : DeviceUIStatus(), IChannelEntity, IDeviceEntity, Parcelable, Comparable<ChannelEntity> {

    override fun describeContents(): Int {
        return 0
    }
    override  fun isChannelEntity():Boolean{
        return true
    }
    // The comparison ignores case, so "ON" counts as open, while a null cameraStatus gives false.
    override fun isPrivacyOpen(): Boolean {
        return "on".equals(cameraStatus, true)
    }

    // The checks run in priority order: abnormal, offline, sleeping, privacy, normal. For example,
    // a sleeping channel with privacy on reports SLEEPING, and an abnormal channel reports
    // ABNORAML even when it is offline.
    override fun getDeviceStatusEnum(): DeviceStatus {
        return if (deviceWorkStatus == 1) {
            DeviceStatus.ABNORAML
        } else if (isOffline()) {
            DeviceStatus.OFFLINE
        } else if (onlineStatus == OnlineStatus.SLEEPING) {
            DeviceStatus.SLEEPING
        } else if (isPrivacyOpen()) {
            DeviceStatus.PRIVACY
        } else {
            DeviceStatus.NORMAL
        }
    }

    // When the parent says its offline state affects channels, the channel is offline if either
    // the parent or the channel itself is offline. A missing parent falls through to the channel's
    // own onlineStatus only.
    override fun isOffline(): Boolean {
        return if (getParenDevice()?.isOffLineStatusAffectChannel() == true)
            (getParenDevice()?.isOffline() ?: false || onlineStatus == OnlineStatus.OFFLINE)
        else
            (onlineStatus == OnlineStatus.OFFLINE)
    }

    // Only OFFLINE counts here, so a sleeping channel is online, and unlike isOffline the parent
    // is not consulted.
    override fun isOnline(): Boolean {
        return onlineStatus != OnlineStatus.OFFLINE
    }

    override fun getDeviceName(): String? {
        return channelName
    }

    // Matching ignores case, and a null or unrecognised doorStatus maps to NORMAL, the same as
    // "Normal".
    override fun getDoorStatusEnum(): DoorStatus {
        return when {
            "Normal".equals(doorStatus, true) -> DoorStatus.NORMAL
            "OpenAlways".equals(doorStatus, true) -> DoorStatus.OPEN
            "CloseAlways".equals(doorStatus, true) -> DoorStatus.CLOSE
            else -> DoorStatus.NORMAL
        }
    }

    // The match is exact and case-sensitive, and the default empty shareStatus makes both this and
    // isShareDevice false.
    override fun isOwnerDevice(): Boolean {
        return shareStatus == "owner"
    }

    override fun isShareDevice(): Boolean {
        return shareStatus == "share"
    }

    // The channel's type is derived only from the parent's type: an NVR parent gives NORMAL_IPC,
    // MULTI_DOOR gives ONE_DOOR, AC gives AP, and any other parent gives OTHER.
    override fun getDeviceType(): DeviceType {
        return when (parentDeviceType) {
            DeviceType.NVR -> DeviceType.NORMAL_IPC
            DeviceType.MULTI_DOOR -> DeviceType.ONE_DOOR
            DeviceType.AC -> DeviceType.AP
            else -> DeviceType.OTHER
        }
    }

    // A null timestamp becomes an empty string rather than null.
    override fun getOffTime(): String {
        return this.lastStatusTimestamp?:""
    }

    // The timestamp is stored as a numeric string. A non-empty value that does not parse as a Long
    // is formatted as 0.
    override fun getDisplayOffTime(): String {
        if (lastStatusTimestamp.isNullOrEmpty()) return ""
        return TimeUtils.formatMMDD(lastStatusTimestamp?.toLongOrNull()?:0L)
    }

    override fun changeArmStatus(status: String) {
    }

    override fun showFlowChargeRedPoint(): Boolean {
        return false
    }


    // The red point needs both a cloudStorageFlag of 2 or 4 and project-level cloud storage
    // support.
    override fun showCloudStorageRedPoint(): Boolean {
        return (cloudStorageFlag == 2 || cloudStorageFlag == 4)
                && getProjectConfig().supportCloudStorage()
    }

    override fun onlyCallingPermission(): Boolean {
        return false
    }

    override fun showSDCardRedPoint(): Boolean {
        return false
    }

    override fun showVersionRedPoint(): Boolean {
        return false
    }

    // With the type mapping in getDeviceType, this passes for channels whose parent is an NVR,
    // because they map to NORMAL_IPC.
    override fun supportVideoPlay(): Boolean {
        return getDeviceType() == DeviceType.NVR
                || getDeviceType() == DeviceType.NORMAL_IPC
    }

    // Matching ignores case, so "P1", "t" and "d" are accepted. Any other value, including null,
    // gives null rather than a default state.
    override fun getArmStatusEnum(): ArmStatus? {
        return when {
            "p1".equals(armStatus, true) -> ArmStatus.IN_HOME
            "T".equals(armStatus, true) -> ArmStatus.LEAVE_HOME
            "D".equals(armStatus, true) -> ArmStatus.WITHDRAW_ARM
            else -> null
        }
    }

    // The serial comes from deviceId, with an empty string for null. isMessageSwitchOn joins it
    // with channelId to form a cache key.
    override fun getSn(): String {
        return deviceId ?: ""
    }

    // Both channelId and the PTZ channel id come from id, with an empty string when it is null.
    override val channelId: String get() {
        return id ?: ""
    }

    override fun getPTZChannelId(): String {
        return id ?: ""
    }

    // With no trigger time given, the current wall-clock millis are used. The change flag makes
    // the next isSameContent call return false.
    override fun setPrivacyStatus(status: String, triggerTime: Long?) {
        this.cameraStatus = status
        this.privacyTriggerTime = triggerTime ?: System.currentTimeMillis()
        this.setDataChangeFlag()
    }

    override fun isSupportPrivacy(): Boolean {
        return DeviceAbilityHelper.supportPrivacy(channelAbility);
    }

    override fun setDeviceOnlineStatus(status: Int) {
        this.onlineStatus = status
        this.setDataChangeFlag()
    }

    override fun setOfflineTime(offlineTime: String) {
        this.lastStatusTimestamp = offlineTime
        this.setDataChangeFlag()
    }

    // This updates the first org entry whose orgExtType is 21, or appends a new one when none
    // exists. A null toGroupId is stored as null instead of removing the entry.
    fun changeGroup(toGroupId: String?) {
        orgs.find { it.orgExtType == 21 }?.let {
            it.orgId = toGroupId
        } ?: kotlin.run {
            orgs.add(DeviceOrgEntity(orgId = toGroupId, orgExtType = 21))
        }
    }

    // Once the change flag is set, the result is false whatever the fields hold. The flag is
    // cleared on every call, so a second call on the same unchanged pair can return true. Only the
    // listed fields are compared, and an entity that is not a ChannelEntity is never the same.
    override fun isSameContent(other: IDeviceEntity): Boolean {
        val isSame = if (other is ChannelEntity && !isDataChanged) {
            onlineStatus == other.onlineStatus && isPrivacyOpen() == other.isPrivacyOpen()
                    && deviceWorkStatus == other.deviceWorkStatus
                    && lastStatusTimestamp == other.lastStatusTimestamp
                    && cameraStatus == other.cameraStatus
                    && armStatus == other.armStatus
                    && doorStatus == other.doorStatus
                    && channelName == other.channelName
                    && cloudStorageFlag == other.cloudStorageFlag
        } else {
            false
        }
        this.isDataChanged = false
        return isSame
    }

    fun supportDormantLocation(): Boolean {
        return DeviceAbilityHelper.supportDormantLocation(channelAbility)
    }

    fun supportCollection(): Boolean {
        return DeviceAbilityHelper.supportCollectionPoint(channelAbility)
    }

    fun supportCruise(): Boolean {
        return DeviceAbilityHelper.supportCruise(channelAbility)
    }

    override fun isSmartPass(): Boolean {
        return accessSource == AccessSource.smartPss
    }

    override fun getGroupOrgs(): MutableList<DeviceOrgEntity> {
        return orgs
    }

    override fun fromCloud(): Boolean {
        return isFromCloud
    }

    // ZERO_CHANNEL_UNIT_TYPE is a mutable companion var, so reassigning it changes both this check
    // and the sort order in compareTo.
    fun isCloudZeroChannel(): Boolean {
        return unitType == ZERO_CHANNEL_UNIT_TYPE
    }

    // 零通道排在最前，其余按通道号排序
    override fun compareTo(other: ChannelEntity): Int {
        // Two zero channels compare equal. A channelId that is not numeric counts as 0, so "abc"
        // ties with "0". Ids compare as numbers, so "9" sorts before "10".
        return if (isCloudZeroChannel()) {
            if (!other.isCloudZeroChannel()) -1 else 0
        } else {
            if (other.isCloudZeroChannel()) {
                1
            } else {
                (channelId.toIntOrNull() ?: 0)
                    .compareTo(other.channelId.toIntOrNull() ?: 0)
            }

        }
    }

    // Under an NVR parent, the switch shows only when the channel's own switch is "on" and the
    // parent both shows its switch and has it on. With any other parent, or none, only the
    // channel's own value counts.
    override fun showMessageSwitch(): Boolean {
        val parentDevice = getParenDevice()
        if (parentDevice?.getDeviceType() == DeviceType.NVR) {
            return this.channelMessageSwitch == "on" && parentDevice.showMessageSwitch() && parentDevice.isMessageSwitchOn()
        }
        return this.channelMessageSwitch == "on"
    }

    // Project config picks the source. Either the notification cache is read with the key serial
    // plus channel id (deviceId "ABC" and id "3" give "ABC3"), or channelMsgPushSwitch is compared
    // to "on".
    override fun isMessageSwitchOn(): Boolean {
        return if (getProjectConfig().isNotifyStatusDependency()) {
            NotificationStatusCache.get(getSn() + channelId)
        } else {
            this.channelMsgPushSwitch == "on"
        }
    }

    fun supportPTAndPTZ(): Boolean {
        return DeviceAbilityHelper.supportPTAndPTZ(channelAbility)
    }

    // The share icon is hidden for smartPss access, for local devices, and for each of the listed
    // device types.
    override fun showShareIcon(): Boolean {
        return !isSmartPass() && !isLocalDevice() && getDeviceType() != DeviceType.CARE_SWITCH
                && getDeviceType() != DeviceType.AC && getDeviceType() != DeviceType.AP
                && getDeviceType() != DeviceType.WebBridge
    }

    // Matching is exact against the comma-split list, with no trimming. For "a, b",
    // hasAbility("b") is false because the entry is " b". A null or empty argument is always
    // false.
    fun hasAbility(ability: String?): Boolean {
        return !TextUtils.isEmpty(ability) && getAbilityArray().contains(ability)
    }

    private fun getAbilityArray(): List<String> {
        return channelAbility?.split(",") ?: ArrayList()
    }

    // The more icon is hidden only for the cloud zero channel.
    override fun showHomeMoreIcon(): Boolean {
        return !isCloudZeroChannel()
    }

    // The write order here is the read contract for Creator.createFromParcel. Adding, removing or
    // reordering a field on one side without the other shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(parentDeviceId)
        parcel.writeString(parentDeviceType.name)
        parcel.writeString(id)
        parcel.writeString(channelName)
        parcel.writeString(channelSn)
        // A nullable nested object is preceded by a 0/1 presence marker, which the reader checks
        // before calling the nested CREATOR.
        if (channelGuideImageVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            channelGuideImageVO?.writeToParcel(parcel, flags)
        }
        parcel.writeString(channelModel)
        parcel.writeString(unitType)
        parcel.writeString(channelPicUrl)
        parcel.writeInt(channelType)
        parcel.writeString(channelMac)
        parcel.writeString(version)
        parcel.writeInt(enable)
        parcel.writeInt(accessLimit)
        parcel.writeInt(onlineStatus)
        parcel.writeString(channelAbility)
        parcel.writeString(lastStatusTimestamp)
        parcel.writeString(cameraStatus)
        parcel.writeString(armStatus)
        parcel.writeString(doorStatus)
        parcel.writeInt(cloudStorageFlag)
        if (deviceChannelShareFrom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deviceChannelShareFrom?.writeToParcel(parcel, flags)
        }
        // Each list is written as its size followed by its items, so the reader knows how many
        // entries to rebuild.
        parcel.writeInt(deviceChannelShareList.size)
        deviceChannelShareList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(resolutions.size)
        resolutions.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(orgs.size)
        orgs.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(playInfo)
        parcel.writeInt(deviceWorkStatus)
        parcel.writeString(shareStatus)
        parcel.writeInt(accessSource)
        parcel.writeInt(streamType)
        parcel.writeInt(sqlId)
        parcel.writeInt(previewNo)
        parcel.writeInt(videoPlayStreamSize)
        parcel.writeInt(shortAddr)
        parcel.writeString(trackFollowStatus)
        parcel.writeInt(detectionStatus)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isFromCloud) 1 else 0)
        parcel.writeString(channelMessageSwitch)
        parcel.writeString(channelMsgPushSwitch)
        parcel.writeString(ptzStepLevel)
    }

    companion object {
        /**
         * This is a var, not a const, so it can be reassigned at runtime.
         */
        var ZERO_CHANNEL_UNIT_TYPE = "17"

        @JvmField
        val CREATOR: Parcelable.Creator<ChannelEntity> = Creator()
    }

    // Reads fields in the same order that writeToParcel wrote them, and fills a
    // default-constructed entity.
    class Creator : Parcelable.Creator<ChannelEntity> {
        override fun createFromParcel(parcel: Parcel): ChannelEntity {
            val channelEntity = ChannelEntity()
            channelEntity.deviceId = parcel.readString()
            channelEntity.parentDeviceId = parcel.readString()
            // valueOf throws when the string is null or not a DeviceType name. Values written with
            // .name by writeToParcel always round-trip.
            channelEntity.parentDeviceType = DeviceType.valueOf(parcel.readString()!!)
            channelEntity.id = parcel.readString()
            channelEntity.channelName = parcel.readString()
            channelEntity.channelSn = parcel.readString()
            channelEntity.channelGuideImageVO = if (parcel.readInt() != 0) {
                channelGuideImageEntity.CREATOR.createFromParcel(parcel)
            } else null
            channelEntity.channelModel = parcel.readString()
            channelEntity.unitType = parcel.readString()
            channelEntity.channelPicUrl = parcel.readString()
            channelEntity.channelType = parcel.readInt()
            channelEntity.channelMac = parcel.readString()
            channelEntity.version = parcel.readString()
            channelEntity.enable = parcel.readInt()
            channelEntity.accessLimit = parcel.readInt()
            channelEntity.onlineStatus = parcel.readInt()
            channelEntity.channelAbility = parcel.readString()
            channelEntity.lastStatusTimestamp = parcel.readString()
            channelEntity.cameraStatus = parcel.readString()
            channelEntity.armStatus = parcel.readString()
            channelEntity.doorStatus = parcel.readString()
            channelEntity.cloudStorageFlag = parcel.readInt()
            channelEntity.deviceChannelShareFrom = if (parcel.readInt() != 0) {
                DeviceShareEntity.CREATOR.createFromParcel(parcel)
            } else null
            val channelShareList = ArrayList<DeviceShareEntity>()
            // repeat passes the loop index, and adding at that index equals adding at the end,
            // because the index always matches the list's current size.
            repeat(parcel.readInt()) {
                channelShareList.add(it, DeviceShareEntity.CREATOR.createFromParcel(parcel))
            }
            channelEntity.deviceChannelShareList = channelShareList
            val resolutions = ArrayList<ResolutionEntity>()
            repeat(parcel.readInt()) {
                resolutions.add(it, ResolutionEntity.CREATOR.createFromParcel(parcel))
            }
            channelEntity.resolutions = resolutions
            val orgs = ArrayList<DeviceOrgEntity>()
            repeat(parcel.readInt()) {
                orgs.add(it, DeviceOrgEntity.CREATOR.createFromParcel(parcel))
            }
            channelEntity.orgs = orgs
            channelEntity.playInfo = parcel.readString()
            channelEntity.deviceWorkStatus = parcel.readInt()
            // The !! holds for parcels written by writeToParcel, since shareStatus is a non-null
            // field there.
            channelEntity.shareStatus = parcel.readString()!!
            channelEntity.accessSource = parcel.readInt()
            channelEntity.streamType = parcel.readInt()
            channelEntity.sqlId = parcel.readInt()
            channelEntity.previewNo = parcel.readInt()
            channelEntity.videoPlayStreamSize = parcel.readInt()
            channelEntity.shortAddr = parcel.readInt()
            channelEntity.trackFollowStatus = parcel.readString()
            channelEntity.detectionStatus = parcel.readInt()
            channelEntity.isFromCloud = parcel.readInt() != 0
            channelEntity.channelMessageSwitch = parcel.readString()
            channelEntity.channelMsgPushSwitch = parcel.readString()
            channelEntity.ptzStepLevel = parcel.readString()
            return channelEntity
        }

        /**
         * Android uses this to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ChannelEntity?> {
            return arrayOfNulls(size)
        }
    }
}
