/*
 * Wraps one Support flag in a Parcelable that round-trips only an int marker and gives back a
 * fresh instance with Support false.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable

class SupSpeakerFeatures : Parcelable{
    var Support: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupSpeakerFeatures> = Creator()
    }

    class Creator : Parcelable.Creator<SupSpeakerFeatures> {
        /**
         * Never returns null, because a new instance is built on each call whatever int was read.
         */
        override fun createFromParcel(parcel: Parcel): SupSpeakerFeatures {
            parcel.readInt()
            return SupSpeakerFeatures()
        }

        override fun newArray(size: Int): Array<SupSpeakerFeatures?> {
            return arrayOfNulls(size)
        }
    }
}
