/*
 * Fills the shared request's device and channel, then sends it with the file path to the view
 * model.
 */
package com.galtedex.play2.ui.live

import com.galtedex.play2.bean.res.AddHousePointBean

/**
 * 添加点位
 */
suspend fun LivePTZFragment.addHousePoint(filePath: String): AddHousePointBean? {
    addHousePointReq.deviceId = deviceId
    // A null collection channel id is sent as an empty string.
    addHousePointReq.channelId = mCollectionChannelId ?: ""
    return mCruiseHomeViewModel.addHousePoint(filePath, requireContext(), addHousePointReq)
}
