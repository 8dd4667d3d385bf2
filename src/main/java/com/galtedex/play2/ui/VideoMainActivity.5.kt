package com.galtedex.play2.ui

import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.util.toInt
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.bean.DeviceStatusFlow
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.OnHeightChangedListener
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.orientation.ScreenOrientationDetector
import com.galtedex.core.base.orientation.ScreenRotationSettingObserver
import com.galtedex.play2.ui.live.LandscapePTZFragment
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import kotlinx.coroutines.launch
import unnamed.CheckVersionAction
import unnamed.GuideAction
import unnamed.WifiCheckAction
import unnamed.WxBindAction

class VideoMainActivity : BaseActivity<ActivityPlayUiBinding>(), ScreenRotationSettingObserver.ScreenRotationSettingListener, LandscapePTZFragment.IPlayPTZEventListener, ScreenOrientationDetector.OrientationChangeListener, OnHeightChangedListener {

    var hasShowLandScapeSeekBar = false
    private var mDurationStopDialog: BasePopupView? = null
    private var wifiCheckAction: WifiCheckAction? = null

    fun dealPrivacyStatus(status: String) {
        updateAbilityMenu()
        mVideoPlayModel.playLiveToolBarFixController?.updateLandScapeToolBarState(ChannelAbility.isPrivacy())
        handleLiveVerticalToolViewEnable(status == DeviceStatusFlow.privacyClose)
    }

