package com.galtedex.play2.ui.live.cruise

import com.galtedex.play2.bean.req.CruiseDurationReq
import com.galtedex.play2.bean.res.DeviceCruiseDurationBean

/** Calls the view model API that returns the duration configured for a device and channel. */
internal fun CruiseAddDialogFragment.loadDeviceCruiseDuration(
    deviceId: String,
    channelId: String
): DeviceCruiseDurationBean {
    // The two IDs are passed positionally, so the order must match the CruiseDurationReq
    // constructor.
    return mCruiseHomeViewModel.getDeviceCruiseDuration(
        CruiseDurationReq(
            deviceId,
            channelId
        )
    )
}
