/*
 * Cruise record with a name, timing, speed, enable flag and list of presets. It is parceled field
 * by field, with each preset written inline after the list size.
 */
package com.galtedex.player.bean

import android.os.Parcel
import android.os.Parcelable

class CruiseInfo(
    var index: Int = 0,
    var name: String = "",
    var duration: Int = 0,
    var speed: Int = 0,
    var enable: Int = 0,
    var presetCount: Int = 0,
    var presets: ArrayList<PresetInfo> = arrayListOf(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(name)
        dest.writeInt(duration)
        dest.writeInt(speed)
        dest.writeInt(enable)
        dest.writeInt(presetCount)
        // The list size is written apart from presetCount, so the reader knows how many PresetInfo
        // entries follow even when presetCount differs.
        dest.writeInt(presets.size)
        presets.forEach {
            it.writeToParcel(dest,flags)
        }
    }


    companion object CREATOR : Parcelable.Creator<CruiseInfo> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; a null parcel or a null
         * name throws through the !! operators.
         */
        override fun createFromParcel(source: Parcel?): CruiseInfo {
            val index=source!!.readInt()
            val name=source.readString()!!
            val duration=source.readInt()
            val speed=source.readInt()
            val enable=source.readInt()
            val presetCount=source.readInt()
            val size=source.readInt()
            val ret=ArrayList<PresetInfo>(size)
            // Each preset is rebuilt with PresetInfo.CREATOR, matching the per-element
            // writeToParcel calls on the writing side.
            repeat(size){
                val preset=PresetInfo.CREATOR.createFromParcel(source)
                ret.add(preset)
            }
            return CruiseInfo(index,name,duration,speed, enable,presetCount,ret)
        }

        override fun newArray(size: Int): Array<CruiseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
