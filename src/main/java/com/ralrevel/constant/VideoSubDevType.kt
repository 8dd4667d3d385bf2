/*
 * Integer codes for video device subtypes; the numbers are not contiguous, and they are mutable
 * vars on a singleton, so any caller can reassign them.
 */
package com.ralrevel.constant

object VideoSubDevType {
    var DVR = 1
    var IPC = 2
    var NVS = 3
    var MDVR = 5
    var NVR = 6
    var PVR = 9
    var EVS = 10
    var SMART_IPC = 12
    var SMART_NVR = 14
    var VTT = 21
    var HCVR = 32 //高清混合编码设备
    var SD = 33 //抓拍机

    var IHG = 34 //一体机

    var ARC = 35  //第三方设备

    var IVSS = 36
    var IPDome = 40  // 一体机 2.0
    var TC = 37  //收银机
    var WATCHER = 38  // 消防主机
    var MCS = 39  // 工位机

    /**
     * 家居智能IPC
     */
    var LC_IOT_IPC = 41
}
