/*
 * For each play info it reads the date and storage type from the fragment arguments and stores the
 * binocular flag, then shows or hides the storage switch and initialises the main view model.
 */
package com.galtedex.player.ui.playback.download

import android.view.View
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.ui.playback.RecordStorage
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

class PlayInfoCollector(private val fragment: PlaybackDownloadMainFragment) : FlowCollector<PlayInfoBean> {

    override suspend fun emit(value: PlayInfoBean) {
        // A missing argument, or one that is not a Calendar, falls back to the current time.
        val date = fragment.arguments?.getSerializable("PLAY_BACK_DATE") as? Calendar
            ?: Calendar.getInstance()
        // A missing or mistyped argument defaults to cloud storage.
        val recordType = fragment.arguments?.getSerializable("PLAY_BACK_RECORD_TYPE") as? RecordStorage
            ?: RecordStorage.CloudRecordStorage
        // This must be set first because the visibility check below reads the field.
        fragment.isBinocular = value.multiFlag
        // The storage switch is hidden for binocular devices
        fragment.radioGroup?.visibility = if (!fragment.isBinocular) View.VISIBLE else View.GONE
        with(fragment.playbackDownloadMainVM) {
            init(value, recordType, date)
        }
    }
}
