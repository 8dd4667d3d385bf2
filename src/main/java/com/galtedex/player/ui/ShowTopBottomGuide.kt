/*
 * Shows the top-bottom guide image: hides the player tool UI, waits 300 ms, then places the guide
 * against the vertical full-screen button of the live or record controls, keeping inGuide true
 * meanwhile.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.PlayModel
import com.galtedex.core.utils.getDp
import com.galtedex.player.R
import com.galtedex.player.bean.GuideInfo
import com.galtedex.player.bean.GuidePicture
import kotlinx.coroutines.delay

suspend fun VideoPlayFragment.showTopBottomGuide() {
    inGuide=true
    printLocation()
    mPlayViewToolUIHide = true
    handleHideOrShowPlayUIButton(0)
    delay(300)
    printLocation()

    // Live mode uses the live control bar's button; every other play model uses the record bar's.
    val imageButton = if (mViewShareModel.playModel == PlayModel.Live) {
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen
    } else {
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalFullscreen
    }
    // With no binding or button, no guide is shown but inGuide is still reset.
    imageButton?.let {
        val location = IntArray(2)
        it.getLocationInWindow(location)
        val anchorPoint = location[0] to location[1]
        val guideDrawable = requireContext().resources.getDrawable(R.drawable.play_guide_topbottom)
        val guideSize = guideDrawable.intrinsicWidth to guideDrawable.intrinsicHeight

        // Lines the guide's right edge up with the button's right edge, then adds getDp(10); e.g.
        // button x 900, width 48, guide width 300 gives 648 before the offset.
        val x = anchorPoint.first - (guideSize.first - it.width) + getDp(10)
        // Same for the vertical axis: the guide's bottom meets the button's bottom before the
        // offset.
        val y = anchorPoint.second - (guideSize.second - it.height) + getDp(10)

        DHTraceLogger.debug(
            "TestGuide ",
            " topbbottom x:$x,y:$y,location:${location},"
        )

        mViewShareModel.showGuide(
            GuideInfo(
                "play_guide_topbottom_key",
                GuidePicture(
                    x,
                    y,
                    pngResId = R.drawable.play_guide_topbottom,
                )
            )
        )
    }
    inGuide=false
}
