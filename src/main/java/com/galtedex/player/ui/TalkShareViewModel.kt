package com.galtedex.player.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Talk mode shared by the play screens: 1 = idle, 2 = talking. */
class TalkShareViewModel : ViewModel() {
    private val mNowMode = MutableStateFlow(1)
    val nowMode: StateFlow<Int> = mNowMode

    fun updateState(nowMode: Int) {
        mNowMode.value = nowMode
    }
}
