/*
 * Suspends while collecting the shared model's device-version flow, passing each item to a
 * DeviceVersionCollector.
 */
package com.galtedex.player.ui

    /**
     * 采集设备版本
     */
    //region
    suspend fun VideoPlayFragment.collectDeviceVersion() {
        mViewShareModel.mUiDeviceVersion.collect(
            DeviceVersionCollector(
                this
            )
        )
    }
    //endregion
