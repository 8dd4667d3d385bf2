package com.galtedex.player.config

import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

const val SP_KEY_CELL_WINDOW_MODE = "sp_key_cell_window_mode"
const val SP_KEY_WINDOW_MAIN_STREAM_BITRATE = "sp_key_window_main_stream_bitrate"
const val SP_KEY_WINDOW_SUB_STREAM_BITRATE = "sp_key_window_sub_stream_bitrate"

/**
 * Window preferences kept in MMKV, read as state flows.
 */
object Wp {
    /** Flow holding the stored value of key, or default when none is stored. */
    fun <T> getAsFlow(key: String, default: T): StateFlow<T> =
        MutableStateFlow(PreferencesMMKVHelper[key, default] ?: default)
}
