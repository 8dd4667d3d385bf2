/*
 * Represents one subsystem of an alarm host as a device entity that can be passed between Android
 * components through a Parcel. Its arm state is kept as a raw mode string and mapped to ArmStatus
 * on request. Ownership is not stored here; it is looked up from the parent host through the home
 * provider. changeArmStatus sets a private flag that makes the next isSameContent call return
 * false once and then clears it, so a local arm-mode change shows up as a difference exactly one
 * time.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import com.fendarel.SMBProviderManager
import com.ralrevel.common.ArmStatus
import com.ralrevel.common.DeviceType
import com.ralrevel.constant.OnlineStatus

data class SubSystem(
    var id: String?,
    var companyId: String?,
    var deviceId: String?,//主机的sn
    var subsystemId: Int, //子系统id
    var subsystemName: String?, //名称
    var subsystemEnable: Int, //是否启用
    var subsystemArmMode: String?,//当前布防模式
    var parentDeviceId: String?, //关联主机deviceId
    var onlineStatus: Int = -1//在线状态    0 离线   1 在线 其余状态可忽略
) : Parcelable, IDeviceEntity {
    //数据是否有修改，只记录一次
    private var isDataChange: Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubSystem> = object : Parcelable.Creator<SubSystem> {
            override fun createFromParcel(parcel: Parcel): SubSystem {
                // Arguments are read in exactly the order writeToParcel writes them, so any change
                // to one must be mirrored in the other; isDataChange is not parcelled, so a
                // restored copy starts with it false.
                return SubSystem(
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readString(), parcel.readInt(),
                    parcel.readString(), parcel.readString(), parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SubSystem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun getDeviceType(): DeviceType {
        return DeviceType.ALARM_DEVICE
    }

    override fun getDeviceName(): String? {
        return subsystemName
    }

    override fun isOwnerDevice(): Boolean {
        // Takes the first device among all home-provider devices whose deviceId equals
        // parentDeviceId; if none matches, the result is false.
        val device = SMBProviderManager.getHomeProvider().getAllDevices().find { device ->
            device.deviceId == parentDeviceId
        }
        return device?.isOwnerDevice() ?: false
    }

    override fun isShareDevice(): Boolean {
        return false
    }

    override fun onlyCallingPermission(): Boolean {
        return true
    }


    override fun isOffline(): Boolean {
        return onlineStatus == OnlineStatus.OFFLINE
    }

    override fun isOnline(): Boolean {
        return onlineStatus == OnlineStatus.ONLINE
    }

    override fun getArmStatusEnum(): ArmStatus? {
        // Matching ignores case, so "P1" gives IN_HOME and "t" gives LEAVE_HOME; a null mode or
        // any other value, such as "p2", gives null.
        return when (true) {
            "p1".equals(subsystemArmMode, true) -> ArmStatus.IN_HOME
            "T".equals(subsystemArmMode, true) -> ArmStatus.LEAVE_HOME
            "D".equals(subsystemArmMode, true) -> ArmStatus.WITHDRAW_ARM
            else -> null
        }
    }

    override fun getSn(): String {
        // A null serial becomes an empty string, so callers always get a non-null value.
        return deviceId ?: ""
    }

    override val channelId: String get() {
        // For example, subsystemId 3 gives the channel "3".
        return subsystemId.toString()
    }

    override fun changeArmStatus(status: String) {
        subsystemArmMode = status
        // This flag forces the next isSameContent call to report a difference even if every field
        // matches.
        isDataChange = true
    }


    override fun isSameContent(other: IDeviceEntity): Boolean {
        // If other is not a SubSystem, or a change is pending, the result is false and no fields
        // are compared.
        val result: Boolean = if (other is SubSystem && !isDataChange) {
            id == other.id && companyId == other.companyId
                    && deviceId == other.deviceId && subsystemId == other.subsystemId
                    && subsystemName == other.subsystemName && subsystemArmMode == other.subsystemArmMode
                    && parentDeviceId == other.parentDeviceId && onlineStatus == other.onlineStatus
        } else false
        // The flag is cleared on every call, whatever the outcome, so a forced difference is
        // reported only once.
        isDataChange = false

        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(companyId)
        parcel.writeString(deviceId)
        parcel.writeInt(subsystemId)
        parcel.writeString(subsystemName)
        parcel.writeInt(subsystemEnable)
        parcel.writeString(subsystemArmMode)
        parcel.writeString(parentDeviceId)
        parcel.writeInt(onlineStatus)
    }

}
