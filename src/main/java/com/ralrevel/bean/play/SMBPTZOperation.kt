/*
 * Holds the device, channel, stream and operation fields of one request as an immutable data class
 * that can travel through an Android Parcel. writeToParcel and CREATOR.createFromParcel must list
 * the fields in the same order. Every field except step is declared non-null, so those fields are
 * read back with !! assertions.
 */
package com.ralrevel.bean.play

import android.os.Parcel
import android.os.Parcelable

data class SMBPTZOperation(
    val deviceId: String,
    val channelId: String,
    val sourceType: String,
    val token: String,
    val streamAddr: String,
    val streamEntryAddr: String,
    val duration: String,
    val isKeepAliveTime: Boolean,
    val operation: String,
    val step: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(channelId)
        parcel.writeString(sourceType)
        parcel.writeString(token)
        parcel.writeString(streamAddr)
        parcel.writeString(streamEntryAddr)
        parcel.writeString(duration)
        // The Boolean is stored as an int, 1 for true and 0 for false, and any non-zero value
        // reads back as true.
        parcel.writeInt(if (isKeepAliveTime) 1 else 0)
        parcel.writeString(operation)
        parcel.writeString(step)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SMBPTZOperation> {
        override fun createFromParcel(parcel: Parcel): SMBPTZOperation {
            // The arguments follow the exact write order. step is the only one read without !!, so
            // a null step survives the round trip.
            return SMBPTZOperation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SMBPTZOperation?> {
            return arrayOfNulls(size)
        }
    }
}
