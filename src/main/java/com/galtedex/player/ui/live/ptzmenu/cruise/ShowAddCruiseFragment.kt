/*
 * Calls the shared video view model's showAddCruiseFragment, always passing the single fixed
 * argument false.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

internal class ShowAddCruiseFragment(private val fragment: CruiseAddFragment) {
    suspend fun execute() {
        fragment.mVideoViewShareModel.showAddCruiseFragment(false)
    }
}
