/*
 * Suspends while emitting the given integer list through ivsInfoPrivate.
 */
package com.ralrevel.play.ui.viewmodel

internal suspend fun MultiWindowPreviewViewModel.emitIvsInfo(ptzEnableLimits: List<Int>) {
    ivsInfoPrivate.emit(ptzEnableLimits);
}
