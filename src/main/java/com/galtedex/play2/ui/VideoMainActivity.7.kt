package com.galtedex.play2.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.OnHeightChangedListener
import com.ralrevel.play.R
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.orientation.ScreenOrientationDetector
import com.galtedex.core.base.orientation.ScreenRotationSettingObserver
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.Utils
import com.galtedex.play2.ui.live.LandscapePTZFragment
import com.ralrevel.play.bean.PlayType
import unnamed.GuideType
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

@Suppress("LongLogTag", "LogNotTimber")
class VideoMainActivity : BaseActivity<ActivityPlayUiBinding>(),
    ScreenRotationSettingObserver.ScreenRotationSettingListener,
    LandscapePTZFragment.IPlayPTZEventListener,
    ScreenOrientationDetector.OrientationChangeListener,
    OnHeightChangedListener {

    private val mHandler = object : Handler(Looper.getMainLooper()) {}


    /**
     * 录像 播放进度条倒计时
     */
    private suspend fun countStartEnterTimeRecordSeekBar(
        reset: Boolean = false, autoFlag: Boolean = false
    ) {
        val deviceInfo = mVideoPlayModel.getCurrentDevicePlayEntity()
        // Live playback has no seek bar, so nothing here runs for it, including the guide view at
        // the end.
        if (deviceInfo?.playType == PlayType.Live) return
        val bVertical = (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
        handleRecordSeekBarLayer(true)
        // The countdown that hides the overlay after a delay is only started in landscape; in
        // portrait the seek bar layer is shown but never timed out here.
        if (!bVertical) {
            var arrayList = arrayListOf(
                actViewBinding.ivLandscapeRecordBack,
                actViewBinding.tvLandscapeRecordChannelName,
                actViewBinding.ibRecordVerticalPlayStop,
                actViewBinding.ibRecordVerticalPre,
                actViewBinding.ibRecordVerticalBack,
                actViewBinding.bgShadowTop
            )
            mVideoPlayModel.mVideoMainPlayWindowController?.let {
                // When the window controller asks to hide previous and back, the play/stop,
                // previous and back buttons drop out of the auto-hide set, leaving only the back
                // arrow, channel name and top shadow.
                if (it.shouldHidePreBack()) {
                    arrayList = arrayListOf(
                        actViewBinding.ivLandscapeRecordBack,
                        actViewBinding.tvLandscapeRecordChannelName,
                        actViewBinding.bgShadowTop
                    )
                }
            }
            mVideoPlayModel.countStartRecordSeekBarEnterTime(
                reset, autoFlag, arrayList,
                arrayListOf(actViewBinding.videoPlaybackSeekbarLandscapeContainer)
            )
        }
        handleHorizontalGuideView(GuideType.ProgressExchange)
    }

    private fun handleRecordSeekBarLayer(visible: Boolean) {
        // In landscape, visible == true hides the back arrow, channel name and horizontal seek bar
        // and leaves the seek bar container as the only record control shown.
        handleRecordLandscapeLayerVis(!visible)
        handleRecordVerticalLayerVis(false)
        val bVertical = (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
        actViewBinding.clTitle.visibility = if (bVertical) View.VISIBLE else View.GONE
        actViewBinding.videoPlaybackSeekbarLandscapeContainer.visibility =
            if (!bVertical) View.VISIBLE else View.GONE
        DHTraceLogger.debug(msg = "118625 handleRecordSeekBarLayer visible:$visible,bVertical:$bVertical")
        if (bVertical) {
            actViewBinding.singleWindowToolbar.visibility = View.VISIBLE
            val layoutParams = ConstraintLayout.LayoutParams(
                MATCH_PARENT,
                ScreenUtils.dipToPx(Utils.getContext(), 75f)
            ).apply {
                // In portrait the toolbar is a fixed 75dp strip hung below video_drag; any
                // constraint it had before is replaced.
                topToBottom = R.id.video_drag
            }
            actViewBinding.singleWindowToolbar.layoutParams = layoutParams
        } else {
            // In landscape the toolbar is the inverse of the seek bar layer, so the two never show
            // at once.
            actViewBinding.singleWindowToolbar.visibility =
                if (visible) View.GONE else View.VISIBLE
            // The new params are ConstraintLayout params, so they are only applied when the
            // container already sits in a ConstraintLayout; otherwise the layout is left as is and
            // only a log line is written.
            if (actViewBinding.videoPlaybackSeekbarLandscapeContainer.layoutParams is ConstraintLayout.LayoutParams) {
                val newLayoutParams = ConstraintLayout.LayoutParams(
                    MATCH_PARENT, ScreenUtils.dipToPx(
                        Utils.getContext(), 120f
                    )
                ).apply {
                    // The 120dp container is pinned to the parent's bottom only, with 15dp start
                    // and 35dp end margins; no top constraint is set, so it floats over the play
                    // window rather than pushing other views.
                    bottomToBottom = PARENT_ID
                    setMargins(
                        ScreenUtils.dipToPx(Utils.getContext(), 15f), 0,
                        ScreenUtils.dipToPx(Utils.getContext(), 35f), ScreenUtils.dipToPx(Utils.getContext(), 0f)
                    )
                }
                actViewBinding.videoPlaybackSeekbarLandscapeContainer.layoutParams =
                    newLayoutParams
                actViewBinding.videoPlaybackSeekbarLandscapeContainer.setBackgroundResource(
                    R.drawable.bg_play_window_shape_bottom_landscape
                )
            } else {
                DHTraceLogger.debug(msg = "录像 横屏工具栏的父布局请使用约束布局")
            }
        }
    }

    fun handleLiveLayer(vertical: Boolean) {
        handleRecordVerticalLayerVis(false)
        handleRecordLandscapeLayerVis(false)
        handleLiveVerticalLayerVis(vertical)
        handleLiveLandscapeLayerVis(!vertical)
        // The drag view's params are rebuilt rather than edited, so only one anchor is set: below
        // the play window in portrait, over its bottom edge in landscape. An older anchor never
        // survives a switch.
        if (actViewBinding.dragView.layoutParams is ConstraintLayout.LayoutParams) {
            val newLayoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                if (vertical) {
                    topToBottom = R.id.play_window_container
                } else {
                    bottomToBottom = R.id.play_window_container
                }
            }
            DHTraceLogger.debug(msg = "118625 bottomToBottom handleLiveLayer vertical:$vertical")
            actViewBinding.dragView.layoutParams = newLayoutParams
        } else {
            DHTraceLogger.debug(msg = "实时横屏工具栏的父布局请使用约束布局")
        }
    }

    private fun handleRecordLayer(visible: Boolean) {
        //实时布局
        handleLiveVerticalLayerVis(false)
        handleLiveLandscapeLayerVis(false)
        //录像 Seekbar
        actViewBinding.videoPlaybackSeekbarLandscapeContainer.visibility = View.GONE
        //录像 布局
        handleRecordVerticalLayerVis(visible)
        handleRecordLandscapeLayerVis(!visible)
        //单窗工具栏
        actViewBinding.singleWindowToolbar.visibility = View.VISIBLE
        // The title bar follows the current orientation, not the visible flag: gone in landscape,
        // shown in portrait.
        val bVisibilityClTitle = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        actViewBinding.clTitle.visibility =
            if (bVisibilityClTitle) View.GONE else View.VISIBLE
        if (actViewBinding.dragView.layoutParams is ConstraintLayout.LayoutParams) {
            val newLayoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                // visible true puts the drag view under the play window; false overlays it on the
                // window's bottom edge.
                if (visible) {
                    topToBottom = R.id.play_window_container
                } else {
                    bottomToBottom = R.id.play_window_container
                }
            }
            actViewBinding.dragView.layoutParams = newLayoutParams
        } else {
            DHTraceLogger.debug(msg = "录像 横屏工具栏的父布局请使用约束布局")
        }

    }

    /**
     * 显示 隐藏 实时竖屏头部和底部布局
     * @param visible 显示 隐藏
     */
    private fun handleLiveVerticalLayerVis(visible: Boolean) {
        actViewBinding.layoutPlayControlVertical.root.visibility =
            if (visible) View.VISIBLE else View.GONE
        actViewBinding.clTitle.visibility = if (visible) View.VISIBLE else View.GONE
        actViewBinding.tvPortraitIndicator.visibility =
            if (visible) View.VISIBLE else View.GONE
        actViewBinding.tvPortraitBitrate.visibility =
            if (visible) View.VISIBLE else View.GONE
        // Hiding leaves the single window toolbar untouched; only showing forces it visible.
        if (visible) {
            actViewBinding.singleWindowToolbar.visibility = View.VISIBLE
        } else {
            DHTraceLogger.debug(msg = "实时竖屏 暂时不处理")
        }
    }

    /**
     * 显示 隐藏 实时横屏  布局
     * @param visible 显示 隐藏
     */
    private fun handleLiveLandscapeLayerVis(visible: Boolean) {
        actViewBinding.layoutPlayControlLandscape.root.visibility =
            if (visible) View.VISIBLE else View.GONE
        // The bottom shadow is the inverse of the landscape controls: hidden when they show and
        // shown when they hide.
        actViewBinding.bgShadowBottom.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * 显示 隐藏 录像竖屏 布局
     * @param visible 显示 隐藏
     */
    fun handleRecordVerticalLayerVis(visible: Boolean) {
        actViewBinding.vsbRecordVerticalVoice.visibility =
            if (visible) View.VISIBLE else View.GONE
        actViewBinding.ivRecordPortraitScreenSwitch.visibility =
            if (visible) View.VISIBLE else View.GONE
        actViewBinding.pbRecordVerticalProgress.visibility =
            if (visible) View.VISIBLE else View.GONE
        actViewBinding.ivRecordVerticalSpeed.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 显示 隐藏 录像横屏布局
     * @param visible 显示 隐藏
     */
    fun handleRecordLandscapeLayerVis(visible: Boolean) {
        actViewBinding.ivLandscapeRecordBack.visibility =
            if (visible) View.VISIBLE else View.GONE
        actViewBinding.tvLandscapeRecordChannelName.visibility =
            if (visible) View.VISIBLE else View.GONE
        actViewBinding.seekbarHori.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun startScreenOrientationListen() {
        // Auto rotation is off, so orientation events are stopped instead of listened for.
        if (canActivityAutoRotate()) {
            // The first layout is applied from the current orientation after 500ms, and only then
            // is this activity registered as a listener, so no change event arrives before that
            // initial layout. The runnable runs on the main looper.
            mHandler.postDelayed({
                // 开始监听屏幕方向变化
                when (ScreenOrientationDetector.getCurrentScreenOrientation(this@VideoMainActivity)) {
                    // Any other orientation state leaves the layout as it is, but the listener is
                    // still added.
                    ScreenOrientationDetector.OrientationState.STATE_PORTRAIT -> {
                        onPortrait()
                    }

                    ScreenOrientationDetector.OrientationState.STATE_LANDSCAPE -> {
                        onLandscape()
                    }

                    ScreenOrientationDetector.OrientationState.STATE_INVERT_LANDSCAPE -> {
                        onLandscapeInvert()
                    }
                }
                screenOrientationDetector.addOrientationChangeListener(this)
            }, 500)
        } else {
            screenOrientationDetector.disable()
        }
    }



}
