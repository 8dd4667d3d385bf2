/*
 * Carries a flag and an optional list of strings as a Parcelable whose parcel form is one int
 * marker, so unparceling yields a fresh instance with UserNumber false and AuthorityList null.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable

class SupAlarmUserManagerFeatures : Parcelable {
    var UserNumber : Boolean = false
    var AuthorityList : List<String> ? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupAlarmUserManagerFeatures> = Creator()
    }

    class Creator : Parcelable.Creator<SupAlarmUserManagerFeatures> {
        override fun createFromParcel(parcel: Parcel): SupAlarmUserManagerFeatures {
            // Consumes the marker written by writeToParcel so the Parcel position stays aligned
            // for any data after it.
            parcel.readInt()
            return SupAlarmUserManagerFeatures()
        }

        override fun newArray(size: Int): Array<SupAlarmUserManagerFeatures?> {
            return arrayOfNulls(size)
        }
    }
}
