/*
 * Emits a tip built by formatting the localized definition-changed string with the resolution's
 * name.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.R
import com.ralrevel.play.bean.ResolutionItem

internal suspend fun MultiWindowPreviewViewModel.emitDefinitionChangedTip(resolution: ResolutionItem) {
    mTipState.emit(String.format(getString(R.string.Video_Definition_Changed), resolution.name))
}
