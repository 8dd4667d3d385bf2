/*
 * Calls setControl("400", "8"); zoomBigTouch differs only in the first argument.
 */
package com.galtedex.play2.ui.live

/**
 * 单击放大
 */
suspend fun LivePTZFragment.zoomBigClick() {
    mPtzViewModel.setControl("400", "8")
}
