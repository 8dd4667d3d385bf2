/*
 * Holds a device's raw fields (codes, strings and nested channel, permission and subsystem
 * objects) and derives from them the enum states, red-point flags and permission checks exposed
 * through IDeviceEntity. Most per-channel answers come from the first entry of deviceChannels, and
 * the device type is asked of the app bridge provider on every call. Several mutators call
 * setDataChangeFlag, while isSameContent treats isDataChanged as a forced difference and clears it
 * after each comparison. writeToParcel and Creator.createFromParcel must visit the fields in one
 * shared order, and updatePropertyValue copies the same field set onto an existing instance.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fendarel.SMBProviderManager
import com.fendarel.api.getProjectConfig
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
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.HubTampConst
import com.ralrevel.constant.OnlineStatus
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.constant.UnitTypeConst
import com.ralrevel.constant.VTHDefenceStatus
import com.ralrevel.utils.NotificationStatusCache
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.TimeUtils
import kotlinx.parcelize.parcelableCreator

/**
 * Constructor parameters map one to one onto the stored fields, and only deviceId is immutable,
 * which makes it the one value updatePropertyValue leaves alone. Several codes default to -1
 * (onlineStatus, flowReChargeFlag, videoPlayStreamSize, tlsEnable, shareEnable), and several
 * strings default to empty rather than null. The list parameters are non-null types that start as
 * fresh ArrayLists, so the collection checks below need no null guard.
 */
