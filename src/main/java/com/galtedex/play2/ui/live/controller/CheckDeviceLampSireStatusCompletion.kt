/*
 * Completion callback for the lamp status flow, and invoking it does nothing.
 */
package com.galtedex.play2.ui.live.controller

internal class CheckDeviceLampSireStatusCompletion : suspend () -> Unit {
    override suspend fun invoke() = Unit
}
