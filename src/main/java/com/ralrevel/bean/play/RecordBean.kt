/*
 * Holds one recording's metadata and can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes the eleven fields in constructor order, and CREATOR.createFromParcel reads
 * them back positionally into the constructor, so both lists must keep the same order and types;
 * adding or moving a field means changing both.
 */
package com.ralrevel.bean.play

import android.os.Parcel
import android.os.Parcelable

data class RecordBean(
    var thumbUrl: String? = null, //缩略图地址
    var size: String? = null,  //大小
    var encryptMode: Int = 0,  //加密模式
    var startTime: Int = 0,  //开始时间
    var endTime: Int = 0,    //结束时间
    var channelId: Int = 0,  //通道ID
    var recordId: String? = null,
    var recordRegionId: String? = null,
    var recordType: Int = 0, //录像类型
    var fileName: String? = null,   //文件名
    var recordPath: String? = null //文件地址
) : Parcelable {

    /**
     * Lists every field except recordPath; string fields are wrapped in quotes, so a null one
     * prints as 'null'.
     */
    override fun toString(): String {
        return "RecordBean(thumbUrl='$thumbUrl', size='$size', " +
                "encryptMode=$encryptMode, startTime=$startTime, endTime=$endTime, " +
                "channelId=$channelId, recordId='$recordId', recordRegionId='$recordRegionId'," +
                " recordType=$recordType, fileName='$fileName')"
    }

    companion object CREATOR : Parcelable.Creator<RecordBean> {
        override fun createFromParcel(parcel: Parcel): RecordBean {
            // Values are read positionally, so each read must match writeToParcel's order: for
            // example, the fifth value read is an Int and lands in endTime.
            return RecordBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecordBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbUrl)
        parcel.writeString(size)
        parcel.writeInt(encryptMode)
        parcel.writeInt(startTime)
        parcel.writeInt(endTime)
        parcel.writeInt(channelId)
        parcel.writeString(recordId)
        parcel.writeString(recordRegionId)
        parcel.writeInt(recordType)
        parcel.writeString(fileName)
        parcel.writeString(recordPath)
    }


}
