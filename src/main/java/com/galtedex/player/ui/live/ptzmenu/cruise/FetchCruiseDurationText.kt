/*
 * Builds the same duration request as FetchCruiseDuration and sends it to the cruise home view
 * model.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import com.galtedex.player.bean.req.CruiseDurationReq

/**
 * 获取轮巡持续时间
 */
internal class FetchCruiseDurationText(private val fragment: CruiseAddFragment) {

    /**
     * Throws if the play info or device id is null. Unlike FetchCruiseDuration, toString() turns a
     * null channel id into the text "null".
     */
    suspend fun execute() = fragment.mCruiseHomeViewModel.getDeviceCruiseDuration(
        CruiseDurationReq(
            fragment.mCurrentPlayInfoBean?.deviceId!!,
            fragment.mCurrentPlayInfoBean?.getCruiseChannelId().toString()
        )
    )
}
