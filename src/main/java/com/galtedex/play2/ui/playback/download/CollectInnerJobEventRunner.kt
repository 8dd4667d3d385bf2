/*
 * Suspends, collecting the manager's download event flow into CollectInnerJobEventCollector.
 */
package com.galtedex.play2.ui.playback.download

class CollectInnerJobEventRunner {

    suspend fun run() {
        RecordDownloadManager.getDownloadEventFlow().collect(CollectInnerJobEventCollector)
    }
}
