/*
 * Flow collector that shows each emitted string as a toast on the fragment.
 */
package com.ralrevel.home.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听 Toast 事件流并展示结果。
 */
internal class ToastCollector(private val fragment: TabHomeFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.toast(value)
    }
}
