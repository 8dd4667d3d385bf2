/*
 * Calls the activity's handleBack only when true is emitted; false is ignored.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 返回拦截收集器
 */
class HandleBackFlowCollector(private val activity: VideoMainActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.handleBack()
        }
    }
}
