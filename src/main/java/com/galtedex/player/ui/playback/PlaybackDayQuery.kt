package com.galtedex.player.ui.playback

/**
 * Outcome of querying one day's records: what the storage pane shows.
 */
enum class PlaybackDayQuery {
    NoAuthority, ServerError, NoData, HasData
}
