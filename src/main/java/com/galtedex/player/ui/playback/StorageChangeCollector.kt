/*
 * Reacts to storage selection. When the selected storage is this fragment's own, it reloads the
 * day's records unless the device, channel and date already match what was last rendered. Other
 * selections are ignored.
 */
package com.galtedex.player.ui.playback

import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StorageChangeCollector(
    private val fragment: PlaybackStorageFragment<*>
) : FlowCollector<RecordStorage> {
    override suspend fun emit(value: RecordStorage) {
        DHTraceLogger.debug("PlayBackStorageFragment", value.toString())
        when (value) {
            fragment.storageType -> {
                //如果当前设备、频道、时间都没有发生变化，则直接返回，无需更新数据。
                if (fragment.currentDeviceId == fragment.playbackViewModel.playInfoBean.deviceId
                    && fragment.currentChannelIdId == fragment.playbackViewModel.playInfoBean.getChannelIdForQueryLocalRecord().toString()
                    && fragment.currentPlaybackDateId == fragment.playbackViewModel.playbackDate.value
                ) return

                // Clearing these first means a repeat switch that arrives before
                // RecordListCollector sets them again is not skipped.
                fragment.currentDeviceId = null
                fragment.currentChannelIdId = null
                fragment.currentPlaybackDateId = null
                // refreshData runs in the fragment's lifecycle scope, so emit returns without
                // waiting for the reload.
                fragment.lifecycleScope.launch {
                    fragment.refreshData()
                }
            }

            else -> {}
        }
    }
}
