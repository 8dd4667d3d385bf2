/*
 * Shows or hides the activity's bottom toolbar from each emitted Boolean, and refills its
 * right-hand menu from the view model whenever it is shown.
 */
package com.ralrevel.play.ui.activity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class BottomToolbarVisibilityCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(isShowBottomMenu: Boolean) {
        activity.actViewBinding.multiWindowBottomToolbar.visibility =
            if (isShowBottomMenu) View.VISIBLE else View.GONE
        // The right list is refreshed only on show; hiding leaves the toolbar's items as they
        // were.
        if (isShowBottomMenu) {
            activity.actViewBinding.multiWindowBottomToolbar.setRightList(activity.viewModel.getRightMenuItemList())
        }
    }

}
