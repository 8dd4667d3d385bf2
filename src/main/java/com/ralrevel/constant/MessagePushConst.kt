package com.ralrevel.constant

/**
 * 消息推送开关
 *
 * on：开启接收
 *
 * off：关闭接收
 */
class MessagePushConst {

    /**
     * Values are plain strings "on" and "off", so compare them with string equality and not by
     * identity.
     */
    companion object{

        /** 开启 */
        const val ON = "on"

        /** 关闭 */
        const val OFF = "off"
    }
}
