package com.galtedex.player.ui.call

import com.android.dhsdk.play.common.logger.DHPlayerLog
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import org.obrotia.aliyun.push.PushMessage

internal suspend inline fun CallingAnswerViewModel.handlePushMessage(pushMessage: PushMessage?) {
    DHPlayerLog.info("406176", "CallingAnswerViewModel === onPushMessage === $pushMessage")
    // A push that is not JSON, lacks "extras" or "msgType", or whose extras don't parse is ignored.
    // msgType is taken from the outer JSON, overriding whatever the extras payload held.
    val pushMsgInfo = PushMsgInfo.fromPushContent(pushMessage?.content) ?: return

    // Pushes for other devices are ignored so they cannot close this call screen.
    if (!isCurrentDevicePush(pushMsgInfo)) return
    //110 如果已经在其他设备接听，收到110推送, 结束当前界面
    when (pushMsgInfo.msgType) {
        "110" -> {
            // Once answered here, a 110 push reflects this device's own answer and must not finish
            // the screen.
            if (alreadyAnswer) return
            _action.emit(CallingAction.FINISH("通话已被接听"))
        }

        "104" -> {
            _action.emit(CallingAction.FINISH("通话已结束"))
        }

        "3" -> {
            // Only delete and offline events end the call; other status events are ignored.
            if (pushMsgInfo.event == DevicePlayerStatus.DELETE.key || pushMsgInfo.event == DevicePlayerStatus.OFFLINE.key) {
                val toast =
                    if (pushMsgInfo.event == DevicePlayerStatus.DELETE.key) "删除设备" else "设备已离线"
                _action.emit(CallingAction.FINISH(toast))
            }
        }

        else -> {}
    }
}
