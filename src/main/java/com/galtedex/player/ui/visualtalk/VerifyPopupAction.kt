/*
 * When run, passes the captured text to the view model's password check and ignores the coroutine
 * scope it receives.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.CoroutineScope

internal class VerifyPopupAction(private val fragment: VisualTalkFragment, private val text: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.visualTalkViewModel.verifyPassword(text)
    }
}
