/*
 * Fetches the device model image, passing an empty string for any null deviceId, channelId or
 * deviceModel.
 */
package com.galtedex.player.ui.visualtalk

import com.galtedex.player.projson.YLPlayerAdapterImpl

internal suspend fun VisualTalkViewModel.getOnlyCallDeviceTypeImageUrlCoroutine() =
    YLPlayerAdapterImpl.get().getDeviceModelImage(deviceId ?: "", channelId ?: "", deviceModel ?: "")
