/*
 * Forwards each emitted device entity to the ability menu adapter to update the Siren item's time
 * count.
 */
package com.galtedex.play2.ui.live

import com.ralrevel.constant.ChannelAbility
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector

internal class SirenTimeCountCollector(private val fragment: LivePTZFragment) :
    FlowCollector<DevicePlayEntity> {
    override suspend fun emit(value: DevicePlayEntity) {
        fragment.abilityMenuAdapter.updateTimeCount(ChannelAbility.Siren, value)
    }

}
