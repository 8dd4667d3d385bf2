/*
 * Fetches device info by the play info's device id; a null id gives null without a call.
 */
package com.galtedex.player.humanoidui

import com.galtedex.player.bean.res.SingleDeviceBean
import com.galtedex.player.projson.YLPlayerAdapterImpl

internal suspend fun DoorPlayFragmentMode.fetchSingleDeviceInfo(): SingleDeviceBean? {
    return playInfoBean.deviceId?.let { YLPlayerAdapterImpl.get().getSingleDeviceInfo(it) }
}
