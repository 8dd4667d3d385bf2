/*
 * Emits a LoadingProgressConfig built with false through loadingProgressPrivate, suspending until
 * it is emitted.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal suspend fun MultiWindowPreviewViewModel.hidePlayStatusLoading() {
    loadingProgressPrivate.emit(LoadingProgressConfig(false));
}
