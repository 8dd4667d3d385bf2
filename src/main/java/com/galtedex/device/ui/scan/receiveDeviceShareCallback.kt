/*
 * Runs the given suspending callback directly in the caller's coroutine.
 */
package com.galtedex.device.ui.scan

suspend fun receiveDeviceShareCallback(callback: suspend () -> Unit) = callback.invoke()
