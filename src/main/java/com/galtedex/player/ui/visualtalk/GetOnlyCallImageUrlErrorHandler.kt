/*
 * Accepts any throwable and does nothing with it.
 */
package com.galtedex.player.ui.visualtalk

object GetOnlyCallImageUrlErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Errors are ignored.
    }
}
