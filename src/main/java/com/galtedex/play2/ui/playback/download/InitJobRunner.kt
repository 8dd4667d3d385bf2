/*
 * Suspends, collecting the throttled job event flow into InitJobCollector so jobs are persisted.
 */
package com.galtedex.play2.ui.playback.download

class InitJobRunner {

    suspend fun run() {
        RecordDownloadManager.getDownloadJobEventThrottleFlow().collect(InitJobCollector)
    }
}
