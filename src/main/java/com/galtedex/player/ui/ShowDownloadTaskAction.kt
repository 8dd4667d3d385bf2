/*
 * Opens the download task list through the fragment's shared view model.
 */
package com.galtedex.player.ui

class ShowDownloadTaskAction(private val fragment: VideoPlayFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewShareModel.showDownloadTaskFragment()
    }
}
