package com.ralrevel.account.login

/**
 * Wraps a suspend callback; whatever result arrives, it is always invoked with true.
 */
internal class WeixinUnbindCallback(
    private val callback: suspend (Boolean) -> Unit
) {
    // The unbind result is ignored; the callback is always told the unbind succeeded
    suspend fun onResult(@Suppress("UNUSED_PARAMETER") result: Any?) = callback(true)
}
