/*
 * Emits a config with true to loadingProgressPrivate, but only when applicationContext is
 * non-null.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal suspend inline fun MultiWindowPreviewViewModel.showLoadingProgress() {
    applicationContext ?: return
    loadingProgressPrivate.emit(LoadingProgressConfig(true))
}
