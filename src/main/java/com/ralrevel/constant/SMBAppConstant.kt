/*
 * Collects string names and values for accessory parameters: part states, tamper modes, fire zone
 * kinds, accessory types, talk actions and a CID fetch flag. They sit in the companion of a nested
 * interface, so callers reach them as SMBAppConstant.ArcPartParam.NAME. Values differ in case,
 * e.g. "Active" versus "on", and == on strings is case sensitive.
 */
package com.ralrevel.constant

class SMBAppConstant {

     /**
      * The interface declares no members of its own; it only groups the companion constants under
      * one name.
      */
     interface ArcPartParam {

        /**
         * TAMPER_ON and TAMPER_OFF hold "on" and "off", the same values as PrivacyStatus and
         * MessagePushConst, so a bare "on" does not show which setting it belongs to.
         */
        companion object {

            /** 配件状态：激活  */
            const val ACTIVE = "Active"

            /** 配件状态：bypass  */
            const val BY_PASSED = "Bypassed"

            /** 配件参数：传感器  */
            const val SENSOR = "Sensor"

            /** 配件参数：网络  */
            const val NET_WORK = "Network"

            /** 配件参数：电源  */
            const val DEVICE = "Device"

            /** 配件类型：防区  */
            const val ZONE = "Zone"

            /** 配件参数：智航自定义  */
            const val AIR_FLY = "AirFly"

            /** 配件参数：防拆自动检测  */
            const val AUTO = "Auto"

            /** 配件参数：防拆自定义  */
            const val CUSTOM = "Custom"

            /** 配件参数：防拆开启  */
            const val TAMPER_ON = "on"

            /** 配件参数：防拆关闭  */
            const val TAMPER_OFF = "off"

            /** 配件参数：防拆总关闭  */
            const val DISABLE_TAMPER = "DisableTamper"

            /** 配件参数：默认  */
            const val DEFAULT = "Default"

            // 火警防区类型 -------------------------------------------------------------------------------
            /** 火警防区类型：脉冲  */
            const val PULSE = "Pulse"

            /** 火警防区类型：温度  */
            const val FIRE = "Fire"

            /** 火警防区类型：气体  */
            const val GAS = "Gas"

            // 配件类型 -------------------------------------------------------------------------------
            /** 配件类型：应急  */
            const val EMERGENCY = "Emergency"

            /** 配件类型：恐慌  */
            const val PANIC = "Panic"

            /** 配件类型：医疗  */
            const val MEDICAL = "Medical"

            /** 配件类型：门禁  */
            const val INTRUSION = "Intrusion"

            /** 配件类型：防拆  */
            const val TAMPER = "Tamper"

            /** 配件类型：常开  */
            const val NO = "NO"

            /** 配件类型：常闭  */
            const val NC = "NC"

            /** 配件类型：漏水  */
            const val WATERLEAKAGE = "WaterLeakage"

            // 对讲 ---------------------------------------------------------------------
            const val TALK_SPEAK = "Speak"

            /**
             * Talk actions are three separate values: "Speak", "Listen" and "ChangeMode".
             */
            const val TALK_LISTEN = "Listen"

            const val TALK_CHANGEMODING = "ChangeMode"

            // CID获取 ---------------------------------------------------------------------
            const val FORCE = "Force"

        }
    }
}
