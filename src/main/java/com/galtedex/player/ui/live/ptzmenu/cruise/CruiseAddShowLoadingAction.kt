/*
 * Shows the fragment's loading indicator for the capture upload flow.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

class CruiseAddShowLoadingAction(private val fragment: CruiseAddFragment) : suspend () -> Unit{
    override suspend fun invoke() {
        fragment.showLoading()
    }
}
