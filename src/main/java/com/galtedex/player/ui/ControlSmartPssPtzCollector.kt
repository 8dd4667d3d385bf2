package com.galtedex.player.ui

import com.talberel.autonet.smbplayandroid.bean.ControlSmartPssPTZResp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Discards every response, so collecting with it only runs the flow.
 */
private object ControlSmartPssPtzCollector: FlowCollector<ControlSmartPssPTZResp> {
    override suspend fun emit(value: ControlSmartPssPTZResp) {
    }
}
