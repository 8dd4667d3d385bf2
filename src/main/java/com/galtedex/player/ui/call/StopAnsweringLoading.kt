/*
 * Clears the answering flag, then emits false to the loading flow.
 */
package com.galtedex.player.ui.call

class StopAnsweringLoading(private val viewModel: CallingAnswerViewModel){
    suspend fun run() {
        viewModel.isAnswering = false
        viewModel.showLoadingFlow.emit(false)
    }

}
