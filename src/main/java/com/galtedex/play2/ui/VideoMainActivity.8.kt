package com.galtedex.play2.ui

import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.view.View
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.OnHeightChangedListener
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.orientation.ScreenOrientationDetector
import com.galtedex.core.base.orientation.ScreenRotationSettingObserver
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.play2.ui.live.LandscapePTZFragment
import com.galtedex.play2.util.AppCommonUtils

class VideoMainActivity : BaseActivity<ActivityPlayUiBinding>(), ScreenRotationSettingObserver.ScreenRotationSettingListener, LandscapePTZFragment.IPlayPTZEventListener, ScreenOrientationDetector.OrientationChangeListener,
    OnHeightChangedListener {
    private var loadingPopupView: BasePopupView? = null

    private fun startScreenOrientationListen() {
        //需要在UI显示完毕，再去启动相关监听
        actViewBinding.root.post {
            screenOrientationDetector.initOrientation()
            screenOrientationDetector.enable()
        }
    }

    /**
     * 系统是否开启了自动旋转
     */
    private fun canActivityAutoRotate(): Boolean {
        return try {
            // A value of 1 means auto-rotate is on; any other value, or a missing setting, is
            // treated as locked.
            Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            false
        }
    }

    private fun changeImmersionBar(isPortrait: Boolean) {
        if (isPortrait) {
            // Portrait shows the bars with dark status icons on the page background; reset()
            // clears the previous landscape full-screen state first.
            ImmersionBar.with(this)
                .reset()
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarColor(R.color.neutral_bg_1_normal)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.neutral_bg_1_normal)
                .fitsSystemWindows(true)
                .init()
        } else {
            // Landscape hides both bars and goes full screen.
            ImmersionBar.with(this)
                .reset()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fullScreen(true)
                .init()
        }
    }

    /**
     * 申请对讲所需的录音权限
     */
    private fun requestTalkPermission(position: Int, item: MultiWindowBottomMenuItem) {
        PermissionX.init(this)
            .permissions("android.permission.RECORD_AUDIO")
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, "对讲功能需要使用录音权限", "确定", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "权限申请失败，请您前往设置页面手动授权，否则对讲功能无法正常使用",
                    "前往设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    mVideoPlayModel.menuItemClickWithTrigger(this, position, item)
                } else {
                    toast(getString(R.string.smb_play_module_video_record_permission_failed))
                    // On denial the talk button state is refreshed so it does not stay in a
                    // pressed or active state.
                    mVideoPlayModel.updateBottomItemBar(MultiWindowBottomBarItemKey.TALK)
                }
            }
    }

    /**
     * 申请截图/录屏所需的存储权限
     */
    private fun requestSnapshotAndRecordPermission(position: Int, item: MultiWindowBottomMenuItem) {
        // From Android 13 the media read permissions replace the legacy storage permissions, which
        // are no longer granted there.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayListOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        } else {
            arrayListOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        }
        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, "截图/录屏功能需要使用存储权限", "确定", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "权限申请失败，请您前往设置页面手动授权，否则截图/录屏功能无法正常使用",
                    "前往设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    mVideoPlayModel.menuItemClickWithTrigger(this, position, item)
                } else {
                    toast(getString(R.string.smb_tip_storage_open))
                }
            }
    }

    fun showLoadingPopView(showText: String? = null) {
        // The flag is true in landscape despite its name, so the popup is given status and
        // navigation bars only in portrait, where the bars are shown.
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        loadingPopupView =
            XPopup.Builder(this@VideoMainActivity)
                .hasStatusBar(isPortrait.not())
                .hasNavigationBar(isPortrait.not())
                .hasShadowBg(false) // 取消半透明背景
                .asLoading()
                .setStyle(LoadingPopupView.Style.ProgressBar)
                .setIndeterminateDrawable(resources.getDrawable(R.drawable.animated_rotate_play_loading_popview))
                .setTitle(showText)
                .show()
    }

    fun hideLoadingPopView() {
        // Clearing the reference after dismissal lets a repeated hide call do nothing.
        loadingPopupView?.dismiss()
        loadingPopupView = null
    }

    /**
     * ptz关闭事件回调
     */
    override fun onPtzClose() {
        mVideoPlayModel.closePtz()
    }

    /**
     * ptz方向按钮点击事件回调
     */
    override fun directionWithClickType(direction: Int?) {
        //根据当前设备获取playPTZPositionView，showPtzDirection
        val devicePlayEntity = mVideoPlayModel.getCurrentDevicePlayEntity()
        // Without a current entity there is no window to draw the direction on.
        if (devicePlayEntity == null) {
            return
        }
        val winIndex = devicePlayEntity.winIndex
        val playWindowController = mVideoPlayModel.getMVideoMainPlayWindowController()
        val playPTZPositionView = playWindowController?.getPlayPtzPositionView(devicePlayEntity)
        DHTraceLogger.debug("directionWithClickType === showPtzDirection=$direction")
        // A null direction returns here without drawing anything.
        playPTZPositionView?.showPtzDirection(direction ?: return)
    }

    /**
     * 绘制并刷新播放状态View
     */
    suspend fun handlePlayStatus(playEntity: DevicePlayEntity?, playType: PlayStatusType) {
        // The audio state is reloaded from the per-device, per-channel cache on every status
        // change, defaulting to off when nothing is stored.
        playEntity?.apply {
            operateAudioOpened = DHCacheHelper.get(
                AppCommonUtils.getLiveSavePrefix(playEntity.deviceId, playEntity.currentChannel.channelId, "audioStatus"),
                false
            )
        }
        val playSuccess = playType == PlayStatusType.eStreamPlayed //播放成功

        DHTraceLogger.debug("SMBPlay", "handlePlayStatus playType:${playType},id:${playEntity?.deviceId} ," +
                "audioStatus:${playEntity}?.isOperateAudioOpened + playSuccess:$playSuccess")
        // The source is taken from the currently selected entity, not from playEntity, so a status
        // for another window is handled with the current window's play type.
        val curPlayType = mVideoPlayModel.getCurrentDevicePlayEntity()?.playType

        // Maps the play type to a source code: 1 is live, 2 to 4 are record playback, and -1 means
        // no current entity or an unknown type.
        val deviceSource = when (curPlayType) {
            PlayType.Live -> 1
            PlayType.AlarmRecord -> 2
            PlayType.CloudRecord -> 3
            PlayType.LocalRecord -> 4
            else -> -1
        }

        when {
            playSuccess -> {
                mVideoPlayModel.emitLoadingProgressPrivateFlow(null)
                if (deviceSource == 1) {
                    // A privacy-mode live device is stopped as soon as its stream reports success,
                    // and the live timers and tools below are still updated.
                    if (playEntity?.isPrivacyMode == true) mVideoPlayModel.stopPlayVideo()

                    countStartEnterTimeLive(true)
                    handleLiveVerticalToolViewEnable(true)
                    if (playEntity?.isPTZ == true) {
                        val devicePlayEntity = mVideoPlayModel.getMVideoMainLSController()
                        devicePlayEntity?.emitPtzShowPrivateFlow(true)//开启PTZ
                    }
                } else if (deviceSource in 2..4) {
                    // Only alarm records reset the seek loading UI and start the record timer;
                    // cloud and local records skip both.
                    if (curPlayType == PlayType.AlarmRecord) {
                        handleRecordSeekUiWithLoading(false)
                        countStartEnterTimeRecord()
                    }
                    // Marks the play button as playing so the toolbar shows the pause state.
                    playEntity?.btnPlayStatus = BtnPlayStatus.play
                    mVideoPlayModel.setPageChangeEnable(curPlayType)

                    handleRecordToolViewEnable(true)
                    handleRecordSpeedStatus(true)
                }

                playEntity?.let {
                    mVideoPlayModel.getPlayLiveToolBarFixController()?.updatePlayLiveToolbar(playEntity)
                }

                mVideoPlayModel.getMVideoMainPlayWindowController()?.getRecordReplayView(playEntity)?.hide()
            }
            playType == PlayStatusType.eStreamStartRequest -> {
                // Record tools and speed control stay disabled while the stream request is
                // pending.
                handleRecordToolViewEnable(false)
                handleRecordSpeedStatus(false)
            }
            playType == PlayStatusType.eStatusPlayReady -> {
                // 初始化进度条
                actViewBinding.pbRecordVerticalProgress.visibility = View.VISIBLE
                // The progress bar starts at 0 each time a stream becomes ready.
                val valueRight = 0
                actViewBinding.pbRecordVerticalProgress.setProgress(valueRight)
            }
            playType == PlayStatusType.ePlayFailed -> {
                handleLiveVerticalToolViewEnable(false)//视频加载失败，禁用竖屏直播工具栏
                // PTZ is hidden on any failure, live or record.
                mVideoPlayModel.getMVideoMainLSController()?.emitPtzShowPrivateFlow(false)//关闭PTZ
                when (deviceSource) {
                    // Record playback failures also hide the seek loading and vertical buttons;
                    // live failures only disable the live toolbar.
                    2, 3, 4 -> {
                        handleRecordSeekUiWithLoading(false)
                        handleRecordVerticalButtonVis(false)
                        handleRecordToolViewEnable(false)
                        handleRecordSpeedStatus(false)
                    }
                }
            }
            // Play-over is handled only for non-live entities; a live play-over, or a null entity,
            // falls through to the logging branch.
            playType == PlayStatusType.ePlayOver && playEntity?.playType != PlayType.Live -> {
                mVideoPlayModel.getMVideoMainPlayWindowController()?.handlePlayOver(
                    playType,
                    playEntity
                )
            }
            else -> {
                DHTraceLogger.debug("handlePlayStatus === 播放状态：$playType")
            }
        }
    }
}
