/*
 * Downloads the recording that is playing, but only when a usable network is connected; otherwise
 * it just shows a download-failure toast.
 */
package com.galtedex.player.ui

import com.galtedex.player.R
import com.galtedex.player.utils.NetworkUtils

class DownloadRecordAction(private val fragment: VideoPlayFragment) : () -> Unit {

    override fun invoke() {
        if (NetworkUtils.isConnectedAvailableNetwork(fragment.requireContext())) {
            // The download task list opens from the callback the model runs.
            fragment.mVideoPlayFragmentModel.downloadPlayingRecord {
                fragment.mViewShareModel.showDownloadTaskFragment()
            }
        } else {
            fragment.toast(fragment.getString(R.string.tip_download_fail))
        }
    }
}
