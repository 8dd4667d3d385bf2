/*
 * Holds the device, channel and display details of a playback source; its identity rests on
 * deviceId and channelId alone.
 */
package com.galtedex.player.ui.playback

import com.ralrevel.constant.CloudStorageState

class PlaySource {
    var deviceId: String? = null
    var channelId: String = ""
    var isBinocular = false
    var sourceType: String? = null
    //云存储状态
    var cloudStorageState:CloudStorageState = CloudStorageState.None
    /**
     * isBinocular, sourceType and cloudStorageState are ignored here, so two sources that differ
     * only in those fields are equal and count as the same set element or map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false
        other as PlaySource
        if (deviceId != other.deviceId) return false
        if (channelId != other.channelId) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, and a null deviceId contributes 0.
        var result = deviceId?.hashCode() ?: 0
        result = 31 * result + channelId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlaySource(deviceId=$deviceId, channelId='$channelId', isBinocular=$isBinocular, sourceType=$sourceType, cloudStorageState=$cloudStorageState)"
    }

}
