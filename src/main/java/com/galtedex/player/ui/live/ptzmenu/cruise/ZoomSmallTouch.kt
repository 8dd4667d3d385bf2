/*
 * Shares zoomBigTouch's first argument but passes a different second one.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

/**
 * 用来调整焦距
 */
suspend fun CruiseAddFragment.zoomSmallTouch()
{
    mVideoViewShareModel.setControl("300000","9");
}
