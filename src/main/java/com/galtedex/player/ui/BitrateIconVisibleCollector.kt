/*
 * Receives Boolean flow values, and emit does nothing with each one.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

object BitrateIconVisibleCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
    }
}
