/*
 * Holds fixed string keys for device status values, each equal to its own property name, including
 * sleep, presleep, fetch failure and privacy states.
 */
package com.ralrevel.bean

object DeviceStatusFlow {

    /**
     * 在线状态
     */
    val online: String = "online"
    /**
     * 离线状态
     */
    val offline: String = "offline"
    /**
     * 休眠状态
     */
    val sleep: String = "sleep"
    /**
     * 预休眠状态
     */
    val presleep: String = "presleep"
    /**
     * 获取状态数据失败
     */
    val fail: String = "fail"
    /**
     * 隐私关闭状态
     */
    val privacyClose: String = "privacyClose"
    /**
     * 隐私开启状态
     */
    val privacyOpen: String = "privacyOpen"

}
