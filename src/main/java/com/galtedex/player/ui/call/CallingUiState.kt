/*
 * Call screen states: ringing, answered, failed playback carrying a sub-index, or a door-open
 * toast.
 */
package com.galtedex.player.ui.call

sealed class CallingUiState{

    //响铃
    object CALLING: CallingUiState()

    //接听
    object ANSWER: CallingUiState()

    //接听失败
    data class PLAY_FAILED(val subIndex : Int): CallingUiState()

    //开门
    data class OPEN(val toast: String): CallingUiState()
}
