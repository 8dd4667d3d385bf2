/*
 * Carries a single SupPowerFaultDelay flag, and writeToParcel stores only the int 1, so Creator
 * always returns the flag as false.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable

class SupPowerFeatures : Parcelable {
    var SupPowerFaultDelay : Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupPowerFeatures> = Creator()
    }

    class Creator : Parcelable.Creator<SupPowerFeatures> {
        override fun createFromParcel(parcel: Parcel): SupPowerFeatures {
            // The value read is discarded, and only the count of ints read must match what
            // writeToParcel wrote.
            parcel.readInt()
            return SupPowerFeatures()
        }

        override fun newArray(size: Int): Array<SupPowerFeatures?> {
            return arrayOfNulls(size)
        }
    }
}
