/*
 * Pushes the localized talk-started text onto the view model's tip flow.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.R

suspend fun talkResultStartEmit(model: MultiWindowPreviewViewModel) {
    model.mTipState.emit(model.getString(R.string.Video_Talk_Start))
}
