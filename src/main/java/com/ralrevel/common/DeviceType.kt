/*
 * App-side device categories that DeviceTypeUtils.convertDeviceType maps raw codes into, plus
 * negative view-type constants used for home list entries.
 */
package com.ralrevel.common

enum class DeviceType {
    NORMAL_IPC,
    NVR,
    ONE_DOOR,
    MULTI_DOOR,
    SMART_ELECTRICITY,
    SWITCH,
    CARE_SWITCH,
    DOORWAY, // 门口机
    ALARM_DEVICE,
    LOCAL_ALARM_DEVICE,
    INDOOR_DEVICE,//室内机
    ARC_DEVICE,//安防
    BLUETOOTH_CARD,
    WEB_CONTROL,
    RING_BELL,
    AC,
    AP,
    WebBridge,
    OTHER
}


//bottom布局
const val HOME_LIST_BOTTOM_VIEW_TYPE = -100

//伪装成常规设备
const val HOME_SMALL_COMMON_VIEW_TYPE = -101

//占位的NVR
const val SMALL_NVR_PLACEHOLDER = -102
