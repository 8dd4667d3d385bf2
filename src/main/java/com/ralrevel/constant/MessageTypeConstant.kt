/*
 * Holds string codes for message types and builds three lists from them for the home, home tab and
 * alarm tab screens. The codes are mutable vars in a companion object, so any assignment changes
 * what every later list call returns. Each call builds a new list, so callers may change the
 * result without touching the codes.
 */
package com.ralrevel.constant

class MessageTypeConstant {
    companion object {

        // 告警消息
        var alarmNum = "0"

        // 审核/移交消息
        var auditNum = "9"

        // 设备托管
        var deviceTrusteeshipNum = "101"
        var deviceDeliveryNum = "102"
        var systemMsgNum = "200"
        var deviceTransferNum = "201"
        var insufficientTrafficNum = "202"
        var expirationTrafficNum = "203"

        // 系统消息  设备被解绑
        var deviceBeUnbind = "204"
        var applyUnbindDevSuccess = "205"
        var applyUnbindDevFail = "206"
        var personalMessage = "1001"
        var trafficMessage = "1002"
        var systemMessage = "1003"

        // home 消息
        fun getAllMsgTypes(): List<String> {
            // Holds eleven codes, alarmNum through applyUnbindDevFail in declaration order; the
            // codes 1001, 1002 and 1003 are left out.
            val allMsgTypes: MutableList<String> =
                mutableListOf(alarmNum, auditNum, deviceTrusteeshipNum, deviceDeliveryNum)
            allMsgTypes.add(systemMsgNum)
            allMsgTypes.add(deviceTransferNum)
            allMsgTypes.add(insufficientTrafficNum)
            allMsgTypes.add(expirationTrafficNum)
            allMsgTypes.add(deviceBeUnbind)
            allMsgTypes.add(applyUnbindDevSuccess)
            allMsgTypes.add(applyUnbindDevFail)
            return allMsgTypes
        }


        // tabHome的消息
        fun getTabHomeMsgTypes(): List<String> {
            // The full list minus alarmNum, deviceTrusteeshipNum and deviceDeliveryNum, so alarm
            // codes appear only in getAlarmMsgTypes.
            val tabHomeMsgTypes: MutableList<String> = mutableListOf(
                auditNum,
                systemMsgNum,
                deviceTransferNum,
                insufficientTrafficNum,
                expirationTrafficNum,
                deviceBeUnbind,
                applyUnbindDevSuccess,
                applyUnbindDevFail
            )
            return tabHomeMsgTypes
        }

        // tabAlarm 消息
        fun getAlarmMsgTypes(): List<String> {
            return mutableListOf(alarmNum)
        }



    }
}
