package com.galtedex.player.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.ui.adapter.HorizontalControlAdapter
import com.galtedex.player.ui.controller.MultiDeviceDetailController
import com.galtedex.player.utils.PlayStatusViewUtil

/**
 * Hosts the video play view and toggles its overlay controls by sliding them off-screen and back.
 */
open class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {

    lateinit var mHorizontalControlAdapter: HorizontalControlAdapter
    lateinit var detailController : MultiDeviceDetailController
    var mPlayViewToolUIHide = false
    var bLandscape = false
    private var mPlayViewToolUiAnimator = AnimatorSet()
    private var horizontalMenuList = ArrayList<GetMenuBean>()


    /**
     * Toggles the overlay between shown and hidden over the given duration in milliseconds. Each
     * call reverses the previous one.
     */
    fun handleHideOrShowPlayUIButton(duration: Int) {
        DHTraceLogger.info("alex", "handleHideOrShowPlayUIButton start mPlayViewToolUIHide:${mPlayViewToolUIHide}")
        val dividerHeight = ScreenUtils.dipToPx(requireContext(), 150f)
        // The flag is flipped before the offsets are derived, so after this line it holds the
        // target state: true means the UI is being hidden.
        mPlayViewToolUIHide = !mPlayViewToolUIHide
        // Top views slide up by dividerHeight and bottom views slide down by the same amount. For
        // example, at a density of 2.0 the height is 300 px, so hiding moves top views from 0 to
        // -300 and bottom views from 0 to 300.
        val startY = if (mPlayViewToolUIHide) 0f else -dividerHeight
        val endY = if (mPlayViewToolUIHide) -dividerHeight else 0f
        val startYButton = if (mPlayViewToolUIHide) 0f else dividerHeight
        val endYButton = if (mPlayViewToolUIHide) dividerHeight else 0f
        //上方title信息布局
        val playViewToolUiAnimation = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.tvChannelName,
            "translationY",
            startY,
            endY
        )
        val videoQualityInfoAnimation = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.tvBitrate,
            "translationY",
            startY,
            endY
        )
        val playBackViewToolAnimation = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.tvBackChannelName,
            "translationY",
            startY,
            endY
        )
        //竖屏全屏按钮
        val fullScreenAnimation = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivFullscreen,
            "translationY",
            startYButton,
            endYButton
        )
        //竖屏全屏按钮
        val verticalFullScreenAnimation = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen,
            "translationY",
            startYButton,
            endYButton
        )
        //上方分割线
        val shadowTop = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.bgShadowTop,
            "translationY",
            startY,
            endY
        )
        val tvShare = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.ivShare,
            "translationY",
            startY,
            endY
        )
        val tvSetting = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.ivSetting,
            "translationY",
            startY,
            endY
        )
        //下方分割线
        val shadowBottom = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.bgShadowBottom,
            "translationY",
            startYButton,
            endYButton
        )
        //下方控制按钮
        val controlQuation = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl,
            "translationY",
            startYButton,
            endYButton
        )
        val controlQuationV = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.layoutRecord,
            "translationY",
            startYButton,
            endYButton
        )
        //水平滚动条
        val seekbarHori = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.seekbarHori,
            "translationY",
            startYButton,
            endYButton
        )
        //水平消息按钮
        val textMessage = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.textMessage,
            "translationY",
            startYButton,
            endYButton
        )
        //水平录屏按钮
        val controlQuationH = ObjectAnimator.ofFloat(
            fgViewBinding?.fragmentVideoPlay?.textRecord,
            "translationY",
            startYButton,
            endYButton
        )
        // The running set is cancelled before a new one is built, so a rapid second toggle starts
        // from fresh start and end values instead of two sets fighting over the same translationY
        // properties.
        mPlayViewToolUiAnimator.cancel()
        mPlayViewToolUiAnimator = AnimatorSet()
        // The detail controller contributes its own animators for the current orientation and
        // target state; they join the same set, so they share its duration and start time.
        mPlayViewToolUiAnimator.playTogether(
            detailController.getDetailAnimator(
                bLandscape,
                mPlayViewToolUIHide,
                startY,
                endY))

        DHTraceLogger.info("123456", "handleHideOrShowPlayUIButton end mPlayViewToolUIHide:${mPlayViewToolUIHide}")
        val list: MutableList<ObjectAnimator> = mutableListOf(
            fullScreenAnimation,
            verticalFullScreenAnimation,
            shadowBottom,
            controlQuation,
            controlQuationV,
            seekbarHori,
            textMessage,
            controlQuationH
        )

        // In portrait with the TopBottom cell layout the top bar stays pinned: its views are reset
        // to visible at offset zero instead of being animated, so only the bottom controls slide.
        val pinTopBar = (!bLandscape) && getMVideoPlayFragmentModel().getWindowCellMode() == CellWindowMode.TopBottom
        DHTraceLogger.info("123456", "VideoPlayFragment === handleHideOrShowPlayUIButton === pinTopBar:${pinTopBar}")
        //竖屏 上下布局 上分隔
        if (pinTopBar) {
            fgViewBinding?.fragmentVideoPlay?.tvChannelName?.visibility = View.VISIBLE
            fgViewBinding?.fragmentVideoPlay?.tvChannelName?.translationY = 0f
            fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.visibility = View.VISIBLE
            fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.translationY = 0f
            fgViewBinding?.fragmentVideoPlay?.ivShare?.visibility = View.VISIBLE
            fgViewBinding?.fragmentVideoPlay?.ivShare?.translationY = 0f
            fgViewBinding?.fragmentVideoPlay?.ivSetting?.visibility = View.VISIBLE
            fgViewBinding?.fragmentVideoPlay?.ivSetting?.translationY = 0f
        } else {
            // Outside the pinned case the top bar views move with the bottom ones.
            list.add(playBackViewToolAnimation)
            list.add(videoQualityInfoAnimation)
            list.add(playViewToolUiAnimation)
            list.add(tvShare)
            list.add(tvSetting)
            list.add(shadowTop)
        }
        // The duration is set on the whole set, which overrides each child's own duration, so
        // every view moves in step.
        mPlayViewToolUiAnimator.playTogether(list as Collection<Animator>)
        mPlayViewToolUiAnimator.duration = duration.toLong()
        mPlayViewToolUiAnimator.start()
        // The model records the new state after the animation starts, so it holds the target state
        // even while views are still moving.
        getMVideoPlayFragmentModel().setMPlayViewToolUIHideStatus(mPlayViewToolUIHide)
    }




    /**
     * 初始化播放界面下方控制条
     */
    fun initHorizontalControl(playInfoBean: PlayInfoBean) {
        // The menu list is replaced as a whole, so each call rebuilds the grid for the given play
        // info.
        horizontalMenuList = getMVideoPlayFragmentModel()
            .getHorizontalMenu(playInfoBean)
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.layoutManager =
            GridLayoutManager(requireContext(), horizontalMenuList.size)
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.adapter = mHorizontalControlAdapter
        mHorizontalControlAdapter.submitList(horizontalMenuList)
    }




}
