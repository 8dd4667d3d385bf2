/*
 * Groups lists of decode suggestions under the Extra1, Extra2 and Main keys and moves them through
 * a Parcel. Each list is written as a presence flag, 0 for null and 1 otherwise, then its size and
 * each element via writeParcelable; createFromParcel reads the three blocks in the same extra1,
 * extra2, main order. A null list and an empty list stay distinct. SuggestDecodeWrapperBean calls
 * both methods directly for its audio and video parts.
 */
package com.galtedex.rn.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
// 这里使用的是 com.ralrevel.bean.play 包下的同名类, 而不是本包的 SuggestDecodeBean
import com.ralrevel.bean.play.SuggestDecodeBean

/**
 * 音视频相关
 */
data class SuggestDecodeStreamType(
        @SerializedName("Extra1")
        var extra1: List<SuggestDecodeBean>? = null
        , @SerializedName("Extra2")
        var extra2: List<SuggestDecodeBean>? = null
        , @SerializedName("Main")
        var main: List<SuggestDecodeBean>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: extra1 = null, extra2 = [a, b] and main = [] produce 0, then 1, 2, a, b, then 1, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (extra1 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(extra1!!.size)
            for (item in extra1!!) {
                // writeParcelable stores each element's class name before its data, which is why
                // the reader must supply a class loader.
                dest.writeParcelable(item, flags)
            }
        }
        if (extra2 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(extra2!!.size)
            for (item in extra2!!) {
                dest.writeParcelable(item, flags)
            }
        }
        if (main == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(main!!.size)
            for (item in main!!) {
                dest.writeParcelable(item, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SuggestDecodeStreamType> {
        // 读取的元素可能为 null, 原样放入列表
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SuggestDecodeStreamType {
            // A flag of 0 means the list was null and no size follows; any other value means a
            // size and that many elements come next.
            val extra1 = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                mutableListOf<SuggestDecodeBean?>().apply {
                    for (i in 0 until size) {
                        // This class's class loader resolves the element class that
                        // writeParcelable recorded.
                        add(parcel.readParcelable(SuggestDecodeStreamType::class.java.classLoader))
                    }
                } as List<SuggestDecodeBean>
            }
            val extra2 = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                mutableListOf<SuggestDecodeBean?>().apply {
                    for (i in 0 until size) {
                        add(parcel.readParcelable(SuggestDecodeStreamType::class.java.classLoader))
                    }
                } as List<SuggestDecodeBean>
            }
            val main = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                mutableListOf<SuggestDecodeBean?>().apply {
                    for (i in 0 until size) {
                        add(parcel.readParcelable(SuggestDecodeStreamType::class.java.classLoader))
                    }
                } as List<SuggestDecodeBean>
            }
            return SuggestDecodeStreamType(extra1, extra2, main = main)
        }

        override fun newArray(size: Int): Array<SuggestDecodeStreamType?> {
            return arrayOfNulls(size)
        }
    }
}
