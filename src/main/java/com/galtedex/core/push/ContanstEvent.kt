package com.galtedex.core.push

import com.ralrevel.constant.MessageTypeConstant
import com.ralrevel.constant.PushMsgType

/**
 * msgType values of the pushes that dealEventAction routes.
 */
object ContanstEvent {
    const val AlarmMessage = PushMsgType.AlarmMessage//告警消息
    const val MembersAuditMessage = PushMsgType.MembersAuditMessage//成员审核消息
    const val SystemMessage = PushMsgType.SystemMessage//系统消息
    const val CallingMessage = PushMsgType.CallingMessage//来电呼叫
    const val DeviceCall = PushMsgType.VisualTalkDeviceCalling//设备呼叫
    val DeviceTransferMessage = MessageTypeConstant.deviceTransferNum//设备转让
    val InsufficientTrafficMessage = MessageTypeConstant.insufficientTrafficNum//流量池余量预警
    val ExpirationTrafficMessage = MessageTypeConstant.expirationTrafficNum//流量池过期预警
}
