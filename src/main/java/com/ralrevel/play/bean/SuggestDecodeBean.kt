/*
 * Holds six decoding parameters, filled from JSON through Gson and passed between Android
 * components as a Parcelable. Gson maps the capitalized JSON keys onto the properties through
 * @SerializedName. Parceling writes two strings, then four ints, and Creator rebuilds the object
 * from the same sequence.
 */
package com.ralrevel.play.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A JSON object
 * without "FPS" therefore leaves fps at 0.
 */
data class SuggestDecodeBean(
    @SerializedName("Compression")
    var compression: String? = null,
    @SerializedName("CustomResolutionName")
    var customResolutionName: String? = null,
    @SerializedName("FPS")
    var fps: Int = 0,
    @SerializedName("BitRate")
    var bitRate: Int = 0,
    @SerializedName("Depth")
    var depth: Int = 0,
    @SerializedName("Frequency")
    var frequency: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestDecodeBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must mirror createFromParcel. Swapping two of the int writes, such as fps and
     * bitRate, would not fail; it would silently swap the two values on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(compression)
        parcel.writeString(customResolutionName)
        parcel.writeInt(fps)
        parcel.writeInt(bitRate)
        parcel.writeInt(depth)
        parcel.writeInt(frequency)
    }

    class Creator : Parcelable.Creator<SuggestDecodeBean> {
        override fun createFromParcel(parcel: Parcel): SuggestDecodeBean {
            // Arguments are positional and follow the write order: compression,
            // customResolutionName, fps, bitRate, depth, frequency.
            return SuggestDecodeBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SuggestDecodeBean?> {
            return arrayOfNulls(size)
        }
    }
}
