/*
 * Forwards a push message unchanged to the view model's push event handling.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.PushMsgInfo

internal suspend fun VideoHandlerShareViewModel.dealPushMessage(it: PushMsgInfo) {
    dealPushEvent(it)
}
