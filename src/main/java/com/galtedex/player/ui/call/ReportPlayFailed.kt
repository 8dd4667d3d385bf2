/*
 * Tells the UI that playback failed in the given sub-window.
 */
package com.galtedex.player.ui.call

internal suspend fun CallingAnswerViewModel.reportPlayFailed(subWinIndex: Int) {
    _uiState.emit(CallingUiState.PLAY_FAILED(subWinIndex))
}
