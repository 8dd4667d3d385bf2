/*
 * Error callback that only prints the throwable's stack trace.
 */
package com.ralrevel.home.ui

internal object RefreshDeviceListErrorLogger: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
