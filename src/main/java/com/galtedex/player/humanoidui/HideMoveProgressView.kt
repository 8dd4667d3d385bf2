/*
 * Asks the play manager to hide the MOVE custom view at selIndex.
 */
package com.galtedex.player.humanoidui

suspend fun  DoorPlayFragmentMode.hideMoveProgressView() {
    mPlayManager.hideCustomView(0, selIndex, MOVE)
}
