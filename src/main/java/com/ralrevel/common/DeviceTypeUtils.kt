/*
 * Turns a raw type and sub-type pair, plus an optional channel list, into a DeviceType category,
 * and answers two NVR-only questions about a category. convertDeviceType checks the type against
 * the DeviceTypeConst codes first and the DMSS codes after. Within a type, the sub-type lists pick
 * the category. The switch sub-type 1 result and the whole ARC type depend on project config. Any
 * unmatched code ends as OTHER.
 */
package com.ralrevel.common

import com.fendarel.api.getProjectConfig
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.constant.UnitTypeConst

object DeviceTypeUtils{

    /**
     * The first matching branch wins. Channels are read only for door devices, so callers may pass
     * null for any other type.
     */
    fun convertDeviceType(
        devType: Int,
        devSubType: Int,
        channels: List<ChannelEntity>?
    ): DeviceType {
        return when {
            devType ==DeviceTypeConst.TYPE_CCTV  ->{
                // Every CCTV sub-type outside the NVR list ends as NORMAL_IPC. For example,
                // sub-type 6 gives NVR, while 2 or 99 gives NORMAL_IPC.
                if(DeviceTypeConst.SUB_TYPE_NVR.contains(devSubType) ){
                    DeviceType.NVR
                }else if(DeviceTypeConst.SUB_TYPE_IPC.contains(devSubType)){
                    DeviceType.NORMAL_IPC
                }else
                    DeviceType.NORMAL_IPC
            }

            devType == DeviceTypeConst.TYPE_DOOR ->{
                if(DeviceTypeConst.SUB_TYPE_MULTI_DOOR.contains(devSubType)){
                    //通过判断通道数量来判断多通道门
                    var channelCount = 0;
                    // Only channels whose unitType is DOOR_CHANNEL are counted, and a null list
                    // leaves the count at 0. For example, sub-type 23 with two door channels and
                    // one other channel counts 2 and gives MULTI_DOOR, while a single door channel
                    // gives ONE_DOOR.
                    channels?.apply {
                        forEach {
                            if(it.unitType == UnitTypeConst.DOOR_CHANNEL ){
                                channelCount ++
                            }
                        }
                    }
                    if(channelCount > 1){
                        DeviceType.MULTI_DOOR
                    }else {
                        DeviceType.ONE_DOOR
                    }
                }else{
                    DeviceType.ONE_DOOR
                }
            }

            devType == DeviceTypeConst.TYPE_SMART->{
                if( DeviceTypeConst.SUB_TYPE_SMART_ELECTRIC.contains(devSubType)){
                    DeviceType.SMART_ELECTRICITY
                }else
                    DeviceType.OTHER
            }

            devType == DeviceTypeConst.TYPE_SWITCH ->{
                when  {
                    DeviceTypeConst.SUB_TYPE_WB.contains(devSubType)  ->   DeviceType.WebBridge;

                    DeviceTypeConst.SUB_TYPE_AC.contains(devSubType)  ->   DeviceType.AC;

                    DeviceTypeConst.SUB_TYPE_AP.contains(devSubType)  ->   DeviceType.AP;

                    // Only sub-type 1 consults the share setting. Unknown switch sub-types are
                    // always SWITCH.
                    DeviceTypeConst.SUB_TYPE_TS.contains(devSubType)   ->  {
                            if(!getProjectConfig().isSwitchSupportShare()){//不支持插座分享时按智能插座处理
                                DeviceType.CARE_SWITCH;
                            } else{  //默认是普通插座
                                DeviceType.SWITCH;
                            }
                    }

                    else -> { //默认是普通插座
                        DeviceType.SWITCH;
                    }
                }
            }

            // The sub-type is ignored and the category comes entirely from project config, unlike
            // DMSS_ARC_TYPE below, which always yields ARC_DEVICE.
            devType == DeviceTypeConst.TYPE_ARC ->{
                getProjectConfig().getArcDeviceType()
            }
            devType == DeviceTypeConst.TYPE_DOOR_WAY -> {
                if (DeviceTypeConst.SUB_TYPE_VTO.contains(devSubType)) {
                    // 门口机
                    DeviceType.DOORWAY;
                } else if (DeviceTypeConst.SUB_TYPE_VTH.contains(devSubType)) {
                    // 室内机
                    DeviceType.INDOOR_DEVICE;
                } else {
                    DeviceType.OTHER;
                }
            }

            devType == DeviceTypeConst.TYPE_BLUETOOTH_CARD -> {
                if(DeviceTypeConst.SUB_TYPE_BLUETOOTH_CARD.contains(devSubType)){
                    DeviceType.BLUETOOTH_CARD;
                }else{
                    DeviceType.OTHER
                }
            }

            // Sub-type 2 gives NORMAL_IPC, 4 gives RING_BELL, and anything else gives OTHER.
            devType == DeviceTypeConst.TYPE_DOOR_BELL ->{
                if (DeviceTypeConst.SUB_TYPE_DB.contains(devSubType)) {
                    //门铃,后退取普通设备
                    DeviceType.NORMAL_IPC;
                } else if(DeviceTypeConst.SUB_TYPE_DS.contains(devSubType)){
                    // 门铃
                    DeviceType.RING_BELL;
                }else {
                    DeviceType.OTHER;
                }
            }

            devType==DMSS_ARC_TYPE ->{
                DeviceType.ARC_DEVICE;
            }

            devType==DMSS_BLUETOOTH_CARD_TYPE ->{
                DeviceType.BLUETOOTH_CARD;
            }

            devType==DMSS_LOCAL_TYPE_IPC ->{
                DeviceType.NORMAL_IPC;
            }

            // The local NVR, DVR and XVR codes all become NVR, so isCareChannelGroup and
            // checkShowMultiChannel return true for each of them.
            devType==DMSS_LOCAL_TYPE_NVR || devType==DMSS_LOCAL_TYPE_DVR|| devType==DMSS_LOCAL_TYPE_XVR ->{
                DeviceType.NVR;
            }
            devType==DMSS_LOCAL_TYPE_ALARMBOX ||devType==DMSS_LOCAL_TYPE_WIRED_ALARM_DEVICE ->{
                DeviceType.LOCAL_ALARM_DEVICE;
            }
            devType==DMSS_LOCAL_TYPE_DOOR ->{
                DeviceType.DOORWAY;
            }
            devType==DMSS_LOCAL_TYPE_DOOR_ACCESS ->{
                DeviceType.ONE_DOOR;
            }
            else -> {
                // Reached by unlisted codes, including the base IDs 10000 and 20000 themselves and
                // TYPE_OTHER (-1).
                DeviceType.OTHER
            }

        }
    }

    /**
     * Returns true only for NVR, the same test that checkShowMultiChannel applies.
     */
    fun isCareChannelGroup(
        type: DeviceType
    ):Boolean{
        return type == DeviceType.NVR
    }

    fun checkShowMultiChannel(devType: DeviceType) = (devType == DeviceType.NVR)
}
