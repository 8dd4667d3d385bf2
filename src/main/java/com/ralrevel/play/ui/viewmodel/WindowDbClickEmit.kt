/*
 * Forwards a double-clicked window's index to the preview-page route flow.
 */
package com.ralrevel.play.ui.viewmodel

suspend fun windowDbClickEmit(model: MultiWindowPreviewViewModel, winIndex: Int) {
    model.routePreviewPagePrivate.emit(winIndex)
}
