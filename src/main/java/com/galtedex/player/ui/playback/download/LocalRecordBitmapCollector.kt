/*
 * Forwards each local record bitmap result to the fragment's calendar dialog, and drops the result
 * while no dialog exists.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.core.ui.calendar.base.RecordBitmapResult
import kotlinx.coroutines.flow.FlowCollector

class LocalRecordBitmapCollector(private val fragment: PlaybackDownloadMainFragment) : FlowCollector<RecordBitmapResult> {

    override suspend fun emit(value: RecordBitmapResult) {
        fragment.calendarDialog?.handleRecordBitmap(value)
    }
}
