package com.galtedex.player.ui.live.ptzmenu.cruise

suspend fun CruiseAddFragment.refreshCruiseAfterSubmit()
{
    // Restores play controls before closing this fragment and reloading the plans.
    mVideoViewShareModel.handlePlayUIFunctionControl(true)
    mVideoViewShareModel.showAddCruiseFragment(false)
    mVideoViewShareModel.handleRefreshPlan()
}
