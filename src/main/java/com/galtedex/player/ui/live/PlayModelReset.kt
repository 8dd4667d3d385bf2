/*
 * Switches any alarm, local or cloud recording playback back to live view, then passes 4 to the
 * shared view model's handleSpilt.
 */
package com.galtedex.player.ui.live

import com.ralrevel.constant.PlayModel

suspend fun VideoLiveMainFragment.playModelReset() {
    if (mPlayModel==PlayModel.AlarmRecord || mPlayModel==PlayModel.LocalRecord || mPlayModel==PlayModel.CloudRecord){
        mVideoViewShareModel.handlePlayModelChange(PlayModel.Live)
    }
    mVideoViewShareModel.handleSpilt(4)
}
