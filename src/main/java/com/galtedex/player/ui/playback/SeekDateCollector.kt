/*
 * Passes seek-target dates to the seek bar so playback jumps to the chosen time. It acts only when
 * storage type and play model match: cloud storage with CloudRecord, or SD-card storage with
 * LocalRecord.
 */
package com.galtedex.player.ui.playback

import com.ralrevel.constant.PlayModel
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

internal class SeekDateCollector(
    private val fragment: PlaybackStorageFragment<*>,
) : FlowCollector<Date> {
    override suspend fun emit(value: Date) {
        //播放手动跳转录像
        if (fragment.storageType==RecordStorage.CloudRecordStorage
            && fragment.mVideoViewShareModel.playModel == PlayModel.CloudRecord
        ) {


            fragment.getRCTVideoPlayBackSeekBar()?.run {
                seekRecordAndPlayOutSide(value)

            }

        }

        // Any other pairing, or a null seek bar, drops the date with no effect.
        if (fragment.storageType==RecordStorage.SDCardRecordStorage
            && fragment.mVideoViewShareModel.playModel == PlayModel.LocalRecord
        ) {


            fragment.getRCTVideoPlayBackSeekBar()?.run {
                seekRecordAndPlayOutSide(value) }

        }
    }
}
