/*
 * Handles a PTZ edge event only when the emitted direction equals the fragment's current
 * ptzDirection. Other directions are ignored.
 */
package com.galtedex.play2.ui.live

import kotlinx.coroutines.flow.FlowCollector

class PtzDirectionFlowCollector(private val fragment: LivePTZFragment) : FlowCollector<String> {
    override suspend fun emit(it: String) {
        if (it == fragment.ptzDirection) {
            fragment.handlePtzEdgeDirection(fragment.ptzDirection)
        }
    }
}
