/*
 * Passes each device status string from the collected flow, unchanged, to the fragment's
 * handleDeviceStatus.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

class DeviceStatusCollector (

    private val fragment: VideoFunctionFragment

) : FlowCollector<String> {

    override suspend fun emit(value: String) {

        fragment.handleDeviceStatus(value)
    }

}
