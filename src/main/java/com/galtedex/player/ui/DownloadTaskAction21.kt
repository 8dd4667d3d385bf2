package com.galtedex.player.ui

/**
 * Opens the download task list.
 */
class DownloadTaskAction21(private val fragment: VideoPlayFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewShareModel.showDownloadTaskFragment()
    }
}
