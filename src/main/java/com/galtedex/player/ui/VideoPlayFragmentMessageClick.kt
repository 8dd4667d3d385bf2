/*
 * Passes a clicked message to the shared model, then switches the play mode to alarm record.
 */
package com.galtedex.player.ui

import com.ralrevel.constant.PlayModel
import com.galtedex.player.bean.res.MessagePlayBean

private suspend fun VideoPlayFragment.handleMessageBean(messagePlay: MessagePlayBean) {
    mViewShareModel.handleMsgClick(messagePlay)
    mViewShareModel.handlePlayModelChange(PlayModel.AlarmRecord)
}
