/*
 * Shows each tip string as a toast, and skips it when the activity's application context is null.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

class TipToastCollector(private val activity: VideoMainActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (activity.applicationContext != null) {
            activity.toast(value)
        }
    }
}
