/*
 * Sizes and animates the video play area when the player switches between a tall stacked layout
 * (TopBottom) and one-cell picture-in-picture layouts, and keeps each device's chosen mode in
 * local storage. Cell heights are derived once from the screen width and then shared by the direct
 * resize path, the animator builders and the orientation handler. A mode change first resizes the
 * surrounding views, either at once or with an AnimatorSet, and then asks PlayManagerProxy to
 * change the cell layout. The toast flag is cleared before each programmatic change so that the
 * next mode-change report from updateChangeMode is swallowed once.
 */
package com.galtedex.player.ui.controller

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Build
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.WindowAnimAttrs
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.ui.VideoPlayFragmentModel
import com.galtedex.player.utils.getLocalCellWindowMode
import com.galtedex.player.utils.setLocalCellWindowMode
import com.galtedex.player.utils.valueToMode
import android.view.View

/**
 * Mode changes are ignored unless multiFlag is set or a caller passes force; changePlayInfo
 * updates multiFlag.
 */
class PlayWindowModeController(
    private val activity: FragmentActivity,
    private val fgViewBinding: FragmentVideoPlayMainBinding?,
    private val managerProxy: PlayManagerProxy,
    private val viewModel: VideoPlayFragmentModel,
    private var multiFlag: Boolean
) {
    /**
     * Portrait width and one-cell height are recomputed on orientation change; the two landscape
     * fields are only set in init.
     */
    private var mPlayWindowWidth = 0
    private var mOneCellWindowHeight = 0
    private var mPlayWindowWidthLand = 0
    private var mOneCellWindowHeightLand = 0

    /**
     * Example: a 1080 px screen width gives a one-cell height of 1080*9/16 = 607 (integer
     * division), a landscape width of 1920 and a landscape height of 1080.
     */
    init {
        fgViewBinding?.root?.context.let {
            mPlayWindowWidth = ScreenUtils.getScreenWidth(it)
            mOneCellWindowHeight = mPlayWindowWidth * 9 / 16
            mPlayWindowWidthLand = mPlayWindowWidth * 16 / 9
            mOneCellWindowHeightLand = mPlayWindowWidth
        }
    }

    /**
     * Cleared before every programmatic mode change; updateChangeMode sets it back to true and
     * skips the toast that one time.
     */
    private var showToastWhenModeChange =
        true  //每次初始化后的首次模式变换都不显示toast

    //多通道显示模式 - 窗口动画
    private var animatorSet: AnimatorSet? = null

    /**
     * A nonzero windowMode on the current play info overrides the stored mode for this device
     * before it is read back and applied without animation.
     */
    fun initCellWindowMode(deviceId: String) {
        viewModel.getCurrentPlayInfoBean().let {
            if (it.windowMode != 0) {
                setLocalCellWindowMode(deviceId, it.windowMode.valueToMode())
            }
            val mode: CellWindowMode = getLocalCellWindowMode(deviceId)
            showToastWhenModeChange = false
            managerProxy.changeCellWindowMode(
                managerProxy.selectedWindowIndex,
                mode,
                false,
                null
            )
        }
    }

    //切换大小画面
    fun changeWindowMode(deviceId: String, useAnim: Boolean) {
        // Toggles: from TopBottom it returns to the device's stored mode, otherwise it expands to
        // TopBottom. Because updateChangeMode stores only picture-in-picture modes, the stored
        // mode is the last small-window variant used.
        if (!multiFlag) return
        val targetMode = if (viewModel.getWindowCellMode() == CellWindowMode.TopBottom) {
            getLocalCellWindowMode(deviceId)
        } else {
            CellWindowMode.TopBottom
        }
        changeTargetMode(targetMode, useAnim)
    }

    /**
     * Portrait entry point: TopBottom stacks two cells, so with a 607 px cell the target height
     * passed to the proxy is 1214, and any other mode gets 607.
     */
    fun changeTargetMode(
        mode: CellWindowMode,
        useAnim: Boolean,
        force: Boolean = false,
        changedCallback: (() -> Unit)? = null
    ) {
        showToastWhenModeChange = false
        DHTraceLogger.debug("changeTargetMode,竖屏的TopBottom切换成PicInPic模式")
        changeTargetModeWithParams(
            mode,
            useAnim, force, mPlayWindowWidth,
            if (mode == CellWindowMode.TopBottom) (mOneCellWindowHeight * 2) else mOneCellWindowHeight,
            changedCallback
        )
    }

    /**
     * Landscape entry point: the same target size, from the landscape fields set in init, is used
     * for every mode.
     */
    fun changeLandTargetMode(
        mode: CellWindowMode,
        useAnim: Boolean,
        force: Boolean = false,
        changedCallback: (() -> Unit)? = null
    ) {
        showToastWhenModeChange = false
        DHTraceLogger.debug("changeLandTargetMode,竖屏的TopBottom切换成PicInPic模式")
        changeTargetModeWithParams(
            mode,
            useAnim,
            force,
            mPlayWindowWidthLand,
            mOneCellWindowHeightLand,
            changedCallback
        )
    }

    //切换大小画面时调整空间大小
    private fun changeTargetModeWithParams(
        mode: CellWindowMode,
        useAnim: Boolean,
        force: Boolean,
        width: Int,
        height: Int,
        changedCallback: (() -> Unit)? = null
    ) {
        DHTraceLogger.debug(
            TAG,
            "changeTargetModeWithParams   " +
                    "mode:$mode," +
                    "useAnim:$useAnim," +
                    "force:$force," +
                    "width:$width," +
                    "height:$height   "
        )
        // Without force, a call is dropped when multi-cell play is off or when the view model
        // already reports the requested mode.
        if (!multiFlag && !force) return
        if (viewModel.getWindowCellMode() == mode && !force) {
            DHTraceLogger.debug(TAG, "changeTargetModeWithParams   mode not change, skip")
            return
        }
        // Expanding means moving to TopBottom; every other mode shrinks back to one cell, and both
        // fullscreen buttons are marked selected only while expanded.
        val isExpandAnim = mode == CellWindowMode.TopBottom
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen?.isSelected =
            isExpandAnim
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalFullscreen?.isSelected =
            isExpandAnim

        val funcFragment = activity.findViewById<FragmentContainerView>(R.id.player_fragment_function)
        // The function panel's measured height sets how far the container grows; if the panel has
        // not been laid out yet this is 0 and the container keeps its size.
        val funcFragmentHeight = funcFragment.measuredHeight
        var listener: AnimatorSet? = null

        // The animator is only built on API 29 (Q) and above; older devices, and callers that pass
        // useAnim false, get an immediate resize.
        if (useAnim && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listener = buildModeChangeAnimatorSet(isExpandAnim, funcFragmentHeight)
        } else {
            directModeChange(isExpandAnim, funcFragmentHeight)
        }

        // The animator is started inside also, while the proxy argument is built, so the view
        // animation begins just before the proxy is asked to change the cell layout.
        managerProxy.changeCellWindowMode(
            managerProxy.selectedWindowIndex,
            mode,
            useAnim,
            WindowAnimAttrs(null, width, height).also { listener?.start() }
        )


        // With an animator the callback waits for the animation to end; addListener returns Unit,
        // so the elvis branch runs only when no animator exists and the callback fires at once.
        listener?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                DHTraceLogger.debug("TestGuide", "onEnd")
                changedCallback?.invoke()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        }) ?: let {
            changedCallback?.invoke()
        }
    }

    /**
     * Cancels any running animation first so its update listeners cannot overwrite the sizes set
     * here. Example with a 607 px cell and an 800 px function panel when expanding: play window
     * 1214, control layer 800/2 + 607*3/2 = 1310, shadow bottom margin (800-607)/2 = 96, indicator
     * margin 96 plus the dimension resource.
     */
    private fun directModeChange(isExpandAnim: Boolean, funcFragmentHeight: Int) {
        animatorSet?.cancel()
        val toPlayWindowHeight =
            if (isExpandAnim) mOneCellWindowHeight * 2 else mOneCellWindowHeight
        fgViewBinding?.fragmentVideoPlay?.playWindow?.run {
            val layoutParams = this.layoutParams
            layoutParams.height = toPlayWindowHeight
            this.layoutParams = layoutParams
        }
        fgViewBinding?.fragmentVideoPlay?.playWindowContainer?.run {
            val layoutParams = this.layoutParams
            layoutParams.height =
                if (isExpandAnim) this.measuredHeight + funcFragmentHeight else mOneCellWindowHeight
            this.layoutParams = layoutParams
        }
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.run {
            val layoutParams = this.layoutParams
            layoutParams.height =
                if (isExpandAnim) funcFragmentHeight / 2 + mOneCellWindowHeight * 3 / 2 else mOneCellWindowHeight
            this.layoutParams = layoutParams
        }
        (fgViewBinding?.fragmentVideoPlay?.textIndicator?.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            0,
            0,
            if (isExpandAnim) {
                (funcFragmentHeight - mOneCellWindowHeight) / 2 + activity.resources.getDimensionPixelSize(
                    R.dimen.text_indicator_bottom_margin
                )
            } else {
                activity.resources.getDimensionPixelSize(R.dimen.text_indicator_bottom_margin)
            }
        )
        (fgViewBinding?.fragmentVideoPlay?.bgShadowBottomContainer?.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            0,
            0,
            if (isExpandAnim) (funcFragmentHeight - mOneCellWindowHeight) / 2 else 0
        )
    }

    /**
     * Builds the same five changes as directModeChange, running together, and keeps the set in the
     * field so a later change or destroy can cancel it.
     */
    private fun buildModeChangeAnimatorSet(
        isExpandAnim: Boolean,
        funcFragmentHeight: Int
    ): AnimatorSet {
        animatorSet?.cancel()
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            buildPlayWindowAnimator(isExpandAnim),
            buildContainerAnimator(isExpandAnim, funcFragmentHeight),
            buildControlAnimator(isExpandAnim, funcFragmentHeight),
            buildIndicatorAnimator(isExpandAnim, funcFragmentHeight),
            buildShadowBottomAnimator(isExpandAnim, funcFragmentHeight)
        )
        this.animatorSet = animatorSet
        return animatorSet
    }

    /**
     * Moves between one-cell and two-cell heights from fixed start values rather than the view's
     * current height.
     */
    private fun buildPlayWindowAnimator(isExpandAnim: Boolean): Animator {
        val view = fgViewBinding?.fragmentVideoPlay?.playWindow
        val animatorPlayWindow = ValueAnimator.ofInt(
            if (isExpandAnim) mOneCellWindowHeight else mOneCellWindowHeight * 2,
            if (isExpandAnim) mOneCellWindowHeight * 2 else mOneCellWindowHeight
        )
        animatorPlayWindow.addUpdateListener {
            val height = it.animatedValue as Int
            view?.run {
                val layoutParams = this.layoutParams
                layoutParams.height = height
                this.layoutParams = layoutParams
            }
        }
        return animatorPlayWindow
    }

    /**
     * Starts from the view's current bottom margin, so a cancelled animation continues from
     * wherever it stopped.
     */
    private fun buildShadowBottomAnimator(
        isExpandAnim: Boolean,
        funcFragmentHeight: Int
    ): Animator {
        val view = fgViewBinding?.fragmentVideoPlay?.bgShadowBottomContainer
        val animatorShadowBottom = ValueAnimator.ofInt(
            (view?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin,
            if (isExpandAnim) (funcFragmentHeight - mOneCellWindowHeight) / 2 else 0
        )
        animatorShadowBottom.addUpdateListener {
            val bottomMargin = it.animatedValue as Int
            view?.run {
                (this.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    0,
                    0,
                    bottomMargin
                )
            }
        }
        return animatorShadowBottom
    }

    private fun buildContainerAnimator(isExpandAnim: Boolean, funcFragmentHeight: Int): Animator {
        val view = fgViewBinding?.fragmentVideoPlay?.playWindowContainer
        // Starts from the measured height; if the binding or view is missing, the animator runs
        // from 0 to 0 and its listener changes nothing.
        val startHeight = view?.measuredHeight
        val endHeight =
            if (isExpandAnim) startHeight?.plus(funcFragmentHeight) else mOneCellWindowHeight
        val animatorPlayWindowContainer =
            ValueAnimator.ofInt(startHeight ?: 0, endHeight ?: 0)
        animatorPlayWindowContainer.addUpdateListener {
            val height = it.animatedValue as Int
            view?.run {
                val layoutParams = this.layoutParams
                layoutParams.height = height
                this.layoutParams = layoutParams
            }
        }
        return animatorPlayWindowContainer
    }

    private fun buildControlAnimator(isExpandAnim: Boolean, funcFragmentHeight: Int): Animator {
        val view = fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl
        val startHeight = view?.measuredHeight
        // End heights match directModeChange, so the animated and immediate paths end in the same
        // layout.
        val endHeight = if (isExpandAnim) (funcFragmentHeight / 2 + mOneCellWindowHeight * 3 / 2) else mOneCellWindowHeight
        val animatorControl = ValueAnimator.ofInt(startHeight ?: 0, endHeight)
        animatorControl.addUpdateListener {
            val height = it.animatedValue as Int
            DHTraceLogger.debug("TestGuide", "onControlUpdate:$height")
            view?.run {
                val layoutParams = this.layoutParams
                layoutParams.height = height
                this.layoutParams = layoutParams
            }
        }
        return animatorControl
    }

    /**
     * The indicator margin always includes the dimension resource; expanding adds half the
     * difference between the panel height and one cell height.
     */
    private fun buildIndicatorAnimator(isExpandAnim: Boolean, funcFragmentHeight: Int): Animator {
        val view = fgViewBinding?.fragmentVideoPlay?.textIndicator
        val animatorIndicator = ValueAnimator.ofInt(
            (view?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin,
            if (isExpandAnim) {
                (funcFragmentHeight - mOneCellWindowHeight) / 2 + activity.resources.getDimensionPixelSize(
                    R.dimen.text_indicator_bottom_margin
                )
            } else {
                activity.resources.getDimensionPixelSize(R.dimen.text_indicator_bottom_margin)
            }
        )
        animatorIndicator.addUpdateListener {
            val bottomMargin = it.animatedValue as Int
            view?.run {
                (this.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    0,
                    0,
                    bottomMargin
                )
            }
        }
        return animatorIndicator
    }

    //切换横竖屏时调整位置或大小
    fun adjustWhenOrientationChange(
        windowMode: Int,
        deviceId: String,
        bLandscape: Boolean,
        windowWidth: Int,
        windowHeight: Int
    ) {
        // 重新计算当前屏幕宽度
        fgViewBinding?.root?.context.let {
            // Only the portrait width and one-cell height are refreshed here; the landscape fields
            // keep their init values.
            mPlayWindowWidth = ScreenUtils.getScreenWidth(it)
            mOneCellWindowHeight = mPlayWindowWidth * 9 / 16
        }
        // A windowMode of -1 stores nothing, and values are stored only while multi-cell play is
        // on.
        if (multiFlag && windowMode != -1) {
            val mode: CellWindowMode = windowMode.valueToMode()
            setLocalCellWindowMode(deviceId, mode)
        }
        // The play window takes the size passed in by the caller directly, whatever mode is
        // active.
        fgViewBinding?.fragmentVideoPlay?.playWindow?.let {
            val layoutParams = it.layoutParams
            layoutParams.width = windowWidth
            layoutParams.height = windowHeight
            it.layoutParams = layoutParams
        }

        fgViewBinding?.fragmentVideoPlay?.playWindowContainer?.let {
            val layoutParams = it.layoutParams
            // In landscape the container fills its parent; in portrait it collapses to one cell
            // height, even if the layout had been expanded to TopBottom.
            layoutParams.height = if (bLandscape) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                mOneCellWindowHeight
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams
        }

        // 横屏的时候窗口的尺寸可能会小于全屏，需要偏移工具栏
        if (bLandscape) {
            // Example: screen width 2400 and window width 1920 give an offset of 480, so the
            // toolbar, bitrate text and record text are each moved 240 px inward; no offset or a
            // negative one leaves the margins unchanged.
            val offsetDistance = mPlayWindowWidth - windowWidth
            if (offsetDistance > 0) {
                run {
                    val halfOffset = offsetDistance / 2
                    fgViewBinding?.fragmentVideoPlay?.let {
                        val layoutParamsControl = it.layoutHorizontalScreenControl.root.layoutParams as ViewGroup.MarginLayoutParams
                        // In split mode the horizontal control bar stays at the left edge and only
                        // the two text views are moved.
                        if (!viewModel.isSpilt) {
                            layoutParamsControl.leftMargin = halfOffset
                        } else {
                            layoutParamsControl.leftMargin = 0
                        }
                        it.layoutHorizontalScreenControl.root.layoutParams = layoutParamsControl
                        val layoutParams = it.tvBitrate.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.rightMargin = halfOffset
                        it.tvBitrate.layoutParams = layoutParams
                        val layoutParamsRecord =
                            it.textRecord.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParamsRecord.marginEnd = halfOffset
                        it.textRecord.layoutParams = layoutParamsRecord
                    }
                }
            }
        }
    }

    /**
     * Later mode changes follow the new multiFlag; the current layout is not changed here.
     */
    fun changePlayInfo(info: PlayInfoBean) {
        multiFlag = info.multiFlag
    }

    /**
     * Cancels the running animation and drops the reference so later calls start with no pending
     * animator.
     */
    fun destroy() {
        animatorSet?.cancel()
        animatorSet = null
    }

    /**
     * A null device id stores nothing.
     */
    fun updateMode(deviceId: String?, mode: CellWindowMode) {
        if (deviceId == null) return
        setLocalCellWindowMode(deviceId, mode)
    }

    fun updateChangeMode(
        deviceId: String?,
        oldMode: CellWindowMode,
        newMode: CellWindowMode,
        showToast: () -> Unit
    ) {
        // Only the two picture-in-picture modes are stored, so TopBottom never replaces the saved
        // mode that changeWindowMode returns to.
        if (!deviceId.isNullOrEmpty() && (newMode == CellWindowMode.PicInPic || newMode == CellWindowMode.ReversePicInPic)) {
            setLocalCellWindowMode(deviceId, newMode)
        }
        // Storing happens before this check, so the device's mode is saved even when the toast is
        // skipped.
        if (!showToastWhenModeChange) {
            showToastWhenModeChange = true
            return
        }
        // The toast is shown only when swapping between PicInPic and ReversePicInPic; changes to
        // or from TopBottom never show it.
        if ((oldMode == CellWindowMode.PicInPic && newMode == CellWindowMode.ReversePicInPic) || (oldMode == CellWindowMode.ReversePicInPic && newMode == CellWindowMode.PicInPic)) {
            showToast()
        }
    }

    companion object {
        private var DEFAULT_WINDOW_MODE = CellWindowMode.PicInPic
        /**
         * Log tag for the trace messages in changeTargetModeWithParams.
         */
        val TAG = "PlayWindowModeController"
    }

    /** 标记点抽屉：有标记点时显示，没有时隐藏 */
    fun onMarkPointState(show: Boolean) {
        // If the activity has no view with this id, nothing changes.
        activity.findViewById<View>(R.id.drawer_mark_point)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
