package com.galtedex.play2.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralrevel.play.OnHeightChangedListener
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.orientation.ScreenOrientationDetector
import com.galtedex.core.base.orientation.ScreenRotationSettingObserver
import com.galtedex.play2.ui.live.LandscapePTZFragment
import unnamed.GuideType

class VideoMainActivity : BaseActivity<ActivityPlayUiBinding>(), ScreenRotationSettingObserver.ScreenRotationSettingListener, LandscapePTZFragment.IPlayPTZEventListener, ScreenOrientationDetector.OrientationChangeListener, OnHeightChangedListener {

    private val mHandler: VideoMainHandler = VideoMainHandler()

    companion object {
        private const val MSG_WHAT_SWITCH_ORIENTATION = 0x100
    }

    private inner class VideoMainHandler : android.os.Handler() {
        override fun handleMessage(msg: android.os.Message) {
            when (msg.what) {
                MSG_WHAT_SWITCH_ORIENTATION -> {
                    // Auto-rotation is checked again on delivery because it may have been turned
                    // off during the delay.
                    if (canActivityAutoRotate()) {
                        // launchWhenResumed holds the switch until the activity is resumed, so a
                        // message delivered while paused changes orientation only on return.
                        lifecycleScope.launchWhenResumed {
                            switchScreen()
                        }
                    }
                }
                else -> {}
            }

        }
    }



    internal fun handleLiveVerticalToolViewEnable(isEnabled: Boolean) {
        getMVideoPlayModel().currentDevicePlayEntity?.let {
            // The voice icon follows the audio state of the current entity's window; when no
            // entity is set, neither the icon nor the enabled states change.
            val icon = if (getMVideoPlayModel().playManager.isOpenAudio(it.winIndex)) com.ralrevel.play.R.drawable.selector_play_voice_open_bg else com.ralrevel.play.R.drawable.selector_play_voice_close_bg
            actViewBinding.layoutPlayControlVertical.vsbLiveVerticalVoice.setImageResource(icon)

            actViewBinding.layoutPlayControlVertical.ivPortraitMultiPlay.isEnabled = isEnabled
            actViewBinding.layoutPlayControlVertical.vsbLiveVerticalVoice.isEnabled = isEnabled
        }
    }



    internal fun handleRecordToolViewEnable(isEnabled: Boolean) {
        getMVideoPlayModel().currentDevicePlayEntity?.let {
            val icon =
                if (getMVideoPlayModel().playManager.isOpenAudio(it.winIndex)) com.ralrevel.play.R.drawable.selector_play_voice_open_bg else com.ralrevel.play.R.drawable.selector_play_voice_close_bg
            actViewBinding.vsbRecordVerticalVoice.setImageResource(icon)
            actViewBinding.vsbRecordVerticalVoice.isEnabled = isEnabled
        }
    }

    private fun dealWithScreenChange() {
        // The flag is set before the toolbar and window mode are rebuilt.
        getMVideoPlayModel().windowModeHasChanged = true
        getMVideoPlayModel().currentDevicePlayEntity?.let {
            getMVideoPlayModel().updatePlayLiveToolbar(it)
        }
        getMVideoPlayModel().changePlayWindowMode(
            actViewBinding.playWindow, actViewBinding.playWindowContainer
        )
    }

    private fun switchScreen() {
        // Drops any switch still queued so this call is not followed by a second, reversing one.
        mHandler.removeMessages(MSG_WHAT_SWITCH_ORIENTATION)
        // Flips to the opposite of the current configuration orientation: landscape becomes
        // portrait, anything else becomes landscape.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // Listening restarts after requestedOrientation is set.
        startScreenOrientationListen()
    }

    override fun onRotationSettingChanged() {
        startScreenOrientationListen()
    }

