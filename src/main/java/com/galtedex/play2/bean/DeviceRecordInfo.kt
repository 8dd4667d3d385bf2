/*
 * Carries a device, its playback info, channel id and name, and window index, and is made
 * Parcelable by hand. Writing and reading must keep the same field order. The two lookups search
 * the device's channels.
 */
package com.galtedex.play2.bean

import android.os.Parcel
import android.os.Parcelable
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.play.bean.PlayInfo
import com.galtedex.core.utils.DeviceAbilityHelper

/**
 * 作用：设备正在播发的窗口信息
 */
data class DeviceRecordInfo(var deviceEntity: DeviceEntity? = null, var playInfo: PlayInfo? = null, var channelId:String? = "",var channelName:String? = "",var winIndex:Int = -1) :Parcelable {
    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(deviceEntity,flags)
        // Writes 0 for missing playback info and 1 otherwise, so the reader knows whether to build
        // one.
        if(playInfo == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            playInfo?.writeToParcel(parcel,flags)
        }
        parcel.writeString(channelId)
        parcel.writeString(channelName)
        parcel.writeInt(winIndex)
    }

    companion object CREATOR : Parcelable.Creator<DeviceRecordInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceRecordInfo {
            // Reads in the order they were written: device, then the flag and playback info, then
            // channel id, name and window index.
            return DeviceRecordInfo(parcel.readParcelable(DeviceRecordInfo::class.java.classLoader),
                    if(parcel.readInt() == 0){ null }else{ PlayInfo.CREATOR.createFromParcel(parcel)},
                    parcel.readString(),parcel.readString(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<DeviceRecordInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 获取原始对讲通道
     */
    fun getMultiChannel(): ChannelEntity? {
        // Returns the first channel that passes supportPTAndPTZ, or null when there is no device
        // or no channel matches.
        deviceEntity?.deviceChannels?.forEach {
            //如果有双向
            if(DeviceAbilityHelper.supportPTAndPTZ(it.channelAbility)){
                return it
            }
        }
        return null
    }

    /**
     * 获取搜索的通道
     */
    fun getSelectChannel(channelId:String): ChannelEntity? {
        // Takes the last channel whose id matches, so with duplicate ids the later one wins.
        return deviceEntity?.deviceChannels?.lastOrNull { it.id == channelId }
    }
}
