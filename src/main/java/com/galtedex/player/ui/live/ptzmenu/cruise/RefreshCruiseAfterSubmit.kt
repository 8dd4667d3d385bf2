package com.galtedex.player.ui.live.ptzmenu.cruise

suspend fun CruiseAddFragment.refreshCruiseAfterSubmit()
{
    // Restores play controls before closing this fragment and reloading the plans.
    mVideoViewShareModel.handlePlayUIFunctionControl(true)
    mVideoViewShareModel.showAddCruiseFragment(false)
    mVideoViewShareModel.handleRefreshPlan()
}

/** The block launched once a submitted plan is saved: it runs [refreshCruiseAfterSubmit]. */
fun submitCruiseLaunchBlock(fragment: CruiseAddFragment): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    fragment.refreshCruiseAfterSubmit()
}
