/*
 * Asks the cruise home view model for the device's cruise duration, using the fragment's current
 * play info.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import com.galtedex.player.bean.req.CruiseDurationReq

/**
 * 获取轮巡持续时间
 */
internal class FetchCruiseDuration(private val fragment: CruiseAddFragment) {

    /**
     * Throws a NullPointerException if the play info or its device id is null. A null channel id
     * is sent as an empty string.
     */
    suspend fun execute() = fragment.mCruiseHomeViewModel.getDeviceCruiseDuration(
        CruiseDurationReq(
            fragment.mCurrentPlayInfoBean?.deviceId!!,
            fragment.mCurrentPlayInfoBean?.getCruiseChannelId() ?: ""
        )
    )
}
