/*
 * Passes each emitted cloud-status string unchanged to the fragment's cloudStatusRefresh, which
 * decides what it means.
 */
package com.galtedex.play2.ui.live

import kotlinx.coroutines.flow.FlowCollector

class CloudStatusFlowCollector(private val fragment: LivePTZFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.cloudStatusRefresh(value)
    }
}
