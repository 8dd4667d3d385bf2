/*
 * Refreshes the shown resolution for the current device in two steps. First, any given entity is
 * emitted straight to the view model's resolution flow. Then, on the IO dispatcher, the controller
 * is asked for the channel's resolution mode. The channel's resolution entry with that mode is
 * emitted in turn.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.toInt
import com.google.gson.Gson
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshResolutionMode(
    it: ResolutionEntity?,
    controller: PlayLiveAbilityController,
    currentDevicePlayEntity: DevicePlayEntity?,
) {

    it?.let {
        DHTraceLogger.debug(controller.mTAG,"PlayLiveAbilityController === getResolutionModeAndRefresh === it：${Gson().toJson(it)}")
        controller.videoPlayViewModel.emitBinoCulatReslutionFlow(it)
    }

    withContext(Dispatchers.IO) {
        val deviceBean = currentDevicePlayEntity
        // Request failures are caught here and only printed at the end, so they do not propagate.
        val resultCatching = kotlin.runCatching {
            val getResolutionModeResp =
                deviceBean?.channelId.toInt()?.let {
                    controller.getResolutionMode(
                        deviceBean?.deviceId,
                        it
                    )
                }
            getResolutionModeResp
        }
        if (resultCatching.isSuccess) {
            // A null response gives a null mode, so then only an entry whose mode is null can
            // match.
            deviceBean?.currentChannel?.resolutions?.find {
                it.mode == resultCatching.getOrNull()?.data?.mode
            }?.let {
                DHTraceLogger.debug(controller.mTAG,"PlayLiveAbilityController === getResolutionModeAndRefresh === it11：${Gson().toJson(it)}")
                controller.videoPlayViewModel.emitBinoCulatReslutionFlow(it)
            }
        }
        resultCatching.exceptionOrNull()?.printStackTrace()
    }
}
