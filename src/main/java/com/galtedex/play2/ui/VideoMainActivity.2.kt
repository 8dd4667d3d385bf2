package com.galtedex.play2.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.OnHeightChangedListener
import com.ralrevel.play.R
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.orientation.ScreenOrientationDetector
import com.galtedex.core.base.orientation.ScreenRotationSettingObserver
import com.galtedex.core.utils.JumpNextViewHelper
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.play2.ui.live.LandscapePTZFragment
import com.galtedex.play2.view.SingleWindowBottomToolbar
import com.galtedex.play2.view.timebar.RecordTimeLineView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoMainActivity : BaseActivity<ActivityPlayUiBinding>(),
    ScreenRotationSettingObserver.ScreenRotationSettingListener,
    LandscapePTZFragment.IPlayPTZEventListener,
    ScreenOrientationDetector.OrientationChangeListener, OnHeightChangedListener {

    private var hasShowLandScapeSeekBar = false

    /**
     * 初始化事件监听
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun initViewSMB() {
        //屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 设置监听
        screenRotationSettingObserver.setSystemOrientationSettingListener(this)
        // 方向变换监听
        screenOrientationDetector.setOrientationChangeListener(this)
        actViewBinding.ivBack.clickWithTrigger {
            handleBack()
        }
        actViewBinding.ivSettingButton.clickWithTrigger {
            // The jump status is set before the device settings page is launched.
            mVideoPlayModel.setJumpStatus()
            mVideoPlayModel.currentDevicePlayEntity.let { devicePlayInfoEntity ->
                SMBProviderManager.h5Provider.launchDeviceSetting(
                    this@VideoMainActivity,
                    devicePlayInfoEntity?.deviceEntity,
                    devicePlayInfoEntity?.currentChannel
                )
            }
        }

        //设备分享
        actViewBinding.ivShare.clickWithTrigger {
            mVideoPlayModel.currentDevicePlayEntity.let { devicePlayInfoEntity ->
                val isShareDevice = devicePlayInfoEntity?.deviceEntity?.accessSource == AccessSource.shareDevice
                // For a shared device, share opens the permission page, and only when a deviceId
                // is present. Otherwise the share page gets the ids as strings, so a null id
                // arrives as "null".
                if (isShareDevice) {
                    //权限受限
                    devicePlayInfoEntity?.deviceId?.let {
                        JumpNextViewHelper.jumpDeviceSharePermission(it)
                    }
                } else {
                    SMBProviderManager.h5Provider.launchDeviceShare(
                        devicePlayInfoEntity?.deviceId.toString(),
                        devicePlayInfoEntity?.channelId.toString()
                    )
                }

            }
        }

        actViewBinding.layoutPlayControlVertical.ivLivePortraitScreenSwitch.clickWithTrigger {
            switchScreen()
        }
        actViewBinding.ivRecordPortraitScreenSwitch.clickWithTrigger {
            switchScreen()
        }
        actViewBinding.layoutPlayControlLandscape.ivLandscapeBack.clickWithTrigger {
            switchScreen()
            // Leaving landscape also resets the landscape PTZ through the live ability controller,
            // which may be null. The record back button does no such reset.
            mVideoPlayModel.playLiveAbilityController?.resetLandScapePTZ()
        }
        actViewBinding.ivLandscapeRecordBack.clickWithTrigger {
            switchScreen()
        }


        mVideoPlayModel.apply {
            adjustPlayWindow(actViewBinding.playWindow, actViewBinding.playWindowContainer)

            // 处理系统主动横竖屏切换
            val systemOrientation = resources.configuration.orientation
            // Every orientation other than landscape, including undefined, is handled as portrait.
            val isPortrait = systemOrientation != Configuration.ORIENTATION_LANDSCAPE
            changeImmersionBar(isPortrait)
            lifecycleScope.launch {
                changePlayWindowMode(actViewBinding.playWindow, actViewBinding.playWindowContainer)
            }
            actViewBinding.layoutPlayControlVertical.vsbLiveVerticalVoice.clickWithTrigger {
                // While talk is active on the selected window, the live audio toggle only shows a
                // tip and leaves the audio state unchanged.
                if (mVideoPlayModel.playManager.isTalking(mVideoPlayModel.selIndex)) {
                    mVideoPlayModel.emitTipState(Utils.getApp().getString(R.string.tip_sip_open_text))
                    return@clickWithTrigger
                }
                val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
                DHTraceLogger.debug(msg = "operateAudio current audio open:${currentDevicePlayEntity?.isOperateAudioOpened}")
                mVideoPlayModel.operateAudio(
                    isOpen = currentDevicePlayEntity?.isOperateAudioOpened == false
                )
            }
            actViewBinding.vsbRecordVerticalVoice.clickWithTrigger {
                val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
                mVideoPlayModel.operateAudio(
                    isOpen = currentDevicePlayEntity?.isOperateAudioOpened == false
                )
            }
            actViewBinding.layoutPlayControlVertical.ivPortraitMultiPlay.clickWithTrigger {
            }
            // Multi-play is disabled, and its click handler does nothing.
            actViewBinding.layoutPlayControlVertical.ivPortraitMultiPlay.setEnabled(false)
            // The orientation request waits for clTitle to be laid out, then forces sensor
            // landscape and hides the navigation bar. It runs after the portrait check above,
            // which was read from the configuration at creation.
            actViewBinding.clTitle.post {
                actViewBinding.clTitle.let {
                    requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    hideNavigationBar()
                }
            }
            actViewBinding.ibRecordVerticalPlayStop.clickWithTrigger {
                mVideoPlayModel.playBackStopOrStart()
                val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
                // The state is read after playBackStopOrStart, so it is the new state. Only when
                // it is pause are the speed and tool views disabled and the toolbar refreshed.
                if (currentDevicePlayEntity?.btnPlayStatus == BtnPlayStatus.pause) {
                    mVideoPlayModel.playLiveToolBarFixController?.updatePlayLiveToolbar(
                        currentDevicePlayEntity
                    )
                    handleRecordSpeedStatus(false)
                    handleRecordToolViewEnable(false)
                }
            }
            actViewBinding.ibRecordVerticalPre.clickWithTrigger {
                // Both pre and back re-enable the speed and tool views only through the completion
                // callback they pass in.
                mVideoPlayModel.playBackPre {
                    handleRecordSpeedStatus(true)
                    handleRecordToolViewEnable(true)
                }
            }
            actViewBinding.ibRecordVerticalBack.clickWithTrigger {
                mVideoPlayModel.playBackBack {
                    handleRecordSpeedStatus(true)
                    handleRecordToolViewEnable(true)
                }
            }

            actViewBinding.ivRecordVerticalSpeed.clickWithTrigger {
                mVideoPlayModel.playLiveToolBarFloatController?.showRecordSpeedSelectDialog()
            }

            //更新播放窗口码流UI
            currentDevicePlayEntity?.apply {
                updatePlayLiveToolbar(this)
            }

            //绑定单屏播放状态的底部菜单
            actViewBinding.singleWindowToolbar.init(object : SingleWindowBottomToolbar.OnMenuItemClickListener {
                override fun onClick(position: Int, item: MultiWindowBottomMenuItem) {
                    when (item.key) {
                        MultiWindowBottomBarItemKey.RESOLUTION -> {
                            // Before the resolution dialog opens, the RESOLUTION menu item is
                            // regenerated, marked as clicked and put back at the same position.
                            // When no device entity is present, the dialog still opens.
                            currentDevicePlayEntity?.let { _currentDevicePlayEntity ->
                                val resolutionMenuItem =
                                    playLiveToolBarFixController?.generateToolBarMenuItem(
                                        MultiWindowBottomBarItemKey.RESOLUTION, _currentDevicePlayEntity
                                    )
                                resolutionMenuItem?.setClicked(true)
                                viewModelScope.launch {
                                    actViewBinding.singleWindowToolbar.updateBottomMenu(
                                        position, resolutionMenuItem
                                    )
                                }
                            }
                            mVideoPlayModel.showResolutionSelectDialog()
                        }

                        MultiWindowBottomBarItemKey.TALK -> {
                            requestTalkPermission(position, item)
                        }

                        MultiWindowBottomBarItemKey.SNAPSHOT, MultiWindowBottomBarItemKey.RECORD -> {
                            requestSnapshotAndRecordPermission(position, item)
                        }
                        MultiWindowBottomBarItemKey.MORE -> {
                            handleMore(position, item)
                        }

                        else -> {
                            mVideoPlayModel.menuItemClick(
                                this@VideoMainActivity, position, item
                            )
                        }

                    }

                }
            })

            actViewBinding.seekbarHori.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?, progress: Int, fromUser: Boolean
                ) {
                    DHTraceLogger.debug("SMBPlay", "VideoMainActivity === seekbarHori === $progress")
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Seek changes are applied only while the seek bar reports itself in use, and
                    // only when the touch ends, never on every progress tick.
                    if (actViewBinding.seekbarHori.isUse()) {
                        var pro = seekBar?.progress
                        // Dropping a thumb that sits on max back by one keeps the value strictly
                        // below max, so the last position is never handed on as equal to the upper
                        // bound. Example: max 2400 and progress 2400 become 2399.
                        if (pro == seekBar?.max) {
                            pro = pro?.minus(1)
                            DHTraceLogger.debug("SMBPlay", "VideoMainActivity === seekBar.pro=$pro")
                        }
                        lifecycleScope.launch(Dispatchers.Main) {
                            val progress = pro ?: 0
                            // The max of tvSeekTime is the span of the found records, maxEndTime
                            // minus minStartTime, and either missing bound counts as 0. With no
                            // rcFindContext the span is 0.
                            actViewBinding.tvSeekTime.max =
                                (mVideoPlayModel.rcFindContext?.maxEndTime
                                    ?: 0).minus(mVideoPlayModel.rcFindContext?.minStartTime ?: 0)
                            // A progress above 2400 is treated as the last position and pins
                            // tvSeekTime 100 before the span's end; any other nonzero progress is
                            // shifted back by 100. Example: maxEndTime 5000 and minStartTime 1000
                            // give max 4000, so progress 2500 becomes 3900 and progress 800
                            // becomes 700.
                            if (progress > 24 * 100) {
                                //最后一个在末尾
                                actViewBinding.tvSeekTime.progress =
                                    (mVideoPlayModel.rcFindContext?.maxEndTime ?: 0).minus(
                                        mVideoPlayModel.rcFindContext?.minStartTime ?: 0
                                    ) - 100
                            } else if (progress != 0) {
                                actViewBinding.tvSeekTime.progress = progress - 100
                            } else {
                                actViewBinding.tvSeekTime.progress = progress
                            }
                        }
                    }

                }
            })

            actViewBinding.ivCollapseSeekbar.clickWithTrigger {
                // The flag is cleared before the views are restored, so timeline callbacks that
                // were queued on lifecycleScope return early instead of undoing the collapse.
                hasShowLandScapeSeekBar = false
                lifecycleScope.launch {
                    actViewBinding.landPTZLayout.isVisible = true
                    actViewBinding.videoPlaybackSeekbarLandscape.isVisible = false
                    actViewBinding.layoutLandQuality.isVisible = true
                    actViewBinding.ivRecordLandType.isVisible = true
                    actViewBinding.ivLandscapeRecordBack.isVisible = false
                    actViewBinding.ivRecordLandFullHalfScreen.isVisible = false
                    actViewBinding.ivRecordAlarm.isVisible = false
                    actViewBinding.tvSeekTime.isVisible = false
                    actViewBinding.ihBackMenu.isVisible = true
                }
            }


            actViewBinding.videoPlaybackSeekbarLandscape.setOnRecordListListener(object :
                RecordTimeLineView.OnRecordTimeLineListener {
                override fun onScrolling(scrolling: Boolean) {
                    lifecycleScope.launch {
                        // Scroll events are ignored unless the landscape seek bar has been shown.
                        // Tapping ivCollapseSeekbar clears that flag, so a late scroll cannot hide
                        // the PTZ and quality views again after a collapse.
                        if (hasShowLandScapeSeekBar.not()) return@launch
                        actViewBinding.landPTZLayout.isVisible = false
                        actViewBinding.layoutLandQuality.isVisible = false
                        actViewBinding.ivRecordLandType.isVisible = false
                        actViewBinding.tvSeekTime.isVisible = true
                        actViewBinding.ivRecordLandFullHalfScreen.isVisible = false
                        actViewBinding.ihBackMenu.isVisible = false
                    }
                }

                override fun onZoomChanged(scale: Float) {
                    lifecycleScope.launch {
                        // Zooming is gated by the same flag. It keeps the normal landscape
                        // controls hidden and the back menu visible, and unlike scrolling it also
                        // hides tvSeekTime.
                        if (hasShowLandScapeSeekBar.not()) return@launch
                        actViewBinding.landPTZLayout.isVisible = false
                        actViewBinding.layoutLandQuality.isVisible = false
                        actViewBinding.ivRecordLandType.isVisible = false
                        actViewBinding.ivLandscapeRecordBack.isVisible = false
                        actViewBinding.ivRecordLandFullHalfScreen.isVisible = false
                        actViewBinding.ivRecordAlarm.isVisible = false
                        actViewBinding.tvSeekTime.isVisible = false
                        actViewBinding.ihBackMenu.isVisible = true
                    }
                }

                override fun onStartTimeChanged(startTime: Long) {
                    mVideoPlayModel.mRecordMainController?.landscapeRecordDrag(startTime)
                }
            })

        }
        // viewTemp is shown only when dragging is allowed. videoDrag reports height changes to
        // this activity.
        val canDrag = mVideoPlayModel.isCanDrag(this)
        actViewBinding.viewTemp.isVisible = canDrag
        actViewBinding.videoDrag.setOnHeightChangedListener(this)
        handleAbilityMenu()

        //状态仅在 CREATE 时发射改变后的状态
        //sticky = true 在CREATE前的状态也会分发
        FlowEventBus.observe<Boolean>(
            this, Lifecycle.State.CREATED, Dispatchers.Main
        ) {
            //是否开始切换分辨率
            if (it) {
                mVideoPlayModel.playWindows.forEach { playWindow ->
                    playWindow.addView1()
                }
            } else {
                mVideoPlayModel.playWindows.forEach { playWindow ->
                    playWindow.removeView?.invoke()
                }
            }
        }

    }

}
