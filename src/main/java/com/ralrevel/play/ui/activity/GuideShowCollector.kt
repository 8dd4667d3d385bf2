/*
 * On every emission, whatever its value, passes the context to the view model's multi-window guide
 * handling.
 */
package com.ralrevel.play.ui.activity

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

class GuideShowCollector(
    private val activity: MultiWindowPreviewActivity,
    private val context: Context
) : FlowCollector<Boolean> {
    override suspend fun emit(canShow: Boolean) {
        activity.viewModel.handleMuliteGuide(context)
    }

}