    override fun onOrientationChanged(orientation: Int) {
        // Only posts when the reported orientation equals the current configuration orientation; a
        // mismatch posts nothing.
        if (canActivityAutoRotate() && resources.configuration.orientation == orientation) {
            // The switch is delayed 500 ms and switchScreen clears any pending one, so repeated
            // orientation events inside that window collapse into a single switch.
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_SWITCH_ORIENTATION, 500)
        }
    }

    private suspend fun countStartEnterTimeLive(
        resetCountFlag: Boolean = false, autoFlag: Boolean = false
    ) {
        // Only live playback continues; a null entity also returns here because its playType
        // compares unequal to Live.
        if (getMVideoPlayModel().currentDevicePlayEntity?.playType != PlayType.Live) return
        // Any orientation other than landscape counts as portrait, including an undefined one.
        val isVertical =
            resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        handleLiveLayer(isVertical)

        // Each branch passes two view lists to the model, and the views differ between portrait
        // and landscape.
        if (isVertical) {
            getMVideoPlayModel().countStartEnterTimeLive(
                resetCountFlag,
                autoFlag,
                arrayListOf(
                    actViewBinding.tvPortraitIndicator,
                    actViewBinding.tvPortraitBitrate,
                ),
                arrayListOf(
                    actViewBinding.layoutPlayControlVertical.vsbLiveVerticalVoice,
                    actViewBinding.layoutPlayControlVertical.ivPortraitMultiPlay,
                    actViewBinding.layoutPlayControlVertical.ivLivePortraitScreenSwitch,
                    actViewBinding.bgShadowBottom,
                )
            )

        } else {
            getMVideoPlayModel().countStartEnterTimeLive(
                resetCountFlag,
                autoFlag,
                arrayListOf(
                    actViewBinding.layoutPlayControlLandscape.tvLandscapeIndicator,
                    actViewBinding.layoutPlayControlLandscape.tvLandscapeBitrate,
                    actViewBinding.layoutPlayControlLandscape.tvLandscapeChannelName,
                    actViewBinding.bgShadowTop,
                ),
                arrayListOf(
                    actViewBinding.singleWindowToolbar
                )
            )
        }
        // The live path shows the Record guide while the record path shows the Progress guide;
        // each guide step runs after the layer and timer setup.
        handleHorizontalGuideView(GuideType.Record)
    }


    private suspend fun countStartEnterTimeRecord(
        resetCountFlag: Boolean = false, autoFlag: Boolean = false
    ) {
        // Mirror of the live check: everything but Live continues, including a null entity.
        if (getMVideoPlayModel().currentDevicePlayEntity?.playType == PlayType.Live) return
        val isVertical = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        handleRecordLayer(isVertical)

        if (isVertical) {
            // When shouldHidePreBack() is true, portrait passes an empty list, so the play/stop,
            // previous and next buttons are left out of the first list.
            val hiddenViews: ArrayList<View> =
                if (getMVideoPlayModel().mVideoMainPlayWindowController?.shouldHidePreBack() == true) arrayListOf() else arrayListOf(
                    actViewBinding.ibRecordVerticalPlayStop,
                    actViewBinding.ibRecordVerticalPre,
                    actViewBinding.ibRecordVerticalBack
                )
            getMVideoPlayModel().countStartEnterTimeRecord(
                resetCountFlag,
                autoFlag,
                hiddenViews,
                arrayListOf(
                    actViewBinding.vsbRecordVerticalVoice,
                    actViewBinding.ivRecordVerticalSpeed,
                    actViewBinding.ivRecordPortraitScreenSwitch,
                    actViewBinding.bgShadowBottom,
                )
            )

        } else {
            // Landscape always passes the back button, channel name and top shadow; the play/stop,
            // previous and next buttons are added only when shouldHidePreBack() is not true.
            val hiddenViews =
                if (getMVideoPlayModel().mVideoMainPlayWindowController?.shouldHidePreBack() == true) arrayListOf(
                    actViewBinding.ivLandscapeRecordBack,
                    actViewBinding.tvLandscapeRecordChannelName,
                    actViewBinding.bgShadowTop
                ) else arrayListOf(
                    actViewBinding.ivLandscapeRecordBack,
                    actViewBinding.tvLandscapeRecordChannelName,
                    actViewBinding.ibRecordVerticalPlayStop,
                    actViewBinding.ibRecordVerticalPre,
                    actViewBinding.ibRecordVerticalBack,
                    actViewBinding.bgShadowTop,
                )
            getMVideoPlayModel().countStartEnterTimeRecord(
                resetCountFlag,
                autoFlag,
                hiddenViews,
                arrayListOf(
                    actViewBinding.seekbarHori,
                    actViewBinding.singleWindowToolbar,
                )
            )
        }
        handleHorizontalGuideView(GuideType.Progress)
    }




}
