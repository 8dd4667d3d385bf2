/*
 * Declares shared string constants for the playback download screens, each value spelling out its
 * own name.
 */
package com.galtedex.player.ui.playback.download

const val PLAY_INFO_BEAN = "PLAY_INFO_BEAN"
const val PLAY_BACK_RECORD_TYPE = "PLAY_BACK_RECORD_TYPE"
const val PLAY_BACK_DAY_RECORD_STATUS = "PLAY_BACK_DAY_RECORD_STATUS"
const val PLAY_BACK_DATE = "PLAY_BACK_DATE"
const val PlaybackDownloadMainFragmentHeight = "PlaybackDownloadMainFragmentHeight"
