/*
 * Error handler for device-list refresh failures that only prints the stack trace.
 */
package com.galtedex.hongdun.ui.activity

internal object HongDunSafeSpaceRefreshDeviceListErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
