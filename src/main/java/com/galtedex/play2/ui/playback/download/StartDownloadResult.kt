/*
 * Models each outcome of starting a download as a singleton case, letting callers match
 * exhaustively with when.
 */
package com.galtedex.play2.ui.playback.download

sealed class StartDownloadResult {
  object TaskAdded : StartDownloadResult()
  object TaskRunning : StartDownloadResult()
  object TaskRunFail : StartDownloadResult()
  object TaskExceedMaximum : StartDownloadResult()
  object TaskAlreadyExist : StartDownloadResult()
}
