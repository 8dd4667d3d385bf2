/*
 * Holds a start and end time as longs and makes them Parcelable. writeToParcel writes both values
 * in order, and the Creator exposed as CREATOR reads them back in that same order.
 */
package com.galtedex.play2.bean.res

import android.os.Parcel
import android.os.Parcelable

data class CallTime(
    val startTime: Long//起始时间
    ,val endTime: Long//结束时间
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(startTime)
            writeLong(endTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CallTime> {
        override fun createFromParcel(parcel: Parcel): CallTime {
            // Kotlin evaluates arguments left to right, so the first readLong becomes startTime.
            // This must match the order used in writeToParcel.
            return CallTime(parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<CallTime?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallTime> = Creator()
    }
}
