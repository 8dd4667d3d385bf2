package com.galtedex.player.ui.playback

import com.melrarix.dhtracelogger.DHTraceLogger

/**
 * Logs under tag "406176" before asking the shared model to handle the no-record state, so the log
 * entry precedes any UI change.
 */
private suspend fun PlaybackStorageFragment.sendNoRecord(storage: RecordStorage) {
    DHTraceLogger.debug(
        "406176",
        "PlaybackStorageFragment === ON_POP_PLAY_INVALID ==== 沒有录像：$storage"
    )
    mVideoViewShareModel.handleNoRecord()
}
