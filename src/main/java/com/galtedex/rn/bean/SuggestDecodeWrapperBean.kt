/*
 * Pairs audio and video decode suggestions, each a SuggestDecodeStreamType, which Gson reads from
 * the Audio and Video keys and which pass through a Parcel. Each part is written as a 0/1 presence
 * flag followed, when present, by its fields inline via writeToParcel rather than writeParcelable.
 * No class name is stored, so the reader calls SuggestDecodeStreamType.CREATOR directly.
 */
package com.galtedex.rn.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 音频与视频解码建议的包装类
 *
 */
data class SuggestDecodeWrapperBean(
        @SerializedName("Audio")
        var audio: SuggestDecodeStreamType? = null,
        @SerializedName("Video")
        var video: SuggestDecodeStreamType? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (audio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            audio!!.writeToParcel(dest, flags)
        }
        if (video == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            video!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SuggestDecodeWrapperBean> {
        override fun createFromParcel(parcel: Parcel): SuggestDecodeWrapperBean {
            // Arguments are evaluated left to right, so the first flag and block become audio and
            // the second become video, matching the write order.
            return SuggestDecodeWrapperBean(
                    if (parcel.readInt() == 0) null else SuggestDecodeStreamType.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SuggestDecodeStreamType.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SuggestDecodeWrapperBean?> {
            return arrayOfNulls(size)
        }
    }
}
