/*
 * Runs a single-channel device player screen. Start-up is held behind WifiCheckAction, and only a
 * passing check reads the launch bundle, hands the channel to the shared view model and binds the
 * play window. Clicks, gestures and seek-bar changes call into the view model. UI changes come
 * back through many view-model flows, each collected in its own coroutine by a collector object
 * that calls this activity's public and internal methods. Orientation changes either from explicit
 * toggles that set requestedOrientation or from a sensor detector whose delayed message acts only
 * while system auto-rotate is on. Each configuration change re-lays out the live or record layers,
 * restarts their auto-hide countdowns and reapplies the system bar style.
 */
package com.galtedex.play2.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.play.OnHeightChangedListener
import com.ralrevel.play.bean.GetMenuBean
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.base.orientation.ScreenOrientationDetector
import com.galtedex.core.base.orientation.ScreenRotationSettingObserver
import com.galtedex.core.utils.getDp
import com.galtedex.play2.ui.live.LandscapePTZFragment
import com.galtedex.play2.ui.live.adapter.AbilityMenuAdapter
import unnamed.WifiCheckAction
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.galtedex.core.utils.JumpNextViewHelper
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.play2.view.SingleWindowBottomToolbar
import com.galtedex.play2.view.timebar.RecordTimeLineView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.view.View
import com.galtedex.core.utils.ScreenUtils
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.util.toInt
import com.ralrevel.bean.DeviceStatusFlow
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.util.SMBPlayUtil
import unnamed.CheckVersionAction
import unnamed.GuideAction
import unnamed.WxBindAction
import unnamed.GuideType
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.os.Build
import android.provider.Settings
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.play2.util.AppCommonUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.graphics.Color
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.video.FlingProgressControlView
import com.galtedex.core.utils.permission.request.ExplainScope
import com.galtedex.play2.bean.MoveEventBean
import com.galtedex.play2.customview.PlayerYINoRecordCustomView
import com.galtedex.play2.customview.PlayerYlRecordFlingCustomView
import com.galtedex.play2.util.live.PlayLiveUtils

/**
 * Tag that marks the black cover view inside a play window. The cover is found again by this tag,
 * both to avoid adding it twice and to remove it when resolution switching ends.
 */
private const val RESOLUTION_COVER_TAG = "resolution_switch_cover"

