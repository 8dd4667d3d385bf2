/*
 * Names SD card states twice: as integer codes from -1 to 3 and as lowercase type strings.
 */
package com.galtedex.player.ui.playback

internal object SdcardState {
    const val UNKNOWN = -1
    const val EMPTY = 0
    const val NORMAL = 1
    const val OUTLINE = 2
    const val NOABLITY = 3
    const val TYPE_EMPTY = "empty"
    const val TYPE_NORMAL = "normal"
    const val TYPE_ABNORMAL = "abnormal"
    const val TYPE_RECOVERING = "recovering"
}
