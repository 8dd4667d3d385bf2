/*
 * Holds a compression name, a custom resolution name and four integer settings, and moves them
 * across an Android Parcel. writeToParcel writes the two nullable strings and then the four ints.
 * createFromParcel reads them back in exactly that order, so adding a field means changing both
 * methods in step.
 */
package com.ralrevel.bean.play

import android.os.Parcel
import android.os.Parcelable

data class SuggestDecodeBean(
    var compression: String? = null,
    var customResolutionName: String? = null,
    var fps: Int = 0,
    var bitRate: Int = 0,
    var depth: Int = 0,
    var frequency: Int = 0,
) : Parcelable {
    override fun toString(): String {
        return "SuggestDecodeBean(compression='$compression', customResolutionName='$customResolutionName', fps=$fps, bitRate=$bitRate, depth=$depth, frequency=$frequency)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(compression)
        parcel.writeString(customResolutionName)
        // The four ints default to 0 in the constructor, so a parcel written from a default
        // instance reads back as zeros; only the two strings can be null.
        parcel.writeInt(fps)
        parcel.writeInt(bitRate)
        parcel.writeInt(depth)
        parcel.writeInt(frequency)
    }

    override fun describeContents(): Int {
        return 0
    }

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
