/*
 * Marks an answer as in progress, then emits true to the loading flow.
 */
package com.galtedex.player.ui.call

class StartAnsweringLoading(private val viewModel: CallingAnswerViewModel){
    suspend fun run() {
        viewModel.isAnswering = true
        viewModel.showLoadingFlow.emit(true)
    }
}
