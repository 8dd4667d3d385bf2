/*
 * Feeds each enter-action event to a collector bound to this fragment.
 */
package com.galtedex.player.humanoidui

suspend fun DoorPlayFragment.observeUiEnterAction() {
    mVideoPlayFragmentModel.uiEnterAction.collect(UiEnterActionCollector(this))
}
