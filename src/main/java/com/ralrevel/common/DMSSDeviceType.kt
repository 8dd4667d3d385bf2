/*
 * Integer device-type codes. The cloud types sit at 10000 and above, and the local types count up
 * from 20000. DeviceTypeUtils.convertDeviceType matches the ARC, bluetooth card and local codes.
 */
package com.ralrevel.common

//0x2710
const val DMSS_CLOUD_TYPE_ID = 10000

const val DMSS_ARC_TYPE = 10011

const val DMSS_BLUETOOTH_CARD_TYPE = 10023
//0x4E20
const val DMSS_LOCAL_TYPE_ID = 20000

const val DMSS_LOCAL_TYPE_IPC = 20001

const val DMSS_LOCAL_TYPE_NVR = 20002

const val DMSS_LOCAL_TYPE_XVR = 20003

const val DMSS_LOCAL_TYPE_DVR = 20004

const val DMSS_LOCAL_TYPE_DOOR = 20005

const val DMSS_LOCAL_TYPE_ALARMBOX = 20006

const val DMSS_LOCAL_TYPE_WIRED_ALARM_DEVICE = 20007

const val DMSS_LOCAL_TYPE_DOOR_ACCESS = 20008
