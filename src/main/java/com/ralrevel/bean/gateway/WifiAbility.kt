/*
 * Wraps one Enable flag as a Parcelable that writes only the int 1, so Creator returns it as false
 * after any Parcel round trip.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable

class WifiAbility : Parcelable {
    var Enable : Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WifiAbility> = Creator()
    }

    class Creator : Parcelable.Creator<WifiAbility> {
        override fun createFromParcel(parcel: Parcel): WifiAbility {
            // Reads and drops the marker to keep the Parcel cursor in step with writeToParcel.
            parcel.readInt()
            return WifiAbility()
        }

        override fun newArray(size: Int): Array<WifiAbility?> {
            return arrayOfNulls(size)
        }
    }
}
