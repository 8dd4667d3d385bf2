/*
 * Hides the key-error custom view under the KEYERROR tag, then passes the emitted string to the
 * view model's password-verify handler.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

class KeyErrorCollector(val fragment: VisualTalkFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // When keyErrorView is null, hiding is skipped but the result is still handled.
        fragment.keyErrorView?.let { keyErrorView ->
            fragment.visualTalkPlayerViewModel.hideCustomView(keyErrorView, "KEYERROR")
        }
        fragment.visualTalkViewModel.handleVerifyPswResult(value)
    }
}
