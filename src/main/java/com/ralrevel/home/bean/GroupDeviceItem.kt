/*
 * Parcelable device entry with selection state and an optional channel list, held in lists such as
 * ChangeGroupIntent.groupDevices. writeToParcel and createFromParcel must stay in the same order,
 * and channels are stored inline by calling each GroupChannelItem's own writer and CREATOR.
 */
package com.ralrevel.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.ralrevel.common.DeviceType

class GroupDeviceItem(var name : String,
                      var deviceId : String,
                      var deviceType : DeviceType,
                      var selectType : Int = NO_SELECT_TYPE,
                      var isShowMultiChannels : Boolean = false,
                      var isChannelExpand : Boolean = false,
                      var channels : List<GroupChannelItem>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(deviceId)
        // The enum is stored by name and read back with valueOf, which throws for a name not in
        // DeviceType.
        dest.writeString(deviceType.name)
        dest.writeInt(selectType)
        dest.writeInt((if (isShowMultiChannels)  1 else  0))
        dest.writeInt((if (isChannelExpand)  1 else  0))
        // A null list writes 0; otherwise 1, the size, then each channel, so two channels give 1,
        // 2 and their fields, and an empty list reads back as empty, not null.
        if (channels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(channels!!.size)
            channels?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupDeviceItem> {
        /**
         * Values for selectType here and in GroupChannelItem.
         */
        const val NO_SELECT_TYPE = 1
        const val HALF_SELECT_TYPE = 2
        const val FULL_SELECT_TYPE = 3
        override fun createFromParcel(parcel: Parcel): GroupDeviceItem {
            return GroupDeviceItem(
                parcel.readString()!!,
                parcel.readString()!!,
                DeviceType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                when(parcel.readInt()) {
                    0 -> null
                    else -> {
                        mutableListOf<GroupChannelItem>().apply {
                            // The count read here is the size written after the 1 marker.
                            repeat(parcel.readInt()) {
                                add(GroupChannelItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GroupDeviceItem?> {
            return arrayOfNulls(size)
        }
    }
}
