/*
 * Passes a caught throwable to the given callback without handling it here.
 */
package com.galtedex.device.ui.base

suspend fun deviceImageErrorHandler(errorKey:Throwable,catchCallback:suspend(Throwable) -> Unit){
  catchCallback(errorKey)
}
