/*
 * Describes one stream's resolution choice and maps imageSize to a quality label; it is parcelled
 * as streamType, name, imageSize in that order, which the Parcel constructor reads back.
 */
package com.ralrevel.bean.play

import android.os.Parcel
import android.os.Parcelable

data class Resolution(
    var streamType: Int = 0,
    var name: String? = "",
    var imageSize: Int = 1
) : Parcelable {

    /**
     * imageSize 1 through 4 gives low through ultra; any other value, such as 0 or 5, gives an
     * empty string.
     */
    fun getMode(): String {
        return when (imageSize) {
            1 -> "low"
            2 -> "middle"
            3 -> "high"
            4 -> "ultra"
            else -> ""
        }
    }

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(), parcel.readInt())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(streamType)
        parcel.writeString(name)
        parcel.writeInt(imageSize)
    }

    companion object CREATOR : Parcelable.Creator<Resolution> {
        override fun createFromParcel(parcel: Parcel): Resolution {
            return Resolution(parcel)
        }

        override fun newArray(size: Int): Array<Resolution?> {
            return arrayOfNulls(size)
        }
    }
}
