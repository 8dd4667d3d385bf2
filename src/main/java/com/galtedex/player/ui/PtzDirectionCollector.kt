/*
 * Turns each GetPtzDirectionReq from the flow into a PTZ move on the fragment's video model,
 * passing its direction and click type.
 */
package com.galtedex.player.ui

import com.galtedex.player.bean.req.GetPtzDirectionReq

import kotlinx.coroutines.flow.FlowCollector

internal class PtzDirectionCollector(
    private val fragment: VideoPlayFragment
):FlowCollector<GetPtzDirectionReq>{

    override suspend fun emit(value: GetPtzDirectionReq) {
        // 云台方向
        fragment.mVideoPlayFragmentModel.controlMovePTZ(value.direction, value.clickType)
    }
}
