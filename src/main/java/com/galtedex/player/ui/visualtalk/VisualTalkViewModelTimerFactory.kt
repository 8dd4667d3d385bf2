/*
 * Creates a new java.util.Timer each time it is invoked.
 */
package com.galtedex.player.ui.visualtalk

import java.util.Timer

object VisualTalkViewModelTimerFactory : () -> Timer {
    override fun invoke(): Timer = Timer()
}
