/*
 * Suspends while collecting uiDeviceStatus, handing each value to a DeviceStatusCollector for this
 * fragment.
 */
package com.galtedex.player.ui

internal suspend fun VideoPlayFragment.observeDeviceStatus() {
    mVideoPlayFragmentModel.uiDeviceStatus
        .collect(DeviceStatusCollector(this))
}
