/*
 * Applies resolution change events to the matching device play entity in the preview activity's
 * current group.
 */
package com.ralrevel.play.ui.activity

import com.fendarel.Event
import com.ralrevel.play.bean.PlayEvent
import kotlinx.coroutines.flow.FlowCollector

class ResolutionChangedCollector(
    private val activity: MultiWindowPreviewActivity,
) : FlowCollector<Event?> {
    override suspend fun emit(event: Event?) {
        // Null events and other event types are ignored.
        if (event is PlayEvent.resloutionChanged) {
            val removedDeviceId = event.deviceId
            val removedChannelId = event.id
            val resolutionEntity = event.resolutionEntity
            // Only the first entity with the same device id and current channel id is updated;
            // with no match nothing changes.
            activity.viewModel.devicePlayEntitiesInGroup.firstOrNull { candidate ->
                candidate.deviceId == removedDeviceId &&
                    candidate.currentChannel.id == removedChannelId
            }?.let { devicePlayEntity ->
                devicePlayEntity.currentResolution = resolutionEntity
                activity.viewModel.updateReslution(resolutionEntity, devicePlayEntity)
            }
        }
    }
}
