/*
 * Link error codes run from 5 to 12, so they never overlap ControlType's 0 to 3.
 */
package com.galtedex.device.config

/**
 * 设备联网错误码
 * 用于显示错误界面，给用户反馈当前用户好处于连接设备的哪一个步骤
 * */
object LinkErrorType{

    //联网超时错误
    const val link_type_timeout = 5

    //蓝牙联网错误
    const val link_type_ble_error = 6

    //手机蓝牙未打开
    const val link_type_ble_none = 7

    //初始化设备联网过程失败
    const val link_type_init_fail = 8

    //wifi联网过程中未找到设备，未扫描到该设备
    const val wifi_link_device_not_found = 9

    //配网过程，添加设备过程。
    const val link_cloud_error = 10

    //配网过程，添加设备过程，其他未提及到的错误码
    const val link_cloud_other_error = 11

    /**
     * Code 12 is the highest value and comes last among the cloud-stage codes.
     */
    const val link_cloud_sound_error = 12
}
