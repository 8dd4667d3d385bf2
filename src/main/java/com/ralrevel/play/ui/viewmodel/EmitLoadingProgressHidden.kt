/*
 * Suspends until a loading-progress config with show set to false is emitted.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal suspend fun MultiWindowPreviewViewModel.emitLoadingProgressHidden() {
    loadingProgressPrivate.emit(
        LoadingProgressConfig(
            show = false
        )
    )
}
