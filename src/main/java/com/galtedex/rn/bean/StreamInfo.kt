/*
 * Carries a stream's device type, duration, encryption, assist-stream, channel and address values
 * through an Android Parcel. The parcel stores no field names, only six strings and one int in
 * sequence, so writeToParcel and CREATOR must keep the same order.
 */
package com.galtedex.rn.bean

import android.os.Parcel
import android.os.Parcelable

data class StreamInfo(val deviceType: String? = null, val duration: String? = null,
                      val encrypt: String? = null, val assistStream: String? = null, val channelId: Int = -1,
                      val streamAddr: String? = null, val streamEntryAddr: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in constructor order, with the int channelId fifth; a default of -1 is written
     * like any other value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceType)
        dest.writeString(duration)
        dest.writeString(encrypt)
        dest.writeString(assistStream)
        dest.writeInt(channelId)
        dest.writeString(streamAddr)
        dest.writeString(streamEntryAddr)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StreamInfo> = object : Parcelable.Creator<StreamInfo> {
            override fun createFromParcel(inParcel: Parcel): StreamInfo {
                // Reads back in exactly the write order so the positional arguments line up;
                // reordering either side would shift values into the wrong fields.
                return StreamInfo(inParcel.readString(), inParcel.readString(), inParcel.readString(),
                        inParcel.readString(), inParcel.readInt(), inParcel.readString(), inParcel.readString())
            }

            override fun newArray(size: Int): Array<StreamInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
