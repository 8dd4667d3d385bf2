/*
 * Shows every emitted string as a toast through the fragment, with no filtering.
 */
package com.galtedex.play2.ui.live

import kotlinx.coroutines.flow.FlowCollector

class ToastFlowCollector(private val fragment: LivePTZFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.toast(value)
    }
}
