/*
 * Launches splitNumberIndicatorEmit in viewModelScope on the main dispatcher, and exceptionHandler
 * receives any uncaught exception.
 */
package com.galtedex.player.humanoidui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun DoorPlayFragmentMode.splitNumberLaunch() {
    // The job is cancelled when the ViewModel's scope is cleared.
    viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
        splitNumberIndicatorEmit()
    }
}
