/*
 * Passes init-time cloud storage handling to the shared video view model.
 */
package com.galtedex.player.ui.playback.download

internal suspend inline fun RecordListFragment<*>.handleCloudStorageOnInit() {

    mVideoViewShareModel.handleCloudStorage()
}
