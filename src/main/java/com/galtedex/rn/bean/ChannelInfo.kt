/*
 * Parcelable holder of one channel's device and channel identifiers, ability strings, name, sleep
 * flag and status, so it can pass between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.galtedex.rn.bean

import android.os.Parcel
import android.os.Parcelable

data class ChannelInfo(
    var deviceId: String? = "",//主设备唯一标识
    var channelId: String? = "",//通道编号
    var devAbility: String? = "",//设备能力集
    var channelAbility: String? = "",//通道能力集
    var channelName: String? = "",//通道名
    var isSleeped: Boolean? = false,//是否休眠
    var onlineStatus: String? = "",//通道状态
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. For isSleeped, a first int of 0
     * gives null and otherwise a second int decides the value, so a written 1,1 reads back true
     * and 1,0 reads back false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(channelId)
        parcel.writeString(devAbility)
        parcel.writeString(channelAbility)
        parcel.writeString(channelName)
        // null marker first, then the value itself
        val sleeped = isSleeped
        if (sleeped == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (sleeped) 1 else 0)
        }
        parcel.writeString(onlineStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up
     * when unmarshalling.
     */
    companion object CREATOR : Parcelable.Creator<ChannelInfo> {
        override fun createFromParcel(parcel: Parcel): ChannelInfo {
            return ChannelInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChannelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
