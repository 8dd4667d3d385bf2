/*
 * Names the five UI states, Loading through Denied, as enum constants.
 */
package com.galtedex.play2.ui.playback.cloud

enum class CloudUIState {
    Loading,
    Empty,
    List,
    Finish,
    Denied
}
