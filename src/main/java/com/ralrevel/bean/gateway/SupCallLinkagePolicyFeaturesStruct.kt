/*
 * Wraps one Support flag in a Parcelable that writes only the int 1, so a copy rebuilt by Creator
 * always starts with Support false.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable

class SupCallLinkagePolicyFeaturesStruct : Parcelable {
    var Support : Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupCallLinkagePolicyFeaturesStruct> = Creator()
    }

    class Creator : Parcelable.Creator<SupCallLinkagePolicyFeaturesStruct> {
        override fun createFromParcel(parcel: Parcel): SupCallLinkagePolicyFeaturesStruct {
            parcel.readInt()
            return SupCallLinkagePolicyFeaturesStruct()
        }

        override fun newArray(size: Int): Array<SupCallLinkagePolicyFeaturesStruct?> {
            return arrayOfNulls(size)
        }
    }
}
