/*
 * Distinguishes three kinds of play session: live preview, playback and talk.
 */
package com.ralrevel.play

enum class PlayType {
    PREVIEW,PLAYBACK,TALK
}
