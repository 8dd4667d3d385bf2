/*
 * Catch callback for the lamp status flow that only prints the stack trace.
 */
package com.galtedex.play2.ui.live.controller

internal object CheckDeviceLampSireStatusError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
