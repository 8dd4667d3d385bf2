/*
 * Describes camera limits with a flag, two ints and an optional string, and its parcel form is one
 * int marker, so an unparceled copy has Access false, both ints 0 and MaxResolutions null.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable

class SupCameraFeaturesStruct : Parcelable {
    var Access : Boolean = false
    var LogicChannelStart: Int = 0
    var MaxNum : Int = 0
    var MaxResolutions : String ? = null
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupCameraFeaturesStruct> = Creator()
    }

    class Creator : Parcelable.Creator<SupCameraFeaturesStruct> {
        override fun createFromParcel(parcel: Parcel): SupCameraFeaturesStruct {
            parcel.readInt()
            return SupCameraFeaturesStruct()
        }

        /**
         * Returns an array of size null slots, and size 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<SupCameraFeaturesStruct?> {
            return arrayOfNulls(size)
        }
    }
}
