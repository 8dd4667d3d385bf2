/*
 * Emits a tip through mTipState made by formatting the definition-changed string resource with
 * resolutionStr.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.R

internal suspend fun MultiWindowPreviewViewModel.showResolutionChanged(resolutionStr: String) {
    // String.format here uses the default locale.
    mTipState.emit(
        String.format(
            getString(R.string.Video_Definition_Changed),
            resolutionStr
        )
    )
}
