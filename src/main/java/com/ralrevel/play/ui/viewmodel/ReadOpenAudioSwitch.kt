/*
 * Stores into this boolean ref the play provider's open-audio switch status for the entity's
 * device and current channel.
 */
package com.ralrevel.play.ui.viewmodel

import com.fendarel.SMBProviderManager
import com.ralrevel.play.bean.DevicePlayEntity

import kotlin.jvm.internal.Ref

internal fun Ref.BooleanRef.readOpenAudioSwitch(entity: DevicePlayEntity) {
    element = SMBProviderManager
            .getPlayProvider()
            .getOpenAudioSettingSwitchStatus(entity.deviceEntity, entity.currentChannel)
}
