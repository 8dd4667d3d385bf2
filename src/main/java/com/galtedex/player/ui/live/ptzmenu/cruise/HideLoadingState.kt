/*
 * Ends the loading state by delegating to the fragment's hideLoading.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

fun CruiseAddFragment.hideLoadingState()
{
    hideLoading()
}
