/*
 * Enumerates six named UI states as constants with no fields or behavior of their own.
 */
package com.galtedex.play2.ui.playback.sdcard

enum class SdCardUIState {
    Loading,
    Empty,
    List,
    Finish,
    NoSdCard,
    OutLine
}
