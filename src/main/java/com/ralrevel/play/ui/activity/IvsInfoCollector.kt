/*
 * Forwards each emitted Int list to multiWindowPTZFragment's setIVSInfo and does nothing while
 * that fragment is null.
 */
package com.ralrevel.play.ui.activity

import kotlinx.coroutines.flow.FlowCollector

class IvsInfoCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<@JvmSuppressWildcards List<Int>> {
    override suspend fun emit(ivsList: List<Int>) {
        activity.multiWindowPTZFragment?.setIVSInfo(ivsList)
    }

}
