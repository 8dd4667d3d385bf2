/*
 * Wraps the view model's entity initialization as a suspending call that returns its list
 * unchanged.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.DevicePlayEntity

internal class InitDevicePlayEntitiesAction(private val viewModel: MultiWindowPreviewViewModel) {
    suspend operator fun invoke(): List<DevicePlayEntity> {
        return viewModel.initDevicePlayEntities()
    }
}
