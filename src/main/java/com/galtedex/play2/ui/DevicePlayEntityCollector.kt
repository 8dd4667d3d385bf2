/*
 * Re-runs the activity's page-change handling on every emitted DevicePlayEntity; the entity itself
 * is not read here.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.bean.DevicePlayEntity

import kotlinx.coroutines.flow.FlowCollector

internal class DevicePlayEntityCollector(
    private val activity: VideoMainActivity
) : FlowCollector<DevicePlayEntity> {
    override suspend fun emit(value: DevicePlayEntity) {
        activity.handlePageChange()
    }
}
