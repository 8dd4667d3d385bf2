package com.galtedex.player.ui

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.ui.adapter.HorizontalControlAdapter
import com.galtedex.player.ui.controller.MultiDeviceDetailController
import com.galtedex.player.ui.view.VideoResolutionBottomPopupView
import com.galtedex.player.utils.PlayStatusViewUtil

open class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>() , PlayStatusViewUtil.PlayStatusViewListener{
    internal val mTAG: String = "VideoPlayFragment >>>"
    internal lateinit var mHorizontalControlAdapter : HorizontalControlAdapter
    internal var bLandscape = false
    private var mPlayViewToolUiAnimator: AnimatorSet = AnimatorSet()
    internal lateinit var detailController: MultiDeviceDetailController
    private var mResolutionVerticalView: VideoResolutionBottomPopupView? = null
    internal var msgLandscapePopView: BasePopupView? = null
    internal var playBackLandscapePopView: BasePopupView? = null
    private fun adjustLandScape() {
        DHTraceLogger.debug(mTAG, "adjustLandScape bLandscape:" + bLandscape)
        DHTraceLogger.debug(mTAG, "ViewShareModel.playModel:" + mViewShareModel.playModel.name);
        var bottomBarHeight = 0
        if (bLandscape) {
            // The top and bottom shadow height is 70dp in landscape and 40dp in portrait,
            // converted to pixels for the current display density.
            bottomBarHeight = ScreenUtils.dipToPx(requireContext(), 70f)
        } else {
            bottomBarHeight = ScreenUtils.dipToPx(requireContext(), 40f)
        }
        val lpTop: ViewGroup.LayoutParams? = fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.layoutParams
        lpTop?.height = bottomBarHeight
        fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.setLayoutParams(lpTop)

        // lpBottom is changed in place but never set back with setLayoutParams. The new height
        // only takes effect when the view is next laid out.
        val lpBottom: ViewGroup.LayoutParams? = fgViewBinding?.fragmentVideoPlay?.bgShadowBottom?.getLayoutParams()
        lpBottom?.height = bottomBarHeight
        //屏幕切换的时候进行 播放状态状态切换，包含设备详情
        if (mVideoPlayFragmentModel.isSpilt() && bLandscape) {
            fgViewBinding?.layoutPlayFunctionBar?.getRoot()?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.textRecord?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.textMessage?.setVisibility(View.GONE)
            // This unchecked cast throws if the binding or view is null, or if the parent is not a
            // ConstraintLayout. The rest of this method tolerates a missing binding through safe
            // calls, but this line does not.
            var params: ConstraintLayout.LayoutParams = fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.getLayoutParams() as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setLayoutParams(params)
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.visibility = View.VISIBLE
            // initRcvControlViewShow(true) is called between the two layout-parameter updates. The
            // full-landscape branch calls it with false, and only in playback mode.
            initRcvControlViewShow(true)
            params = fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.getLayoutParams() as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.setLayoutParams(params)
            // Share and settings are hidden in split-screen landscape. The full-landscape branch
            // shows them and then hides them again further down, so in landscape they always end
            // up hidden.
            fgViewBinding?.fragmentVideoPlay?.ivShare?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.ivSetting?.setVisibility(View.GONE)

            fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.setVisibility(View.INVISIBLE)
            fgViewBinding?.fragmentVideoPlay?.bgShadowBottom?.setVisibility(View.INVISIBLE)

            //（分屏模式hind）
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setBackgroundResource(R.drawable.shape_horizontal_spilt_control)
            //录制进度
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.layoutRecord?.setVisibility(View.GONE)

            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.setVisibility(View.GONE)
            //show day/third top
            fgViewBinding?.fragmentVideoPlay?.textIndicator?.setVisibility(View.GONE)

        } else if (!mVideoPlayFragmentModel.isSpilt() && bLandscape) {
            fgViewBinding?.layoutPlayFunctionBar?.getRoot()?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.textRecord?.setVisibility(View.VISIBLE)
            fgViewBinding?.fragmentVideoPlay?.textMessage?.setVisibility(View.VISIBLE)
            //横屏3*3模式  手动和云台模式结合 横屏状态控件横向布局
            var params: ConstraintLayout.LayoutParams = fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.getLayoutParams() as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // endToEnd is given ConstraintLayout.LayoutParams.START, a side constant, instead of a
            // view id. The split-screen branch uses PARENT_ID here, so the two landscape layouts
            // anchor their controls differently.
            params.endToEnd = ConstraintLayout.LayoutParams.START
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setBackgroundResource(R.color.transparent_color)
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setLayoutParams(params)
            params = fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.getLayoutParams() as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.START
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.setLayoutParams(params)
            fgViewBinding?.fragmentVideoPlay?.ivShare?.setVisibility(View.VISIBLE)
            fgViewBinding?.fragmentVideoPlay?.ivSetting?.setVisibility(View.VISIBLE)
            fgViewBinding?.fragmentVideoPlay?.textRecord?.setVisibility(View.VISIBLE)
            fgViewBinding?.fragmentVideoPlay?.textMessage?.setVisibility(View.VISIBLE)
            //控制界面
            mHorizontalControlAdapter.notifyDataSetChanged()
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.visibility =
                View.VISIBLE
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.setVisibility(View.GONE)
            //show day/third top
            fgViewBinding?.fragmentVideoPlay?.textIndicator?.setVisibility(View.GONE)
            //设备界面
            if (mViewShareModel.playModel == PlayModel.Live) {
                //（横屏3*3模式） 录制进度
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.layoutRecord?.setVisibility(View.GONE)
                //进度条
                fgViewBinding?.fragmentVideoPlay?.progressVertical?.setVisibility(View.GONE)
                fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setVisibility(View.GONE)
            } else {
                //（横屏3*3模式） 录制进度
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.layoutRecord?.setVisibility(View.VISIBLE)
                initRcvControlViewShow(false)
                //进度条
                fgViewBinding?.fragmentVideoPlay?.progressVertical?.setVisibility(View.GONE)
                fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setVisibility(View.VISIBLE)
            }
            fgViewBinding?.fragmentVideoPlay?.ivShare?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.ivSetting?.setVisibility(View.GONE)

            //处理播放状态逻辑
            mViewShareModel.handleMessageSyncBean(true)
        } else {
            //(分屏模式 hind)
            fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.setVisibility(View.VISIBLE)
            fgViewBinding?.fragmentVideoPlay?.bgShadowBottom?.setVisibility(View.VISIBLE)
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setBackgroundResource(
                        R.drawable.shape_horizontal_control
                    )

            // textRecord and textMessage are hidden twice; the second pair of calls has no further
            // effect.
            fgViewBinding?.fragmentVideoPlay?.textRecord?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.textMessage?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.textRecord?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.textMessage?.setVisibility(View.GONE)

            //功能视图
            mVideoPlayFragmentModel.handleShowPtView(false)

            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.setVisibility(View.VISIBLE)
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.visibility = View.GONE
            //播放界面
            if (mViewShareModel.playModel == PlayModel.Live) {
                //播放进度
                fgViewBinding?.fragmentVideoPlay?.progressVertical?.setVisibility(View.GONE)
                fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setVisibility(View.GONE)
                // The bottom function bar is shown in portrait only in Live mode. Playback uses
                // the vertical progress bar instead.
                fgViewBinding?.layoutPlayFunctionBar?.getRoot()?.setVisibility(View.VISIBLE)
                //show day/third top
                fgViewBinding?.fragmentVideoPlay?.textIndicator?.setVisibility(View.VISIBLE)
            } else {
                //进度条
                fgViewBinding?.fragmentVideoPlay?.progressVertical?.setVisibility(View.VISIBLE)
                fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setVisibility(View.GONE)
                fgViewBinding?.layoutPlayFunctionBar?.getRoot()?.setVisibility(View.GONE)
                //show day/third top
                fgViewBinding?.fragmentVideoPlay?.textIndicator?.setVisibility(View.GONE)
            }
            fgViewBinding?.fragmentVideoPlay?.ivShare?.setVisibility(View.VISIBLE)
            fgViewBinding?.fragmentVideoPlay?.ivSetting?.setVisibility(View.VISIBLE)

            initShowShare()

            // The landscape-only popups are dismissed when leaving landscape so they do not stay
            // over the portrait layout.
            DHTraceLogger.debug(mTAG, "adjustLandScape  msgLandscapePopView?.isShow:" + msgLandscapePopView?.isShow())
            if (msgLandscapePopView?.isShow() == true) msgLandscapePopView?.dismiss()
            if (playBackLandscapePopView?.isShow() == true) playBackLandscapePopView?.dismiss()
            //缩放按钮
            initRockerViewZoomViewShow(false)
        }
        // This runs after all three branches and overrides them. If no record is playing and no
        // window is playing, both progress views are hidden, even in playback mode.
        if (mVideoPlayFragmentModel.getPlayingRecord() == null && !currentPlayInfoBean.isAnyWindowPlaying()) {
            //进度条
            fgViewBinding?.fragmentVideoPlay?.progressVertical?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setVisibility(View.GONE)
        }

        // Any running show/hide animation on the tool UI is cancelled. Otherwise it could finish
        // after this method and override the visibilities set here.
        mPlayViewToolUiAnimator.cancel();

        //适配详细页面
        detailController.adjustDeviceDetailPosition(bLandscape)

        //抽屉
        refreshLandScopeDrawer()
        // The resolution popup is dismissed on every orientation change, whichever branch ran.
        if (mResolutionVerticalView?.isShow() == true) mResolutionVerticalView?.dismiss()
    }

}