/** 开始切换分辨率：在播放窗口上盖一层黑色遮罩，挡住切换时的画面 */
private fun PlayWindow.addResolutionCover() {
    // A window that already holds a cover returns here, so repeated "switch started" events never
    // stack more than one cover on the same window.
    if (findViewWithTag<View>(RESOLUTION_COVER_TAG) != null) return
    // The cover is added as the last child with match-parent size, so it is drawn over the
    // window's other children and hides the whole picture until it is removed.
    addView(View(context).apply {
        tag = RESOLUTION_COVER_TAG
        setBackgroundColor(Color.BLACK)
    }, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
}

/** 切换分辨率结束时去掉遮罩的动作；没有遮罩时为 null */
private val PlayWindow.removeView: (() -> Unit)?
    get() = findViewWithTag<View>(RESOLUTION_COVER_TAG)?.let { cover -> { removeView(cover) } }

/**
 * Besides being the player screen, the activity is the listener for the rotation setting, the
 * landscape PTZ fragment, the sensor orientation detector and the drag-height view, so those
 * components call straight back into the methods below.
 */
@Suppress("LongLogTag", "LogNotTimber")
class VideoMainActivity : BaseActivity<ActivityPlayUiBinding>(ActivityPlayUiBinding::inflate),
    ScreenRotationSettingObserver.ScreenRotationSettingListener,
    LandscapePTZFragment.IPlayPTZEventListener,
    ScreenOrientationDetector.OrientationChangeListener, OnHeightChangedListener {
    /**
     * Extra keys shared by launch and initData. launch writes the bundle with string literals
     * equal to these constants, so changing a constant means changing the matching literal too.
     */
    companion object {
        const val KEY_DEVICE_ID = "key_device_id"
        const val KEY_IS_LANDSCAPE = "is_landscape"
        const val KEY_DEVICE_ABILITY = "key_device_ability"
        const val KEY_CHOOSE_DEV_CHANNEL = "key_choose_dev_channel"
        const val KEY_MESSAGE_ENTITY = "key_message_entity"
        const val KEY_FROM_MULTI_BACK = "is_from_multi_back" // 从多窗口页面返回的
        const val KEY_BUNDLE_INFO = "key_bundle_info"
        const val KEY_VIDEO_GROUP_ID = "video_group_id"
        const val CHANGE_ORIENTATION = 0x100

        private fun measureToolbarDistanceFromScreenTop(activity: VideoMainActivity) {
            val location = IntArray(2)
            activity.actViewBinding.clTitle.getLocationOnScreen(location)
            activity.getToolbarDistanceFromScreenTop = location[1] + activity.actViewBinding.clTitle.bottom
            DHTraceLogger.debug("getToolbarDistanceFromScreenTop:" + activity.getToolbarDistanceFromScreenTop)
        }

        /**
         * The what value of the delayed orientation message: onOrientationChanged posts it,
         * VideoMainHandler handles it and switchScreen removes it.
         */
        private const val MSG_WHAT_SWITCH_ORIENTATION = 0x100

        /**
         * 启动视频播放活动
         *
         * @param context 上下文环境
         * @param ability 能力信息，可选参数
         * @param deviceId 设备ID，可选参数
         * @param chooseDevChannel 选择的设备通道，必填参数
         * @param msgEntity 消息实体，可选参数
         * @param isLandscape 是否为横屏模式，默认为false
         * @param isFromMultiBack 是否来自多窗口返回，默认为false
         */
        @JvmStatic
        fun launch(
            context: Context,
            ability: String? = null,
            deviceId: String? = null,
            chooseDevChannel: String,
            msgEntity: MessageEntity? = null,
            isLandscape: Boolean = false,
            isFromMultiBack: Boolean = false,
            groupId: String? = "",
        ) {
            // Every value except the landscape flag travels inside one nested bundle under the
            // bundle-info key. The landscape flag is a top-level extra, which is where onCreate
            // and initViewSMB read it.
            val intent = Intent(context, VideoMainActivity::class.java)
            // On Android, starting an activity from a non-activity context needs
            // FLAG_ACTIVITY_NEW_TASK. An activity context starts it in the caller's own task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val bundleData = Bundle()
            bundleData.putString("key_choose_dev_channel", chooseDevChannel)
            bundleData.putParcelable("key_message_entity", msgEntity)
            bundleData.putString("key_device_ability", ability)
            bundleData.putString("key_device_id", deviceId)
            bundleData.putBoolean("is_from_multi_back", isFromMultiBack)
            bundleData.putString("video_group_id", groupId)
            intent.putExtra("is_landscape", isLandscape)
            intent.putExtra("key_bundle_info", bundleData)
            context.startActivity(intent)
        }
    }

    /**
     * Loading popup created by showLoadingPopView and released by hideLoadingPopView.
     */
    private var loadingPopupView: BasePopupView? = null
    /**
     * Kept so the success callback can call doNext on the same action after initData has run.
     */
    private var wifiCheckAction: WifiCheckAction? = null
    internal val mVideoPlayModel: VideoPlayViewModel by viewModels()
    /**
     * List behind the ability menu adapter. updateAbilityMenu clears and refills this same
     * instance instead of replacing it.
     */
    private var abilityToMenuList = arrayListOf<GetMenuBean>()
    /**
     * Duration prompt built by showStopByDurationDialog. onPause dismisses and clears it, so the
     * next prompt is created fresh.
     */
    private var mDurationStopDialog: BasePopupView? = null

    /**
     * Every read measures playWindowContainer again: its screen Y plus its bottom edge within its
     * parent. For example, a container at screen y 80 with bottom 620 reports 700.
     */
    var getToolbarDistanceFromScreenTop: Int = getDp(500f).toInt()
        get() {
            val location = intArrayOf(0, 0)
            actViewBinding.playWindowContainer.getLocationOnScreen(location)
            DHTraceLogger.debug(msg = "getToolbarDistanceFromScreenTop:${location[1] + actViewBinding.playWindowContainer.bottom}")
            return (location[1] + actViewBinding.playWindowContainer.bottom)
        }

    /**
     * Lazy because mHandler is declared further down. Property initializers run in declaration
     * order, so an eager initializer here would pass a handler not yet assigned. Lazy waits for
     * the first use in initViewSMB, by which time mHandler is set.
     */
    private val screenRotationSettingObserver by lazy {
        ScreenRotationSettingObserver(mHandler, contentResolver)
    }

    /**
     * Created on first use in initViewSMB, where this activity registers as its change listener.
     */
    private val screenOrientationDetector by lazy {
        ScreenOrientationDetector(this, 3)
    }

    internal var mLandscapePTZFragment: LandscapePTZFragment? = null
    /**
     * Created in handleAbilityMenu. updateAbilityMenu and handleMore read it, so neither may run
     * before handleAbilityMenu; Kotlin throws when an uninitialized lateinit property is read.
     */
    lateinit var abilityMenuAdapter: AbilityMenuAdapter

    /**
     * Marks the landscape record timeline as in use. While it is set, onConfigurationChanged and
     * showFloatLayer pick the seek-bar countdown. While it is false, the timeline listener ignores
     * scroll and zoom. The collapse button clears it.
     */
    var hasShowLandScapeSeekBar = false
    override fun getAppBarConfig() = AppBarConfig(com.ralrevel.play.R.color.neutral_bg_6_normal)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The landscape request is copied into the view model before super.onCreate, so it is
        // already set when the base class starts building the screen.
        val requestIsLandscape = intent.getBooleanExtra(KEY_IS_LANDSCAPE, false)
        mVideoPlayModel.isLandScape = requestIsLandscape
        // Fixed landscape is requested here only when landscape was asked for, auto-rotate is off
        // and the configuration is not already landscape. Independently, initViewSMB later asks
        // for sensor landscape whenever the extra is set.
        if (requestIsLandscape && !canActivityAutoRotate() && this.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        super.onCreate(savedInstanceState)
    }

    override fun initDataSMB() {
        // The first start goes through the WifiCheckAction chain, so initData runs only after that
        // check reports success.
        startAction(true)
    }

    // 初始化数据
    private fun initData(activity: VideoMainActivity) {
        // A missing bundle leaves every value null and takes the toast branch below. The play
        // window is still set up afterwards either way.
        val bundle = activity.intent?.getBundleExtra(KEY_BUNDLE_INFO)
        val chooseDevChannel = bundle?.getString(KEY_CHOOSE_DEV_CHANNEL)
        val msgEntity = bundle?.getParcelable<MessageEntity>(KEY_MESSAGE_ENTITY)
        val deviceAbility = bundle?.getString(KEY_DEVICE_ABILITY)
        val deviceId = bundle?.getString(KEY_DEVICE_ID)
        val videoGroupId = bundle?.getString(KEY_VIDEO_GROUP_ID)
        if (chooseDevChannel != null) {
            // The view model gets the channel only when one was passed. Without one, the screen
            // shows an error toast but stays open.
            activity.mVideoPlayModel.init(
                activity, chooseDevChannel, msgEntity, deviceAbility, deviceId, videoGroupId
            )
        } else {
            activity.toast("播放异常")
        }

        // Comparing with true turns a missing bundle into false.
        activity.mVideoPlayModel.fromMultiBack = bundle?.getBoolean(KEY_FROM_MULTI_BACK, false) == true

        DHTraceLogger.debug(msg = "VideoMainActivity initData chooseDevChannel:${chooseDevChannel},msgEntity:${msgEntity},fromMultiBack:${activity.mVideoPlayModel.fromMultiBack} groupId:$videoGroupId")
        // playWindows is the list the resolution-cover handler in initViewSMB walks, so the main
        // window can get a cover only once it has been added here.
        activity.mVideoPlayModel.setupPlayWindow(activity, activity.actViewBinding, activity.lifecycle)
        activity.mVideoPlayModel.playWindows.add(activity.actViewBinding.playWindow)
        // 兼容物理返回键的方式
        activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only SCREEN_ORIENTATION_LANDSCAPE, as set by switchScreen or onCreate, counts
                // here. Sensor landscape requested from the launch extra is a different value and
                // falls to the second branch.
                if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // 横竖屏转换
                    activity.switchScreen()
                } else {
                    // The callback turns itself off before calling onBackPressed, so that call
                    // cannot loop back into it. It stays off for later presses, and onBackPressed
                    // applies its own configuration check.
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
        })
    }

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
        // Unlike the system back path, this button never switches orientation or consults the view
        // model first; handleBack always ends in finish.
        actViewBinding.ivBack.clickWithTrigger {
            handleBack()
        }
        actViewBinding.ivSettingButton.clickWithTrigger {
            // The jump status is set before the settings page opens. With no current entity, null
            // device and channel values are passed on.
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
                // A device reached through sharing opens the share-permission page, and only when
                // it has an id. Any other device opens the share page with its device and channel
                // ids turned into text.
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

        // The live and record portrait switch buttons both just toggle orientation.
        actViewBinding.layoutPlayControlVertical.ivLivePortraitScreenSwitch.clickWithTrigger {
            switchScreen()
        }
        actViewBinding.ivRecordPortraitScreenSwitch.clickWithTrigger {
            switchScreen()
        }
        actViewBinding.layoutPlayControlLandscape.ivLandscapeBack.clickWithTrigger {
            switchScreen()
            // Leaving landscape live through its back button also resets the landscape PTZ state.
            // The record back button below only toggles.
            mVideoPlayModel.playLiveAbilityController?.resetLandScapePTZ()
        }
        actViewBinding.ivLandscapeRecordBack.clickWithTrigger {
            switchScreen()
        }

        mVideoPlayModel.apply {
            // This block runs inside mVideoPlayModel.apply, so an unqualified call here resolves
            // to a view model member first when one exists with that name, and falls back to the
            // activity otherwise.
            adjustPlayWindow(actViewBinding.playWindow, actViewBinding.playWindowContainer)

            // 处理系统主动横竖屏切换
            val systemOrientation = resources.configuration.orientation
            // Any orientation other than landscape, undefined included, gets the portrait bar
            // style.
            val isPortrait = systemOrientation != Configuration.ORIENTATION_LANDSCAPE
            changeImmersionBar(isPortrait)
            lifecycleScope.launch {
                changePlayWindowMode(actViewBinding.playWindow, actViewBinding.playWindowContainer)
            }
            actViewBinding.layoutPlayControlVertical.vsbLiveVerticalVoice.clickWithTrigger {
                // While talk is active on the selected window, audio cannot be toggled; a tip
                // message is emitted instead.
                if (mVideoPlayModel.playManager.isTalking(mVideoPlayModel.selIndex)) {
                    mVideoPlayModel.emitTipState(Utils.getApp().getString(R.string.tip_sip_open_text))
                    return@clickWithTrigger
                }
                val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
                DHTraceLogger.debug(msg = "operateAudio current audio open:${currentDevicePlayEntity?.isOperateAudioOpened}")
                // Passes open as true only when the current state is exactly false. A current
                // state of true gives false. A null entity also gives false, so with no entity the
                // call asks to close audio.
                mVideoPlayModel.operateAudio(
                    isOperateAudioOpen = currentDevicePlayEntity?.isOperateAudioOpened == false
                )
            }
            // The record voice button toggles the same way as the live one but has no talk check.
            actViewBinding.vsbRecordVerticalVoice.clickWithTrigger {
                val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
                mVideoPlayModel.operateAudio(
                    isOperateAudioOpen = currentDevicePlayEntity?.isOperateAudioOpened == false
                )
            }
            actViewBinding.layoutPlayControlVertical.ivPortraitMultiPlay.clickWithTrigger(block = MultiWindowPreviewClick())
            // Multi-play is disabled, so its click (open the multi-window preview) does not fire.
            actViewBinding.layoutPlayControlVertical.ivPortraitMultiPlay.setEnabled(false)
            // The orientation request waits for clTitle to be laid out, then, only when landscape
            // was requested, forces sensor landscape and hides the navigation bar. It runs after the
            // portrait check above, which was read from the configuration at creation.
            actViewBinding.clTitle.post {
                actViewBinding.clTitle.let {
                    if (intent.getBooleanExtra(KEY_IS_LANDSCAPE, false)) {
                        requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        hideNavigationBar()
                    }
                }
            }
            actViewBinding.ibRecordVerticalPlayStop.clickWithTrigger {
                // After the toggle, only a resulting pause refreshes the fixed toolbar and turns
                // off the speed and record voice buttons. A resume leaves them to the play-status
                // handling, which turns them back on when the stream plays.
                mVideoPlayModel.playBackStopOrStart()
                val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
                if (currentDevicePlayEntity?.btnPlayStatus == BtnPlayStatus.pause) {
                    mVideoPlayModel.playLiveToolBarFixController?.updatePlayLiveToolbar(
                        currentDevicePlayEntity
                    )
                    handleRecordSpeedStatus(false)
                    handleRecordToolViewEnable(false)
                }
            }
            actViewBinding.ibRecordVerticalPre.clickWithTrigger {
                // Stepping to the previous or next record re-enables speed and voice only inside
                // the callback, after the view model has finished the step.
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
                // The view model's updatePlayLiveToolbar runs here, since the model is the
                // receiver. With no current entity the toolbar is left as it is.
                updatePlayLiveToolbar(this)
            }

            //绑定单屏播放状态的底部菜单
            actViewBinding.singleWindowToolbar.init(object : SingleWindowBottomToolbar.OnMenuItemClickListener {
                // Routes bottom toolbar taps. Resolution, talk, snapshot and record, and more each
                // have their own path; every other key goes straight to menuItemClick.
                override fun onClick(position: Int, item: MultiWindowBottomMenuItem) {
                    when (item.key) {
                        MultiWindowBottomBarItemKey.RESOLUTION -> {
                            // The resolution item is rebuilt, flagged as clicked and swapped into
                            // the same position through the view model's scope. The selection
                            // dialog opens even when there is no current entity.
                            currentDevicePlayEntity?.let { _currentDevicePlayEntity ->
                                val resolutionMenuItem =
                                    playLiveToolBarFixController?.generateToolBarMenuItem(
                                        MultiWindowBottomBarItemKey.RESOLUTION, _currentDevicePlayEntity
                                    )
                                resolutionMenuItem?.clicked = true
                                viewModelScope.launch {
                                    actViewBinding.singleWindowToolbar.replaceItemData(
                                        position, resolutionMenuItem
                                    )
                                }
                            }
                            mVideoPlayModel.showResolutionSelectDialog()
                        }

                        MultiWindowBottomBarItemKey.TALK -> {
                            // Talk needs the audio permission first, and the item runs only from
                            // the permission callback.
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
                    // Nothing happens unless the bar reports that it is in use.
                    if (actViewBinding.seekbarHori.isUse()) {
                        var pro = seekBar?.progress
                        // A release at the very end is pulled back one step, so the progress stays
                        // below max. For example, with max 2500, a release at 2500 becomes 2499.
                        if (pro == seekBar?.max) {
                            pro = pro?.minus(1)
                            DHTraceLogger.debug("SMBPlay", "VideoMainActivity === seekBar.pro=$pro")
                        }
                        lifecycleScope.launch(Dispatchers.Main) {
                            val progress = pro ?: 0
                            // The time label's range is the span of the record search context, end
                            // minus start, and 0 when there is no context.
                            actViewBinding.tvSeekTime.max =
                                (mVideoPlayModel.rcFindContext?.maxEndTime
                                    ?: 0).minus(mVideoPlayModel.rcFindContext?.minStartTime ?: 0)
                            // Maps bar progress to the time label. Above 2400, the label goes to
                            // span minus 100. Any other non-zero value is shifted down by 100, so
                            // 500 shows as 400. A value of 0 stays 0.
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
                // The flag is cleared first so the timeline's scroll and zoom handlers stop
                // changing views. The landscape PTZ, quality, type and back-menu views then come
                // back.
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
                // The scrolling argument is not read, so any scroll callback switches to the
                // time-label view, but only while the timeline is in use.
                override fun onScrolling(scrolling: Boolean) {
                    lifecycleScope.launch {
                        if (hasShowLandScapeSeekBar.not()) return@launch
                        actViewBinding.landPTZLayout.isVisible = false
                        actViewBinding.layoutLandQuality.isVisible = false
                        actViewBinding.ivRecordLandType.isVisible = false
                        actViewBinding.tvSeekTime.isVisible = true
                        actViewBinding.ivRecordLandFullHalfScreen.isVisible = false
                        actViewBinding.ihBackMenu.isVisible = false
                    }
                }

                // Zoom shows the opposite set from scroll for the label and back menu: the label
                // is hidden and the back menu is shown.
                override fun onZoomChanged(scale: Float) {
                    lifecycleScope.launch {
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
                    // Timeline drags reach the record controller as the new start time.
                    mVideoPlayModel.mRecordMainController?.landscapeRecordDrag(startTime)
                }
            })

        }
        // The spacer view follows whether dragging is allowed. onConfigurationChanged and
        // handlePageChange recompute this.
        val canDrag = mVideoPlayModel.isCanDrag(this)
        actViewBinding.viewTemp.isVisible = canDrag
        // Drag heights come back to onHeightChanged, which stores them per device and channel.
        actViewBinding.videoDrag.setOnHeightChangedListener(this)
        // This must run here, before anything reads abilityMenuAdapter.
        handleAbilityMenu()

        //状态仅在 CREATE 时发射改变后的状态
        //sticky = true 在CREATE前的状态也会分发
        FlowEventBus.observe<Boolean>(
            this, Lifecycle.State.CREATED, Dispatchers.Main
        ) {
            //是否开始切换分辨率
            if (it) {
                // True means a resolution switch has begun, so every known play window gets a
                // black cover.
                mVideoPlayModel.playWindows.forEach { playWindow ->
                    playWindow.addResolutionCover()
                }
            } else {
                // False removes the cover from each window that has one. removeView here is the
                // file's extension property, which yields null when no cover exists, so invoke is
                // skipped. Inside that property, removeView(cover) resolves to the ViewGroup
                // member.
                mVideoPlayModel.playWindows.forEach { playWindow ->
                    playWindow.removeView?.invoke()
                }
            }
        }

    }

    internal fun handleRecordSeekUiWithLoading(showUi: Boolean): Unit {

        val windowController = mVideoPlayModel.mVideoMainPlayWindowController
        // With no window controller the loading overlay step is skipped, but the buttons are still
        // updated.
        windowController?.showCustomPlayLoading(showUi)

        // The vertical record buttons are hidden while loading is shown and shown again when it
        // is turned off.
        handleRecordVerticalButtonVis(!showUi)
    }

    internal fun handleRecordVerticalButtonVis(visible: Boolean): Unit {
        // GONE rather than INVISIBLE, so the hidden buttons give up their layout space.
        actViewBinding.ibRecordVerticalBack.visibility = if (visible) View.VISIBLE else View.GONE

        actViewBinding.ibRecordVerticalPlayStop.visibility = if (visible) View.VISIBLE else View.GONE

        actViewBinding.ibRecordVerticalPre.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun handleMore(position: Int, item: MultiWindowBottomMenuItem) {

        // Landscape opens the more dialog for the given position. Portrait shows a popup above the
        // toolbar, placed from the measured heights below.
        if (applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            //横屏打开更多窗口
            mVideoPlayModel.playLiveToolBarFixController?.showLandScapeDialog(position)

        } else {

            //竖屏弹出更多菜单

            val bgHeight = ScreenUtils.dipToPx(this, 0f)

            val functionRootHeight = actViewBinding.flVideoFunctionRoot.measuredHeight

            val tbBottomHeight = actViewBinding.flVideoFunctionRoot.findViewById<View>(com.ralrevel.play.R.id.tl_bottom).measuredHeight - bgHeight

            DHTraceLogger.debug("118625 VideoMainActivity handleMore bgHeight:$bgHeight,functionRootHeight:$functionRootHeight,tbBottomHeight:$tbBottomHeight")

            // The offset is the function root height minus the bottom bar height; for example, a
            // root of 900 px and a bar of 160 px give 740. Both values come from measuredHeight,
            // which is 0 for a view not yet measured.
            val offsetY = functionRootHeight - tbBottomHeight

            mVideoPlayModel.playLiveToolBarFixController?.showPortraitMorePop(actViewBinding.viewTemp11, actViewBinding.singleWindowToolbar, abilityMenuAdapter, offsetY, position)
        }

    }

    internal fun handleBack(): Unit {

        val playLiveCaptureRecordController = mVideoPlayModel.playLiveCaptureRecordController

        // The last snapshot is handled before leaving. Home is told to refresh its snapshot only
        // when the current window's stream actually played, and a null device id is sent as an
        // empty string.
        playLiveCaptureRecordController?.handleLastSnap()

        //notifySnapshotUpdate
        val devicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
        if (devicePlayEntity != null && mVideoPlayModel.getPlayManager().isStreamPlayed(devicePlayEntity.winIndex)) {

            SMBProviderManager.getHomeProvider().notifySnapshotUpdate(devicePlayEntity.deviceId ?: "", devicePlayEntity.channelId.toString())
        }
        // Recording and talk are stopped before finish, so neither is left running when the screen
        // closes.
        mVideoPlayModel.mRecordMainController?.stopRecordControl()
        mVideoPlayModel.mRecordMainController?.stopTalkControl()
        finish()
    }

    // Starts one coroutine per view model UI flow, each collecting into a handler for this screen.
    override fun initObserver() {
        //播放状态更新
        lifecycleScope.launch {
            // collect suspends for as long as the flow lives, so each flow needs its own launch; a
            // second collect in the same coroutine would never be reached.
            mVideoPlayModel.uiPlayStatusFlow.collect(PlayStatusCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.mTipState.collect(TipToastCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiTitleFlow.collect(TitleFlowCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiShareIconFlow.collect(ShareVisibilityCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiLiveLayerAnimationFlow.collect(FloatLayerCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiDeviceStatusFlow.collect(
                VideoMainActivityDeviceStatusFlowCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiIndicatorFlow.collect(
                PortraitIndicatorCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiMainBitrateFlow.collect(
                BitrateCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiVoiceFlow.collect(VoiceFlowCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiCloseActivityFlow.collect(
                DevicePlayerStatusCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiPageChangeFlow.collect(
                DevicePlayEntityCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiUpdateBottomBarItemFlow.collect(
                BottomMenuItemCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiMenuItemListFlow.collect(
                LeftMenuListCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            // This collector also receives the launch coroutine's scope, which is what this means
            // inside launch, in addition to the activity.
            mVideoPlayModel.uiLoadingProgressFlow.collect(
                LoadingTextCollector(this, this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            // The controller is read once, when this coroutine starts. If it is null at that
            // moment, the coroutine ends at once and the PTZ flow is never collected.
            mVideoPlayModel.mVideoMainLSController?.uiPtzShowFlow?.collect(LandscapePtzFragmentCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiUpdatePlayTypeFlow.collect(
                PlayTypeChangeCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiSpeedStatusFlow.collect(
                RecordSpeedCollector(this@VideoMainActivity)
            )
        }
        // Progress updates are pinned to the main dispatcher explicitly; lifecycleScope also uses
        // the main thread by default.
        lifecycleScope.launch(Dispatchers.Main) {
            mVideoPlayModel.uiPlayBackProgressFlow.collect(
                RecordProgressBarCollector(this@VideoMainActivity)
            )
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiBtnRecordPlayStatusFlow.collect(
                RecordPlayButtonCollector(this@VideoMainActivity)
            )
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiMoveEventFlow.collect(
                RecordFlingMoveCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiLandscapeRecordToLiveFlow.collect(
                RecordVerticalButtonCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiLiveLayerUIInVisibleFlow.collect(
                LiveLayerHideCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiProgressFlow.collect(ProgressResetCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiNoRecordFlow.collect(NoRecordCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiVerifyPasswordFlow.collect(VerifyPasswordCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiVideoUIFunctionFlow.collect(
                VideoFunctionFlowCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiBackPressFlow.collect(HandleBackFlowCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.mUiWhiteLightFlow.collect(DeviceStatusFlowCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.mUiWhiteLightStatus.collect(WhiteLightFlowCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiAlarmFlow.collect(VideoMainActivityDeviceStatusCollector(this@VideoMainActivity))
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiLandAlarmFlow.collect(VideoMainActivityPlayEntityCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiControlPTZResetFlow.collect(
                VideoMainActivityEnableCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.ivsInfoFlow.collect(VideoMainActivityIvsCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiPtzToBottomFlow.collect(
                VideoMainActivityPtzCollector(this@VideoMainActivity)
            )
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiPlayBackLandScapeBarFlow.collect(
                VideoMainActivityRecordCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.mUITimeCallBack.collect(
                VideoMainActivityProgressCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiLandscapeRecordTimeFlow.collect(
                VideoMainActivitySeekBarCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiRefreshAbilityListFlow.collect(
                DeviceEnableStatusCollector(this@VideoMainActivity)
            )
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiResolutionModeFlow.collect(
                ResolutionCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiMultiPlayModeFlow.collect(
                MultiPlayModeCollector(this@VideoMainActivity)
            )
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiHandLoadingFlow.collect(HandLoadingControlBarCollector(this@VideoMainActivity))
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiDeviceSdcardCheckFlow.collect(
                SdCardCheckCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiShowDurationStopFlow.collect(
                StopByDurationCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiPlayOverFlow.collect(RecordLayersResetCollector(this@VideoMainActivity))
        }

    }

    fun dealPrivacyStatus(status: String) {
        // Privacy changes refresh the ability menu and the landscape toolbar. The vertical live
        // tools are enabled only for the privacy-closed status; any other status disables them.
        updateAbilityMenu()
        mVideoPlayModel.playLiveToolBarFixController?.updateLandScapeToolBarState(ChannelAbility.isPrivacy)
        handleLiveVerticalToolViewEnable(status == DeviceStatusFlow.privacyClose)
    }

    override fun onBackPressed() {
        // Landscape returns to portrait first. Only in portrait does the back press go to the view
        // model.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchScreen()
        } else {
            mVideoPlayModel.handleBackPress(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model resumes before the device info refresh starts.
        mVideoPlayModel.onResume()
        mVideoPlayModel.refreshDeviceInfo()
    }

    override fun onPause() {
        super.onPause()
        // A duration prompt still open when the screen pauses is dismissed and dropped.
        if (mDurationStopDialog != null && mDurationStopDialog!!.isShow) {
            mDurationStopDialog?.dismiss()
            mDurationStopDialog = null
        }
    }

    override fun onStop() {
        super.onStop()
        // onStop is forwarded to the view model. showStopByDurationDialog uses the same call with
        // showFailed set.
        mVideoPlayModel.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Replaces the shared multi-window filter list with a new empty list when this screen is
        // destroyed.
        SMBPlayUtil.multiFilterDevicePlayEntities = mutableListOf()
    }

    /**
     * Screen orientation processing methods
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Read after super, so the resources already carry the new configuration.
        val bLandScape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        DHTraceLogger.debug(msg = "VideoMainActivity onConfigurationChanged bLandScape:$bLandScape")

        // The countdown methods suspend, so this work runs in a lifecycle coroutine. The toolbar
        // and drag changes further down do not wait for it.
        lifecycleScope.launch {
            mVideoPlayModel.emitPortraitFlow(!bLandScape)
            mVideoPlayModel.mVideoMainPlayWindowController?.resetScreenPop()

            mVideoPlayModel.isLandScape = bLandScape
            val mVideoPlay = mVideoPlayModel.currentDevicePlayEntity
            when (mVideoPlay?.playType) {
                // Record play types pick the seek-bar countdown only when the timeline is in use
                // and the screen is landscape; otherwise they pick the plain record countdown.
                // Every other type, null included, goes to the live countdown, which returns
                // unless the type is Live.
                PlayType.LocalRecord, PlayType.CloudRecord, PlayType.AlarmRecord -> if (hasShowLandScapeSeekBar && mVideoPlayModel.isLandScape) {
                    countStartEnterTimeRecordSeekBar(true)
                } else {
                    countStartEnterTimeRecord(true)
                }
                else -> {
                    countStartEnterTimeLive(true)
                }
            }

            // The window is resized before the bar style and window mode are reapplied for the new
            // orientation.
            mVideoPlayModel.adjustPlayWindow(actViewBinding.playWindow, actViewBinding.playWindowContainer)

            changeImmersionBar(if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) false else true)

            dealWithScreenChange()
        }

        //上下滑动功能  顶部功能画面  顶部拖拽栏
        actViewBinding.flVideoFunctionRoot.showByFlag(!bLandScape)
        // The toolbar hangs under the player in portrait and lies over the player's foot in landscape (the landscape bar).
        (actViewBinding.singleWindowToolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToBottom = if (bLandScape) ConstraintLayout.LayoutParams.UNSET else R.id.video_drag
            bottomToBottom = if (bLandScape) R.id.video_drag else ConstraintLayout.LayoutParams.UNSET
        }.also { actViewBinding.singleWindowToolbar.layoutParams = it }
        // Drag permission is recomputed for the new orientation, and the spacer view follows it.
        val b = mVideoPlayModel.isCanDrag(this)
        actViewBinding.videoDrag.enable(b)
        actViewBinding.viewTemp.showByFlag(b)

    }

    /**
     * Shows the floating control layer that fits the current play type.
     */
    suspend fun showFloatLayer() {
        val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
        // canShowFloatLayer can veto the layer for the current entity.
        if (!mVideoPlayModel.canShowFloatLayer(currentDevicePlayEntity)) return

        // A null play type falls to the else branch. The record countdowns return only for Live,
        // so a null type still gets the record layer.
        when (currentDevicePlayEntity?.playType) {
            PlayType.Live -> {
                countStartEnterTimeLive()
            }
            else -> {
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
        // The window mode for the new page is applied before drag, title and share state are
        // refreshed.
        mVideoPlayModel.changePlayWindowMode(actViewBinding.playWindow, actViewBinding.playWindowContainer)

        //上下滑动功能  顶部功能画面  顶部拖拽栏
        val b = mVideoPlayModel.isCanDrag(this)
        actViewBinding.videoDrag.enable(b)
        actViewBinding.viewTemp.visibility = if (b) View.VISIBLE else View.GONE

        //重置更多功能气泡的显示状态
        mVideoPlayModel.moreMenuExpandStatus = -1

        actViewBinding.tvTitle.visibility = View.VISIBLE
        mVideoPlayModel.setTitle()
        mVideoPlayModel.setDevShareUI()

        if (entity != null) {
            // Offline devices show a zero bitrate in both orientations and lose the vertical live
            // tools. Online devices get the tools only when privacy mode is off.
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

        // The live countdown restarts for the new page; for a non-live page it returns without
        // doing anything.
        countStartEnterTimeLive(true)
        //更新播放模式标识
        if (entity != null) {
            mVideoPlayModel.updatePlayLiveToolbar(entity)
            // The resolution mode is fetched only for VQS devices whose online status equals the
            // ONLINE status number. The inner check reads the view model's current entity again.
            if (entity.supportVQS && DevicePlayerStatus.ONLINE.secondKey.toInt() == entity.deviceEntity.onlineStatus) {
                DHTraceLogger.debug(
                    "406176",
                    "VideoPlayFragment === getResolutionModeAndRefresh === getDefaultResolution：${
                        mVideoPlayModel.playLiveAbilityController?.getDefaultResolution(
                            this
                        )
                    }"
                )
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
        // Later pages run the bind, guide and version-check chain instead of WifiCheckAction.
        startAction(false)
    }

    private fun startAction(isFirstInit: Boolean) {
        if (isFirstInit) {
            // On success, initData runs and then the chain moves on; on failure the screen closes.
            wifiCheckAction = WifiCheckAction(this) {
                isSuccess ->
                if (isSuccess) {
                    initData(this)
                    wifiCheckAction?.doNext()
                } else {
                    finish()
                }
            }
            wifiCheckAction?.start()
        } else {
            // The chain runs bind, then guide, then version check. The version check is added only
            // when the status controller exists and the current device id is not in
            // hasCloseUpdateAlert. The first two actions are marked as not synchronous.
            val action = WxBindAction(this, mVideoPlayModel, this)
            action.setIsSyncAction(false)

            val action2 = GuideAction(this, mVideoPlayModel, lifecycleScope, actViewBinding.flVideoFunctionRoot, actViewBinding.singleWindowToolbar, actViewBinding.playWindow)
            action2.setIsSyncAction(false)
            action.setNext(action2)

            val deviceStatusController = mVideoPlayModel.mVideoMainDeviceStatusController
            if (deviceStatusController != null) {
                val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
                if (!mVideoPlayModel.hasCloseUpdateAlert.contains(currentDevicePlayEntity?.deviceId)) {
                    action2.setNext(CheckVersionAction(deviceStatusController, currentDevicePlayEntity))
                }
            }

            action.start()
        }
    }

    private val mHandler: VideoMainHandler = VideoMainHandler()

    /**
     * Handler() with no looper takes the creating thread's looper. The activity is constructed on
     * the main thread, so messages are handled there.
     */
    private inner class VideoMainHandler : android.os.Handler() {
        override fun handleMessage(msg: android.os.Message) {
            when (msg.what) {
                MSG_WHAT_SWITCH_ORIENTATION -> {
                    // The sensor switch is dropped when auto-rotate is off. Otherwise it waits
                    // until the activity is resumed before toggling.
                    if (canActivityAutoRotate()) {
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
        mVideoPlayModel.currentDevicePlayEntity?.let {
            // The voice icon always follows the play manager's audio state for the current window.
            // The flag only sets the enabled state of the multi-play and voice buttons. Nothing
            // changes when there is no current entity.
            val icon = if (mVideoPlayModel.playManager.isOpenAudio(it.winIndex)) com.ralrevel.play.R.drawable.selector_play_voice_open_bg else com.ralrevel.play.R.drawable.selector_play_voice_close_bg
            actViewBinding.layoutPlayControlVertical.vsbLiveVerticalVoice.setImageResource(icon)

            actViewBinding.layoutPlayControlVertical.ivPortraitMultiPlay.isEnabled = isEnabled
            actViewBinding.layoutPlayControlVertical.vsbLiveVerticalVoice.isEnabled = isEnabled
        }
    }

    internal fun handleRecordToolViewEnable(isEnabled: Boolean) {
        // Same rule as the live version, applied to the record voice button only.
        mVideoPlayModel.currentDevicePlayEntity?.let {
            val icon =
                if (mVideoPlayModel.playManager.isOpenAudio(it.winIndex)) com.ralrevel.play.R.drawable.selector_play_voice_open_bg else com.ralrevel.play.R.drawable.selector_play_voice_close_bg
            actViewBinding.vsbRecordVerticalVoice.setImageResource(icon)
            actViewBinding.vsbRecordVerticalVoice.isEnabled = isEnabled
        }
    }

    private fun dealWithScreenChange() {
        // The view model's changed-mode flag is set first, ahead of the toolbar refresh and the
        // window mode change.
        mVideoPlayModel.windowModeHasChanged = true
        mVideoPlayModel.currentDevicePlayEntity?.let {
            mVideoPlayModel.updatePlayLiveToolbar(it)
        }
        mVideoPlayModel.changePlayWindowMode(
            actViewBinding.playWindow, actViewBinding.playWindowContainer
        )
    }

    private fun switchScreen() {
        // Drops any pending sensor switch, so it cannot undo this manual toggle.
        mHandler.removeMessages(MSG_WHAT_SWITCH_ORIENTATION)
        // Toggles from the current configuration: landscape asks for portrait, and anything else
        // asks for landscape. The request is a fixed orientation, so the system stops rotating the
        // activity by sensor until another switch changes it.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // Listening restarts, so the detector starts again from the new orientation.
        startScreenOrientationListen()
    }

    override fun onRotationSettingChanged() {
        // A change of the system rotation setting restarts orientation listening.
        startScreenOrientationListen()
    }

    override fun onOrientationChanged(orientation: Int) {
        // Only posts when the reported orientation differs from the current configuration
        // orientation; a match posts nothing.
        if (canActivityAutoRotate() && resources.configuration.orientation != orientation) {
            // The switch waits 500 ms. A manual switchScreen during that time removes it, and
            // handleMessage checks auto-rotate again before acting.
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_SWITCH_ORIENTATION, 500)
        }
    }

    suspend fun countStartEnterTimeLive(
        resetCountFlag: Boolean = false, autoFlag: Boolean = false
    ) {
        // Acts only for live play; record types use the record countdowns.
        if (mVideoPlayModel.currentDevicePlayEntity?.playType != PlayType.Live) return
        val isVertical =
            resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        handleLiveLayer(isVertical)

        if (isVertical) {
            // The view model receives two view lists per orientation. Portrait passes the
            // indicator and bitrate first and the control buttons with the bottom shadow second.
            // Landscape passes indicator, bitrate, channel name and top shadow first and the
            // single toolbar second.
            mVideoPlayModel.countStartEnterTimeLive(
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
            mVideoPlayModel.countStartEnterTimeLive(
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
        // The guide shows only in landscape; handleHorizontalGuideView does nothing in portrait.
        handleHorizontalGuideView(GuideType.Record)
    }

    suspend fun countStartEnterTimeRecord(
        resetCountFlag: Boolean = false, autoFlag: Boolean = false
    ) {
        // Any non-live type, null included, goes on.
        if (mVideoPlayModel.currentDevicePlayEntity?.playType == PlayType.Live) return
        val isVertical = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        handleRecordLayer(isVertical)

        if (isVertical) {
            // When the window controller says previous and next should be hidden, the portrait
            // first list is empty. The landscape first list then drops the play/stop, previous and
            // next buttons, keeping back, channel name and top shadow.
            val hiddenViews: ArrayList<View> =
                if (mVideoPlayModel.mVideoMainPlayWindowController?.shouldHidePreBack() == true) arrayListOf() else arrayListOf(
                    actViewBinding.ibRecordVerticalPlayStop,
                    actViewBinding.ibRecordVerticalPre,
                    actViewBinding.ibRecordVerticalBack
                )
            mVideoPlayModel.countStartEnterTimeRecord(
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
            val hiddenViews =
                if (mVideoPlayModel.mVideoMainPlayWindowController?.shouldHidePreBack() == true) arrayListOf(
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
            mVideoPlayModel.countStartEnterTimeRecord(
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

    /**
     * 录像 播放进度条倒计时
     */
    suspend fun countStartEnterTimeRecordSeekBar(
        reset: Boolean = false, autoFlag: Boolean = false
    ) {
        val deviceInfo = mVideoPlayModel.getCurrentDevicePlayEntity()
        if (deviceInfo?.playType == PlayType.Live) return
        // In portrait only the layers and guide are set; the countdown starts only in landscape.
        val bVertical = (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
        // Always passes true, so the landscape record layer is hidden, and in landscape the single
        // toolbar is hidden too.
        handleRecordSeekBarLayer(true)
        if (!bVertical) {
            var arrayList = arrayListOf(
                actViewBinding.ivLandscapeRecordBack,
                actViewBinding.tvLandscapeRecordChannelName,
                actViewBinding.ibRecordVerticalPlayStop,
                actViewBinding.ibRecordVerticalPre,
                actViewBinding.ibRecordVerticalBack,
                actViewBinding.bgShadowTop
            )
            // Same trimming rule as countStartEnterTimeRecord when previous and next are hidden.
            mVideoPlayModel.mVideoMainPlayWindowController?.let {
                if (it.shouldHidePreBack()) {
                    arrayList = arrayListOf(
                        actViewBinding.ivLandscapeRecordBack,
                        actViewBinding.tvLandscapeRecordChannelName,
                        actViewBinding.bgShadowTop
                    )
                }
            }
            // The second list holds only the timeline container.
            mVideoPlayModel.countStartRecordSeekBarEnterTime(
                reset, autoFlag, arrayList,
                arrayListOf(actViewBinding.videoPlaybackSeekbarLandscapeContainer)
            )
        }
        handleHorizontalGuideView(GuideType.ProgressExchange)
    }

    private fun handleRecordSeekBarLayer(visible: Boolean) {
        handleRecordLandscapeLayerVis(!visible)
        handleRecordVerticalLayerVis(false)
        val bVertical = (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
        // The title shows only in portrait, and the timeline container shows only in landscape.
        actViewBinding.clTitle.visibility = if (bVertical) View.VISIBLE else View.GONE
        actViewBinding.videoPlaybackSeekbarLandscapeContainer.visibility =
            if (!bVertical) View.VISIBLE else View.GONE
        DHTraceLogger.debug(msg = "118625 handleRecordSeekBarLayer visible:$visible,bVertical:$bVertical")
        if (bVertical) {
            actViewBinding.singleWindowToolbar.visibility = View.VISIBLE
            // Portrait gives the toolbar fresh 75 dp params pinned under video_drag. Fresh params
            // drop any constraint set earlier, such as the landscape bottom anchor from
            // onConfigurationChanged.
            val layoutParams = ConstraintLayout.LayoutParams(
                MATCH_PARENT,
                ScreenUtils.dipToPx(Utils.getContext(), 75f)
            ).apply {
                topToBottom = R.id.video_drag
            }
            actViewBinding.singleWindowToolbar.layoutParams = layoutParams
        } else {
            actViewBinding.singleWindowToolbar.visibility =
                if (visible) View.GONE else View.VISIBLE
            // The new params are applied only when the container already uses ConstraintLayout
            // params; otherwise only a log line is written.
            if (actViewBinding.videoPlaybackSeekbarLandscapeContainer.layoutParams is ConstraintLayout.LayoutParams) {
                // Landscape timeline: 120 dp tall, bottom to parent, with a 15 dp left margin and
                // a 35 dp right margin.
                val newLayoutParams = ConstraintLayout.LayoutParams(
                    MATCH_PARENT, ScreenUtils.dipToPx(
                        Utils.getContext(), 120f
                    )
                ).apply {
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
        // Both record layers go off, then exactly one live layer shows, portrait or landscape, as
        // chosen by the flag.
        handleRecordVerticalLayerVis(false)
        handleRecordLandscapeLayerVis(false)
        handleLiveVerticalLayerVis(vertical)
        handleLiveLandscapeLayerVis(!vertical)
        if (actViewBinding.dragView.layoutParams is ConstraintLayout.LayoutParams) {
            // Portrait hangs dragView under the play window container. Landscape aligns its bottom
            // with the container's bottom, so it lies over the picture. Fresh params keep only one
            // of these anchors.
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
        // The title hides in landscape as read from the configuration, not from the flag.
        val bVisibilityClTitle = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        actViewBinding.clTitle.visibility =
            if (bVisibilityClTitle) View.GONE else View.VISIBLE
        // Same dragView anchoring as handleLiveLayer, keyed by the flag.
        if (actViewBinding.dragView.layoutParams is ConstraintLayout.LayoutParams) {
            val newLayoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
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
        // Hiding leaves the single toolbar as it is; only showing forces it visible.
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
        // The bottom shadow does the opposite: it is hidden with the landscape layer and shown
        // otherwise.
        actViewBinding.bgShadowBottom.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * 显示 隐藏 录像竖屏 布局
     * @param visible 显示 隐藏
     */
    fun handleRecordVerticalLayerVis(visible: Boolean) {
        // Voice, screen switch, progress bar and speed button make up the portrait record layer.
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
        // The horizontal seek bar belongs to the landscape record layer and follows it.
        actViewBinding.seekbarHori.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun startScreenOrientationListen() {
        //需要在UI显示完毕，再去启动相关监听
        actViewBinding.root.post {
            // Posted on the root view, so it runs after the work already queued on the main
            // thread. initOrientation comes before enable.
            screenOrientationDetector.initOrientation()
            screenOrientationDetector.enable()
        }
    }

    /**
     * 系统是否开启了自动旋转
     */
    private fun canActivityAutoRotate(): Boolean {
        return try {
            // ACCELEROMETER_ROTATION is 1 when system auto-rotate is on; a missing setting counts
            // as off.
            Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            false
        }
    }

    /**
     * 横屏时隐藏导航栏
     */
    private fun hideNavigationBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    private fun changeImmersionBar(isPortrait: Boolean) {
        if (isPortrait) {
            // reset clears the previous bar setup so the two styles never mix. Portrait shows both
            // bars with neutral colors and dark status icons, with content fitted inside them.
            ImmersionBar.with(this)
                .reset()
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarColor(R.color.neutral_bg_1_normal)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.neutral_bg_1_normal)
                .fitsSystemWindows(true)
                .init()
        } else {
            // Landscape hides every system bar and goes full screen.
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
        // The explain dialog covers a denial that is worth explaining; the settings dialog covers
        // one that needs manual granting.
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
                    // Only a full grant runs the item. A denial shows a toast and has the view
                    // model rebuild the talk item.
                    mVideoPlayModel.menuItemClickWithTrigger(this, position, item)
                } else {
                    toast(getString(R.string.smb_play_module_video_record_permission_failed))
                    mVideoPlayModel.updateBottomItemBar(MultiWindowBottomBarItemKey.TALK)
                }
            }
    }

    /**
     * 申请截图/录屏所需的存储权限
     */
    private fun requestSnapshotAndRecordPermission(position: Int, item: MultiWindowBottomMenuItem) {
        // From TIRAMISU on, the request is for media image and video read permissions; older
        // versions ask for external storage read and write.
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
                    // Only a full grant runs the item. A denial only shows a toast, without the
                    // item refresh done on the talk path.
                    mVideoPlayModel.menuItemClickWithTrigger(this, position, item)
                } else {
                    toast(getString(R.string.smb_tip_storage_open))
                }
            }
    }

    fun showLoadingPopView(showText: String? = null) {
        // isPortrait is true in landscape here, so status and navigation bar space is kept only
        // outside landscape.
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Each call builds and shows a new popup and keeps only the latest one in
        // loadingPopupView.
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
        // Does nothing when no popup is held, and clears the field so the next show builds a new
        // one.
        loadingPopupView?.dismiss()
        loadingPopupView = null
    }

    /**
     * ptz关闭事件回调
     */
    override fun onPtzClose() {
        // PTZ close events from the landscape fragment go to the view model.
        mVideoPlayModel.closePtz()
    }

    /**
     * ptz方向按钮点击事件回调
     */
    override fun directionWithClickType(direction: Int?) {
        //根据当前设备获取playPTZPositionView，showPtzDirection
        val devicePlayEntity = mVideoPlayModel.getCurrentDevicePlayEntity()
        // Returns when there is no current entity; a null direction also returns before any
        // drawing.
        if (devicePlayEntity == null) {
            return
        }
        val winIndex = devicePlayEntity.winIndex
        val playWindowController = mVideoPlayModel.mVideoMainPlayWindowController
        // The direction arrow is drawn on the PTZ position view of the current entity's window.
        val playPTZPositionView = playWindowController?.getPlayPtzPositionView(devicePlayEntity)
        DHTraceLogger.debug("directionWithClickType === showPtzDirection=$direction")
        playPTZPositionView?.showPtzDirection(direction ?: return)
    }

    /**
     * 绘制并刷新播放状态View
     */
    suspend fun handlePlayStatus(playEntity: DevicePlayEntity?, playType: PlayStatusType) {
        playEntity?.apply {
            // The saved audio state for this device and channel, default false, is loaded into the
            // entity first, so the voice toggles read it.
            isOperateAudioOpened = DHCacheHelper.get(
                AppCommonUtils.getLiveSavePrefix(playEntity.deviceId, playEntity.currentChannel.channelId, "audioStatus"),
                false
            )
        }
        // Only eStreamPlayed counts as success.
        val playSuccess = playType == PlayStatusType.eStreamPlayed //播放成功

        DHTraceLogger.debug("SMBPlay", "handlePlayStatus playType:${playType},id:${playEntity?.deviceId} ," +
                "audioStatus:${playEntity}?.isOperateAudioOpened + playSuccess:$playSuccess")
        val curPlayType = mVideoPlayModel.getCurrentDevicePlayEntity()?.playType

        // The branches use the current entity's play type, not the argument's: Live 1, AlarmRecord
        // 2, CloudRecord 3, LocalRecord 4. Anything else gives -1, which skips both success
        // sub-branches.
        val deviceSource = when (curPlayType) {
            PlayType.Live -> 1
            PlayType.AlarmRecord -> 2
            PlayType.CloudRecord -> 3
            PlayType.LocalRecord -> 4
            else -> -1
        }

        when {
            playSuccess -> {
                // Success first clears the loading-progress text.
                mVideoPlayModel.emitLoadingProgressPrivateFlow(null)
                if (deviceSource == 1) {
                    // A live stream in privacy mode is stopped, yet the steps below still reset
                    // the countdown and enable the tools.
                    if (playEntity?.isPrivacyMode == true) mVideoPlayModel.stopPlayVideo()

                    countStartEnterTimeLive(true)
                    handleLiveVerticalToolViewEnable(true)
                    if (playEntity?.isPTZ == true) {
                        // PTZ entities ask the landscape controller to show the PTZ panel.
                        val devicePlayEntity = mVideoPlayModel.mVideoMainLSController
                        devicePlayEntity?.emitPtzShowPrivateFlow(true)//开启PTZ
                    }
                } else if (deviceSource in 2..4) {
                    // Only alarm records hide the loading and restart the record countdown here.
                    // All three record types mark play, re-enable page changes for their type and
                    // enable the record tools.
                    if (curPlayType == PlayType.AlarmRecord) {
                        handleRecordSeekUiWithLoading(false)
                        countStartEnterTimeRecord()
                    }
                    playEntity?.btnPlayStatus = BtnPlayStatus.play
                    // curPlayType is non-null here, since deviceSource 2 to 4 only comes from a
                    // record type.
                    mVideoPlayModel.setPageChangeEnable(curPlayType!!)

                    handleRecordToolViewEnable(true)
                    handleRecordSpeedStatus(true)
                }

                playEntity?.let {
                    mVideoPlayModel.playLiveToolBarFixController?.updatePlayLiveToolbar(playEntity)
                }

                // The replay view over the window is hidden after any successful start.
                mVideoPlayModel.mVideoMainPlayWindowController?.getRecordReplayView(playEntity)?.hide()
            }
            playType == PlayStatusType.eStreamStartRequest -> {
                // A new stream request disables the record voice and speed buttons until success
                // turns them back on.
                handleRecordToolViewEnable(false)
                handleRecordSpeedStatus(false)
            }
            playType == PlayStatusType.eStatusPlayReady -> {
                // 初始化进度条
                actViewBinding.pbRecordVerticalProgress.visibility = View.VISIBLE
                val valueRight = 0
                actViewBinding.pbRecordVerticalProgress.setProgress(valueRight)
            }
            playType == PlayStatusType.ePlayFailed -> {
                // A failure disables the live tools and hides PTZ for any play type.
                handleLiveVerticalToolViewEnable(false)//视频加载失败，禁用竖屏直播工具栏
                mVideoPlayModel.mVideoMainLSController?.emitPtzShowPrivateFlow(false)//关闭PTZ
                when (deviceSource) {
                    2, 3, 4 -> {
                        // For records the loading is turned off first, which makes the vertical
                        // buttons visible. The next call hides them again, so a failed record ends
                        // with no buttons and its tools off.
                        handleRecordSeekUiWithLoading(false)
                        handleRecordVerticalButtonVis(false)
                        handleRecordToolViewEnable(false)
                        handleRecordSpeedStatus(false)
                    }
                }
            }
            // Play-over goes to the window controller only when the argument entity is not live; a
            // live play-over falls to the log branch.
            playType == PlayStatusType.ePlayOver && playEntity?.playType != PlayType.Live -> {
                mVideoPlayModel.mVideoMainPlayWindowController?.handlePlayOver(
                    playType,
                    playEntity
                )
            }
            else -> {
                DHTraceLogger.debug("handlePlayStatus === 播放状态：$playType")
            }
        }
    }

    /**
     * 回放播放的时候，没有录像了 清空布局撒
     */
    internal fun handleNoRecord(showNoRecord: Boolean) {
        val currentDevice = mVideoPlayModel.currentDevicePlayEntity;
        val classController = mVideoPlayModel.mVideoMainPlayWindowController
        // The no-record view belongs to the current entity's window. Without a controller it is
        // null, and show and hide are skipped.
        val mViewBinding: PlayerYINoRecordCustomView? = classController?.getNoRecordView(currentDevice)
        DHTraceLogger.debug("SMBPlay",  "VideoMainActivity === uiPlayMessageBean ==== 暂无录像：${mViewBinding}  ===${showNoRecord}")
        if (showNoRecord) {
            //录像刷新没有录像的时候 就把视频停止掉
            mViewBinding?.show()
            // Showing the view stops recording on that window and stops playback. It also turns
            // off the record tools, zeroes the progress, marks the entity as no-record and hides
            // the floating buttons.
            val mRecordMainController = mVideoPlayModel.mRecordMainController
            mRecordMainController?.stopRecordControl(currentDevice?.winIndex);
            mVideoPlayModel.stopPlayVideo()
            // 这里还要吧录像速度按钮也禁用
            handleRecordToolViewEnable(false)
            handleRecordSpeedStatus(false)
            actViewBinding.pbRecordVerticalProgress.setProgress(0)
            currentDevice?.updateDeviceStatus(DevicePlayerStatus.PLAYER_NO_RECORD.key)

            // 没有录像时，隐藏竖屏下录像的悬浮按钮
            handleRecordVerticalButtonVis(false)
        } else {
            mViewBinding?.hide()
        }
        // The toolbar is refreshed in both cases.
        mVideoPlayModel.updatePlayLiveToolbar(currentDevice)
    }

    /**
     * 录像下方速度的启禁开关处理
     * */
    internal fun handleRecordSpeedStatus(enable: Boolean) {
        if (enable) {
            // Enabled shows white text; disabled shows gray.
            actViewBinding.ivRecordVerticalSpeed.isEnabled = true
            actViewBinding.ivRecordVerticalSpeed.setTextColor(resources.getColor(R.color.white))
        } else {
            actViewBinding.ivRecordVerticalSpeed.isEnabled = false
            actViewBinding.ivRecordVerticalSpeed.setTextColor(resources.getColor(R.color.color_gray_818598))
        }
    }

       /**
     * 处理录像播放中的滑动事件
     * 根据不同的移动事件，显示时间控制界面、更新时间或开始视频定位
     *
     * @param currentDeviceEntity 当前播放设备的实体信息
     * @param move 移动事件信息，包含事件类型和距离等数据
     */
    internal fun handleRecordFlingMove(currentDeviceEntity: DevicePlayEntity?, move: MoveEventBean) {
        DHTraceLogger.info("handleRecordFlingMove === onWindowSelected === move:${move.event}")
        val classController = mVideoPlayModel.mVideoMainPlayWindowController
        val mRecordView: PlayerYlRecordFlingCustomView? = classController?.getRecordFlingView(currentDeviceEntity)
        // Event 0 opens the fling view and hides the layers. Event 2 updates the shown time.
        // Events 1 and 3 seek and close the view. Any other code does nothing.
        when (move.event) {
            0 -> {
                // 在录像播放中，若滑动弹出时间控制界面，隐藏横屏时间轴且隐藏竖屏底部布局
                mRecordView?.show()
                handleRecordLandscapeLayerVis(false)
                handleRecordVerticalLayerVis(false)

                // 隐藏录像下的悬浮按钮
                handleRecordVerticalButtonVis(false)

                //横屏模式下需要显示进度条与时间轴
                val orientation = this@VideoMainActivity.resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In landscape the horizontal seek bar is shown and put into its seek state
                    // while the gesture lasts.
                    actViewBinding.seekbarHori.seek(true)
                    actViewBinding.seekbarHori.visibility = View.VISIBLE
                }
            }

            2 -> {
                // The fling view's first child must be a FrameLayout whose own first child is the
                // progress control; the casts depend on that shape and on the view being present.
                val parentCustomView = mRecordView?.getChildAt(0) as FrameLayout
                val customView = parentCustomView.getChildAt(0) as FlingProgressControlView
                // Record end and start times are taken in milliseconds and divided by 1000, so
                // 90000 ms becomes 90 s.
                val endTime = (mVideoPlayModel.playingRecord?.endTime?.time?.div(1000)).toInt() ?: 0
                val startTime = (mVideoPlayModel.playingRecord?.startTime?.time?.div(1000)).toInt() ?: 0
                val distance = move.distance
                // setTime gets the distance, both bounds and the current time. Its callback result
                // goes through HandleRecordFlingMoveCallback only when non-null.
                customView.setTime(distance, startTime, endTime, mVideoPlayModel.playingRecord?.currentTime,
                    callback = { it?.let(HandleRecordFlingMoveCallback(customView, this@VideoMainActivity)) }
                )
            }

            1, 3 -> {
                val parentCustomView = mRecordView?.getChildAt(0) as FrameLayout
                val customView = parentCustomView.getChildAt(0) as FlingProgressControlView

                // A seek time of 0 skips the seek. Any other value becomes the record's last begin
                // time and, when there is an entity, a seek on its window.
                val startPlayTime = customView.getSeekTime()
                if (startPlayTime != 0) {
                    mVideoPlayModel.playingRecord?.lastBeginTime = startPlayTime
                    if (currentDeviceEntity != null) {
                        mVideoPlayModel.seekByTime(currentDeviceEntity.winIndex,startPlayTime)
                    }
                }
                DHTraceLogger.debug(
                    "SMBPlay",
                    "handleRecordFlingMove === -> 录像播放时间：${mVideoPlayModel.playingRecord?.startTime}"
                )

                val orientation = this@VideoMainActivity.resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Landscape takes the seek bar out of its seek state and hides it.
                    actViewBinding.seekbarHori.seek(false)
                    actViewBinding.seekbarHori.visibility = View.GONE
                }

                // 在录像播放中，此处表示 滑动状态结束，开始执行 时间轴定位到某时间日志打印，界面隐藏
                mRecordView?.hide()
                val mRecordMainController = mVideoPlayModel.mRecordMainController
                // Record control stops whether or not a seek happened.
                mRecordMainController?.stopRecordControl()
            }
        }

    }

    /**
     * 处理竖屏下的能力菜单，设置点击监听
     *
     *
     * */
    private fun handleAbilityMenu() {
        // Builds the adapter once; setItemParams(false) is passed as it stands.
        abilityMenuAdapter = AbilityMenuAdapter()

        abilityMenuAdapter.setItemParams(false)

        // Taps hand the item, its position and its icon view to the more controller.
        abilityMenuAdapter.setOnItemClickListener { adapter, view, position ->
            val bean: GetMenuBean = adapter.getItem(position) as GetMenuBean
            val ivTag = view.findViewById<View>(R.id.img_menu_icon)
            mVideoPlayModel.playLiveToolBarMoreController?.handleAbilityClick(bean, position, ivTag)
        }

        //这里初始化白光灯状态
        val mVideoMainDeviceStatusController = mVideoPlayModel.mVideoMainDeviceStatusController
        // The white-light state is checked before the first menu fill.
        mVideoMainDeviceStatusController?.checkWhiteLightStatus()

        DHTraceLogger.debug("VideoMainActivity handleAbilityMenu")
        updateAbilityMenu()
    }

    /**
     * 更新能力菜单
     */
    internal fun updateAbilityMenu() {
        DHTraceLogger.debug("VideoMainActivity updateAbilityMenu")
        val currentPlayEntity = mVideoPlayModel.currentDevicePlayEntity
        // With no current entity the menu is left unchanged.
        currentPlayEntity?.let {
            abilityToMenuList.clear()
            // The list is refilled from the entity's abilities and super flag, submitted as the
            // same instance, and then every row is redrawn with notifyDataSetChanged.
            abilityToMenuList.addAll(
                PlayLiveUtils.getAbilityToMenu(it, it.isSuper)
            )
            abilityMenuAdapter.submitList(abilityToMenuList)
            abilityMenuAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 视图高度变化时，按设备与通道保存新的高度
     * */
    override fun onHeightChanged(newHeight: Int) {
        val currentPlayEntity = mVideoPlayModel.currentDevicePlayEntity
        // The key is built from device id, channel id and the multiHeight suffix, so each channel
        // keeps its own drag height.
        val savePrefix = AppCommonUtils.getLiveSavePrefix(
            currentPlayEntity?.deviceId,
            currentPlayEntity?.channelId,
            "multiHeight"
        )
        DHCacheHelper.set(savePrefix, newHeight)
        DHTraceLogger.debug("SMBPlay", "VideoMainActivity === onHeightChanged ==== 保存的高度：${newHeight}  ===id:${savePrefix}")
    }

    private fun handleHorizontalGuideView(type: GuideType) {
        // Nothing happens in portrait; landscape runs the delayed guide in a lifecycle coroutine.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lifecycleScope.launch { handleHorizontalGuideViewAfterDelay(type, this@VideoMainActivity) }
        }
    }

    /**
     * 直播播放 回放播放 不能连续播放超过20分钟
     * */
    internal fun showStopByDurationDialog() {
        // Playback is stopped with showFailed set before the prompt opens. Confirming resumes
        // through onResume; cancelling leaves playback stopped.
        mVideoPlayModel.onStop(showFailed = true)
        // The prompt closes on an outside touch and is destroyed when dismissed. onPause also
        // dismisses it.
        mDurationStopDialog = XPopup.Builder(this@VideoMainActivity).hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false) //是否开启背景模糊
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .asCustom(
                DialogPopup(this,
                    "提示",
                    "已连续播放超过20分钟，请确认是否继续播放？",
                    "取消",
                    "继续播放",
                    null,
                    R.color.color_2b58f9,
                    cancelListener = { },
                    confirmListener = {
                        mVideoPlayModel.onResume()
                    }
                )
            )
        mDurationStopDialog?.show()
    }

    private fun requestSnapshotAndRecordPermissionCallback(scope: ExplainScope, deniedList: List<String>, allGranted: Boolean) {

    }

    private fun requestTalkPermissionCallback(scope: ExplainScope, deniedList: List<String>, allGranted: Boolean) {

    }
}
