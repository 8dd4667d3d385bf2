/*
 * Requests a record bitmap for a year and month for the current device through the playback view
 * model, from the cloud source while the cloud fragment is visible and from the local source
 * otherwise. Nothing is requested when no current device is set.
 */
package com.galtedex.play2.ui.playback

class RecordBitmapQuery(
    private val fragment: PlayBackMainFragment
) : Function2<Int, Int, Unit> {
    
    override fun invoke(year: Int, month: Int) {
        if (fragment.cloudFragment.isVisible) {
            // The cloud query passes the negation of isMultiCameraDevice first and the channel id
            // converted to a string.
            fragment.mPlayViewModel.currentDevicePlayEntity?.let { currentDevice ->
                fragment.mPlaybackViewModel.queryCloudRecordBitmap(
                    !currentDevice.isMultiCameraDevice,
                    currentDevice.deviceId,
                    currentDevice.channelId.toString(),
                    currentDevice.sourceType,
                    currentDevice.playInfo?.userToken,
                    year, month
                )
            }
        } else {
            // The local query takes its channel from getChannelIdForQueryLocalRecord rather than
            // from channelId.
            fragment.mPlayViewModel.currentDevicePlayEntity?.let { currentDevice ->
                fragment.mPlaybackViewModel.queryLocalRecordBitmap(
                    currentDevice.deviceId,
                    currentDevice.getChannelIdForQueryLocalRecord(),
                    currentDevice.sourceType,
                    currentDevice.playInfo?.userToken,
                    year, month
                )
            }
        }
    }
}
