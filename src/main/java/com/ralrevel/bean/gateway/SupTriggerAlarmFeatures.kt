/*
 * Holds an optional alarm-type string list and a GPS flag, and only an int marker is parceled, so
 * a rebuilt copy has SupAlarmType null and SupGPSInfo false.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable

class SupTriggerAlarmFeatures : Parcelable {
    var SupAlarmType: List<String>? = null
    var SupGPSInfo : Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is not used, so the output is the same on every call.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupTriggerAlarmFeatures> = Creator()
    }

    class Creator : Parcelable.Creator<SupTriggerAlarmFeatures> {
        override fun createFromParcel(parcel: Parcel): SupTriggerAlarmFeatures {
            parcel.readInt()
            return SupTriggerAlarmFeatures()
        }

        override fun newArray(size: Int): Array<SupTriggerAlarmFeatures?> {
            return arrayOfNulls(size)
        }
    }
}
