/*
 * Holds one Support flag as a Parcelable whose round trip carries only an int marker and returns a
 * new default instance with Support false.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable

class SupMultiLanguageFeatures : Parcelable{
    var Support: Boolean = false

    /**
     * Returning 0 means the parcel form contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupMultiLanguageFeatures> = Creator()
    }

    class Creator : Parcelable.Creator<SupMultiLanguageFeatures> {
        override fun createFromParcel(parcel: Parcel): SupMultiLanguageFeatures {
            parcel.readInt()
            return SupMultiLanguageFeatures()
        }

        override fun newArray(size: Int): Array<SupMultiLanguageFeatures?> {
            return arrayOfNulls(size)
        }
    }
}
