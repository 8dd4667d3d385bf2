/*
 * An (Int) -> Unit listener that ignores every tick it is given.
 */
package com.galtedex.player.ui.live

internal object NoOpTickListener : (Int) -> Unit {
    override fun invoke(tick: Int) {}
}
