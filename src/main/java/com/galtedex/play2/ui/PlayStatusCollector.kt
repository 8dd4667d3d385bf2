/*
 * Forwards each emitted PlayStatusType to the activity's status handler, paired with the model's
 * current device play entity as read at emission time.
 */
package com.galtedex.play2.ui

import com.android.dahua.dhplaycomponent.common.PlayStatusType

import kotlinx.coroutines.flow.FlowCollector

internal class PlayStatusCollector(
    private val activity: VideoMainActivity
) : FlowCollector<PlayStatusType> {
    override suspend fun emit(value: PlayStatusType) {
        activity.handlePlayStatus(activity.mVideoPlayModel.currentDevicePlayEntity, value)
    }
}
