/*
 * Holds an optional audio and an optional video SuggestDecodeStreamType under the JSON keys Audio
 * and Video, and makes the pair parcelable. Each field is written as 0 for null, or as 1 followed
 * by the nested object's own data.
 */
package com.ralrevel.play.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuggestDecodeWrapperBean(
    @SerializedName("Audio")
    var audio: SuggestDecodeStreamType? = null,
    @SerializedName("Video")
    var video: SuggestDecodeStreamType? = null
) : Parcelable {

    /**
     * The flag is read before each createFromParcel call, in audio-then-video order. When the flag
     * is 0, no nested data follows, so the next readInt is video's flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else SuggestDecodeStreamType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SuggestDecodeStreamType.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var property to a local lets the null check smart-cast it.
        val audio = this.audio
        if (audio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            audio.writeToParcel(parcel, flags)
        }
        val video = this.video
        if (video == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            video.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestDecodeWrapperBean> = object : Parcelable.Creator<SuggestDecodeWrapperBean> {
            override fun createFromParcel(parcel: Parcel): SuggestDecodeWrapperBean {
                return SuggestDecodeWrapperBean(parcel)
            }

            override fun newArray(size: Int): Array<SuggestDecodeWrapperBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
