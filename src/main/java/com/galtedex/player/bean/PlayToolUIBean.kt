/*
 * UI state: an index defaulting to zero plus a required channel-change flag.
 */
package com.galtedex.player.bean

data class PlayToolUIBean(
    var index: Long=0,
    var channelChange: Boolean
)
