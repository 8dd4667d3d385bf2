/*
 * Turns an emitted index and count pair into indicator text shown on both the portrait and
 * landscape indicator labels. A null pair is ignored and leaves the previous text.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.R
import kotlinx.coroutines.flow.FlowCollector

/** 收集竖屏/横屏指示 UI 流并更新文案与背景。 */
internal class PortraitIndicatorCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<Pair<Int, Int>?> {
    override suspend fun emit(value: Pair<Int, Int>?) {
        val pair = value
        if (pair != null) {
            // The first value is shown one-based, so Pair(0, 4) becomes "1/4".
            val indicator = StringBuffer().append(pair.first + 1).append("/").append(pair.second).toString()
            // The text is built before posting, so the posted block only touches views, on the UI
            // thread, and adds a background to any label without one.
            activity.actViewBinding.tvPortraitIndicator.post {
                if (activity.actViewBinding.tvPortraitIndicator.background == null) {
                    activity.actViewBinding.tvPortraitIndicator.setBackgroundResource(R.drawable.shape_indicator)
                }

                if (activity.actViewBinding.layoutPlayControlLandscape.tvLandscapeIndicator.background == null) {
                    activity.actViewBinding.layoutPlayControlLandscape.tvLandscapeIndicator
                        .setBackgroundResource(R.drawable.shape_indicator)
                }

                activity.actViewBinding.tvPortraitIndicator.text = indicator
                activity.actViewBinding.layoutPlayControlLandscape.tvLandscapeIndicator.text = indicator
            }
        }
    }
}
