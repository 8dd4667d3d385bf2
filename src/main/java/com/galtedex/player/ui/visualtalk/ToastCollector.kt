/*
 * Shows each emitted string as a toast, but only while the fragment has a context.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

class ToastCollector(val fragment: VisualTalkFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (fragment.context != null) {
            fragment.toast(value)
        }
    }
}
