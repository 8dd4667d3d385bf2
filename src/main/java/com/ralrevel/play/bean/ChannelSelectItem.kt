/*
 * Holds one selectable device or channel entry and passes it between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order, and displayName
 * builds the entry's label from its itemType.
 */
package com.ralrevel.play.bean

import android.os.Parcel
import android.os.Parcelable

data class ChannelSelectItem(
    var groupId: MutableList<String> = arrayListOf(),
    var deviceId: String,
    var deviceName: String,
    var channelId: Int,
    var channelName: String,
    var isLocalDev: Boolean, // 是否本地设备
    var filePath: String?, // 本地文件路径
    var isChecked: Boolean, // 是否已选中
    var itemType: ChannelSelectItemType = ChannelSelectItemType.CHANNEL,
    var anotherChannelId: Int? = null
) : Parcelable {

    /**
     * Field order here is the wire format; booleans are written as 1 or 0 ints and itemType is
     * written by its constant name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(groupId)
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeInt(channelId)
        parcel.writeString(channelName)
        parcel.writeInt(if (isLocalDev) 1 else 0)
        parcel.writeString(filePath)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(itemType.name)
        // A present value is written as a 1 marker followed by the value; null is a single 0
        parcel.writeInt(anotherChannelId?.let {
            parcel.writeInt(1)
            it
        } ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelSelectItem> {
        /**
         * Reads fields back in exactly the write order, since any shift misaligns every later
         * field. The !! reads expect non-null strings for those fields, and valueOf throws if the
         * stored name matches no ChannelSelectItemType constant.
         */
        override fun createFromParcel(parcel: Parcel): ChannelSelectItem {
            return ChannelSelectItem(
                parcel.createStringArrayList() as MutableList<String>,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                ChannelSelectItemType.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ChannelSelectItem?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * With deviceName Cam and channelName Ch1, DEVICE_AND_CHANNEL gives Cam-Ch1, while CHANNEL or
 * ZERO_CHANNEL gives only Ch1.
 */
fun ChannelSelectItem.displayName() = when(itemType) {
    ChannelSelectItemType.CHANNEL,
    ChannelSelectItemType.ZERO_CHANNEL -> channelName
    ChannelSelectItemType.DEVICE -> deviceName
    ChannelSelectItemType.DEVICE_AND_CHANNEL -> "$deviceName-$channelName"
}
