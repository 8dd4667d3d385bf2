/*
 * Ends password verification on the view model by hiding its loading indicator.
 */
package com.galtedex.player.ui.visualtalk

internal suspend fun VisualTalkViewModel.verifyPasswordHide() {
    hideLoading()
}
