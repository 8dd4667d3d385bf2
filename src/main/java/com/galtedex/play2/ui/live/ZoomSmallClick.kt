/*
 * Like zoomBigClick, but passes "9" rather than "8" second.
 */
package com.galtedex.play2.ui.live

/**
 * 单击缩小
 */
suspend fun LivePTZFragment.zoomSmallClick() {
    mPtzViewModel.setControl("400", "9")
}
