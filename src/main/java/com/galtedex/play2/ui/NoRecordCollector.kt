/*
 * Forwards each no-record flag unchanged to the activity's handleNoRecord.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

class NoRecordCollector(private val activity: VideoMainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.handleNoRecord(value)
    }
}
