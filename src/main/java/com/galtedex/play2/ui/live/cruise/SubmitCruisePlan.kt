/*
 * Fills the plan request from the popup state and the device, then updates or adds the plan.
 */
package com.galtedex.play2.ui.live.cruise

import com.ralrevel.play.bean.DevicePlayEntity

internal fun CruiseAddPopupView.submitCruisePlan(apply: DevicePlayEntity) {
    addCruisePlanReq.duration = cruiseDuration.duration
    // A new list is built, so later adapter changes do not alter the request.
    addCruisePlanReq.presets = ArrayList(mPresetAdapter.presetList)
    addCruisePlanReq.channelId = apply.cruiseChannelId
    // A missing device id is sent as an empty string.
    addCruisePlanReq.deviceId = apply.deviceId ?: ""
    val origin = mCruiseOrigin
    // An existing origin means edit at its index; isUpdate records which path ran for the success
    // toast.
    if (origin != null) {
        isUpdate = true
        mCruiseHomeViewModel.updateCruisePlan(addCruisePlanReq, origin.index)
    } else {
        isUpdate = false
        mCruiseHomeViewModel.addCruisePlan(addCruisePlanReq)
    }
}
