/*
 * Routes to the preview page at each emitted index through the view model and tells it whether the
 * activity is in landscape.
 */
package com.ralrevel.play.ui.activity

import android.content.res.Configuration
import kotlinx.coroutines.flow.FlowCollector

class RoutePreviewPageCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<@JvmSuppressWildcards Int> {
    override suspend fun emit(index: Int) {
        activity.viewModel.routePreviewPage(
            activity,
            index,
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
    }

}
