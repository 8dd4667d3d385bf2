package com.galtedex.player.ui

/**
 * Opens the download task list.
 */
class DownloadTaskAction22(private val fragment: VideoPlayFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewShareModel.showDownloadTaskFragment()
    }
}
