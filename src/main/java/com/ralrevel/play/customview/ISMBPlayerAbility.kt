package com.ralrevel.play.customview

import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity

interface ISMBPlayerAbility {

    /**
     * 把player暂停后重新播放
     * @param winIndex passed window index
     */
    fun reWakePlayer(winIndex: Int)

    /**
     * player enter sleep mode
     * @param winIndex enter sleep mode for passed window index
     */
    fun enterSleepMode(winIndex: Int)

    /**
     * player exit sleep mode
     * @param winIndex exit sleep mode for passed window index
     */
    fun exitSleepMode(winIndex: Int)

    /**
     * get DevicePlayEntity
     * @param winIndex passed window index
     * @return result
     */
    fun getDevicePlayEntityByWinIndex(winIndex: Int): DevicePlayEntity?

    /**
     * verity device password
     * @param winIndex verify for passed window index
     * @param keyErrorType verify key error type
     * @param pwd verity password
     */
    fun verifyDevicePassword(winIndex: Int, keyErrorType: PlayKeyErrorType, pwd: String)

    /**
     * operate private mode
     * @param devicePlayEntity op for passed DevicePlayEntity
     * @param openPrivateMode true:open private mode; false:close private mode
     */
    fun operatePrivateMode(devicePlayEntity: DevicePlayEntity, openPrivateMode: Boolean)

    /**
     * get snapshot file path
     * @param winIndex get snapshot for passed window index
     * @param subIndex get snapshot for passed window sub index
     * @return result
     */
    fun getSnapshotFilePath(winIndex: Int, subIndex: Int): String? = null

    /**
     * check is PTZ enable
     * @param winIndex check winIndex
     * @param isChild check  subIndex
     * @return boolean
     */
    fun isPTZEnable(winIndex: Int, isChild: Boolean = false): Boolean {
        return false
    }
}
