/*
 * Asks the view model for the motion list built from the activity's mReq.
 */
package com.galtedex.player.ui.setting.motion

internal suspend fun PersonMotionActivity.loadMotionList() = mViewModel.getMotionList(mReq)
