/*
 * Emits LoadingProgressConfig(false) through loadingProgressPrivate only when applicationContext
 * is non-null.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal suspend fun MultiWindowPreviewViewModel.hideResolutionLoading() {
    // With a null context nothing is emitted.
    applicationContext?.let {
        loadingProgressPrivate.emit(LoadingProgressConfig(false));
    }
}
