/*
 * Holds ability names as strings for comparison; fields declared val are read through generated
 * getters from Java, while const val fields are inlined into callers at compile time, so changing
 * one needs its users recompiled.
 */
package com.ralrevel.constant

object ChannelAbility {
    val AlarmMD = "AlarmMD"
    //    云台带辅助功能（一体机）
    val PTZ = "PTZ"
    val PT = "PT"
    //    独立云台 独立球
    val PTZ1 = "PTZ1"
    val PT1 = "PT1"
    val PT2 = "PT2"
    val ZoomFocus = "ZoomFocus"
    //    独立云台带变倍
    val ChnZoomFocus = "ChnZoomFocus"
    //    网络关联 一体机
    val CloseCamera = "CloseCamera"
    //    双向语音
    val AudioTalk = "AudioTalk"
    /**
     * This string is also the value of DevAbility.ChannelTalk, so both names match the same
     * ability.
     */
    val AudioTalkV1 = "AudioTalkV1"
    val Siren = "Siren"
    val WhiteLight = "WhiteLight"
    //    独立声光报警
    val ChnSiren = "ChnSiren"
    val ChnWhiteLight = "ChnWhiteLight"
    val isPrivacy = "isPrivacy"
    /**
     * The value is capitalized "CheckBox", unlike the field name.
     */
    val checkBox = "CheckBox"
    //    调起APP的能力
    val CallApp = "CallApp"
    val CallDevice = "CallDevice"
    val CallDeviceToApp = "CallDeviceToApp"
    val CallWechat = "CallWechat"
    /**
     * Unlike its neighbours this one is const, so Java sees a static field rather than a getter.
     */
    const val WeChatAuth = "WeChatAuth"
    val WeChatAppletBind = "WeChatAppletBind"
    val CallSetting = "CallSetting"
    /**
     * The value is all uppercase, "PTZRESET", unlike the field name.
     */
    val PTZReset = "PTZRESET"
    const val SBPD = "SBPD"
    const val Preset = "Preset"
    //    高清能力
    const val SMDH = "SMDH"
    //    标清能力
    const val SMDA = "SMDA"
    //    倍速能力
    const val SMDV = "SMDV"
    //    鱼眼能力
    const val MultiCamera = "MultiFlag"
    //    独居老人
    const val Dormant = "Dormant"
    //    功耗模式
    const val PlayModel = "PlayMode"
    //    路线巡航
    const val LHTS = "LHTS"
    //    路线巡航V2版本
    const val TSV1 = "TSV1"
    const val TSV2 = "TSV2"
    const val TSV3 = "TSV3"
    //    路线巡航具体周期时间设置
    const val TSVO = "TSVO"
    //    路线巡航按周期
    const val TSVS = "TSVS"
    const val RTSV1 = "RTSV1"
    const val RTSV2 = "RTSV2"
    const val VQS = "VQS"
    const val ANIMAL = "ANIMAL"
    const val AiHuman = "AiHuman"
    const val AiCar = "AiCar"
    //    多采点式录像
    const val CollectionPoint = "CollectionPoint"
    //    轨迹巡航
    const val Tour = "Tour"
    //    双向音频V1
    const val PBSV1 = "PBSV1"
    const val PBSV2 = "PBSV2"

}
