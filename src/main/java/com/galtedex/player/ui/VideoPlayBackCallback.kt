/*
 * Handles back presses on the video screen: in landscape it switches the screen instead of
 * leaving, otherwise it passes the press on.
 */
package com.galtedex.player.ui

import androidx.activity.OnBackPressedCallback

//region kt
class VideoPlayBackCallback(private val fragment: VideoPlayFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.bLandscape) {
            fragment.handleScreenSwitch()
        } else {
            // Disabling first stops this callback from catching the press again when it is
            // re-dispatched, which would recurse. It stays disabled afterwards.
            isEnabled = false
            fragment.activity?.onBackPressed()
        }
    }
}
//endregion
