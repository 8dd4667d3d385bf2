/*
 * Hides loading progress from non-suspending code by launching the emit on viewModelScope.
 */
package com.ralrevel.play.ui.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MultiWindowPreviewViewModel.launchLoadingProgressHidden() {
    viewModelScope.launch {
        emitLoadingProgressHidden()
    }
}
