/*
 * Sends fixed control arguments; only the second one differs from zoomSmallTouch.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

/**
 * 用来调整焦距
 */
suspend fun CruiseAddFragment.zoomBigTouch()
{
    mVideoViewShareModel.setControl("300000","8");
}
