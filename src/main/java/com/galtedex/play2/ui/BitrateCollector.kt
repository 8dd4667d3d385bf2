/*
 * Shows each emitted bitrate string in both the portrait and landscape bitrate labels. The work is
 * posted to the portrait label's message queue, so the views are updated on the UI thread
 * whichever dispatcher runs the collector.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.R
import kotlinx.coroutines.flow.FlowCollector

/** 收集码流展示 UI 流并更新文案与背景。 */
internal class BitrateCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val bitrate = value
        activity.actViewBinding.tvPortraitBitrate.post {
            // A background is set only when the label has none, so repeated emissions do not
            // reapply the drawable.
            if (activity.actViewBinding.tvPortraitBitrate.background == null) {
                activity.actViewBinding.tvPortraitBitrate.setBackgroundResource(R.drawable.shape_indicator)
            }
            if (activity.actViewBinding.layoutPlayControlLandscape.tvLandscapeBitrate.background == null) {
                activity.actViewBinding.layoutPlayControlLandscape.tvLandscapeBitrate
                    .setBackgroundResource(R.drawable.shape_indicator)
            }
            activity.actViewBinding.tvPortraitBitrate.text = bitrate
            activity.actViewBinding.layoutPlayControlLandscape.tvLandscapeBitrate.text = bitrate
        }
    }
}
