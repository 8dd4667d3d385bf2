/*
 * Handles a pull-to-refresh by querying records for the playback date currently held by the main
 * view model, from cloud or SD card depending on the fragment's storage type.
 */
package com.galtedex.play2.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import unnamed.RecordStorage

class RecordListFragmentPullRefresh(
    private val fragment: RecordListFragment<*>
) {

    operator fun invoke() {
        DHTraceLogger.debug("406176", " onRefresh " + fragment.javaClass.simpleName + " ")
        // Cloud queries pass true as the third argument, while SD card queries pass false.
        if (fragment.storageType == RecordStorage.CloudRecordStorage) {
            // With no current device entity, no query is made.
            fragment.mVideoPlayViewModel.currentDevicePlayEntity?.also {
                fragment.mPlaybackViewCloudModel.queryRecords(
                    it,
                    fragment.playbackDownloadMainVM.playbackDate.value,
                    true
                )
            }
        } else {
            // The SD card query is skipped whenever showNoSdView returns true.
            if (!fragment.showNoSdView()) {
                fragment.mVideoPlayViewModel.currentDevicePlayEntity?.also {
                    fragment.mPlaybackViewSDCardModel.queryRecords(
                        it,
                        fragment.playbackDownloadMainVM.playbackDate.value,
                        false
                    )
                }
            }
        }
    }
}
