/*
 * Copies call parameters from a bundle into the view model. It then starts the state machine on
 * the device-call or app-call path, depending on callType.
 */
package com.galtedex.player.ui.visualtalk

import android.os.Bundle
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.ui.visualtalk.fsm.Event
import com.galtedex.player.ui.visualtalk.fsm.Params

internal suspend fun VisualTalkViewModel.readCallArguments(arguments: Bundle?) {
    arguments?.apply {
        // If the bundle lacks this key, getInt returns 0, so the call takes the app-calling branch
        // below.
        callType = getInt("key_call_type")
        getString("key_play_device_id")?.let {
            deviceId = it
        }
        getString("key_play_channel_id")?.let {
            channelId = it
        }
        getString("key_call_id")?.let {
            callId = it
        }
        getString("key_company_id")?.let {
            companyId = it
        }
        val onlyCallAuth = getBoolean("key_only_call_authority")
        handleOnlyCallAuth(onlyCallAuth)
        // A play-info parcel overrides the device and channel ids read just above.
        getParcelable<PlayInfoBean>("key_play_info")?.let {
            deviceId = it.deviceId
            channelId = it.channelId.toString()
            deviceModel = it.deviceModel
            playInfoBeanPrivate.emit(it)
        }
    }
    if (callType == 1) {
        // Type 1 with a null or empty call id sends a parameter-error failure. Types other than 0
        // and 1 send no event.
        if (callId.orEmpty().isEmpty()) {
            stateMachine.processEvent(
                Event.DEVICE_CALLING_FAILED,
                Params(msg = "参数错误")
            )
        } else {
            stateMachine.processEvent(Event.DEVICE_CALLING)
        }
    } else {
        if (callType == 0) {
            stateMachine.processEvent(Event.APP_CALLING)
        }
    }
}
