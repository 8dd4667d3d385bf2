/*
 * Carries stream properties between Android components as a Parcelable. writeToParcel writes the
 * seven constructor fields in declaration order, and Creator.createFromParcel reads them back in
 * that same order into the constructor. streamAddr is the only property that can be reassigned
 * after construction.
 */
package com.ralrevel.play.bean

import android.os.Parcel
import android.os.Parcelable

data class StreamInfo(
    val deviceType: String? = null,
    val duration: String? = null,
    val encrypt: String? = null,
    val assistStream: String? = null,
    val channelId: Int = -1,
    var streamAddr: String? = null,
    val streamEntryAddr: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamInfo> = Creator()
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. channelId is the one int
     * among the strings, so adding or moving a field shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceType)
        parcel.writeString(duration)
        parcel.writeString(encrypt)
        parcel.writeString(assistStream)
        parcel.writeInt(channelId)
        parcel.writeString(streamAddr)
        parcel.writeString(streamEntryAddr)
    }

    class Creator : Parcelable.Creator<StreamInfo> {
        override fun createFromParcel(parcel: Parcel): StreamInfo {
            return StreamInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StreamInfo?> {
            // The array starts with every slot null, for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
