/*
 * Holds key strings for MMKV storage: a playback record selection index, and two values for the
 * SD-card repair prompt.
 */
package com.galtedex.play2.constats

object MMKVConstants {
    const val MMKV_KEY_PLAY_BACK_RECORD_SELECT_INDEX = "mmkv_key_play_back_record_select_index"
    const val MMKV_KEY_DEVICE_SDCARD_FIX_TODAY_NEVER = "mmkv_key_device_sdcard_fix_today_never"
    const val MMKV_KEY_DEVICE_SDCARD_FIX_REQUEST_TIME = "mmkv_key_device_sdcard_fix_request_time"
}
