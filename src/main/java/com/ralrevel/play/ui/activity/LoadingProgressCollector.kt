/*
 * Turns each emitted loading progress config into a popup change on the preview activity.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.LoadingProgressConfig
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingProgressCollector(
    private val activity: MultiWindowPreviewActivity,
) : FlowCollector<LoadingProgressConfig> {
    override suspend fun emit(loadingProgressConfig: LoadingProgressConfig) {
        if (loadingProgressConfig.show) {
            activity.showLoadingPopView(loadingProgressConfig.content, loadingProgressConfig.cancelable)
            // Returning early keeps a show config from falling through to the hide call.
            return
        }
        activity.hideLoadingPopView()
    }
}
