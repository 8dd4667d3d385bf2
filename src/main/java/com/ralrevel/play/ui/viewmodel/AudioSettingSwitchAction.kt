/*
 * Asks the play provider to open the audio setting switch for the entity's device and current
 * channel, and writes the outcome into the shared Boolean holder.
 */
package com.ralrevel.play.ui.viewmodel

import com.fendarel.SMBProviderManager
import com.ralrevel.play.bean.DevicePlayEntity
import kotlin.jvm.internal.Ref

internal class AudioSettingSwitchAction(
    private val result: Ref.BooleanRef,
    private val entity: DevicePlayEntity
) {
    suspend operator fun invoke() {
        result.element = SMBProviderManager.playProvider.openAudioSettingSwitch(
            entity.deviceEntity, entity.currentChannel, true
        )
    }
}
