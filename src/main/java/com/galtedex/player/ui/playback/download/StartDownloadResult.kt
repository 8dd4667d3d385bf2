/*
 * Closed set of outcomes for starting a download. Each case is a singleton, so match with is or
 * ==.
 */
package com.galtedex.player.ui.playback.download

sealed class StartDownloadResult {
    object TaskAdded : StartDownloadResult()
    object TaskRunning : StartDownloadResult()
    object TaskRunFail : StartDownloadResult()
    object TaskExceedMaximum : StartDownloadResult()
    object TaskAlreadyExist : StartDownloadResult()
}
