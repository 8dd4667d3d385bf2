/*
 * Hides the fragment's loading indicator, paired with CruiseAddShowLoadingAction around the
 * upload.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

class CruiseAddHideLoadingAction(private val fragment: CruiseAddFragment) : suspend () -> Unit{
    override suspend fun invoke() {
        fragment.hideLoading()
    }
}
