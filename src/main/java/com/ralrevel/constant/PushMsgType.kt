/*
 * Maps push message types to string codes: most are numeric strings, while the visual-talk
 * signalling values are words. All are const strings, so matching an incoming type means comparing
 * strings, not numbers.
 */
package com.ralrevel.constant

object PushMsgType {

    const val AlarmMessage = "1"//告警消息

    const val TrusteeshipMessage = "101"//设备托管

    const val DeliveryMessage = "102"//设备移交

    const val CallingMessage = "103"//可视对讲

    const val HangUpMessage = "104"//可视对讲：挂断


    const val DeviceStatusMessage = "3"//设备上下线

    const val MembersAuditMessage = "9"//成员审核消息

    const val SystemMessage = "200"//系统消息

    const val PrivacyCloseMessage = "107"//隐私遮蔽（关闭）

    const val PrivacyOpenMessage = "108"//隐私遮蔽（打开）

    const val DeviceShareDelete = "109"//设备分享删除

    const val AlreadyAnswer = "110"//应答其他手机

    /**
     * The next six values are words, not numbers, and name call signals between a device and the
     * app: invite, hangup, cancel, answer, refuse, ignoreInvite.
     */
    const val VisualTalkDeviceCalling = "invite"//可视对讲：设备呼叫app

    const val VisualTalkDeviceHangUp = "hangup" //可视对讲：设备呼叫app，app收到挂断

    const val VisualTalkDeviceCallingCancel = "cancel"//可视对讲：设备呼叫app，app应答设备取消呼叫

    const val VisualTalkDeviceAccept = "answer" //设备呼叫app，app应答设备answer

    const val VisualTalkDeviceRefuse = "refuse" //设备呼叫app，app应答设备refuse

    const val VisualTalkDeviceOtherAccept = "ignoreInvite" // 设备呼叫app，app忽略invite 其他用户已接听

}
