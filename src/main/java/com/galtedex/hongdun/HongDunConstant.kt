/*
 * Constants for the HongDun guard feature: the ability names counted as guard abilities, a config
 * value for each detection ability, and cache keys for the guard dialog and biometric settings.
 */
package com.galtedex.hongdun

import com.ralrevel.constant.ChannelAbility

object HongDunConstant {

    /**
     * This is a single mutable list shared by all readers, so any change made through it is seen
     * everywhere. Every entry is a literal except ChannelAbility.AlarmMD.
     */
    val HONGDUN_GUARD_ABILITYS = mutableListOf(
        "SMDH","AiHuman","HeaderDetect",
        "SMDA","SMDV",
        "AiCar",ChannelAbility.AlarmMD,"AlarmPIRV2","AlarmPIRV3")

    const val CONFIG_DEVICE_ABILITY_SMDH_VALUE: String = "sdmHuman"//人形侦测

    const val CONFIG_DEVICE_ABILITY_AIHUMAN_VALUE: String = "aiHuman"//增强版人形检测

    const val CONFIG_DEVICE_ABILITY_HEADERDETECT_VALUE: String = "headerDetect"//人脸检测

    const val CONFIG_DEVICE_ABILITY_SMDV_VALUE: String = "smdVehicle"//车辆检测

    const val CONFIG_DEVICE_ABILITY_SMDA_VALUE: String = "smdAnimal"//宠物检测

    const val CONFIG_DEVICE_ABILITY_ALARMMD_VALUE: String = "motionDetect"//移动侦测

    const val CONFIG_DEVICE_ABILITY_AICAR_VALUE: String = "aiCar"

    const val CONFIG_DEVICE_ABILITY_ALARMPIRV2_VALUE: String = "alarmPIR"

    /**
     * Both PIR versions map to the same value, so the value alone cannot tell them apart.
     */
    const val CONFIG_DEVICE_ABILITY_ALARMPIRV3_VALUE: String = "alarmPIR"

    /**
     * HongDunDataManager sets this key to false whenever the HongDun switch is turned off.
     */
    const val KEY_MMKV_HONGDUN_GUARD_DIALOG_IS_OPENED = "key_mmkv_hongdun_guard_dialog_is_opened"

    const val KEY_MMKV_HONGDUN_BIOMETRIC_IS_OPEN = "key_mmkv_hongdun_biometric_is_open"

    const val KEY_BIOMETRIC_AUTH_MESSAGE = "key_biometric_auth_message"

    const val KEY_BIOMETRIC_AUTH_NOTIFICATION_PUSHMESSAGE = "key_biometric_auth_pushmessage"

}
