package com.galtedex.player.humanoidui

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.ui.adapter.HorizontalControlAdapter
import com.galtedex.player.utils.PlayStatusViewUtil

/**
 * 设备播放
 */
@SuppressLint("NotifyDataSetChanged")
class DoorPlayFragment : BaseFragment<FragmentDoorPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {
    private val mTAG = "DoorPlayFragment"
    private lateinit var mHorizontalControlAdapter: HorizontalControlAdapter

    private var msgLandscapePopView: BasePopupView? = null
    private var playBackLandscapePopView: BasePopupView? = null


    private var bLandscape = false
    /**
     * Reads bLandscape, so set the flag before calling; the non-split landscape branch and every
     * other case (portrait or split) restyle the same views, each undoing the other.
     */
    private fun adjustLandScape() {
        DHTraceLogger.debug(mTAG, "adjustLandScape bLandscape:$bLandscape")
        // Top and bottom shadow bars share one height: 70dp in landscape, 40dp otherwise,
        // converted to pixels for the current density.
        val bgHeight =
            if (bLandscape) ScreenUtils.dipToPx(requireContext(), 70f) else ScreenUtils.dipToPx(
                requireContext(),
                40f
            )
        val bgTopParams = fgViewBinding?.fragmentDoorPlay?.bgShadowTop?.layoutParams
        bgTopParams?.height = bgHeight
        // Assigning layoutParams back makes the view request a new layout so the new height takes
        // effect.
        fgViewBinding?.fragmentDoorPlay?.bgShadowTop?.layoutParams = bgTopParams

        // The bottom bar's params are changed in place and not set back on the view
        val bgBottomParams = fgViewBinding?.fragmentDoorPlay?.bgShadowBottom?.layoutParams
        bgBottomParams?.height = bgHeight


        if (!mVideoPlayFragmentModel.isSpilt && bLandscape) {//不是四分屏模式,并且是横屏时候，设置横屏的控制按钮
            fgViewBinding?.layoutPlayFunctionBar?.root?.visibility = View.GONE
            // The cast fails with an exception if the parent is not a ConstraintLayout, or if any
            // part of the binding chain is null, since "as" on null is not a safe cast.
            val layoutParams =
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // endToEnd gets the START constant rather than a view id, pinning the bar toward the
            // parent's start side.
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.START
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setBackgroundResource(
                R.color.transparent_color
            )
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.layoutParams =
                layoutParams

            initRcvControlViewShow(true)

            val layoutParamsControl =
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.rcvControl?.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsControl.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParamsControl.endToEnd = ConstraintLayout.LayoutParams.START
            layoutParamsControl.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParamsControl.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.rcvControl?.layoutParams =
                layoutParamsControl

            fgViewBinding?.fragmentDoorPlay?.ivSetting?.visibility = View.INVISIBLE

            // Rebinds every item so the adapter picks up the landscape layout just chosen by
            // initRcvControlViewShow(true).
            mHorizontalControlAdapter.notifyDataSetChanged()
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.visibility =
                View.GONE
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.visibility =
                View.GONE
            //隐藏指示器
            fgViewBinding?.fragmentDoorPlay?.textIndicator?.visibility = View.GONE
            if (mViewShareModel.getPlayModel() == PlayModel.Live) {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.layoutRecord?.visibility =
                    View.GONE

            } else {
                // Outside live mode the control list is switched back off, overriding the earlier
                // call with true.
                initRcvControlViewShow(false)

            }
        } else {
            //显示背景条
            fgViewBinding?.fragmentDoorPlay?.bgShadowTop?.visibility = View.VISIBLE
            fgViewBinding?.fragmentDoorPlay?.bgShadowBottom?.visibility = View.VISIBLE

            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setBackgroundResource(
                R.drawable.shape_horizontal_control
            )
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.visibility =
                View.VISIBLE
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.visibility =
                View.GONE
            fgViewBinding?.fragmentDoorPlay?.ivSetting?.visibility = View.VISIBLE
            if (mViewShareModel.getPlayModel() == PlayModel.Live) {
                fgViewBinding?.layoutPlayFunctionBar?.root?.visibility = View.VISIBLE
                fgViewBinding?.fragmentDoorPlay?.textIndicator?.visibility = View.GONE
            }
            DHTraceLogger.debug(
                mTAG,
                "adjustLandScape  msgLandscapePopView?.isShow:" + msgLandscapePopView?.isShow
            )
            // Landscape-only popups are dismissed when leaving landscape or entering split mode so
            // they don't stay over the portrait layout.
            if (msgLandscapePopView?.isShow == true) {
                msgLandscapePopView?.dismiss()
            }
            if (playBackLandscapePopView?.isShow == true) {
                playBackLandscapePopView?.dismiss()

            }
        }
    }

    /**
     * In landscape, back only switches the screen orientation; in portrait it ends the session and
     * leaves the activity.
     */
    fun handleBack() {
        if (bLandscape) {
            DHTraceLogger.debug(
                "spilt",
                "点击返回的四分屏状态->${mVideoPlayFragmentModel.isSpilt}"
            )
            handleScreenSwitch()
        } else {

            // The last snapshot, recording and talk are closed before the activity finishes, so
            // they are not left running once the screen is gone.
            mVideoPlayFragmentModel.handleLastSnap()
            mVideoPlayFragmentModel.stopRecordControl()
            mVideoPlayFragmentModel.stopTalkControl()
            (requireActivity() as DoorMainActivity).apply {
                finishWithGoMainActivity()
            }
        }
    }


}
