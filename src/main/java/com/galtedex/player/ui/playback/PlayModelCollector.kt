/*
 * Clears the playback seek bar whenever a play-model emission arrives while the fragment's storage
 * type and the shared play model disagree. The emitted value itself is never read; both checks use
 * mVideoViewShareModel.playModel as it stands at that moment.
 */
package com.galtedex.player.ui.playback

import com.ralrevel.constant.PlayModel
import kotlinx.coroutines.flow.FlowCollector

internal class PlayModelCollector(
    private val fragment: PlaybackStorageFragment<*>,
) : FlowCollector<PlayModel> {
    override suspend fun emit(value: PlayModel) {


        if (fragment.storageType==RecordStorage.CloudRecordStorage
            && fragment.mVideoViewShareModel.playModel!=PlayModel.CloudRecord
        ) {


            fragment.getRCTVideoPlayBackSeekBar()?.run {
                resetProgress()

            }

        }

        // SD-card storage counts as mismatched for any play model other than LocalRecord.
        if (fragment.storageType==RecordStorage.SDCardRecordStorage
            && fragment.mVideoViewShareModel.playModel!=PlayModel.LocalRecord
        ) {

            fragment.getRCTVideoPlayBackSeekBar()?.run {
                resetProgress()

            }

        }
    }
}
