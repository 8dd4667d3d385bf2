package com.galtedex.player.ui

object ConstantValue {
    /**
     * How the player turns its pages: POLL turns them by itself.
     */
    enum class PlayRule { POLL }
}
