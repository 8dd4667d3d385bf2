package com.galtedex.player.config

import com.android.dhsdk.play.common.WindowCountPerPage

/**
 * Window layout a player is set up with: count windows in all, page of them shown at a time.
 */
class PlayWindowInfo {
    var count: Int = 16
    var page: WindowCountPerPage = WindowCountPerPage.ONE
}
