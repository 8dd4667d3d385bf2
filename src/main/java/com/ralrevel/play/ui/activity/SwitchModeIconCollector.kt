/*
 * Updates the mode-switch icon from each emitted play window mode, but only when mode is 2. Other
 * modes leave the current icon in place.
 */
package com.ralrevel.play.ui.activity

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.ralrevel.play.R
import kotlinx.coroutines.flow.FlowCollector

class SwitchModeIconCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<PlayWindowMode> {
    override suspend fun emit(windowMode: PlayWindowMode) {
        if (windowMode.mode == 2) {
            // A span count of 2 picks the big-card icon; any other count, for example 3, picks the
            // small-card icon.
            if (windowMode.spanCount == 2) {
                activity.actViewBinding.ivSwitchMode.setImageResource(R.drawable.smb_icon_multiscreen_bigcard_24_n)
            } else {
                activity.actViewBinding.ivSwitchMode.setImageResource(R.drawable.smb_icon_multiscreen_smallcard_24_n)
            }
        }
    }

}
