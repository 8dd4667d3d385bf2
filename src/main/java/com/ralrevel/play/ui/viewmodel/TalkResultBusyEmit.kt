/*
 * Pushes the localized talk-busy text onto the view model's tip flow.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.R

suspend fun talkResultBusyEmit(model: MultiWindowPreviewViewModel) {
    model.mTipState.emit(model.getString(R.string.Video_Talk_Busy))
}
