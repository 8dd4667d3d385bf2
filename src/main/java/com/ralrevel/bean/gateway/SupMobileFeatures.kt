/*
 * Groups mobile-related flags, a nested SupCallLinkagePolicyFeaturesStruct and a string list.
 * Parceling writes only the int 1, so the nested struct is not written and an unparceled copy has
 * every flag false and both references null.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable

class SupMobileFeatures : Parcelable{
    var Support: Boolean = false
    var SupAudioPlay: Boolean = false
    var SupCellularRoaming: Boolean = false
    var SupCallLinkagePolicyFeatures: SupCallLinkagePolicyFeaturesStruct? = null
    var SupSMSMultiLanguage: Boolean = false
    var SupSMSFormat: List<String>? = null
    var SupPINCode: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The 1 is only a marker, and createFromParcel reads exactly one int to stay in step with it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupMobileFeatures> = Creator()
    }

    class Creator : Parcelable.Creator<SupMobileFeatures> {
        override fun createFromParcel(parcel: Parcel): SupMobileFeatures {
            parcel.readInt()
            return SupMobileFeatures()
        }

        override fun newArray(size: Int): Array<SupMobileFeatures?> {
            return arrayOfNulls(size)
        }
    }
}
