/*
 * Requests the record bitmap for a time range from the shared record view model. It chooses cloud
 * or SD-card querying by the view model's current storage type, and passes the play info's device,
 * channel, source and user token.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.playback.RecordStorage

internal class QueryRecordBitmapAction(private val fragment: PlaybackDownloadMainFragment) :
    Function2<Int, Int, Unit> {
    override fun invoke(startTime: Int, endTime: Int) {
        // A null storage value passes the nullable cast and falls to the else branch, so nothing
        // is queried.
        val storageType = fragment.playbackDownloadMainVM.storageType.value as RecordStorage?
        when (storageType) {
            RecordStorage.CloudRecordStorage -> {
                // The cloud query also sends multiFlag and uses the plain channelId.
                fragment.videoRecordShareViewModel.queryCloudRecordBitmap(
                    fragment.playbackDownloadMainVM.playInfoBean.multiFlag,
                    fragment.playbackDownloadMainVM.playInfoBean.deviceId,
                    fragment.playbackDownloadMainVM.playInfoBean.channelId.toString(),
                    fragment.playbackDownloadMainVM.playInfoBean.sourceType,
                    fragment.playbackDownloadMainVM.playInfoBean.userToken,
                    startTime,
                    endTime
                )
            }
            RecordStorage.SDCardRecordStorage -> {
                // The SD-card query takes its channel from getChannelIdForQueryLocalRecord instead
                // of channelId and sends no multiFlag.
                fragment.videoRecordShareViewModel.queryLocalRecordBitmap(
                    fragment.playbackDownloadMainVM.playInfoBean.deviceId,
                    fragment.playbackDownloadMainVM.playInfoBean.getChannelIdForQueryLocalRecord().toString(),
                    fragment.playbackDownloadMainVM.playInfoBean.sourceType,
                    fragment.playbackDownloadMainVM.playInfoBean.userToken,
                    startTime,
                    endTime
                )
            }
            else -> {}
        }
    }
}
