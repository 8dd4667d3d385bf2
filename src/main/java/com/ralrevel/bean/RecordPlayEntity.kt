/*
 * Bundles a list of RecordBean items with a cloud flag and three time integers and flattens it
 * into a Parcel. writeToParcel and createFromParcel must walk the fields in the same order, nested
 * records included.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import com.ralrevel.bean.play.RecordBean

data class RecordPlayEntity(
    val needBeginTime: Int,
    val recordList: List<RecordBean>,
    val isCloud: Boolean,
    var isPlayBackByTime: Boolean = true, /*是否按时间播放*/
    var beginTime: Int = 0,/*播放开始时间*/
    var endTime: Int = 0 /*播放结束时间*/
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(needBeginTime)
        // The count goes first so the creator knows how many RecordBean entries to read; an empty
        // list writes only 0.
        parcel.writeInt(recordList.size)
        recordList.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Booleans travel as 1 or 0 and are read back with any nonzero value meaning true.
        parcel.writeInt(if (isCloud) 1 else 0)
        parcel.writeInt(if (isPlayBackByTime) 1 else 0)
        parcel.writeInt(beginTime)
        parcel.writeInt(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordPlayEntity> {
        override fun createFromParcel(parcel: Parcel): RecordPlayEntity {
            val needBeginTime = parcel.readInt()
            val size = parcel.readInt()
            val recordList = ArrayList<RecordBean>(size)
            for (i in 0 until size) {
                // Each RecordBean must read back exactly what its own writeToParcel wrote, or
                // every later field is read from the wrong place.
                recordList.add(RecordBean.CREATOR.createFromParcel(parcel))
            }
            val isCloud = parcel.readInt() != 0
            val isPlayBackByTime = parcel.readInt() != 0
            val beginTime = parcel.readInt()
            val endTime = parcel.readInt()
            return RecordPlayEntity(needBeginTime, recordList, isCloud, isPlayBackByTime, beginTime, endTime)
        }

        override fun newArray(size: Int): Array<RecordPlayEntity?> {
            return arrayOfNulls(size)
        }
    }
}
