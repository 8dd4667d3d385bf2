/*
 * Starts the popup's submit loading by calling its showLoading.
 */
package com.galtedex.play2.ui.live.cruise

internal fun CruiseAddPopupView.showSubmitLoading() {
    showLoading()
}
