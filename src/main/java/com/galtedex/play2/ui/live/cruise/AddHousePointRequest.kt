package com.galtedex.play2.ui.live.cruise

import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.bean.CaptureInfo
import com.galtedex.play2.bean.res.AddHousePointBean

/** Builds the add-housepoint request from the current device and submits it to the cruise view model. */
internal suspend fun CruiseAddDialogFragment.submitHousePoint(
    devicePlayEntity: DevicePlayEntity,
    captureInfo: CaptureInfo
): AddHousePointBean? {
    // Missing IDs become empty strings, so the request is always sent with both fields set.
    addHousePointReq.deviceId = devicePlayEntity.deviceId ?: ""
    addHousePointReq.channelId =
        devicePlayEntity.getChannelIdForQueryLocalRecord() ?: ""
    // This value is read but not used in the request.
    devicePlayEntity.getCollectionPointChannelId()
    return mCruiseHomeViewModel.addHousePoint(
        captureInfo.path,
        requireContext(),
        addHousePointReq
    )
}
