/*
 * Lists four SD card storage states, from Normal to NoSdCard.
 */
package com.galtedex.play2.util.playback

enum class SdCardStorageState {
    Normal,
    Unknown,
    Outline,
    NoSdCard
}
