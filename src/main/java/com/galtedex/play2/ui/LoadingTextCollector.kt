/*
 * Maps loading-text emissions to the loading popup: a non-null string shows the popup with that
 * text, and null hides it.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingTextCollector(
    private val scope: CoroutineScope,
    private val activity: VideoMainActivity
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        value?.let {
            activity.showLoadingPopView(it)
        } ?: kotlin.run {
            activity.hideLoadingPopView()
        }
    }
}
