/*
 * Carries device login, stream, token and secret fields for playback, and passes them between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must stay in
 * lockstep: they handle the fields in the same order, and streamInfo is preceded by an int flag (0
 * for null, 1 for present). Adding or reordering a field means changing both sides the same way,
 * or every later field is read out of place.
 */
package com.ralrevel.play.bean

import android.os.Parcel
import android.os.Parcelable

data class PlayInfo(var deviceId: String? = null,
                    var devLoginName: String? = null,
                    var devLoginPassword: String? = null,
                    var ability: String? = null,
                    var streamInfo: StreamInfo? = StreamInfo(),
                    var sourceType: String? = null,
                    var userToken: String? = null,
                    val platformId: String? = null,
                    val secretKey:String? = null,
                    var secret:String?=null,
                    val secretMode:String?=null,
                    var salt:String?=null,
                    val SuggestDecode: String? = null,
                    var p2pPort: String? = null): Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; the flag int must be read before StreamInfo
     * parsing so the stream data is only consumed when present.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else StreamInfo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(devLoginName)
        parcel.writeString(devLoginPassword)
        parcel.writeString(ability)
        // streamInfo defaults to StreamInfo() but is a nullable var, so null still needs the 0
        // flag.
        if (streamInfo == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            streamInfo?.writeToParcel(parcel, flags)
        }

        parcel.writeString(sourceType)
        parcel.writeString(userToken)
        parcel.writeString(platformId)
        parcel.writeString(secretKey)
        parcel.writeString(secret)
        parcel.writeString(secretMode)
        parcel.writeString(salt)
        parcel.writeString(SuggestDecode)
        parcel.writeString(p2pPort)

    }

    /**
     * Returns 0 because no special contents such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel uses to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PlayInfo> {
        override fun createFromParcel(parcel: Parcel): PlayInfo {
            return PlayInfo(parcel)
        }

        override fun newArray(size: Int): Array<PlayInfo?> {
            return arrayOfNulls(size)
        }
    }
}
