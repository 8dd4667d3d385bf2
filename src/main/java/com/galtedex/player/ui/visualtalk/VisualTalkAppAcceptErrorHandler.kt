/*
 * Hands each thrown error to reportAppAcceptFailure, launched in the view model's coroutine scope
 * because that function suspends.
 */
package com.galtedex.player.ui.visualtalk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class VisualTalkAppAcceptErrorHandler(private val viewModel: VisualTalkViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.viewModelScope.launch {
            reportAppAcceptFailure(error, viewModel)
        }
    }
}
