/*
 * Calls setControl("300000", "8"), sharing its second argument with zoomBigClick.
 */
package com.galtedex.play2.ui.live

/**
 * 长按放大
 */
suspend fun LivePTZFragment.zoomBigTouch() {
    mPtzViewModel.setControl("300000", "8")

}
