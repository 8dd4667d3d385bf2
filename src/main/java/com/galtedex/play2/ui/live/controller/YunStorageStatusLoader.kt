/*
 * Requests cloud-storage status for one device channel and hands the result to a
 * YunStorageStatusCollector bound to the same controller.
 */
package com.galtedex.play2.ui.live.controller

import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.req.GetYunStorageReq
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

/**
 * 云存储信息
 */
class YunStorageStatusLoader(
    private val deviceId: String,
    private val channelId: String,
    private val controller: VideoMainDeviceStatusController
) {
    suspend fun load() {
        val req = GetYunStorageReq(deviceId, channelId)
        // Request failures go to the second lambda, which only prints the stack trace.
        launchCatchFlow({
            SMBPlayerAdapterImpl.get().getYunStorageStatus(req)
        }) { e -> e.printStackTrace() }.collect(YunStorageStatusCollector(controller))
    }
}