open class DeviceEntity(
    val deviceId: String?,
    var ability: String? = null,
    var accessSource: Int = 0,
    var addingState: Int = 0,
    var bindStatus: Int = 0,
    var canBeUpgrade: Int = 0,
    var companyId: String? = null,
    var devSubType: Int = 0,
    var devType: Int = 0,
    var lastStatusTimestamp: String? = null,
    var deviceCatalog: String? = null,
    var deviceModel: String? = null,
    var encryptMode: Int = 0,
    var name: String? = null,
    var platForm: Int = 0,
    var storeId: String? = null,
    var support4G: Boolean = false,
    var syncStatus: Int = 0,
    var onlineStatus: Int = -1, // 0-离线 4-休眠
    var deviceThroughAbility: String? = null,
    var version: String? = null,
    var lastVersion: String? = null,
    var supportAsyncCheck: Int = 0,
    var devIp: String? = null,
    var devPort: String? = null,
    var devMac: String? = null,
    var streamPort: Int = 0,
    var gbCode: String? = null,
    var gbStreamModel: String? = null,
    var productId: String? = null,
    var playToken: String? = null,
    var playInfo: String? = null,
    var playInfoDecrypt: String? = null,
    var weChatAppletStatus: Int = 0,

    var illuminance: String? = null,
    var electric: String? = "",// 电量 "0"~"100"
    var netType: String? = null,// 设备联网方式 lan,wifi,simcard
    var signalIntensity: String? = "", // 信号强度 "0"~"5"
    var simIntensity: String? = "",
    var simType: String? = "",
    var simSigStrength: String? = "",
    var simInfos: List<SimInfo> = ArrayList(),
    var wifiIntensity: String? = "",
    var wifiLinkEnable: String? = "",
    var wifiSsid: String? = null,
    var channelNum: Int = 0, // 通道数
    var deviceChannels: MutableList<ChannelEntity> = ArrayList(),
    var alarmDefenceStatus: Int = 0, //设防状态,1：全布防，2：半布防，3：撤防
    var deviceWorkStatus: Int = 0, //0-设备正常  1-设备异常
    var sdCardInfos: List<SDCardInfo> = ArrayList(),
    var devicePermission: DevicePermissionEntity? = null,
    var shareStatus: String? = null,
    var deviceStatus: DeviceStatusEntity? = null,
    var flowReChargeFlag: Int = -1,//设备的流量的状态
    var warrantStatus: String? = null,
    var isLimit: Int = 0,
    var orgs: MutableList<DeviceOrgEntity> = ArrayList(),
    var subsystems: List<SubSystem> = ArrayList(),
    var deviceModelImages: DeviceModelImages? = null,
    var stepLevel: String? = null,
    var deviceEntityEx: DeviceEntityEx? = null,

    var isFromCloud: Boolean = true, //是否来源于云端的设备，本地的P2P设备，此字段为false

    var dmssUserName: String? = null,
    var dmssPasssword: String? = null,

    var sourceType: String? = "",

    var safeCode: String? = "",
    var deviceCaps: DeviceCapsEx? = null, //数字长能力集
    var caps: String? = null, //字符型能力集

    var videoPlayStreamSize: Int = -1,
    var tlsEnable: Int = -1,
    var p2pPort: String? = null,
    var shareEnable: Int = -1,
    var trackFollowStatus: String? = null,

    var detectionStatus: Int = 0, //0:正常侦测  1:侦测中断

    var allDefence: Int = 0,
    var appVersion: String? = null,
    var armStatus: String? = null,  //VTH设备的布防状态
    var streamAddr: String? = "",//视频流相关数据，用于播放视频
    var streamInfoJson: String? = null,
    var paasToken: String? = null,//paas平台token
    var salt: String? = null,//paas平台密钥
    var hwId: String? = null,

    var addDeviceType: Int = 0,
    var sort: Int = 0,
    var isTopDevice: Boolean = false,
    var bluetoothCard: BluetoothCard? = null,
    var accessType: String? = null,
    var hubTamper: String? = null, //枢纽防拆
    var subIndex: Int = 0,
    var messageSwitchInfo: MessageSwitchInfo? = null,//设备推送通知开关
) : DeviceUIStatus(), Parcelable, IDeviceEntity {
    override fun getDeviceName(): String? {
        return name
    }

    // Sorts deviceChannels in place by ChannelEntity's natural ordering before returning it, so
    // every call reorders the shared list itself, and an index taken from an earlier read may now
    // point at a different channel. Methods that read deviceChannels directly, such as
    // isPrivacyOpen or getArmStatusEnum, see whatever order the last getChannels call left.
    override fun getChannels(): MutableList<ChannelEntity> {
        deviceChannels.sort()
        return deviceChannels
    }

    // The type is not stored. Each call asks the bridge provider to classify this entity, so an
    // expression that tests the type several times makes one provider call per test.
    override fun getDeviceType(): DeviceType {
        return SMBProviderManager.getAPPBridgeProvider().getDeviceType(this)
    }

    // NORMAL_IPC counts as one video channel, and NVR counts its channels, sorting the list as a
    // side effect through getChannels. Every other type reports zero: an NVR with 8 channels gives
    // 8, and MULTI_DOOR gives 0.
    override fun getSupportVideoChannelCount(): Int {
        return when (getDeviceType()) {
            DeviceType.NORMAL_IPC -> 1
            DeviceType.NVR -> getChannels().size
            else -> 0
        }
    }

    // True only for the NVR and MULTI_DOOR types; any other type, including NORMAL_IPC, gives
    // false.
    override fun isFullSpan(): Boolean {
        return getDeviceType() == DeviceType.NVR || getDeviceType() == DeviceType.MULTI_DOOR
    }

    // Returns an empty string when no timestamp is stored. A stored value that is not a whole
    // number falls back to 0 before formatting, so "abc" is formatted as time 0 instead of
    // throwing.
    override fun getDisplayOffTime(): String {
        if (lastStatusTimestamp.isNullOrEmpty()) {
            return ""
        }
        val time = lastStatusTimestamp?.toLongOrNull() ?: 0L
        return TimeUtils.formatMMDD(time)
    }

    // The elvis operator binds tighter than &&, so this reads as (the first channel's privacy
    // flag, or false with no channels) AND device-level privacy support. A device with no channels
    // is therefore never reported as privacy-open.
    override fun isPrivacyOpen(): Boolean {
        return deviceChannels.firstOrNull()?.isPrivacyOpen() ?: false && isSupportPrivacy()
    }

    // The branch order sets the priority. A faulty device (deviceWorkStatus 1) reports ABNORAML
    // even when it is offline, and an offline device with privacy on reports OFFLINE. ONLY_CALLING
    // is reached only when the device is healthy, not offline, not sleeping and not
    // privacy-masked.
    override fun getDeviceStatusEnum(): DeviceStatus {
        return when {
            //故障
            deviceWorkStatus == 1 -> DeviceStatus.ABNORAML
            //离线
            onlineStatus == OnlineStatus.OFFLINE -> DeviceStatus.OFFLINE
            //休眠
            onlineStatus == OnlineStatus.SLEEPING -> DeviceStatus.SLEEPING
            //隐私遮蔽
            isPrivacyOpen() -> DeviceStatus.PRIVACY
            //仅语音通话
            onlyCallingPermission() -> DeviceStatus.ONLY_CALLING
            //正常
            else -> DeviceStatus.NORMAL
        }
    }

    override fun isOffline(): Boolean {
        return onlineStatus == OnlineStatus.OFFLINE
    }

    // Compares only against OFFLINE, so a sleeping device counts as online. The result is always
    // the exact negation of isOffline.
    override fun isOnline(): Boolean {
        return onlineStatus != OnlineStatus.OFFLINE
    }

    // For any classified type, the door state comes from the first channel whose unitType is
    // DOOR_CHANNEL. Only for DeviceType.OTHER is the first channel used whatever its unit type.
    // With no matching channel the result is NORMAL.
    override fun getDoorStatusEnum(): DoorStatus {
        return if (getDeviceType() != DeviceType.OTHER)
            deviceChannels.firstOrNull { it.unitType == UnitTypeConst.DOOR_CHANNEL }?.getDoorStatusEnum()
                ?: DoorStatus.NORMAL
        else
            deviceChannels.firstOrNull()?.getDoorStatusEnum() ?: DoorStatus.NORMAL
    }

    // Parses electric as an integer. Null, empty or non-numeric text such as "85%" yields null.
    override fun getElectricity(): Int? {
        return electric?.toIntOrNull()
    }

    // A missing or unparseable level returns null at once through the elvis return. Parsed values
    // fall into steps of twenty: 0 is ZERO, 35 lands in 21..40 and gives WEAK, and 100 gives
    // STRONG. Negatives and values above 100 give null.
    override fun getBatteryLevel(): BatteryLevel? {
        return when (getElectricity() ?: return null) {
            0 -> BatteryLevel.ZERO
            in 1..20 -> BatteryLevel.POOR
            in 21..40 -> BatteryLevel.WEAK
            in 41..60 -> BatteryLevel.MEDIUM
            in 61..80 -> BatteryLevel.HIGH
            in 81..100 -> BatteryLevel.STRONG
            else -> null
        }
    }

    // Always null for this entity type.
    override fun getLightLevel(): LightType? {
        return null
    }

    // Uses the same parsing rule as getElectricity, applied to signalIntensity.
    override fun getSignalStrength(): Int? {
        return signalIntensity?.toIntOrNull()
    }

    // Matching is case-insensitive, so "WiFi" and "wifi" both map to WIFI. A null netType becomes
    // the empty string and, like any unknown value, yields null.
    override fun getSignalType(): SignalType? {
        return when (netType?.lowercase() ?: "") {
            "wifi" -> SignalType.WIFI
            "lan" -> SignalType.WIRED
            "simcard" -> SignalType.MOBILE
            else -> null
        }
    }

    // A missing or unparseable strength is treated as 0, so it lands on POOR, as does any value
    // outside 1..5. For example, "3" gives MEDIUM and "7" gives POOR.
    override fun getSignalLevel(): SignalLevel {
        return when (getSignalStrength() ?: 0) {
            1 -> SignalLevel.WEAK
            2 -> SignalLevel.GOOD
            3 -> SignalLevel.MEDIUM
            4 -> SignalLevel.STRONG
            5 -> SignalLevel.EXCELLENT
            else -> SignalLevel.POOR
        }
    }

    // Exact, case-sensitive match on the shareStatus string; null gives false.
    override fun isOwnerDevice(): Boolean {
        return shareStatus == "owner"
    }

    // Reads accessSource, not shareStatus, so this result and isOwnerDevice come from independent
    // fields; hasPreviewPermission checks both.
    override fun isShareDevice(): Boolean {
        return accessSource == AccessSource.shareDevice
    }

    // Codes 1 to 3 follow the alarmDefenceStatus field comment. The default 0 and any other code
    // give null.
    override fun getAlarmArmStatus(): AlarmArmStatus? {
        return when (alarmDefenceStatus) {
            1 -> AlarmArmStatus.WHOLE_ARM
            2 -> AlarmArmStatus.PARTLY_ARM
            3 -> AlarmArmStatus.WITHDRAW_ARM
            else -> null
        }
    }

    // Taken from the first channel only; null when the device has no channels.
    override fun getArmStatusEnum(): ArmStatus? {
        return deviceChannels.firstOrNull()?.getArmStatusEnum()
    }

    // The literal "disarming" is checked first and case-insensitively; the constant comparisons
    // after it are exact. A null or unrecognised armStatus falls through to DISARM, so this never
    // returns null.
    override fun getVTHArmEnum(): VTHArmStatus {
        return when {
            "disarming".equals(armStatus, true) -> VTHArmStatus.DISARM
            VTHDefenceStatus.DEFENCE_DISARM_STATUS == armStatus -> VTHArmStatus.DISARM
            VTHDefenceStatus.DEFENCE_AT_HOME_STATUS == armStatus -> VTHArmStatus.IN_HOME
            VTHDefenceStatus.DEFENCE_OUTDOOR_STATUS == armStatus -> VTHArmStatus.LEAVE_HOME
            VTHDefenceStatus.DEFENCE_SLEEPING_STATUS == armStatus -> VTHArmStatus.SLEEP
            VTHDefenceStatus.DEFENCE_CUSTOM_STATUS == armStatus -> VTHArmStatus.CUSTOM
            else -> VTHArmStatus.DISARM
        }
    }

    // Returns the raw timestamp string, unlike getDisplayOffTime, which formats it; null becomes
    // empty.
    override fun getOffTime(): String {
        return lastStatusTimestamp ?: ""
    }

    // Needs both a flowReChargeFlag of 2 or 3 and project-level traffic support, so the default -1
    // never shows the dot.
    override fun showFlowChargeRedPoint(): Boolean {
        return ((flowReChargeFlag == 2 || flowReChargeFlag == 3) && getProjectConfig().supportTraffic())
    }

    // Privacy counts as supported if either the first channel's ability string or the device's own
    // ability string passes the helper's check. With no channels, the device string alone decides.
    override fun isSupportPrivacy(): Boolean {
        val ability = deviceChannels.firstOrNull()?.channelAbility
        return DeviceAbilityHelper.supportPrivacy(ability) || DeviceAbilityHelper.supportPrivacy(
            this.ability
        )
    }

    // True when at least one card reports the status "abnormal" or "rwexception" (exact and
    // case-sensitive); an empty card list gives false.
    override fun showSDCardRedPoint(): Boolean {
        return sdCardInfos.filter {
            (it.status == "abnormal" || it.status == "rwexception")
        }.size > 0
    }

    // Shared devices never show the upgrade dot, whatever canBeUpgrade holds. For other devices
    // only the value 1 counts.
    override fun showVersionRedPoint(): Boolean {
        return if (accessSource == AccessSource.shareDevice) {
            false
        } else {
            canBeUpgrade == 1
        }
    }

    // Needs weChatAppletStatus 1 and a device that is not offline. A sleeping device still
    // qualifies, because isOffline checks only OFFLINE.
    override fun showWeChatGuide(): Boolean {
        return weChatAppletStatus == 1 && !isOffline()
    }

    // Owner devices never get the calling-only UI, even when onlyCallingPermission would return
    // true.
    override fun showCallingDeviceUI(): Boolean {
        return !isOwnerDevice() && onlyCallingPermission()
    }

    /**
     * 判断当前设备是否支持视频播放功能
     * @return true表示支持视频播放，false表示不支持
     */
    override fun supportVideoPlay(): Boolean {
        // 条件1：当前设备类型是NVR时，支持视频播放
        // 条件2：当前设备类型是普通IPC摄像头时，支持视频播放
        return getDeviceType() == DeviceType.NVR || getDeviceType() == DeviceType.NORMAL_IPC
    }

    // deviceId is used as the serial, with null mapped to empty. isMessageSwitchOn passes this
    // value as its cache key.
    override fun getSn(): String {
        return deviceId ?: ""
    }

    // Reads the first channel's id field, whereas getPTZChannelId reads its channelId field, so
    // the two getters can return different values. Empty when there are no channels.
    override val channelId: String get() {
        return deviceChannels.firstOrNull()?.id ?: ""
    }

    // For multi-lens devices (ability contains "MultiFlag", ignoring case), the first channel
    // whose ability passes the PTZ check wins. If none passes, or the device is single-lens, the
    // first channel is used. A matching PTZ channel with a null channelId yields empty; it does
    // not fall back to the first channel.
    override fun getPTZChannelId(): String {
        // 多目设备优先取支持云台的通道，没有则取第一个通道
        if (isDoubleCamera()) {
            val ptzChannel = deviceChannels.firstOrNull { DeviceAbilityHelper.supportPTZ(it.channelAbility) }
            if (ptzChannel != null) {
                return ptzChannel.channelId ?: ""
            }
        }
        return deviceChannels.firstOrNull()?.channelId ?: ""
    }

    // NVRs get an empty id; every other type reuses channelId, the first channel's id.
    override val notifyChannelId: String get() {
        return if (getDeviceType() == DeviceType.NVR) "" else channelId
    }

    // Forwarded to the first channel only, and silently ignored when there are no channels. The
    // device's own change flag is not raised here.
    override fun setPrivacyStatus(status: String, triggerTime: Long?) {
        deviceChannels.firstOrNull()?.setPrivacyStatus(status, triggerTime)
    }

    // Uses the same first-channel forwarding as setPrivacyStatus, with the same no-op when the
    // list is empty.
    override fun changeArmStatus(status: String) {
        deviceChannels.firstOrNull()?.changeArmStatus(status)
    }

    // Returns the subsystems list itself under an unchecked cast. Erasure means nothing is checked
    // at runtime, so the caller gets the same list object, and an element is only verified as
    // IDeviceEntity when it is read through this view.
    @Suppress("UNCHECKED_CAST")
    override fun getAlarmSubsystem(): MutableList<IDeviceEntity> {
        return subsystems as MutableList<IDeviceEntity>
    }

    // A plain setter that does not call setDataChangeFlag. isSameContent still sees the new value,
    // because it compares onlineStatus directly.
    override fun setDeviceOnlineStatus(status: Int) {
        onlineStatus = status
    }

    // Also raises no change flag; lastStatusTimestamp is compared directly in isSameContent.
    override fun setOfflineTime(offlineTime: String) {
        lastStatusTimestamp = offlineTime
    }

    // Reads accessSource; showShareIcon hides sharing when this is true.
    override fun isSmartPass(): Boolean {
        return accessSource == AccessSource.smartPss
    }

    // Raises no change flag; alarmDefenceStatus is compared directly in isSameContent.
    override fun changeAlarmDefenceStatus(status: Int) {
        alarmDefenceStatus = status
    }

    // Returns false outright for ALARM_DEVICE types, for any IDeviceEntity that is not a
    // DeviceEntity, and whenever isDataChanged is set. Otherwise it compares the listed display
    // fields, both channel and subsystem lists element by element, and deviceStatus (two nulls
    // match; null against non-null does not). Fields left out of the list, such as version or
    // ability, never make two entities differ here.
    override fun isSameContent(other: IDeviceEntity): Boolean {
        val isSame = if (other is DeviceEntity) {
            getDeviceType() != DeviceType.ALARM_DEVICE && !isDataChanged && onlineStatus == other.onlineStatus && isChannelListSame(
                other
            ) && isSubSystemListSame(other) && isPrivacyOpen() == other.isPrivacyOpen() && deviceWorkStatus == other.deviceWorkStatus && lastStatusTimestamp == other.lastStatusTimestamp && netType == other.netType && signalIntensity == other.signalIntensity && electric == other.electric && showMoreIconRedPoint() == other.showMoreIconRedPoint() && getDeviceName() == other.getDeviceName() && getDoorStatusEnum() == other.getDoorStatusEnum() && weChatAppletStatus == other.weChatAppletStatus && alarmDefenceStatus == other.alarmDefenceStatus && shareStatus == other.shareStatus && (deviceStatus == null && other.deviceStatus == null || deviceStatus?.isSame(
                other.deviceStatus
            ) == true) && hubTamper == other.hubTamper && armStatus == other.armStatus
        } else
            false
        // Cleared after every comparison, whatever the result. With the flag raised, the first
        // call returns false, and a second identical call can return true.
        isDataChanged = false
        return isSame
    }

    // The sizes must match first; then channels are compared by index with
    // ChannelEntity.isSameContent. other.getChannels() re-sorts the other entity's list on every
    // call inside the loop, while this entity's list is indexed as it currently stands.
    private fun isChannelListSame(other: DeviceEntity): Boolean {
        return if (deviceChannels.size == other.getChannels().size) {
            for (i in 0 until deviceChannels.size) {
                if (!deviceChannels[i].isSameContent(other.getChannels()[i])) {
                    return false
                }
            }
            true
        } else
            false
    }

    // Uses the same size-then-index comparison for subsystems. The other side is read through
    // getAlarmSubsystem's cast, so each of its elements reaches SubSystem.isSameContent as an
    // IDeviceEntity.
    private fun isSubSystemListSame(other: DeviceEntity): Boolean {
        return if (subsystems.size == other.getAlarmSubsystem().size) {
            for (i in 0 until subsystems.size) {
                if (!subsystems[i].isSameContent(other.getAlarmSubsystem()[i])) {
                    return false
                }
            }
            true
        } else
            false
    }

    // Returns the live list, so a caller's edits bypass setDataChangeFlag.
    override fun getGroupOrgs(): MutableList<DeviceOrgEntity> {
        return orgs
    }

    // The first channel decides; with no channels the result is false.
    override fun showCloudStorageRedPoint(): Boolean {
        return deviceChannels.firstOrNull()?.showCloudStorageRedPoint() ?: false
    }

    // Only accessSource 13 can yield true, and only when the share permissions contain CallTalk
    // and lack at least one of Real, Talk and Ptz. For example, CallTalk alone gives true, while
    // Real, Talk, Ptz and CallTalk together give false. A missing deviceStatus or receiveShare, or
    // an empty permission value, gives false.
    override fun onlyCallingPermission(): Boolean {
        val sharePermission =
            deviceStatus?.receiveShare?.sharePermission
        if (sharePermission.isNullOrEmpty()) return false

        return if (accessSource == 13) {
            if (sharePermission.contains("Real") && sharePermission.contains("Talk") && sharePermission.contains(
                    "Ptz"
                )
            ) {
                return false
            } else if (sharePermission.contains("CallTalk")) {
                return true
            } else return false
        } else {
            false
        }
    }

    // Stores the raw defence string that getVTHArmEnum reads and raises the change flag; armStatus
    // is also one of the isSameContent fields.
    override fun changeVTHDefenceStatus(defence: String) {
        armStatus = defence
        setDataChangeFlag()
    }

    // A case-insensitive substring test on the whole ability string, so any token containing
    // MultiFlag matches; a null ability gives false.
    override fun isDoubleCamera(): Boolean {
        return ability?.contains("MultiFlag", true) ?: false
    }

    // Renames only the first channel whose channelId matches, and raises the change flag on both
    // that channel and the device. An unknown id changes nothing and raises no flag.
    fun changeChannelName(channelId: String, newName: String) {
        for (channel in deviceChannels) {
            if (channel.channelId == channelId) {
                channel.channelName = newName
                channel.setDataChangeFlag()
                setDataChangeFlag()
                break
            }
        }
    }

    // Works on the first org with orgExtType 21. If none exists and the target is non-empty, a new
    // entry is appended. Otherwise the existing entry's orgId is overwritten, with a null target
    // stored as the empty string. With no entry and a null or empty target, nothing is stored, but
    // the change flag is still raised.
    fun changeGroup(toGroupId: String?) {
        val mDeviceOrg =
            orgs.firstOrNull { it.orgExtType == 21 }
        if (mDeviceOrg == null && !toGroupId.isNullOrEmpty()) {
            orgs.add(
                DeviceOrgEntity(
                    orgId = toGroupId,
                    orgExtType = 21
                )
            )
            setDataChangeFlag()
        } else {
            mDeviceOrg?.orgId = toGroupId ?: ""
            setDataChangeFlag()
        }
    }

    // A null id returns early without raising the flag. Any other id raises it, even when no entry
    // matched and nothing was removed. Only the first matching entry is removed.
    fun removeGroupId(groupId: String?) {
        if (groupId == null) return
        val mDeviceOrg =
            orgs.firstOrNull { it.orgExtType == 21 && it.orgId == groupId }
        if (mDeviceOrg != null) {
            orgs.remove(mDeviceOrg)
        }
        setDataChangeFlag()
    }

    // Appends unconditionally, so calling this when an orgExtType 21 entry already exists leaves
    // two of them; changeGroup then updates only the first.
    fun addGroupId(toGroupId: String?) {
        if (toGroupId == null) return
        orgs.add(
            DeviceOrgEntity(
                orgId = toGroupId,
                orgExtType = 21
            )
        )
        setDataChangeFlag()
    }

    override fun fromCloud(): Boolean {
        return isFromCloud
    }

    // Uses the v2CommonList image as the icon URL; without an images object the result is an empty
    // string.
    override fun getIconUrl(): String {
        return deviceModelImages?.v2CommonList ?: ""
    }

    // True only on an exact match with HubTampConst.OPEN; null or any other value gives false.
    override fun isChassisIntruded(): Boolean {
        return hubTamper == HubTampConst.OPEN
    }

    // Requires both the project-wide deposit business switch and a supportAsyncCheck of exactly 1.
    override fun supportDeposit(): Boolean {
        return getProjectConfig().hasDepositBusiness() && supportAsyncCheck == 1
    }

    // Raises the change flag; hubTamper feeds isChassisIntruded and is compared in isSameContent.
    override fun changeHubTamper(status: String) {
        hubTamper = status
        setDataChangeFlag()
    }

    // Exact match on "on"; null info or any other value hides the switch.
    override fun showMessageSwitch(): Boolean {
        return messageSwitchInfo?.deviceMessageSwitch == "on"
    }

    // The project config picks the source. When it reports a notify-status dependency, the cached
    // value for this serial (getSn, possibly empty) is used and messageSwitchInfo is ignored.
    // Otherwise the push switch string must equal "on".
    override fun isMessageSwitchOn(): Boolean {
        return if (getProjectConfig().isNotifyStatusDependency()) {
            NotificationStatusCache.get(getSn())
        } else {
            messageSwitchInfo?.deviceMsgPushSwitch == "on"
        }
    }

    // A case-sensitive substring test, unlike hasAbility's exact token match, so TCM inside a
    // longer token also counts.
    fun hasTCMAbility(): Boolean {
        return ability?.contains("TCM") ?: false
    }

    // Hidden for smart-pass access, for local devices and for the CARE_SWITCH, AC, AP and
    // WebBridge types. Each type comparison calls getDeviceType again.
    override fun showShareIcon(): Boolean {
        return !(isSmartPass() || isLocalDevice() || getDeviceType() == DeviceType.CARE_SWITCH || getDeviceType() == DeviceType.AC || getDeviceType() == DeviceType.AP || getDeviceType() == DeviceType.WebBridge)
    }

    // Only a share device not marked "owner" is restricted: it needs a Real entry in the received
    // share permissions. A missing deviceStatus, receiveShare or permission value denies preview.
    // Every other device is allowed.
    fun hasPreviewPermission(): Boolean {
        return if (accessSource == AccessSource.shareDevice && shareStatus != "owner") deviceStatus?.receiveShare
            ?.sharePermission
            ?.contains(SharePermissionsType.Real) == true
        else true
    }

    override fun getDeviceAbility(): String? {
        return ability
    }

    // Only NVR reports that its offline status carries over to its channels.
    override fun isOffLineStatusAffectChannel(): Boolean {
        return getDeviceType() == DeviceType.NVR
    }

    // The field order here is the wire format. Creator.createFromParcel reads the same values in
    // the same order, so a new field must be added at matching positions in both, or every later
    // read shifts. Booleans are written as 1/0 ints, each nullable nested object is preceded by a
    // 0/1 presence int, and each list by its size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(ability)
        parcel.writeInt(accessSource)
        parcel.writeInt(addingState)
        parcel.writeInt(bindStatus)
        parcel.writeInt(canBeUpgrade)
        parcel.writeString(companyId)
        parcel.writeInt(devSubType)
        parcel.writeInt(devType)
        parcel.writeString(lastStatusTimestamp)
        parcel.writeString(deviceCatalog)
        parcel.writeString(deviceModel)
        parcel.writeInt(encryptMode)
        parcel.writeString(name)
        parcel.writeInt(platForm)
        parcel.writeString(storeId)
        parcel.writeInt(if (support4G) 1 else 0)
        parcel.writeInt(syncStatus)
        parcel.writeInt(onlineStatus)
        parcel.writeString(deviceThroughAbility)
        parcel.writeString(version)
        parcel.writeString(lastVersion)
        parcel.writeInt(supportAsyncCheck)
        parcel.writeString(devIp)
        parcel.writeString(devPort)
        parcel.writeString(devMac)
        parcel.writeInt(streamPort)
        parcel.writeString(gbCode)
        parcel.writeString(gbStreamModel)
        parcel.writeString(productId)
        parcel.writeString(playToken)
        parcel.writeString(playInfo)
        parcel.writeString(playInfoDecrypt)
        parcel.writeInt(weChatAppletStatus)
        parcel.writeString(illuminance)
        parcel.writeString(electric)
        parcel.writeString(netType)
        parcel.writeString(signalIntensity)
        parcel.writeString(simIntensity)
        parcel.writeString(simType)
        parcel.writeString(simSigStrength)
        // Elements are written without a class name, so the reader must call SimInfo's creator
        // directly for exactly simInfos.size items.
        parcel.writeInt(simInfos.size)
        for (i in 0 until simInfos.size) {
            simInfos[i].writeToParcel(parcel, flags)
        }
        parcel.writeString(wifiIntensity)
        parcel.writeString(wifiLinkEnable)
        parcel.writeString(wifiSsid)
        parcel.writeInt(channelNum)
        // Channels go through writeParcelable, which also records the class name, so the reader
        // uses readParcelable with a class loader instead of a creator.
        parcel.writeInt(deviceChannels.size)
        for (i in 0 until deviceChannels.size) {
            parcel.writeParcelable(deviceChannels[i], flags)
        }
        parcel.writeInt(alarmDefenceStatus)
        parcel.writeInt(deviceWorkStatus)
        parcel.writeInt(sdCardInfos.size)
        for (i in 0 until sdCardInfos.size) {
            sdCardInfos[i].writeToParcel(parcel, flags)
        }
        // Presence marker: 0 means null, with no payload following; 1 means the object's own
        // fields follow. The non-null assertion relies on the check just above.
        if (devicePermission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            devicePermission!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(shareStatus)
        if (deviceStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deviceStatus!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(flowReChargeFlag)
        parcel.writeString(warrantStatus)
        parcel.writeInt(isLimit)
        parcel.writeInt(orgs.size)
        for (i in 0 until orgs.size) {
            orgs[i].writeToParcel(parcel, flags)
        }
        parcel.writeInt(subsystems.size)
        for (i in 0 until subsystems.size) {
            subsystems[i].writeToParcel(parcel, flags)
        }
        if (deviceModelImages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deviceModelImages!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(stepLevel)
        if (deviceEntityEx == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deviceEntityEx!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isFromCloud) 1 else 0)
        parcel.writeString(dmssUserName)
        parcel.writeString(dmssPasssword)
        parcel.writeString(sourceType)
        parcel.writeString(safeCode)
        // writeParcelable accepts null, so deviceCaps needs no separate presence marker.
        parcel.writeParcelable(deviceCaps, flags)
        parcel.writeString(caps)
        parcel.writeInt(videoPlayStreamSize)
        parcel.writeInt(tlsEnable)
        parcel.writeString(p2pPort)
        parcel.writeInt(shareEnable)
        parcel.writeString(trackFollowStatus)
        parcel.writeInt(detectionStatus)
        parcel.writeInt(allDefence)
        parcel.writeString(appVersion)
        parcel.writeString(armStatus)
        parcel.writeString(streamAddr)
        parcel.writeString(streamInfoJson)
        parcel.writeString(paasToken)
        parcel.writeString(salt)
        parcel.writeString(hwId)
        parcel.writeInt(addDeviceType)
        parcel.writeInt(sort)
        parcel.writeInt(if (isTopDevice) 1 else 0)
        if (bluetoothCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bluetoothCard!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(accessType)
        parcel.writeString(hubTamper)
        parcel.writeInt(subIndex)
        if (messageSwitchInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            messageSwitchInfo!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Rebuilds an entity by reading every field in the order writeToParcel wrote it, then passing
    // them all to the primary constructor.
    class Creator : Parcelable.Creator<DeviceEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceEntity {
            val deviceId = parcel.readString()
            val ability = parcel.readString()
            val accessSource = parcel.readInt()
            val addingState = parcel.readInt()
            val bindStatus = parcel.readInt()
            val canBeUpgrade = parcel.readInt()
            val companyId = parcel.readString()
            val devSubType = parcel.readInt()
            val devType = parcel.readInt()
            val lastStatusTimestamp = parcel.readString()
            val deviceCatalog = parcel.readString()
            val deviceModel = parcel.readString()
            val encryptMode = parcel.readInt()
            val name = parcel.readString()
            val platForm = parcel.readInt()
            val storeId = parcel.readString()
            val support4G = parcel.readInt() != 0
            val syncStatus = parcel.readInt()
            val onlineStatus = parcel.readInt()
            val deviceThroughAbility = parcel.readString()
            val version = parcel.readString()
            val lastVersion = parcel.readString()
            val supportAsyncCheck = parcel.readInt()
            val devIp = parcel.readString()
            val devPort = parcel.readString()
            val devMac = parcel.readString()
            val streamPort = parcel.readInt()
            val gbCode = parcel.readString()
            val gbStreamModel = parcel.readString()
            val productId = parcel.readString()
            val playToken = parcel.readString()
            val playInfo = parcel.readString()
            val playInfoDecrypt = parcel.readString()
            val weChatAppletStatus = parcel.readInt()
            val illuminance = parcel.readString()
            val electric = parcel.readString()
            val netType = parcel.readString()
            val signalIntensity = parcel.readString()
            val simIntensity = parcel.readString()
            val simType = parcel.readString()
            val simSigStrength = parcel.readString()
            // The size prefix drives the loop; a count that disagrees with the written items would
            // misalign every later read.
            val infoSize = parcel.readInt()
            val simInfos = ArrayList<SimInfo>(infoSize)
            for (i in 0 until infoSize) {
                simInfos.add(parcelableCreator<SimInfo>().createFromParcel(parcel))
            }
            val wifiIntensity = parcel.readString()
            val wifiLinkEnable = parcel.readString()
            val wifiSsid = parcel.readString()
            val channelNum = parcel.readInt()
            val channelSize = parcel.readInt()
            // Typed nullable because readParcelable can return null; the elements keep that
            // possibility after the cast at the end.
            val deviceChannels = ArrayList<ChannelEntity?>(channelSize)
            for (i in 0 until channelSize) {
                deviceChannels.add(parcel.readParcelable<ChannelEntity>(DeviceEntity::class.java.classLoader))
            }
            val alarmDefenceStatus = parcel.readInt()
            val deviceWorkStatus = parcel.readInt()
            val sdCardSize = parcel.readInt()
            val sdCardInfos = ArrayList<SDCardInfo>(sdCardSize)
            for (i in 0 until sdCardSize) {
                sdCardInfos.add(parcelableCreator<SDCardInfo>().createFromParcel(parcel))
            }
            // A 0 marker means null with no payload; otherwise the object is rebuilt from the
            // bytes that follow.
            val devicePermission = if (parcel.readInt() == 0) null else {
                DevicePermissionEntity.CREATOR.createFromParcel(parcel)
            }
            val shareStatus = parcel.readString()
            val deviceStatus = if (parcel.readInt() == 0) null else {
                DeviceStatusEntity.CREATOR.createFromParcel(parcel)
            }
            val flowReChargeFlag = parcel.readInt()
            val warrantStatus = parcel.readString()
            val isLimit = parcel.readInt()
            val orgsSize = parcel.readInt()
            val orgs = ArrayList<DeviceOrgEntity>(orgsSize)
            for (i in 0 until orgsSize) {
                orgs.add(DeviceOrgEntity.CREATOR.createFromParcel(parcel))
            }
            val subSystemSize = parcel.readInt()
            val subsystems = ArrayList<SubSystem>(subSystemSize)
            for (i in 0 until subSystemSize) {
                subsystems.add(SubSystem.CREATOR.createFromParcel(parcel))
            }
            val deviceModelImages = if (parcel.readInt() == 0) null else {
                parcelableCreator<DeviceModelImages>().createFromParcel(parcel)
            }
            val stepLevel = parcel.readString()
            val deviceEntityEx = if (parcel.readInt() == 0) null else {
                parcelableCreator<DeviceEntityEx>().createFromParcel(parcel)
            }
            val isFromCloud = parcel.readInt() != 0
            val dmssUserName = parcel.readString()
            val dmssPasssword = parcel.readString()
            val sourceType = parcel.readString()
            val safeCode = parcel.readString()
            // Pairs with writeParcelable, so a null deviceCaps round-trips without a marker.
            val deviceCaps = parcel.readParcelable<DeviceCapsEx>(DeviceEntity::class.java.classLoader)
            val caps = parcel.readString()
            val videoPlayStreamSize = parcel.readInt()
            val tlsEnable = parcel.readInt()
            val p2pPort = parcel.readString()
            val shareEnable = parcel.readInt()
            val trackFollowStatus = parcel.readString()
            val detectionStatus = parcel.readInt()
            val allDefence = parcel.readInt()
            val appVersion = parcel.readString()
            val armStatus = parcel.readString()
            val streamAddr = parcel.readString()
            val streamInfoJson = parcel.readString()
            val paasToken = parcel.readString()
            val salt = parcel.readString()
            val hwId = parcel.readString()
            val addDeviceType = parcel.readInt()
            val sort = parcel.readInt()
            val isTopDevice = parcel.readInt() != 0
            val bluetoothCard = if (parcel.readInt() == 0) null else {
                BluetoothCard.CREATOR.createFromParcel(parcel)
            }
            val accessType = parcel.readString()
            val hubTamper = parcel.readString()
            val subIndex = parcel.readInt()
            val messageSwitchInfo = if (parcel.readInt() == 0) null else {
                parcelableCreator<MessageSwitchInfo>().createFromParcel(parcel)
            }
            // The unchecked cast turns the nullable channel list into MutableList<ChannelEntity>
            // without checking its elements. The arguments are positional and must follow the
            // constructor's parameter order exactly.
            @Suppress("UNCHECKED_CAST")
            return DeviceEntity(
                deviceId, ability, accessSource, addingState, bindStatus, canBeUpgrade, companyId,
                devSubType, devType, lastStatusTimestamp, deviceCatalog, deviceModel, encryptMode, name,
                platForm, storeId, support4G, syncStatus, onlineStatus, deviceThroughAbility, version,
                lastVersion, supportAsyncCheck, devIp, devPort, devMac, streamPort, gbCode, gbStreamModel,
                productId, playToken, playInfo, playInfoDecrypt, weChatAppletStatus, illuminance, electric,
                netType, signalIntensity, simIntensity, simType, simSigStrength, simInfos, wifiIntensity,
                wifiLinkEnable, wifiSsid, channelNum, deviceChannels as MutableList<ChannelEntity>,
                alarmDefenceStatus, deviceWorkStatus, sdCardInfos, devicePermission, shareStatus, deviceStatus,
                flowReChargeFlag, warrantStatus, isLimit, orgs, subsystems, deviceModelImages, stepLevel,
                deviceEntityEx, isFromCloud, dmssUserName, dmssPasssword, sourceType, safeCode, deviceCaps,
                caps, videoPlayStreamSize, tlsEnable, p2pPort, shareEnable, trackFollowStatus, detectionStatus,
                allDefence, appVersion, armStatus, streamAddr, streamInfoJson, paasToken, salt, hwId,
                addDeviceType, sort, isTopDevice, bluetoothCard, accessType, hubTamper, subIndex,
                messageSwitchInfo
            )
        }

        /**
         * Required by Parcelable.Creator; returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<DeviceEntity?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a static field, which is where Android looks up a Parcelable's
    // creator.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceEntity> = Creator()
    }

    // Splits on bare commas without trimming; a null ability gives an empty list.
    private fun getAbilityArray(): List<String> {
        return ability?.split(",") ?: ArrayList()
    }

    // Exact token match: with ability "PTZ,TCM", the argument "TCM" matches and "TC" does not.
    // With "PTZ, TCM" the token is " TCM", so "TCM" does not match either. An empty or null
    // argument always gives false.
    fun hasAbility(ability: String?): Boolean{
        return !TextUtils.isEmpty(ability) && getAbilityArray().contains(ability)
    }

    // Overwrites every mutable field with the other entity's value, leaving only the immutable
    // deviceId. Lists and nested objects are assigned by reference, so both entities then share
    // them, and sorting one entity's channels sorts the other's. No change flag is raised.
    fun updatePropertyValue(newDeviceEntity: DeviceEntity) {
        this.ability = newDeviceEntity.ability
        this.accessSource = newDeviceEntity.accessSource
        this.addingState = newDeviceEntity.addingState
        this.bindStatus = newDeviceEntity.bindStatus
        this.canBeUpgrade = newDeviceEntity.canBeUpgrade
        this.companyId = newDeviceEntity.companyId
        this.devSubType = newDeviceEntity.devSubType
        this.devType = newDeviceEntity.devType
        this.lastStatusTimestamp = newDeviceEntity.lastStatusTimestamp
        this.deviceCatalog = newDeviceEntity.deviceCatalog
        this.deviceModel = newDeviceEntity.deviceModel
        this.encryptMode = newDeviceEntity.encryptMode
        this.name = newDeviceEntity.name
        this.platForm = newDeviceEntity.platForm
        this.storeId = newDeviceEntity.storeId
        this.support4G = newDeviceEntity.support4G
        this.syncStatus = newDeviceEntity.syncStatus
        this.onlineStatus = newDeviceEntity.onlineStatus
        this.deviceThroughAbility = newDeviceEntity.deviceThroughAbility
        this.version = newDeviceEntity.version
        this.lastVersion = newDeviceEntity.lastVersion
        this.supportAsyncCheck = newDeviceEntity.supportAsyncCheck
        this.devIp = newDeviceEntity.devIp
        this.devPort = newDeviceEntity.devPort
        this.devMac = newDeviceEntity.devMac
        this.streamPort = newDeviceEntity.streamPort
        this.gbCode = newDeviceEntity.gbCode
        this.gbStreamModel = newDeviceEntity.gbStreamModel
        this.productId = newDeviceEntity.productId
        this.playToken = newDeviceEntity.playToken
        this.playInfo = newDeviceEntity.playInfo
        this.playInfoDecrypt = newDeviceEntity.playInfoDecrypt
        this.weChatAppletStatus = newDeviceEntity.weChatAppletStatus
        this.illuminance = newDeviceEntity.illuminance
        this.electric = newDeviceEntity.electric
        this.netType = newDeviceEntity.netType
        this.signalIntensity = newDeviceEntity.signalIntensity
        this.simIntensity = newDeviceEntity.simIntensity
        this.simType = newDeviceEntity.simType
        this.simSigStrength = newDeviceEntity.simSigStrength
        this.simInfos = newDeviceEntity.simInfos
        this.wifiIntensity = newDeviceEntity.wifiIntensity
        this.wifiLinkEnable = newDeviceEntity.wifiLinkEnable
        this.wifiSsid = newDeviceEntity.wifiSsid
        this.channelNum = newDeviceEntity.channelNum
        this.deviceChannels = newDeviceEntity.deviceChannels
        this.alarmDefenceStatus = newDeviceEntity.alarmDefenceStatus
        this.deviceWorkStatus = newDeviceEntity.deviceWorkStatus
        this.sdCardInfos = newDeviceEntity.sdCardInfos
        this.devicePermission = newDeviceEntity.devicePermission
        this.shareStatus = newDeviceEntity.shareStatus
        this.deviceStatus = newDeviceEntity.deviceStatus
        this.flowReChargeFlag = newDeviceEntity.flowReChargeFlag
        this.warrantStatus = newDeviceEntity.warrantStatus
        this.isLimit = newDeviceEntity.isLimit
        this.orgs = newDeviceEntity.orgs
        this.subsystems = newDeviceEntity.subsystems
        this.deviceModelImages = newDeviceEntity.deviceModelImages
        this.stepLevel = newDeviceEntity.stepLevel
        this.deviceEntityEx = newDeviceEntity.deviceEntityEx
        this.isFromCloud = newDeviceEntity.isFromCloud
        this.dmssUserName = newDeviceEntity.dmssUserName
        this.dmssPasssword = newDeviceEntity.dmssPasssword
        this.sourceType = newDeviceEntity.sourceType
        this.safeCode = newDeviceEntity.safeCode
        this.deviceCaps = newDeviceEntity.deviceCaps
        this.caps = newDeviceEntity.caps
        this.videoPlayStreamSize = newDeviceEntity.videoPlayStreamSize
        this.tlsEnable = newDeviceEntity.tlsEnable
        this.p2pPort = newDeviceEntity.p2pPort
        this.shareEnable = newDeviceEntity.shareEnable
        this.trackFollowStatus = newDeviceEntity.trackFollowStatus
        this.detectionStatus = newDeviceEntity.detectionStatus
        this.allDefence = newDeviceEntity.allDefence
        this.appVersion = newDeviceEntity.appVersion
        this.armStatus = newDeviceEntity.armStatus
        this.streamAddr = newDeviceEntity.streamAddr
        this.streamInfoJson = newDeviceEntity.streamInfoJson
        this.paasToken = newDeviceEntity.paasToken
        this.salt = newDeviceEntity.salt
        this.hwId = newDeviceEntity.hwId
        this.addDeviceType = newDeviceEntity.addDeviceType
        this.sort = newDeviceEntity.sort
        this.isTopDevice = newDeviceEntity.isTopDevice
        this.bluetoothCard = newDeviceEntity.bluetoothCard
        this.accessType = newDeviceEntity.accessType
        this.hubTamper = newDeviceEntity.hubTamper
        this.subIndex = newDeviceEntity.subIndex
        this.messageSwitchInfo = newDeviceEntity.messageSwitchInfo
    }
}
