package com.galtedex.player.ui

import android.view.ViewGroup
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.ui.controller.PlayWindowModeController
import com.galtedex.player.utils.PlayStatusViewUtil

open class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(), PlayStatusViewUtil.PlayStatusViewListener {

    private var bLandscape = false//是否是横屏

    private val mTAG = "VideoPlayFragment"

    private lateinit var mPlayWindow: PlayWindow

    private lateinit var modeController: PlayWindowModeController

    val currentPlayInfoBean: PlayInfoBean
        get() {
            return mVideoPlayFragmentModel.getCurrentPlayInfoBean()
        }

    /**
     * 调整播放窗口大小
     */
    private fun adjustPlayWindow() {
        var screenWidth = ScreenUtils.getScreenWidth(requireContext())
        var screenHeight = ScreenUtils.getScreenHeight(requireContext())

        // 判断是否横屏（原始屏幕比例判断）
        bLandscape = screenWidth > screenHeight

        // 播放窗口宽度
        var tmpWidth: Int
        if (bLandscape) {
            // Split mode reserves 126 dp at the side, so only the remaining width limits the 16:9
            // window.
            if (mVideoPlayFragmentModel.isSpilt()) {
                // 分屏时减去侧边区域的宽度
                screenWidth = screenWidth - ScreenUtils.dipToPx(requireContext(), 126f)
            }
            // Integer math, so the width is rounded down. For example, 1080 gives 1920.
            tmpWidth = screenHeight * 16 / 9
            DHTraceLogger.debug("leer","11 tmpWidth:$tmpWidth,screenWidth：$screenWidth,screenHeight:$screenHeight")
            // 按 16:9 逐步缩小高度，直到宽度不超过可用宽度
            while (tmpWidth > screenWidth) {
                DHTraceLogger.debug("leer","tmpWidth:$tmpWidth,screenHeight:$screenHeight")
                screenHeight -= 40
                tmpWidth = screenHeight * 16 / 9
            }

            // The screen height is read again because screenHeight may have been reduced by the
            // loop above.
            val fixHeight = ScreenUtils.getScreenHeight(requireContext())
            DHTraceLogger.debug("leer","22 screenWidth:$tmpWidth,screenHeight:$screenHeight,fixHeight:$fixHeight")
            // This is only true when the loop ran at least once and the window was shrunk below
            // full height.
            if (screenHeight < fixHeight) {
                // 高度被压缩时，主布局高度固定为屏幕高度
                fgViewBinding?.fragmentVideoPlayMain?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                fgViewBinding?.fragmentVideoPlayMain?.layoutParams?.height = ScreenUtils.getScreenHeight(requireContext())
                DHTraceLogger.debug("leer","33 需要更新播放宽高。。。。")
            } else {
                fgViewBinding?.fragmentVideoPlayMain?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                fgViewBinding?.fragmentVideoPlayMain?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            // 竖屏时使用原始屏幕宽度，保持 16:9
            screenHeight = screenWidth * 9 / 16

            fgViewBinding?.fragmentVideoPlayMain?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            fgViewBinding?.fragmentVideoPlayMain?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            tmpWidth = screenWidth
        }

        DHTraceLogger.debug(mTAG, "adjustPlayWindow..222..screenWidth:$tmpWidth, screenHeight:$screenHeight,bLandscape:$bLandscape")
        // 调整播放窗口
        val lp = mPlayWindow.layoutParams
        lp.width = tmpWidth
        lp.height = screenHeight

        mPlayWindow.setLayoutParams(lp)
        // This passes the same size set in the layout params just above, so the window and its
        // params stay in step.
        mPlayWindow.forceLayout(tmpWidth, screenHeight)

        // 更新控制区域高度
        val controllerLp = fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.layoutParams
        // The control area is made exactly as tall as the play window.
        controllerLp?.height = screenHeight
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.setLayoutParams(controllerLp)
        // 显示模式适配比例
        modeController.adjustWhenOrientationChange(currentPlayInfoBean.windowMode, currentPlayInfoBean.deviceId ?: "", bLandscape, tmpWidth, screenHeight)
    }

}
