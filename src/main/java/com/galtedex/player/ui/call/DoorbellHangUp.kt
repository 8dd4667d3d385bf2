/*
 * Asks the view model to hang up the doorbell and discards any thrown failure.
 */
package com.galtedex.player.ui.call

class DoorbellHangUp(private val viewModel: CallingAnswerViewModel){
    suspend fun run() {
        runCatching { viewModel.doorbellHandUp() }
    }
}
