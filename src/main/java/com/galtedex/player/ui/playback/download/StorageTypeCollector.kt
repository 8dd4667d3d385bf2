/*
 * Mirrors the view model's storage type in the fragment's radio group by checking the cloud button
 * or the SD card button.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.R
import com.galtedex.player.ui.playback.RecordStorage
import kotlinx.coroutines.flow.FlowCollector

class StorageTypeCollector(private val fragment: PlaybackDownloadMainFragment) : FlowCollector<RecordStorage> {

    override suspend fun emit(value: RecordStorage) {
        // Any other RecordStorage value leaves the selection unchanged, and a null radio group
        // skips the check.
        if (value == RecordStorage.CloudRecordStorage) {
            // 云存储
            fragment.radioGroup?.check(R.id.video_playback_cloud_rb)
        } else if (value == RecordStorage.SDCardRecordStorage) {
            // 本地存储
            fragment.radioGroup?.check(R.id.video_playback_sdcard_rb)
        }
    }
}
