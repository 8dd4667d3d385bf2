/*
 * Ends the popup's submit loading by calling its hideLoading.
 */
package com.galtedex.play2.ui.live.cruise

internal fun CruiseAddPopupView.hideSubmitLoading() {
    hideLoading()
}
