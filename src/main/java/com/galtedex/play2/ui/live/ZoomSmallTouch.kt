/*
 * Like zoomBigTouch, but passes "9" rather than "8" second.
 */
package com.galtedex.play2.ui.live

/**
 * 长按缩小
 */
suspend fun LivePTZFragment.zoomSmallTouch() {
    mPtzViewModel.setControl("300000", "9")
}
