/*
 * Passes the same second argument as zoomSmallTouch, but a different first value.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

/**
 * 点按钮调整焦距
 */
suspend fun CruiseAddFragment.zoomSmallClick()
{
    mVideoViewShareModel.setControl("400","9");
}
