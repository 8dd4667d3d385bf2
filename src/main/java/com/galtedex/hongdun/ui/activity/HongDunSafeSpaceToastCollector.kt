/*
 * Flow collector that shows each emitted string as a toast on the safe-space fragment.
 */
package com.galtedex.hongdun.ui.activity

import kotlinx.coroutines.flow.FlowCollector

internal class HongDunSafeSpaceToastCollector(
    private val fragment: HongDunSafeSpaceFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.toast(value)
    }
}
