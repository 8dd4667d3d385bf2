/*
 * Draws the motion areas that arrive as lists of points on the activity's chooseLayout. Each list
 * is turned into one area view, then the function bar is refreshed from the play info this
 * collector was built with.
 */
package com.galtedex.player.ui.setting.motion

import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.ui.setting.motion.view.Point
import kotlinx.coroutines.flow.FlowCollector

internal class MotionListCollector(
    private val activity: PersonMotionActivity,
    private val playInfoBean: PlayInfoBean,
) : FlowCollector<List<List<Point>>> {
    override suspend fun emit(value: List<List<Point>>) {
        // An empty list changes nothing, so any areas already drawn stay on screen.
        if (value.isNotEmpty()) {
            // Redraw the stored motion areas once the layout has been laid out
            activity.actViewBinding.chooseLayout.postDelayed({
                // Cleared first so repeated emissions replace the areas instead of adding
                // duplicates.
                activity.actViewBinding.chooseLayout.clean()
                val viewPointList = activity.actViewBinding.chooseLayout.getViewPointList(value)

                for (item in viewPointList) {
                    activity.actViewBinding.chooseLayout.addAreaView(item)
                }
                // Uses the play info captured at construction, not any newer update.
                activity.initFunctionBarState(playInfoBean)
            }, 0)

        }
    }
}
