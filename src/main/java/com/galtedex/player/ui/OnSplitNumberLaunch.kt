/*
 * Runs the page-overflow check without blocking the caller, inside the model's viewModelScope.
 */
package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 当onSplitNumber变化时
 */
class OnSplitNumberLaunch(private val model: VideoPlayFragmentModel) {
    fun execute() {
        // The check runs later on the main dispatcher, and any exception it throws goes to the
        // model's exceptionHandler.
        model.viewModelScope.launch(Dispatchers.Main + model.exceptionHandler){
            OnSplitNumberPageCheck(model).execute()
        }
    }
}
