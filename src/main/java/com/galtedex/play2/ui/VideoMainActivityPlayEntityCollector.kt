/*
 * Feeds each non-null play entity into the ability menu's siren time count; null emissions are
 * dropped.
 */
package com.galtedex.play2.ui

import com.ralrevel.constant.ChannelAbility
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector

internal class VideoMainActivityPlayEntityCollector(
    private val activity: VideoMainActivity
) : FlowCollector<DevicePlayEntity?> {
    override suspend fun emit(value: DevicePlayEntity?) {
        value?.let { activity.abilityMenuAdapter.updateTimeCount(ChannelAbility.Siren, it) }
    }
}