    override fun onBackPressed() {
        // Back in landscape only rotates to portrait; leaving the page happens only from portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchScreen()
        } else {
            mVideoPlayModel.handleBackPress(true)
        }
    }

    override fun onResume() {
        super.onResume()
        mVideoPlayModel.onResume()
        mVideoPlayModel.refreshDeviceInfo()
    }

    override fun onPause() {
        super.onPause()
        // The stop dialog is dismissed and dropped on pause so a later resume starts without a
        // stale popup reference.
        if (mDurationStopDialog != null && mDurationStopDialog!!.isShow) {
            mDurationStopDialog?.dismiss()
            mDurationStopDialog = null
        }
    }

    override fun onStop() {
        super.onStop()
        mVideoPlayModel.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared device filter list so it does not outlive this screen.
        SMBPlayUtil.setMultiFilterDevicePlayEntities(emptyList())
    }

    /**
     * Screen orientation processing methods
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val bLandScape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        DHTraceLogger.debug(msg = "VideoMainActivity onConfigurationChanged bLandScape:$bLandScape")

        // Orientation-dependent work runs in a coroutine so the suspend emit and the window resize
        // can happen in order; the visibility and drag updates below run right away, before that
        // block finishes.
        lifecycleScope.launch {
            mVideoPlayModel.emitPortraitFlow(!bLandScape)
            mVideoPlayModel.mVideoMainPlayWindowController?.resetScreenPop()

            mVideoPlayModel.setLandScape(bLandScape)
            val mVideoPlay = mVideoPlayModel.currentDevicePlayEntity
            when (mVideoPlay?.playType) {
                // Record-type playback keeps the landscape seek bar only once it has been shown
                // and the model reports landscape; every other play type, including a null entity,
                // falls through to the live timer.
                PlayType.LocalRecord, PlayType.CloudRecord, PlayType.AlarmRecord -> if (hasShowLandScapeSeekBar && mVideoPlayModel.isLandScape()) {
                    countStartEnterTimeRecordSeekBar(true)
                } else {
                    countStartEnterTimeRecord(true)
                }
                else -> {
                    countStartEnterTimeLive(true)
                }
            }

            mVideoPlayModel.adjustPlayWindow(actViewBinding.playWindow, actViewBinding.playWindowContainer)

            // The status bar is immersive only in portrait; the flag is read again from the
            // configuration here because this runs after the resize above.
            changeImmersionBar(if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) false else true)

            dealWithScreenChange()
        }

        //上下滑动功能  顶部功能画面  顶部拖拽栏
        actViewBinding.flVideoFunctionRoot.showByFlag(!bLandScape)
        val b = mVideoPlayModel.isCanDrag(this)
        actViewBinding.videoDrag.enable(b)
        actViewBinding.viewTemp.showByFlag(b)

    }

    /**
     * Shows the floating control layer that fits the current play type.
     */
    suspend fun showFloatLayer() {
        val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
        // Returns before any timer starts when the model refuses the float layer for the current
        // entity.
        if (!mVideoPlayModel.canShowFloatLayer(currentDevicePlayEntity)) return

        when (currentDevicePlayEntity?.playType) {
            PlayType.Live -> {
                countStartEnterTimeLive()
            }
            else -> {
                // Non-live playback, including a null entity, uses the seek-bar timer only in
                // landscape after the seek bar has been shown once.
                if (hasShowLandScapeSeekBar && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    countStartEnterTimeRecordSeekBar()
                } else {
                    countStartEnterTimeRecord()
                }
            }
        }
    }

    suspend fun handlePageChange() {
        //更新隐私模式更改不同按钮应有的开关状态
        val entity = mVideoPlayModel.currentDevicePlayEntity
        DHTraceLogger.debug(msg = "handlePageChange isPrivacy:${entity?.isPrivacyMode},playEntity:${entity}")
        mVideoPlayModel.changePlayWindowMode(actViewBinding.playWindow, actViewBinding.playWindowContainer)

        //上下滑动功能  顶部功能画面  顶部拖拽栏
        val b = mVideoPlayModel.isCanDrag(this)
        actViewBinding.videoDrag.enable(b)
        actViewBinding.viewTemp.visibility = if (b) View.VISIBLE else View.GONE

        //重置更多功能气泡的显示状态
        mVideoPlayModel.setMoreMenuExpandStatus(-1)

        actViewBinding.tvTitle.visibility = View.VISIBLE
        mVideoPlayModel.setTitle()
        mVideoPlayModel.setDevShareUI()

        if (entity != null) {
            // An offline device shows a zero bitrate in both orientations and disables the
            // vertical tool view; an online device disables it only in privacy mode.
            if (!entity.isOnlineMode) {
                actViewBinding.tvPortraitBitrate.text = "0KB/s"
                actViewBinding.layoutPlayControlLandscape.tvLandscapeBitrate.text = "0KB/s"
                handleLiveVerticalToolViewEnable(false)
            } else {
                if (entity.isPrivacyMode) {
                    handleLiveVerticalToolViewEnable(false)
                } else if (entity.isOnlineMode) {
                    handleLiveVerticalToolViewEnable(true)
                }
            }
        }

        // Runs for every page, even when the entity is null, so the live float-layer timer
        // restarts on each page change.
        countStartEnterTimeLive(true)
        //更新播放模式标识
        if (entity != null) {
            mVideoPlayModel.updatePlayLiveToolbar(entity)
            // The resolution is refreshed only for VQS devices whose online status equals the
            // ONLINE key read as an int.
            if (entity.supportVQS && DevicePlayerStatus.ONLINE.secondKey.toInt() == entity.deviceEntity.onlineStatus) {
                DHTraceLogger.debug(
                    "406176",
                    "VideoPlayFragment === getResolutionModeAndRefresh === getDefaultResolution：${
                        mVideoPlayModel.playLiveAbilityController?.getDefaultResolution(
                            this
                        )
                    }"
                )
                // The current entity is read again before the refresh, so an entity swapped out by
                // an earlier suspend call is not refreshed.
                if (mVideoPlayModel.currentDevicePlayEntity?.supportVQS == true) {
                    mVideoPlayModel.playLiveAbilityController?.getResolutionModeAndRefresh(
                        mVideoPlayModel.playLiveAbilityController?.getDefaultResolution(
                            this
                        )
                    )
                }
            }
        }
        DHTraceLogger.debug(msg = "VideoMainActivity handlePageChange")
        updateAbilityMenu()
        // Page changes take the chained-action path; the wifi check runs only when true is passed.
        startAction(false)
    }

    private fun startAction(isFirstInit: Boolean) {
        if (isFirstInit) {
            // On a failed wifi check the activity finishes; on success data is loaded before the
            // chain moves on.
            wifiCheckAction = WifiCheckAction(this) {
                isSuccess ->
                if (isSuccess) {
                    initData()
                    wifiCheckAction?.doNext()
                } else {
                    finish()
                }
            }
            wifiCheckAction?.start()
        } else {
            // Chain order is wx bind, then guide, then an optional version check; both earlier
            // steps run asynchronously.
            val action = WxBindAction(this, mVideoPlayModel, this)
            action.setIsSyncAction(false)

            val action2 = GuideAction(this, mVideoPlayModel, lifecycleScope, actViewBinding.flVideoFunctionRoot, actViewBinding.singleWindowToolbar, actViewBinding.playWindow)
            action2.setIsSyncAction(false)
            action.setNext(action2)

            val deviceStatusController = mVideoPlayModel.mVideoMainDeviceStatusController
            if (deviceStatusController != null) {
                val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
                // The version check is added only while a status controller exists and the device
                // is not in the dismissed-alert set; a null device id is looked up as-is.
                if (!mVideoPlayModel.hasCloseUpdateAlert.contains(currentDevicePlayEntity?.deviceId)) {
                    action2.setNext(CheckVersionAction(deviceStatusController, currentDevicePlayEntity))
                }
            }

            action.start()
        }
    }

}
