/*
 * Describes one selectable sync play mode with its display name, icon resource and checked state.
 */
package com.ralrevel.play.bean

import com.ralrevel.common.SyncPlayMode

data class PlayModeItem(
    var mode: SyncPlayMode = SyncPlayMode.SYNC_PLAY,
    var name: String? = null,
    var iconRes: Int = -1,
    var isChecked: Boolean = false
)
