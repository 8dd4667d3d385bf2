/*
 * Opens the download record list as a popup on each emission, whatever the value. A new list
 * fragment gets the current playback calendar and a storage kind as arguments. A coroutine in the
 * fragment's lifecycle scope may wait first, then shows the popup on the main thread.
 */
package com.galtedex.play2.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ralrevel.play.bean.PlayType
import com.galtedex.play2.ui.playback.download.DownloadRecordListMainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.RecordStorage

/**
 * 下载记录页面
 */
internal class ShowDownloadRecordCollector(private val fragment: VideoFunctionFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val downloadFragment = DownloadRecordListMainFragment()
        val bundle = Bundle()
        bundle.putSerializable(
            downloadFragment.PLAY_BACK_DATE, fragment.mPlaybackViewModel.getCurrentCalendar()
        )
        // Cloud record play selects cloud storage. Any other type, or no entity, selects SD card
        // storage.
        bundle.putSerializable(
            downloadFragment.PLAY_BACK_RECORD_TYPE,
            if (fragment.mPlayViewModel.currentDevicePlayEntity?.playType == PlayType.CloudRecord) RecordStorage.CloudRecordStorage else RecordStorage.SDCardRecordStorage
        )
        downloadFragment.arguments = bundle
        fragment.lifecycleScope.launch {
            // The 320 ms wait happens only when the view model asks for a delay.
            if (fragment.mPlayViewModel.shouldDelayPop()) {
                delay(320)
            }
            withContext(Dispatchers.Main) {
                DownloadRecordPopupAction(fragment, downloadFragment)(this)
            }
        }
    }
}
