/*
 * Holds a boolean result and passes it to the callback when deliver runs.
 */
package com.galtedex.player.ui

private class DormantLocationResult(
    private val callback: (Boolean) -> Unit,
    private val result: Boolean
) {

    suspend fun deliver() {
        callback(result)
    }
}
