/*
 * Fills the reused request from the duration, the adapter's preset order and the current play
 * info, then updates when an original plan exists or adds a new one.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

/**
 * 新增 更新计划
 */
fun CruiseAddFragment.submitCruisePlan()
{
    addCruisePlanReq.duration = cruiseDuration.duration

    // The copy keeps later adapter edits out of the submitted list.
    addCruisePlanReq.presets = ArrayList(mDragAndSwipeAdapter.items)

    addCruisePlanReq.channelId = mCurrentPlayInfoBean?.getCruiseChannelId().toString()

    // Throws before anything is sent if no play info or device id exists.
    addCruisePlanReq.deviceId = mCurrentPlayInfoBean?.deviceId!!

    if(mCruiseOrigin != null)
    {
        isUpdate = true
        mCruiseHomeViewModel.updateCruisePlan(addCruisePlanReq,mCruiseOrigin?.index ?: 0)
    }else
    {
        isUpdate = false
        mCruiseHomeViewModel.addCruisePlan(addCruisePlanReq)
    }
}
