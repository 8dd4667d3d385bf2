package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.dp
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.player.R
import com.galtedex.player.bean.GuideInfo
import com.galtedex.player.bean.GuidePicture
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.delay

class VideoPlayFragment :
    BaseFragment<FragmentVideoPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {
    private var mPlayViewToolUIHide = false//播放界面工具栏被隐藏了吗
    private var bLandscape = false

    /**
     * 画中画步骤2
     * */
    private suspend fun tryGuidePicInPicStep2() {
        if (mVideoPlayFragmentModel.getCurrentPlayInfoBean().multiFlag) {
            // Runs only while this preference flag is unset, and only in portrait.
            if (!PreferencesMMKVHelper["play_guide_picinpic_step_2_key", false] &&
                !bLandscape
            ) {
                mPlayViewToolUIHide = true
                handleHideOrShowPlayUIButton(0)
                // Gives the toolbar hide time to apply before guide mode starts.
                delay(300)
                setInGuide(true)
                // bLandscape is checked again because the delay above suspends, and rotation may
                // happen meanwhile. Landscape yields null and no guide is shown.
                val view = if (!bLandscape) {
                    if (mViewShareModel.playModel == PlayModel.Live) fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen
                    else fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalFullscreen
                }
                else
                    null
                view?.let {
                    val intArrayOf = intArrayOf(0, 0)
                    it.getLocationInWindow(intArrayOf)
                    val x = intArrayOf[0]
                    val y = intArrayOf[1]

                    val drawable = requireContext().resources.getDrawable(R.drawable.play_guide_topbottom)
                    val width = drawable!!.intrinsicWidth
                    val height = drawable.intrinsicHeight
                    // Puts the drawable's right edge on the button's right edge, then shifts it
                    // 10dp right. For example, button x=900 and width 100 with a 400-wide drawable
                    // gives 900-300+10dp = 600+10dp.
                    val x1 = x - (width - it.width) + 10.dp
                    // Same alignment on the vertical axis, so the guide's bottom edge lines up
                    // with the button's bottom, plus 10dp down.
                    val y1 = y - (height - it.height) + 10.dp

                    val pic = GuidePicture(
                        x1,
                        y1,
                        drawableId = R.drawable.play_guide_topbottom
                    )
                    DHTraceLogger.debug("TestGuide ", " topbbottom x:${x1},y:${y1},location:${intArrayOf.toList()},")
                    // The guide carries the same key as the preference checked above.
                    mViewShareModel.showGuide(GuideInfo("play_guide_picinpic_step_2_key", pic))
                }
            }
        }
    }
}
