/*
 * Extension that signals the guide flow to show, emitting true on each call.
 */
package com.ralrevel.play.ui.viewmodel

suspend fun MultiWindowPreviewViewModel.windowVisibleGuideEmit() {
    val model = this
    model.guidePrivate.emit(true)
}
