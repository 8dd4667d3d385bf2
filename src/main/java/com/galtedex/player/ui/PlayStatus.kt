package com.galtedex.player.ui

/** Whether the current window's stream is playing or paused. */
enum class PlayStatus {
    Playing, Pause
}
