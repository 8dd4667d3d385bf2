/*
 * Collects options in two nullable string lists, five flags and MaxCenterCount. The parcel form is
 * one int marker, so an unparceled copy has both lists null, every flag false and MaxCenterCount
 * 0.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable

class SupSIAFeaturesStruct : Parcelable {
    var ProtocolType: List<String>? = null
    var DNS: Boolean = false
    var ModifyByRPC: Boolean = false
    var ManualTest: Boolean = false
    var PeriodicTest: Boolean = false
    var MaxCenterCount: Int = 0
    var SupConnectType: List<String>? = null
    var EventVerification: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Any value written here must be read back in createFromParcel in the same order and
        // count, or later data in the Parcel is misread.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupSIAFeaturesStruct> = Creator()
    }

    class Creator : Parcelable.Creator<SupSIAFeaturesStruct> {
        override fun createFromParcel(parcel: Parcel): SupSIAFeaturesStruct {
            parcel.readInt()
            return SupSIAFeaturesStruct()
        }

        override fun newArray(size: Int): Array<SupSIAFeaturesStruct?> {
            return arrayOfNulls(size)
        }
    }
}
