/*
 * Shows each emitted string through the activity's toast helper, once per emission.
 */
package com.ralrevel.play.ui.activity

import kotlinx.coroutines.flow.FlowCollector

class TipToastCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<String> {
    override suspend fun emit(message: String) {
        activity.toast(message)
    }

}
