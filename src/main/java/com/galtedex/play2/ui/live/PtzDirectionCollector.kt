/*
 * Forwards each emitted direction request to controlMovePTZ with the current device entity, the
 * direction and the click type. Requests emitted while no current device is set are dropped.
 */
package com.galtedex.play2.ui.live

import com.galtedex.play2.bean.req.GetPtzDirectionReq
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将控件中的方向与点击状态
 * 下发到视图模型执行控制。
 */
class PtzDirectionCollector(
    private val fragment: LivePTZFragment,
) : FlowCollector<GetPtzDirectionReq> {

    override suspend fun emit(req: GetPtzDirectionReq) {
        fragment.mVideoPlayModel.currentDevicePlayEntity?.let {
            fragment.mPtzViewModel.controlMovePTZ(it, req.direction, req.clickType)
        }
    }
}
