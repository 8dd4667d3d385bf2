/*
 * Keys identifying the player bottom-bar items, such as audio, talk, snapshot, recording and
 * playback controls.
 */
package com.ralrevel.play

enum class MultiWindowBottomBarItemKey {
    AUDIO,
    PTZ,
    TALK,
    SNAPSHOT,
    RECORD,
    RESOLUTION,
    SELECT_CHANNELS,
    SWITCH_MODE,
    SPLIT_SCREEN,
    OPEN_DOOR,
    PLAYBACK,
    DOWNLOAD,
    CLIP,
    MORE,
    MESSAGE,
    RECORD_LIST,
    MESSAGE_AND_RECORD,
    RECORD_SPEED,
    RECORD_BACK_LIVE,
    RECORD_TIME_LINE
}
