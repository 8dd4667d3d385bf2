/*
 * Pushes the localized talk-failed text onto the view model's tip flow.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.R

suspend fun talkResultFailedEmit(model: MultiWindowPreviewViewModel) {
    model.mTipState.emit(model.getString(R.string.preview_talk_failed))
}
