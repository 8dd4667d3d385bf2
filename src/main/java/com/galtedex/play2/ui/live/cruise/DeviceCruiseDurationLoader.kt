/*
 * Fetches the cruise interval for one device channel from the cruise view model, wrapping the two
 * ids in a CruiseDurationReq.
 */
package com.galtedex.play2.ui.live.cruise

import com.galtedex.play2.bean.req.CruiseDurationReq
import com.galtedex.play2.bean.res.DeviceCruiseDurationBean

/**
 * 加载巡航间隔时间。
 */
class DeviceCruiseDurationLoader(
    private val view: CruiseAddPopupView,
    /** 设备 id。 */
    private val deviceId: String,
    /** 通道 id。 */
    private val channelId: String
) {
    /**
     * 加载巡航间隔时间。
     */
    suspend operator fun invoke(): DeviceCruiseDurationBean {
        // The ids are sent as given, with no empty check.
        return view.mCruiseHomeViewModel.getDeviceCruiseDuration(
            getDeviceCruiseDurationReq = CruiseDurationReq(deviceId, channelId)
        )
    }
}
