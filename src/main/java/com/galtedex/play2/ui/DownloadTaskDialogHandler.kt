/*
 * Opens the download-task popup in the fragment's activity through its record-download ViewModel,
 * passing a new DownloadTaskFragment.
 */
package com.galtedex.play2.ui

import com.galtedex.play2.ui.playback.download.task.DownloadTaskFragment

class DownloadTaskDialogHandler(private val fragment: VideoFunctionFragment) {
    fun run() {
        fragment.mRecordDownloadViewModel.handleDownloadTaskPopup(
            fragment.requireActivity(), DownloadTaskFragment(), true)
    }
}
