/*
 * Passes a boolean check result unchanged to the supplied suspend callback.
 */
package com.galtedex.device.ui.base

suspend fun checkApplyRecodeResult(
    result: Boolean,
    callback: suspend (Boolean) -> Unit,
) = callback.invoke(result)
