/*
 * Turns an error callback into a coroutine on the view model's scope, which runs
 * AnswerErrorHandler for the throwable.
 */
package com.galtedex.player.ui.call

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AnswerErrorCallback(private val viewModel:CallingAnswerViewModel):(Throwable)->Unit{
    override fun invoke(it : Throwable){
        viewModel.viewModelScope.launch(){
            AnswerErrorHandler(it,viewModel).run()
        }
    }
}
