/*
 * Ignores every throwable it is given, so errors passed here are dropped.
 */
package com.galtedex.player.ui.visualtalk

object VisualTalkCancelErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
