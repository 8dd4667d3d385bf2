/*
 * Adapts ShowErrorTip to a plain (Throwable) -> Unit callback, printing the stack trace first.
 */
package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ShowErrorTipHandler (
    private val viewModel: VideoHandlerShareViewModel
): (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        // Emitting to mTip suspends, so the tip runs in a coroutine on viewModelScope.
        viewModel.viewModelScope.launch {
            ShowErrorTip(throwable,viewModel)()
        }

    }

}
