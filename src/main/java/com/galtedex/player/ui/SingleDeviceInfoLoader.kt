/*
 * Fetches single-device info for the played device through the player adapter. When deviceId is
 * null, it returns null without making the request.
 */
package com.galtedex.player.ui

import com.galtedex.player.bean.res.SingleDeviceBean
import com.galtedex.player.projson.YLPlayerAdapterImpl

internal class SingleDeviceInfoLoader(
    private val model: VideoPlayFragmentModel
) {
    suspend operator fun invoke(): SingleDeviceBean? {
        return model.playInfoBean.deviceId?.let {
            YLPlayerAdapterImpl
                .get()
                .getSingleDeviceInfo(it)
        }
    }
}
