/*
 * Raw numeric device type and sub-type codes that DeviceTypeUtils.convertDeviceType tests against.
 * Each sub-type set is a list checked with contains, so one category can accept several codes. The
 * same sub-type number recurs under different types; for example, 2 appears in IPC, AP, VTO and
 * DB. A sub-type therefore only has meaning together with its type.
 */
package com.ralrevel.common

object DeviceTypeConst {
    val TYPE_BLUETOOTH_CARD  = 0
    val TYPE_CCTV =1
    val TYPE_DOOR =8
    val TYPE_SMART =10
    val TYPE_SWITCH =11
    val TYPE_ARC =13
    val TYPE_DOOR_WAY =21
    val TYPE_DOOR_BELL =900 //门铃
    val TYPE_OTHER =-1

    val SUB_TYPE_IPC = mutableListOf<Int>(2,33)
    val SUB_TYPE_TS =	mutableListOf<Int>(1)
    val SUB_TYPE_AP =	mutableListOf<Int>(2)
    val SUB_TYPE_AC =	mutableListOf<Int>(3)
    val SUB_TYPE_WB =	mutableListOf<Int>(5)

    val SUB_TYPE_NVR = mutableListOf<Int>(1, 6, 10, 32, 36)

    val SUB_TYPE_MULTI_DOOR = mutableListOf<Int>(23) //多通道门

    val SUB_TYPE_SMART_ELECTRIC = mutableListOf<Int>(101)



    val SUB_TYPE_ARC = mutableListOf<Int>(131)

    //---门口机--
    val SUB_TYPE_VTO = mutableListOf<Int>(2) //门口机  室内机：vth
    val SUB_TYPE_VTH = mutableListOf<Int>(3)
    //---门口机--

    //--UDS1----

    val SUB_TYPE_BLUETOOTH_CARD = 	mutableListOf<Int>(0)

    //--UDS1----
    //---门铃---
    val SUB_TYPE_DB = mutableListOf<Int>(2) //DoorBell
    val SUB_TYPE_DS = mutableListOf<Int>(4) //DoorSiren
    //---门铃----
    val SUB_TYPE_DEFAULT = -1

}
