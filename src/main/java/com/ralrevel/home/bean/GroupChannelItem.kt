/*
 * Parcelable channel entry whose writeToParcel and CREATOR must keep the same field order:
 * channelId, channelName, channelCode, deviceId, unitType, selectType. GroupDeviceItem writes and
 * reads these entries inline within its own parcel.
 */
package com.ralrevel.home.bean

import android.os.Parcel
import android.os.Parcelable

class GroupChannelItem(var channelId : String,
                       var channelName : String? = null,
                       var channelCode : String? = null,
                       var deviceId : String? = null,
                       var unitType : Int = 0,
                       var selectType : Int = GroupDeviceItem.NO_SELECT_TYPE) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelId)
        dest.writeString(channelName)
        dest.writeString(channelCode)
        dest.writeString(deviceId)
        dest.writeInt(unitType)
        dest.writeInt(selectType)
    }

    companion object CREATOR : Parcelable.Creator<GroupChannelItem> {
        override fun createFromParcel(parcel: Parcel): GroupChannelItem {
            // channelId is read with !!, relying on it always being written as a non-null String.
            return GroupChannelItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the given size for the Parcelable framework.
         */
        override fun newArray(size: Int): Array<GroupChannelItem?> {
            return arrayOfNulls(size)
        }
    }

}
