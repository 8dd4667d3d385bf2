/*
 * Forwards a play-status event for one window and sub-window to the owner, along with the status
 * code converted to an int and to a string.
 */
package com.galtedex.play2.ui.live.callback

import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.chad.library.adapter.base2.util.toInt

class PlayLivePlayCallBackPlayStatusCoroutine(private val owner: PlayLivePlayCallBack,
    private val winIndex: Int, private val subWinIndex: Int, private val type:
    PlayStatusType?) {
    internal operator fun invoke() {
        owner.handlePlayStatus(
            winIndex,
            subWinIndex,
            type,
            type?.code.toInt(),
            type?.code.toString()
        )
    }

}
