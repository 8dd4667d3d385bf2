/*
 * Mirrors each emitted Boolean onto the add button's visibility in the multi-window preview
 * activity.
 */
package com.ralrevel.play.ui.activity

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class AddButtonVisibilityCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(isShow: Boolean) {
        // False sets the view to GONE, so it takes no layout space.
        activity.actViewBinding.ivPlayAdd.isVisible = isShow
    }

}
