/*
 * Holds one decode suggestion that Gson fills from capitalized JSON keys such as Compression, FPS
 * and BitRate, and lets it pass through a Parcel. Two nullable strings are written first, then
 * four ints, and the companion CREATOR reads them back in that same order.
 */
package com.galtedex.rn.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 视频解码能力返回数据类
 *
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
        var frequency: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null strings are written as they are and read back as null, so an absent compression or
     * resolution name survives a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(compression)
        dest.writeString(customResolutionName)
        dest.writeInt(fps)
        dest.writeInt(bitRate)
        dest.writeInt(depth)
        dest.writeInt(frequency)
    }

    /**
     * Naming the companion CREATOR gives the outer class the static CREATOR field that Android's
     * Parcel looks up; its argument list must follow writeToParcel's order.
     */
    companion object CREATOR : Parcelable.Creator<SuggestDecodeBean> {
        override fun createFromParcel(parcel: Parcel): SuggestDecodeBean {
            return SuggestDecodeBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SuggestDecodeBean?> {
            return arrayOfNulls(size)
        }
    }
}
