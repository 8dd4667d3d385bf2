/*
 * Preset entry carried between Android components as a Parcelable; writeToParcel and Creator
 * handle seven fields in one fixed order, with booleans stored as ints.
 */
package com.galtedex.player.bean

import android.os.Parcel
import android.os.Parcelable

class PresetInfo(

    var index: Int=0,var pic:String="",var name:String="",var pointCode:String="",
    var isDormantLocation:Boolean=false,var id:String="",
    var check:Boolean=false
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(pic)
        dest.writeString(name)
        dest.writeString(pointCode)
        // Written as 1 or 0; createFromParcel reads any nonzero int as true.
        dest.writeInt(if (isDormantLocation)1 else 0)
        dest.writeString(id)
        dest.writeInt(if (check)1 else 0)

    }

    class Creator : Parcelable.Creator<PresetInfo> {
        override fun createFromParcel(parcel: Parcel): PresetInfo {
            // Reads in exactly the order writeToParcel wrote; shifting either side misaligns every
            // later field. The !! calls hold because the string fields are non-null.
            return PresetInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()!=0,
                parcel.readString()!!,
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<PresetInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresetInfo> = Creator()
    }
}
