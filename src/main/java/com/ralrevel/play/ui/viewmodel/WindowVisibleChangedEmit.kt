/*
 * Syncs the bottom toolbar with window visibility: shown refreshes it for any current device,
 * hidden closes an open PTZ panel.
 */
package com.ralrevel.play.ui.viewmodel

suspend fun windowVisibleChangedEmit(isVisible: Boolean, model: MultiWindowPreviewViewModel) {
    if (isVisible) {
        model.currentDevicePlayEntity?.let { entity ->
            model.updateBottomToolbar(entity)
        }
    } else {
        // Checked first so no redundant false is emitted.
        if (model.ptzShowPrivate.value) {
            model.ptzShowPrivate.emit(false)
        }
    }
    model.bottomToolbarShowPrivate.emit(isVisible)
}
