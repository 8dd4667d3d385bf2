/*
 * A single shared collector of Boolean values whose emit returns without using them.
 */
package com.galtedex.player.humanoidui

import kotlinx.coroutines.flow.FlowCollector

object BitrateIconVisibleCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
    }
}
