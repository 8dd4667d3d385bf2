/*
 * Emits a config with false to loadingProgressPrivate, which showLoadingProgress sets with true.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal suspend inline fun MultiWindowPreviewViewModel.hideLoadingProgress() {
    loadingProgressPrivate.emit(LoadingProgressConfig(false))
}
