/*
 * Builds H5 page URLs for door open-time settings and door-record details by passing relative
 * routes to H5Utils.loadUrl.
 */
package com.galtedex.player.humanoidui

import com.galtedex.web.utils.H5Utils

object H5Url {
    fun getOpenTimeSettingUrl(deviceId: String, channelId: String): String {
        return H5Utils.loadUrl("smbH5/#/openTimeSetting?deviceId=$deviceId&channelId=$channelId")
    }

    fun getOpenDoorRecord(id: String): String {
        return H5Utils.loadUrl("smbH5/#/doorRecordDetail?id=$id")
    }
}
