/*
 * Error handler that only prints the throwable's stack trace.
 */
package com.galtedex.player.humanoidui

internal fun onSingleDeviceInfoError(throwable: Throwable) {
    throwable.printStackTrace()
}
