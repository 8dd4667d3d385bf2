/*
 * Error callback for the white light check that prints the stack trace.
 */
package com.galtedex.play2.ui.live.controller

internal object CheckWhiteLightStatusError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
