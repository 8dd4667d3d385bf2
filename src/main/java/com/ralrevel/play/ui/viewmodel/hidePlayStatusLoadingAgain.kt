/*
 * Emits the same LoadingProgressConfig(false) value that hidePlayStatusLoading sends through
 * loadingProgressPrivate.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal suspend fun MultiWindowPreviewViewModel.hidePlayStatusLoadingAgain() {
    loadingProgressPrivate.emit(LoadingProgressConfig(false))
}
