/*
 * Asks the view model for the channel list for this device and channel.
 */
package com.galtedex.player.ui.setting.motion

/**
 * A null id becomes an empty string, so both arguments are never null.
 */
internal suspend fun PersonMotionActivity.loadChannelList() =
    mViewModel.getChannelList(deviceId.orEmpty(), channelId.orEmpty())
