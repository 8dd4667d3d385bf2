/*
 * Holds the Support and ArmingWithFault flags, and only the int 1 travels through a Parcel, so
 * Creator returns both flags false whatever the sender set.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable

class SupSystemStatusCheckFeaturesStruct : Parcelable {
    var Support : Boolean = false
    var ArmingWithFault: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupSystemStatusCheckFeaturesStruct> = Creator()
    }

    /**
     * Nested class instantiated once for CREATOR, and its two methods are what the framework calls
     * when reading this type back.
     */
    class Creator : Parcelable.Creator<SupSystemStatusCheckFeaturesStruct> {
        override fun createFromParcel(parcel: Parcel): SupSystemStatusCheckFeaturesStruct {
            parcel.readInt()
            return SupSystemStatusCheckFeaturesStruct()
        }

        override fun newArray(size: Int): Array<SupSystemStatusCheckFeaturesStruct?> {
            return arrayOfNulls(size)
        }
    }
}
