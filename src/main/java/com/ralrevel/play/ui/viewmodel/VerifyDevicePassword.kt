/*
 * Suspends while the play provider checks a device password. It passes the device entity, the key
 * error type and the play entity's login name, and returns the provider's result unchanged.
 */
package com.ralrevel.play.ui.viewmodel

import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity

internal suspend fun MultiWindowPreviewViewModel.verifyDevicePassword(
    deviceEntity: DeviceEntity,
    keyErrorType: PlayKeyErrorType,
    devicePlayEntity: DevicePlayEntity,
    password: String
): VerifyPasswordResult {
    return SMBProviderManager.playProvider.verifyPassword(
        deviceEntity,
        keyErrorType,
        devicePlayEntity.devLoginName,
        password
    )
}
