/*
 * Holds three optional lists of SuggestDecodeBean read from the JSON keys Extra1, Extra2 and Main,
 * and carries them through an Android Parcel. writeToParcel and the Parcel constructor use
 * writeList and readList in the same order, extra1, extra2 then main. Swapping the order on either
 * side would load one list's data into another.
 */
package com.ralrevel.play.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ralrevel.bean.play.SuggestDecodeBean

data class SuggestDecodeStreamType(
    @SerializedName("Extra1")
    var extra1: List<SuggestDecodeBean>? = null,
    @SerializedName("Extra2")
    var extra2: List<SuggestDecodeBean>? = null,
    @SerializedName("Main")
    var main: List<SuggestDecodeBean>? = null
) : Parcelable {
    /**
     * Reads the lists back in the order writeToParcel wrote them, and a list that was null comes
     * back as null rather than empty.
     */
    constructor(parcel: Parcel) : this(
        readList(parcel),
        readList(parcel),
        readList(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeList(parcel, extra1, flags)
        writeList(parcel, extra2, flags)
        writeList(parcel, main, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestDecodeStreamType> = object : Parcelable.Creator<SuggestDecodeStreamType> {
            override fun createFromParcel(parcel: Parcel): SuggestDecodeStreamType {
                return SuggestDecodeStreamType(parcel)
            }

            override fun newArray(size: Int): Array<SuggestDecodeStreamType?> {
                return arrayOfNulls(size)
            }
        }

        // Each list is written as a presence flag, then its size, then every element as a parcelable.
        private fun writeList(parcel: Parcel, list: List<SuggestDecodeBean>?, flags: Int) {
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (item in list) {
                    parcel.writeParcelable(item, flags)
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun readList(parcel: Parcel): List<SuggestDecodeBean>? {
            // A zero flag means the list was null, and no size follows it, so the next int belongs
            // to the next list.
            if (parcel.readInt() == 0) {
                return null
            }
            // For example, a two-item list was written as 1, 2 and then two parcelables, so size
            // is 2 here and the loop reads two items.
            val size = parcel.readInt()
            val list = ArrayList<SuggestDecodeBean?>(size)
            for (i in 0 until size) {
                // Each element is read with this class's class loader so the parcelable element
                // class can be resolved.
                list.add(parcel.readParcelable(SuggestDecodeStreamType::class.java.classLoader))
            }
            return list as List<SuggestDecodeBean>
        }
    }
}
