/*
 * Carries one Support flag as a Parcelable whose parcel form is just the int 1, so unparceling
 * yields a new instance with Support false.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable

class SupTalkbackFeatures : Parcelable{
    var Support: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupTalkbackFeatures> = Creator()
    }

    class Creator : Parcelable.Creator<SupTalkbackFeatures> {
        override fun createFromParcel(parcel: Parcel): SupTalkbackFeatures {
            parcel.readInt()
            return SupTalkbackFeatures()
        }

        /**
         * Returns an array of size null entries, and no instances are created here.
         */
        override fun newArray(size: Int): Array<SupTalkbackFeatures?> {
            return arrayOfNulls(size)
        }
    }
}
