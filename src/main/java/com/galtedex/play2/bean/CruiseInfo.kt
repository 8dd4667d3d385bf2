/*
 * Writes a cruise entry to a parcel field by field, then a size-prefixed run of PresetInfo entries
 * that each write into the same parcel. createFromParcel reads back in exactly that order.
 * presetCount travels as its own value, apart from the list's real size.
 */
package com.galtedex.play2.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class CruiseInfo(
        var index: Int = 0,
        var name: String = "",
        var duration: Int = 0,
        var speed: Int = 0, //速度
        var enable: Int = 0, // 是否启用
        var presetCount: Int = 0,
        var presets: ArrayList<PresetInfo> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeString(name)
        out.writeInt(duration)
        out.writeInt(speed)
        out.writeInt(enable)
        out.writeInt(presetCount)
        // The real list size, not presetCount, tells the reader how many presets follow:
        // presetCount 5 with 2 presets writes 2.
        out.writeInt(presets.size)
        for (info in presets) {
            info.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CruiseInfo> {
        override fun createFromParcel(parcel: Parcel): CruiseInfo {
            val index = parcel.readInt()
            // The !! throws if a null string is read here; writeToParcel writes name from a
            // non-null property.
            val name = parcel.readString()!!
            val duration = parcel.readInt()
            val speed = parcel.readInt()
            val enable = parcel.readInt()
            val presetCount = parcel.readInt()
            val count = parcel.readInt()
            val newList = ArrayList<PresetInfo>(count)
            for (i in 0 until count) {
                // Each PresetInfo read must consume exactly what its writeToParcel wrote, or every
                // later preset is read from the wrong position.
                newList.add(parcelableCreator<PresetInfo>().createFromParcel(parcel))
            }
            return CruiseInfo(index, name, duration, speed, enable, presetCount, newList)
        }

        override fun newArray(size: Int): Array<CruiseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
