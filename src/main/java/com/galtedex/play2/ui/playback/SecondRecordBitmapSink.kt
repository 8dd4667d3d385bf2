/*
 * Receives RecordBitmapResult values and drops each one, since emit has an empty body.
 */
package com.galtedex.play2.ui.playback

import com.galtedex.core.ui.calendar.base.RecordBitmapResult
import kotlinx.coroutines.flow.FlowCollector

internal object SecondRecordBitmapSink : FlowCollector<RecordBitmapResult> {

    override suspend fun emit(value: RecordBitmapResult) {
    }
}
