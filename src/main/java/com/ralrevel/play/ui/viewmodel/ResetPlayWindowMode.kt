/*
 * Rebuilds the play window mode from the orientation and the number of devices in the group, then
 * publishes it to the view model's mode state. isLandscape picks the grid layout. The span count
 * comes from the saved split-screen setting when split-screen mode is on, and from the device
 * count alone otherwise.
 */
package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.fendarel.SMBProviderManager

internal fun MultiWindowPreviewViewModel.resetPlayWindowModeBlock(isLandscape: Boolean?) {
    val playWindowModePrivate: PlayWindowMode = if (isLandscape != null && isLandscape) {
        PlayWindowMode.GRID_HORIZONTAL()
    } else if (isLandscape == null) {
        // Without an orientation, keep the horizontal grid if it is the current mode
        val playWindowModeExist = this@resetPlayWindowModeBlock.playWindowModePrivate.value
        if (playWindowModeExist.mode == 3) {
            PlayWindowMode.GRID_HORIZONTAL()
        } else {
            PlayWindowMode.GRID()
        }
    } else {
        PlayWindowMode.GRID()
    }

    // The landscape span may come from the saved setting, while the portrait span is always the
    // device-count default. Both are stored on the view model, but only one is applied here.
    if (splitScreenModeEnable) {
        val defaultSpanCount =
            if (devicePlayEntitiesInGroup.size > 4) {
                2
            } else {
                1
            }

        val splitScreenSpanCountLandscape =
            SMBProviderManager.playProvider.getSavedSplitScreenSpanCount()

        // A saved count of 0 falls back to the default
        this@resetPlayWindowModeBlock.splitScreenSpanCountLandscape =
            if (splitScreenSpanCountLandscape == 0) {
                defaultSpanCount
            } else {
                splitScreenSpanCountLandscape
            }
        this@resetPlayWindowModeBlock.splitScreenSpanCountPortrait = defaultSpanCount

        // A null orientation takes the portrait branch, so it uses the default span even when the
        // horizontal grid was kept.
        val spanCount = if (isLandscape != null && isLandscape) {
            this@resetPlayWindowModeBlock.splitScreenSpanCountLandscape
        } else {
            this@resetPlayWindowModeBlock.splitScreenSpanCountPortrait
        }
        playWindowModePrivate.setSpanCount(spanCount)
    } else {
        // For example, 5 devices give a span of 2, and 4 or fewer give 1.
        val spanCount =
            if (devicePlayEntitiesInGroup.size > 4) {
                2
            } else {
                1
            }
        playWindowModePrivate.setSpanCount(spanCount)
    }

    this@resetPlayWindowModeBlock.playWindowModePrivate.value = playWindowModePrivate
}
