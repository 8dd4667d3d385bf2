package com.galtedex.player.ui.playback

import com.ralrevel.constant.MessageType

/**
 * Hides only the popup keyed by MessageType.Record's name; other popups stay as they are.
 */
private suspend fun PlaybackStorageFragment.hidePopupForRecord() {
    mVideoViewShareModel.handleHidePop(MessageType.Record.name)
}
