/*
 * Toggles the group tab bar from each emitted flag and, when groups are supported, asks the view
 * model to load the device group list.
 */
package com.ralrevel.play.ui.activity

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class GroupTabVisibilityCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(isGroupSupport: Boolean) {
        activity.actViewBinding.tabGroup.isVisible = isGroupSupport
        if (isGroupSupport) {
            activity.viewModel.getDeviceGroupList()
        }
    }

}
