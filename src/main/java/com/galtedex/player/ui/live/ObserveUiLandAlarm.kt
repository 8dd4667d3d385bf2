/*
 * Passes every bean from uiLandAlarm to the adapter as a Siren time-count update.
 */
package com.galtedex.player.ui.live

import com.ralrevel.constant.ChannelAbility

internal suspend fun VideoLiveMainFragment.observeUiLandAlarm() {
    mVideoViewShareModel.uiLandAlarm.collect { playInfoBean ->
        mAdapter.updateTimeCount(ChannelAbility.Siren, playInfoBean)
    }
}
