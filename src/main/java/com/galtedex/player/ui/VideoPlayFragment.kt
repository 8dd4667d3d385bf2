package com.galtedex.player.ui

import android.animation.AnimatorSet
import android.content.res.Configuration
import android.view.OrientationEventListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.ChannelAbility
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.EditTextDialogPopup
import com.galtedex.player.R
import com.galtedex.player.bean.BigData
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.ui.adapter.HorizontalControlAdapter
import com.galtedex.player.ui.controller.AudioController
import com.galtedex.player.ui.controller.MultiDeviceDetailController
import com.galtedex.player.ui.controller.PlayWindowModeController
import com.galtedex.player.ui.view.VideoResolutionBottomPopupView
import com.galtedex.player.ui.view.VideoResolutionLandScapePopupView
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.launch
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base2.util.showByFlag
import com.fendarel.SMBProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrevel.constant.PlayModel
import com.galtedex.core.utils.ScreenUtils
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.widget.SeekBar
import androidx.core.view.isVisible
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lzf.easyfloat.EasyFloat
import com.galtedex.core.ui.ptzview.OnCustomShakeListener
import com.ralrevel.play.view.PTZRockerView as RockerView
import com.galtedex.core.ui.ptzview.ZoomView
import com.galtedex.player.BuildConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import android.content.Context
import com.android.dhsdk.play.CellWindowMode
import com.velvara.permissions.PermissionUtilSubstitute
import com.velvara.permissions.constant.PermissionConstant
import com.lxj.xpopup.XPopup
import com.ralrevel.constant.CaptureType
import com.galtedex.core.utils.AppUtils
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.player.ui.playback.pop.RecordSpeedDownloadDialog
import com.galtedex.player.utils.NetworkUtils
import androidx.lifecycle.Lifecycle
import com.facebook.react.bridge.Arguments
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.interfaces.SimpleCallback
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.DevType
import com.ralrevel.constant.LoginConfigs
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.constant.VideoSubDevType
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.utils.FileUtil
import com.galtedex.player.reactrouter.RNReactNativeRouterModule
import com.galtedex.player.ui.message.MessageHorizontalFragment
import com.galtedex.player.ui.playback.download.beanToMap
import com.galtedex.player.ui.playback.download.mapToRNMap
import com.galtedex.player.ui.playback.pop.PlaybackHorizontalFragment
import com.galtedex.player.ui.playcustomview.RightSidePopupView
import com.bumptech.glide.Glide
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.utils.ToastUtils
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import android.animation.Animator
import android.animation.ObjectAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrevel.constant.SpeedSource
import com.galtedex.player.utils.getResolutionFromLocal
import com.ralrevel.constant.SipCallState
import android.media.AudioManager
import com.lxj.xpopup.enums.PopupPosition
import com.ralrevel.bean.play.Resolution
import com.galtedex.player.bean.res.MessageBean
import com.galtedex.player.bean.res.MessagePlayBean
import android.app.Activity
import android.widget.ImageButton
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.getDp
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.player.bean.GuideInfo
import com.galtedex.player.bean.GuidePicture
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.galtedex.core.utils.dp
import com.galtedex.player.ui.tryGuidePicInPic as showPicInPicGuide
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.galtedex.player.ui.event.SnapScene
import com.galtedex.player.bean.MarkRecordBean
import com.galtedex.player.databinding.DrawerMarkPointBinding
import com.galtedex.player.databinding.FragmentVideoPlayBinding

open class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(FragmentVideoPlayMainBinding::inflate) ,
    PlayStatusViewUtil.PlayStatusViewListener {
    /**
     * Activity-scoped, so the same instance is shared with the other fragments of the activity;
     * most UI events reach this fragment through its flows, and its playModel decides between live
     * and record layouts in nearly every branch below.
     */
    internal val mViewShareModel by activityViewModels<VideoHandlerShareViewModel>()

    /**
     * Fragment-scoped model that owns the play manager, the window list and the selected window;
     * currentPlayInfoBean, viewModel and decodeClient are all read through it, so they follow its
     * selection.
     */
    internal val mVideoPlayFragmentModel by viewModels<VideoPlayFragmentModel>()

    /**用于展示单个设备是的细节展示**/
    lateinit var detailController: MultiDeviceDetailController

    /**
     * Assigned in initView after the horizontal adapter exists, because it is built with that
     * adapter; initFunctionBarState calls into it, so that method must not run before initView.
     */
    lateinit var audioController: AudioController

    /**
     * Created fresh in initView and used by adjustLandScape, initHorizontalControl and
     * notifyHorizontal, so adjustLandScape can only run once initView has assigned it.
     */
    lateinit var mHorizontalControlAdapter: HorizontalControlAdapter

    /**
     * Taken from the binding in initView and handed to the model before anything plays;
     * adjustPlayWindow resizes it, and the guide steps read its position and height.
     */
    internal lateinit var mPlayWindow: PlayWindow

    /**
     * Right-side message pop used in landscape; handleLandscapePopWithShow builds a new one on
     * every show, and popCallBack dismisses and nulls it when it closes.
     */
    internal var msgLandscapePopView: BasePopupView? = null
    //横屏界面回放弹出控制
    internal var playBackLandscapePopView: BasePopupView? = null

    /**
     * Holds the latest password dialog; showVerifyPopup replaces it on every call, and the popup
     * is configured to be destroyed when dismissed.
     */
    private var editPasswordDialogPopup: com.galtedex.core.ui.pop.EditTextDialogPopup? = null

    /**
     * Landscape resolution picker, built once by the menu text listener with the list of that
     * moment; later clicks only refresh which size is selected.
     */
    internal var mResolutionLandScapeView: VideoResolutionLandScapePopupView? = null
    /**
     * Portrait resolution picker, built on the first resolution click and refreshed with the
     * current list afterwards; adjustLandScape dismisses it whenever the layout changes.
     */
    private var mResolutionVerticalView: VideoResolutionBottomPopupView? = null

    /**
     * Message id from the launch bundle; when it is present, initView only prepares the player and
     * jumps to playback of that message instead of starting live play.
     */
    private var mMessageId: String? = null

    /**
     * True while the tool bars are slid out of view; handleHideOrShowPlayUIButton flips it before
     * animating, so after that call it already describes the new state.
     */
    var mPlayViewToolUIHide = false

    /**
     * Kept so initOrientationEventListener can disable an earlier listener before creating
     * another, and so onDestroyView can disable it.
     */
    private var mOrientationListener: OrientationEventListener? = null

    /**
     * Layout orientation flag. adjustPlayWindow recomputes it from screen width versus height,
     * handleScreenSwitch inverts it, and onConfigurationChanged resets it to false before
     * switching; share visibility, shadow heights, the drawer button and the guides all read it.
     */
    var bLandscape = false

    /**
     * Last capture result stored by handleSnapUI, failed captures included; onAlbumClick uses its
     * media type and falls back to picture when it is null.
     */
    var currentCaptureInfo: CaptureInfo? = null

    /**
     * Set to true when a pic-in-pic guide step begins to show.
     */
    var inGuide = false

    /**
     * Set by onLandscapeScreenSwitchClick after the landscape switch button has rotated the
     * screen.
     */
    internal var mLandscapeOrientationFalg = false//是否需要横竖屏切换

    internal var mPreRotation = -1

    /**
     * Reads the launch bundle stored under key_bundle_info: the channel list comes from a binder
     * wrapped as BigData, sel_index picks the first window, and message_id decides later whether
     * initView plays live or jumps to a message.
     */
    override fun initData() {
        DHTraceLogger.debug("406176","VideoPlayFragment=initData")

        val bundle = activity?.intent?.getBundleExtra("key_bundle_info")

        // The as? cast leaves channelList null when the binder is missing or of another type,
        // which then leads to the empty-list toast below.
        val channelList = bundle?.getBinder("preview_channel_info_list") as? BigData
        val originList = channelList?.playList
        // Bundle.getInt returns 0 for a missing key, so this is null only when the bundle itself
        // is absent; a bundle without sel_index therefore selects the first entry.
        val selIndex = bundle?.getInt("sel_index")
        mMessageId = bundle?.getString("message_id")

        // A null index, a negative index, an empty or missing list and an index past the end all
        // end in the same error toast with no model data set; for example sel_index 3 with a list
        // of 3 fails the size check, while 2 is accepted.
        if(selIndex !=null && selIndex >= 0) {

            if (!originList.isNullOrEmpty()) {
                if (selIndex >= originList.size) {
                    toast("视频播放数据异常")
                }else{
                    // For a valid index the title is set from the chosen bean, its device id is
                    // stored in the shared model for other fragments, and the model receives the
                    // index, the bean and the whole list.
                    originList[selIndex].let {
                        setTitle(it)
                        DHTraceLogger.debug("479207","mViewShareModel firstDeviceId="+it.deviceId)
                        mViewShareModel.firstDeviceId = it.deviceId
                        mVideoPlayFragmentModel.iniData(selIndex,it,originList)
                    }
                }
            }else{
                toast("视频播放数据异常")
            }
        }else{
            toast("视频播放数据异常")
        }

        // 监听返回键
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressCallback(this))

        DHTraceLogger.debug("406176","VideoPlayFragment=initData完成")
    }

    /**
     * Teardown order matters: animator listeners are removed before cancel so cancelling does not
     * run their end callbacks against a view being destroyed, and recording and talk are stopped
     * before the model's own onDestroy runs.
     */
    override fun onDestroyView() {
        mPlayViewToolUiAnimator.removeAllListeners()
        mPlayViewToolUiAnimator.cancel()
        mOrientationListener?.disable()
        mVideoPlayFragmentModel.stopRecordControl()
        mVideoPlayFragmentModel.stopTalkControl()
        mVideoPlayFragmentModel.onDestroy()
        modeController.destroy()
        // The countdown map lives in the activity-scoped model, so it is cleared here or it would
        // outlive this view.
        mViewShareModel.countDownMap.clear()
        // Pairs with the init call in initView, which registered this fragment as the status-view
        // listener.
        PlayStatusViewUtil.get()?.unInitialize()
        // Clears willAwake on the selected bean so a wake started through WILLWAKE does not leave
        // the flag set once this view is gone.
        mVideoPlayFragmentModel.getCurrentPlayInfoBean().willAwake = false
        super.onDestroyView()
    }

    /**
     * Wires the screen in an order the later steps rely on: window and model first, then click
     * handlers, then controllers, then playback, then layout. adjustPlayWindow needs
     * modeController and adjustLandScape needs detailController and the adapter, so both run at
     * the end. The deviceNotifyRefresh collector calls this again, which rebuilds the controllers
     * and adapter, re-attaches listeners and requests play again.
     */
    override fun initView() {
        DHTraceLogger.debug("406176","VideoPlayFragment=initView")
        // The !! makes initView require a live binding, and the window has to be set before
        // initPlayWindowView receives it on the next lines.
        mPlayWindow = fgViewBinding?.fragmentVideoPlay?.playWindow!!
        mPlayWindow.setToolbarHeight(0)
        val context = requireContext()

        mVideoPlayFragmentModel.initPlayWindowView(context,mPlayWindow)

        // Registers this fragment as the status-view listener, so cover events come back through
        // onPlayStatusViewEvent and getPlayInfo.
        PlayStatusViewUtil.get()?.init(mVideoPlayFragmentModel.getPlayManager(),requireContext(),this)

        // 设备更多功能适配
        initControl()
        // Share visibility depends on bLandscape and the split state; adjustLandScape calls
        // initShowShare again in portrait once adjustPlayWindow has recomputed bLandscape.
        initShowShare()

        // showStreamSwitch further down sets the same two vertical full-screen icons from VQS
        // support, so for those icons its value is the one that remains.
        showVerticalFullScreenIcon()

        // Both controllers take the multiFlag of the bean selected at this moment; they are
        // rebuilt only when initView runs again, not when the selection changes.
        modeController = PlayWindowModeController(requireActivity(),fgViewBinding,mVideoPlayFragmentModel.getPlayManager(),mVideoPlayFragmentModel,currentPlayInfoBean.multiFlag)
        detailController = MultiDeviceDetailController(mVideoPlayFragmentModel,fgViewBinding,currentPlayInfoBean.multiFlag)
        // A fresh adapter on each run; its three child click listeners are attached just below,
        // before any list is submitted.
        mHorizontalControlAdapter = HorizontalControlAdapter()
        audioController = AudioController(mVideoPlayFragmentModel,mViewShareModel,fgViewBinding,mHorizontalControlAdapter,currentPlayInfoBean,currentPlayInfoBean.multiFlag)

        mHorizontalControlAdapter.addOnItemChildClickListener(R.id.img_menu, mItemChildListener)
        mHorizontalControlAdapter.addOnItemChildClickListener(R.id.tv_menu, mItemTextViewClickListener)
        // A tap on the count badge of a siren item only shows the alarm-end tip; badge taps on
        // other items do nothing.
        mHorizontalControlAdapter.addOnItemChildClickListener(R.id.text_menu_count_hor) { adapter, _, pos ->
            (adapter.getItem(pos) as GetMenuBean).run {
                if (menuKey == ChannelAbility.Siren) {
                    toast(getString(R.string.tip_alram_end))
                }
            }
        }
        // 适配屏幕旋转
        initOrientationEventListener()
        showStreamSwitch()
        DHTraceLogger.info(mTAG,"VideoPlayFragment === initView === mMessageId:"+mMessageId)
        // With no message id live play starts now and jumpFromMessage is cleared; with one, the
        // player is only prepared, jumpFromMessage is set, and handleJumpMessage switches to the
        // message's playback in a coroutine.
        if (mMessageId.isNullOrEmpty()) {
            mVideoPlayFragmentModel.play()
            mVideoPlayFragmentModel.jumpFromMessage = false
        } else{
            // 直接跳转至回放
            mVideoPlayFragmentModel.prepare()
            mVideoPlayFragmentModel.jumpFromMessage = true
            mMessageId?.let {
                // Launched in the fragment scope so the suspending jump can wait without holding
                // up the rest of initView.
                lifecycleScope.launch {
                    handleJumpMessage(it,this@VideoPlayFragment)
                }
            }
        }

        mVideoPlayFragmentModel.countStartEnterTime(true)
        // A tap on the howling tip hides it and turns audio off, see onHowlingTipsClick.
        fgViewBinding?.howlingTips?.setOnClickListener {
            onHowlingTipsClick(it)
        }
        // The system bars follow the real configuration at start, which can differ from bLandscape
        // until adjustPlayWindow runs on the next line.
        changeImmersionBar(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        // adjustPlayWindow recomputes bLandscape from the screen size and adjustLandScape reads
        // it, so these two calls must stay in this order.
        adjustPlayWindow()
        adjustLandScape()
        // Multi-window beans hide speed and download in the vertical record bar and show the more
        // button instead.
        handleOffVerticalRecordControl()
        DHTraceLogger.debug(mTAG,"VideoPlayFragment=initView完成")
    }

    /**
     * Image taps on horizontal menu items are dispatched by menu key in itemChildClick.
     */
    private val mItemChildListener = BaseQuickAdapter.OnItemChildClickListener<GetMenuBean> { adapter, view, pos ->
        itemChildClick(this,adapter,view,pos)
    }

    // 初始化观察者
    override fun initObserver() {
        // Every collector below runs in the fragment's lifecycleScope rather than the view's, so
        // it lives until the fragment itself is destroyed and reaches views through the nullable
        // binding. Each flow gets its own coroutine, so a collector that suspends does not hold up
        // the others.
        lifecycleScope.launch {
            // 设备在线状态更新
            mVideoPlayFragmentModel.mDeviceInfoChange.collect {
                // A device info change publishes the info, marks the single device as online in
                // the shared model, then re-applies the selected window's status through
                // handleDeviceInfoChange.
                mViewShareModel.singleDeviceInfo.value = it
                mViewShareModel.singleDeviceOnState.value = true
                initDevPlayState()
            }
        }

        lifecycleScope.launch {
            // 清晰度设置
            mViewShareModel.switchDefinition.collect {
                // Switching definition shows a toast and spinner, then requests play again;
                // startPlay hides the spinner right after the request, without waiting for the
                // stream.
                showLoadingDialog(requireContext().getString(R.string.switch_sucess))
                startPlay(true)
            }
        }

        lifecycleScope.launch {
            // 真假分屏切换
            mViewShareModel.switchMulitSpiltType.collect {
                // The split flag goes to the widget, the layout is recomputed, and the split type
                // becomes 4 for split or 1 for single. vpVideoPlay and es1wpVideo both resolve to
                // the same playWidget, so it receives the flag twice.
                fragmentVideoPlay?.vpVideoPlay?.setMultiSpiltEnable(it)
                initPlayLayout(true)
                fragmentSpsFull?.es1wpVideo?.setMultiSpiltEnable(it)
                fragmentSpsFull?.es1wpVideo?.splitScreenType = getSpiltType(it)
            }
        }

        lifecycleScope.launch {
            // 抓拍
            mViewShareModel.snapEvent.collect {
                // 首次手动抓拍先提示
                val msgCheckManualTips =
                    getStringSp("SNAP_MANUAL_TIP_TAG$loginUuid") == ""
                // The tip key is per login user: until checkTip stores a value for this user, the
                // read returns the default and the capture goes through the tip first.
                if (msgCheckManualTips) {
                    checkTip()
                } else {
                    handleScreenCapture()
                }
            }
        }
        lifecycleScope.launch {
            // 普通 / 网络录像点击事件
            mViewShareModel.startRecordLongClickEvent.collect {
                // The pair's first value true starts a recording for the window index in the
                // second value, after the storage permission check; false stops recording.
                if (it.first) {
                    checkPermissions(it.second)
                } else {
                    mVideoPlayFragmentModel.stopRecordControl()
                }
            }
        }
        lifecycleScope.launch {
            // A check-all on the device list only refreshes the landscape drawer button.
            mViewShareModel.deviceListCheckAllEvent.collect {
                goSelector()
            }
        }

        lifecycleScope.launch {
            mViewShareModel.showToastEvent.collect {
                it.msg.showToastMsg()
            }
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.focusEvent.collect {
                mViewShareModel.singleDeviceOnState.value = true
                // After marking the device online, lastIotStatus on the model's device bean is set
                // to 11, used as is.
                mVideoPlayFragmentModel.deviceInfoBean.lastIotStatus = 11
            }
        }

        lifecycleScope.launch {
            mViewShareModel.sharePtzLeftPressedEvent.collect {// 云台左旋
                mVideoPlayFragmentModel.setPtzDirection(1)// 1代表MOVE_LEFT
            }
        }
        lifecycleScope.launch {
            mViewShareModel.sharePtzRightPressedEvent.collect {// 云台右旋
                mVideoPlayFragmentModel.setPtzDirection(3)// 3代表MOVE_RIGHT
            }
        }
        lifecycleScope.launch {
            mViewShareModel.sharePtzUpPressedEvent.collect {// 云台上旋
                mVideoPlayFragmentModel.setPtzDirection(0)// 0代表MOVE_UP
            }
        }
        lifecycleScope.launch {
            mViewShareModel.sharePtzDownPressedEvent.collect {// 云台下旋
                mVideoPlayFragmentModel.setPtzDirection(2)// 2代表MOVE_DOWN
            }
        }
        lifecycleScope.launch {
            mViewShareModel.sharePtzPositionEvent.collect {// 云台聚焦
                mVideoPlayFragmentModel.setPtzZoom(it)
            }
        }
        lifecycleScope.launch {
            mViewShareModel.sharePtzClose.collect {// 云台 上下 左右台标点击事件
                mVideoPlayFragmentModel.setPtzClose()
            }
        }
        lifecycleScope.launch {
            mViewShareModel.shareTalkEvent.collect {// 对讲事件
                // Talk start sets the talk state to mode 2 before opening talk on the selected
                // window; talk end sets mode 1 and then stops talk. invokeCallSip uses mode 2 as
                // well.
                mTalkShareViewModel.updateState(nowMode = 2)
                mVideoPlayFragmentModel.startTalk(currentPlayInfoBean)
            }
        }
        lifecycleScope.launch {
            mViewShareModel.shareTalkEndEvent.collect {// 对讲事件
                mTalkShareViewModel.updateState(nowMode = 1)
                mVideoPlayFragmentModel.stopTalkControl()
            }
        }
        lifecycleScope.launch {
            mViewShareModel.wakeBatteryEvent.collect { // 唤醒事件
                // The wake event always targets the selected window's index, not a window carried
                // by the event.
                mVideoPlayFragmentModel.reWakePlayer(currentPlayInfoBean.index)
            }
        }
        lifecycleScope.launch {
            mViewShareModel.switchCaptureEvent.collect {
                // After the capture state changes, the bean's camera position is published to the
                // shared model.
                mVideoPlayFragmentModel.changeCaptureState(currentPlayInfoBean)
                mViewShareModel.cameraPosition.value = currentPlayInfoBean.cameraPosition
            }
        }
        lifecycleScope.launch {
            mViewShareModel.shareTalkContinousEvent.collect {// 声音按钮
                // Only the Boolean second value of the pair is used, turning audio on or off.
                mVideoPlayFragmentModel.setAudio(it.second)
            }
        }
        lifecycleScope.launch {
            mViewShareModel.moreSettingEvent.collect {// 更多设置
                // moreSettingEvent and settingEvent both open handleSetting, which builds the
                // React Native route for the selected bean.
                handleSetting()
            }
        }
        lifecycleScope.launch {
            // The polling event waits 100 ms, then packs the device count (0 when the list is
            // null), the current interval and the open flag. mPollingSettingSingleCall inverts the
            // open flag, so each event toggles polling, and writes the same interval back.
            mViewShareModel.playPollingEvent.collect {// 轮巡
                kotlinx.coroutines.delay(100)
                Bundle().also {
                    it.putInt(
                        "allLenth", // 全部设备个数
                        mVideoPlayFragmentModel.iotDevList.value?.size ?: 0
                    ) // 配置项开始
                    it.putInt("space", mVideoPlayFragmentModel.polingTime[0]) // 间隔时长
                    it.putBoolean("bIsOpen", mVideoPlayFragmentModel.bIspoling) // 是否开始
                    this@VideoPlayFragment.mPollingSettingSingleCall.launch(it)
                }
            }
        }

        lifecycleScope.launch {
            // 放大或者缩小视频事件
            mViewShareModel.zoomEvent.collect {
                // Zoom values apply only while the model's big-zoom state is on; otherwise the
                // event is dropped.
                if (mVideoPlayFragmentModel.isBigZoom.value) {
                    setBigZoomUI(it)
                }
            }
        }

        lifecycleScope.launch {
            // 外界点击切换页面界面更新
            mViewShareModel.clickUIUpdate.collect {
                // Rebuilds title and bars for the selected bean. When both the stored BIG_ZOOM
                // flag and the model's big-zoom state are on, the scale is forced to 2.0 before it
                // reaches the widget; otherwise the bean's own scale is applied.
                initEsIOTUI(currentPlayInfoBean, it)
                EasyLog.d("zoomRed", "收到通知 clickUIUpdate ->${dataManager.getBigZoom()}")
                if (dataManager.getBigZoom() && mVideoPlayFragmentModel.isBigZoom.value) {
                    currentPlayInfoBean.videoScale = 2.0F
                }
                // Both branches resolve to the same playWidget through the extension getters
                // further down, so isSpilt does not change the target here.
                val wp: ESWidget? =
                    if (isSpilt) {
                        // 分屏时候
                        fragmentVideoPlay?.vpVideoPlay
                    } else {
                        // 单屏时
                        fragmentSpsFull?.es1wpVideo
                    }
                wp?.videoScale = currentPlayInfoBean.videoScale
            }
        }

        lifecycleScope.launch {
            // 外界页面刷新通知
            mViewShareModel.deviceNotifyRefresh.collect {
                // A refresh reruns the whole initView, rebuilding controllers and listeners and
                // requesting play again, then re-applies the device state.
                initView()
                initDevPlayState()
            }
        }

        lifecycleScope.launch {
            // 点击屏幕改变布局
            mViewShareModel.screenSingleClickEvent.collect {
                // A single tap on the video toggles between portrait and landscape.
                handleScreenSwitch()
            }
        }

        lifecycleScope.launch {
            // 定时唤醒或者睡眠设备事件
            mViewShareModel.intervalWakeDeviceEvent.collect {
                // true wakes the selected window and false marks it asleep; see
                // setIntervalOnOffByCapture.
                setIntervalOnOffByCapture(it)
            }
        }

        lifecycleScope.launch {
            mViewShareModel.settingEvent.collect {
                handleSetting()
            }
        }
        lifecycleScope.launch {
            // Only PTZ events for the selected window index are forwarded, and only when the
            // device's realtime PTZ_ENABLE property reads as the string 1; the message uses the
            // device id (empty when null), the channel id and the event's first value.
            mMsgListViewModel.collectAllPlayingDevicePtz.collect {
                if (it.second == currentPlayInfoBean.index && 1
                        .toString() == currentPlayInfoBean.deviceInfo?.representations?.realTimeData()
                        ?.getSole(CapabilityDevPropertyType.PTZ_ENABLE.value)
                ) {
                    mMsgListViewModel.addMessageEvent(
                        currentPlayInfoBean.deviceId ?: "",
                        currentPlayInfoBean.channelId.toString(),
                        it.first
                    )
                }
            }
        }

        lifecycleScope.launch {
            mViewShareModel.shareEventDataModel.collect {
                LogUtils.d("sde.so", "收到刷新消息事件")
                // The shared refresh signal carries a tag; only the tag equal to mUIRefreshSignTag
                // refreshes this fragment's bars.
                if (it == mUIRefreshSignTag) {
                    updateUI()
                }
            }
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.playErrCodeEvent.collect {
                // The event tuple is reordered here: second is the error code, first the window
                // index, third the retry count and fourth the maximum.
                setPlayErrCodeWithPlayRetryTimes(it.second, it.first, it.third, it.fourth)
            }
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.takeSnapEvent.collect {
                // snapFile builds a new timestamped path on every read, so each snap goes to its
                // own file.
                currentPlayInfoBean.surfaceView?.takeSnapShot(snapFile)
            }
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.stopRecordEvent.collect {
                mViewShareModel.stopRecordClickEvent(currentPlayInfoBean)
            }
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.playSourceEvent.collect {
                // playSource is stored on the bean first; the polling source is reported only when
                // it is false and the bean's capability keys contain Storage.1.RecordMode. A null
                // capability map skips the report.
                currentPlayInfoBean.playSource = it.first
                // 用来轮巡的，只限定老产品
                if (!it.first) {
                    currentPlayInfoBean.capabilities?.keys?.let { set ->
                        val oldDeviceModel = set.contains("Storage.1.RecordMode")
                        if (oldDeviceModel) {
                            mVideoPlayFragmentModel.reportPollingPlaySource(currentPlayInfoBean)
                        }

                    }
                }
                LogUtils.a("MLC_", it.first.toString())
            }
        }

        // 门磁半局自动布防
        lifecycleScope.launch {
            mVideoPlayFragmentModel.autoShieldResultEvent.collect {
                // A failed auto-arm shows a failure toast and then calls executeAutoShield, which
                // only logs in this class; success just shows a toast.
                if (!it.second) {
                    "门磁自动布防失败".showToastMsg()
                    autoShieldPresenter.executeAutoShield()
                } else {
                    "门磁自动布防成功".showToastMsg()
                }
            }
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.queryJTPosition.collect {
                // Only a positive query result opens the dialog; its literal \n sequences become
                // line breaks through forParams, POSITIVE sets the position for the event's iot
                // id, and the other actions do nothing.
                if (it.bResult) {
                    val msg = PadDialog.Builder(requireContext())
                        .setTitle(R.string.str_tip)
                        .setMessage(getString(R.string.str_jt_tip, it.deviceName).forParams())
                        .setCancelButton(R.string.choose) { _, action ->
                            when (action) {
                                DialogAction.POSITIVE ->
                                    // 确定
                                    mVideoPlayFragmentModel.setJTPosition(it.iotId)
                                DialogAction.NEGATIVE -> action

                                DialogAction.NEUTRAL -> action
                            }
                        }
                        .create()
                    msg.show()

                }
            }
        }
        // Download status is registered before the following collectors start; it is a direct
        // call, not a flow collection.
        mVideoPlayFragmentModel.registerDownloadStatus()
        lifecycleScope.launch {
            mVideoPlayFragmentModel.deviceVerifyEvent.collect {
                // A verify event from the model opens the password popup.
                showVerifyPopup()
            }
        }

        lifecycleScope.launch {
            mViewShareModel.spsInfoEvent.collect {// 实钱测试当前分辨率和容量
                // Stream information is pushed to the widget only in debug builds; release builds
                // ignore the event.
                if (BuildConfig.DEBUG) {
                    binding.vPlayStatus.es1wpVideo.setSpsInfo(it)
                }
            }
        }
        // 获取厂商类型
        lifecycleScope.launch {
            // Once the factory type arrives, title and bars are rebuilt for the selected bean.
            mXyzkyViewModel.getFactoryTypeSuccessEvent.collect {
                initEsIOTUI(currentPlayInfoBean)
            }
        }
        lifecycleScope.launch {
            mViewShareModel.playResource.collect {
                // The play source text is written into the bitrate label, which btnPlayResource
                // points at.
                btnPlayResource.playResourceText(it)
            }
        }
        // 各UI事件流收集器，每个独占一个协程
        listOf<suspend VideoPlayFragment.() -> Unit>(
            { collectUiPlayerStatus() }, { collectUiWindowPrivacy() }, { collectPrivacyHandle() },
            { collectUiFlow() }, { collectTip() }, { collectDeviceVersion() }, { collectPlayKeyError() },
            { collectIndicatorRefresh() }, { collectSplitIndicatorRefresh() }, { observeAlarm() },
            { observeBackPress() }, { observeBitrateIconVisible() }, { observeCloudStorage() },
            { observeDownloadingRed() }, { observeFlow() }, { observeHowling() }, { observeNoPlay() },
            { observeNoRecord() }, { observePlayProgress() }, { observePlayTime() },
            { observePlaybackFileChange() }, { observeRecordPlayControl() }, { observeResolutionMode() },
            { observeSpilt() }, { observeTipState() }, { observeTurnCollection() },
            { observeUiBtnBadeStatus() }, { observePlayInfo() }, { observePlayUiControl() },
            { observeRecordEvent() }, { observeSnapPath() }, { observeUiBtnRecordPlayStatus() },
            { observeUiSpeedStatus() },
            { CloudRecordObserver(this).observe() }, { ExceptionStateObserver(this).observe() },
            { HidePopObserver(this).observe() }, { LocalRecordObserver(this).observe() },
            { NoRecordObserver(this).observe() }, { PageChangeObserver(this).observe() },
            { PlayMessageBeanObserver(this).observe() }, { PlayModelObserver(this).invoke() },
            { LoadingShowObserver(this)(lifecycleScope) }, { ScreenRecodingPathObserver(this)(lifecycleScope) },
            { CaptureInfoObserver(this).collect() }, { EnterActionObserver(this).collect() },
            { PushMsgInfoObserver(this).collect() }, { PushCallingObserver(this).collect() },
            { VisualTalkPushCallingObserver(this).collect() },
            { observePtzDirection() }, { observeDeviceStatus() }, { observeUiPlayInfoBean() },
            { observeUiBtnVoiceStatus() }, { observeUiMoveProgress() }, { observeWhiteLight() },
            { collectUiCloudStorage() }, { observePlayAction(this) }, { observeDeviceSdcardCheck(this) },
            { RecordingStatusObserver(this).collect() }, { SipCallStateObserver(this)(lifecycleScope) },
            { VerifyPasswordObserver(this).observe() }, { observeMainBitrate(this) }, { observeSubBitrate(this) },
            { observeRecordTime(this) }, { observeUiBtnPlayStatus(this) }, { observeUiBtnPtzStatus(this) },
            { observePrivacy(this) },
        ).forEach { observer -> lifecycleScope.launch { observer() } }
    }

    //Zoom控制显示相关(初始化控制)
    internal fun initRockerViewZoomViewShow(show: Boolean) {
        // Shows or hides the landscape rocker and zoom controls together; whether they respond is
        // decided separately by setPTZEnable.
        fgViewBinding?.fragmentVideoPlay?.rockerViewHorizontal?.showByFlag(show)
        fgViewBinding?.fragmentVideoPlay?.zoomViewHorizontal?.showByFlag(show)
    }

    /**
     * Handles events PlayStatusViewUtil reports for a window cover. winIndex names the window
     * whose cover raised it, but the wake and privacy branches also read the selected bean.
     */
    override fun onPlayStatusViewEvent(winIndex: Int, status: String) {
        when (status) {
            "KEYERROR" -> showVerifyPopup()

            "WILLSLEEP" -> {
                // The sleep view is switched at once; after an 800 ms wait on the main thread the
                // model marks the window asleep and the will-sleep view is updated with zero
                // values.
                PlayStatusViewUtil.get()?.showDeviceSleepView(winIndex, 0)
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(800)
                    mVideoPlayFragmentModel.setSleepStatusTrue(winIndex)
                    PlayStatusViewUtil.get()?.showDeviceWillSleepView(winIndex, 0, 0)
                }
            }

            "WILLWAKE" -> {
                // 休眠中点击恢复视频流->请求休眠设备开始播放
                PlayStatusViewUtil.get()?.showDeviceSleepView(winIndex, 8)
                // isWillAwake stays true from this point until the delay below ends; both it and
                // isWill2Sleep are then cleared on the bean woken here, even if another window is
                // selected by then.
                mVideoPlayFragmentModel.getCurrentPlayInfoBean().willAwake = true
                // Progress display is turned off before play is requested for the woken window,
                // and the rewake view is then shown for the selected bean.
                mVideoPlayFragmentModel.setShowProgress(false)
                mVideoPlayFragmentModel.playVideo(winIndex)
                PlayStatusViewUtil.get()?.showDeviceRewakeView(
                    winIndex,
                    View.VISIBLE,
                    currentPlayInfoBean
                )
                // The rewake view is hidden after the time getWakeChangeTypeTime() gives for this
                // device; the flags are cleared on the bean woken here, even if the user has
                // moved to another window by then.
                val wokenBean = currentPlayInfoBean
                // Example: a willWakeTime of 5 gives a 5000 ms wait before the rewake view of this
                // window is hidden, see getWakeChangeTypeTime.
                lifecycleScope.launch {
                    delay(getWakeChangeTypeTime(wokenBean))
                    wokenBean.isWill2Sleep = false
                    wokenBean.willAwake = false
                    PlayStatusViewUtil.get()?.showDeviceRewakeView(
                        winIndex,
                        View.GONE,
                        wokenBean
                    )
                }
            }

            "REWAKE" -> {
                // 低电从休眠中醒来
                mVideoPlayFragmentModel.reWakePlayer(winIndex)
                // After the player is woken, the will-sleep view of that window is updated.
                PlayStatusViewUtil.get()?.showDeviceWillSleepView(winIndex, 8, 0)
            }

            "PRIVACY" ->
                // 隐私模式事件
                lifecycleScope.launch(Dispatchers.Main) {
                    // The status value is compared as text, so both Boolean true and the string
                    // true turn privacy off, while null becomes the text null and turns it on.
                    // Either way a one-key map is sent for the selected device.
                    val privacySwitch = currentPlayInfoBean.status?.get("Privacy.1.Enable")
                    if (privacySwitch.toString() == "true") {
                        // 解除隐私模式
                        val mapAdd = HashMap<String, Any>()
                        mapAdd["Privacy.1.Enable"] = false
                        mVideoPlayFragmentModel.setDevPrivacyModel(
                            mapAdd,
                            currentPlayInfoBean.deviceId
                        )
                    } else {
                        // 开启隐私模式
                        val mapAdd = HashMap<String, Any>()
                        mapAdd["Privacy.1.Enable"] = true
                        mVideoPlayFragmentModel.setDevPrivacyModel(
                            mapAdd,
                            currentPlayInfoBean.deviceId
                        )
                    }
                }
        }
    }

    /**
     * Called back by PlayStatusViewUtil; it answers with the model's selected bean.
     */
    override fun getPlayInfo(): PlayInfoBean {
        return mVideoPlayFragmentModel.getCurrentPlayInfoBean()
    }

    // 处理返回逻辑
    internal fun handleBack() {
        // 判断是否是横屏
        if (bLandscape) {
            // In landscape, back only rotates to portrait and the screen stays open.
            DHTraceLogger.debug("spilt", "点击返回的四分屏状态->${mVideoPlayFragmentModel.isSpilt}")
            handleScreenSwitch() // 屏幕横竖切换
        } else {
            // 存储最后一次的抓拍图片
            mVideoPlayFragmentModel.handleLastSnap()

            // 当前播放窗口信息
            val current = currentPlayInfoBean
            // 通知首页刷新快照
            if (mVideoPlayFragmentModel.isStreamPlayed(current.index)) {
                // The home list is told to refresh its snapshot only after the last snap is stored
                // and only when the selected window has played a stream; a null device id is sent
                // as an empty string.
                SMBProviderManager.getHomeProvider().notifySnapshotUpdate(
                    current.deviceId ?: "",
                    current.channelId.toString()
                )
            }
            // Recording and talk are stopped before the activity finishes and returns to the main
            // screen.
            mVideoPlayFragmentModel.stopRecordControl()
            mVideoPlayFragmentModel.stopTalkControl()
            (requireActivity() as VideoMainActivity).finishWithGoMainActivity()
        }
    }

    // 布局切换，包括横竖屏切换
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A landscape configuration while the activity's requested orientation is unspecified or a
        // landscape kind resets bLandscape to false so that handleScreenSwitch flips it to true
        // and locks landscape. Example: the user tilts the phone with requested orientation
        // UNSPECIFIED, and the screen is then pinned to SCREEN_ORIENTATION_LANDSCAPE.
        // adjustPlayWindow recomputes bLandscape from the screen size in both branches.
        val orientation = newConfig.orientation

        // 设备横竖屏锁定信息
        val selectWindow = requireActivity().requestedOrientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE &&
            (
                    selectWindow == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED ||
                            selectWindow == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                            selectWindow == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    )
        ) {
            bLandscape = false
            handleScreenSwitch()
            adjustPlayWindow()
        } else {
            adjustPlayWindow()
        }
        adjustLandScape()
        // On every configuration change an open PTZ panel is closed and showGuide(null) clears any
        // guide.
        mVideoPlayFragmentModel.setPtzClose()
        mViewShareModel.showGuide(null)
    }

    // 获取单个设备信息
    fun getSingleDeviceInfo() {
        mVideoPlayFragmentModel.getSingleDeviceInfo()
    }

    internal val mTAG: String = "VideoPlayFragment >>>"
    /**
     * Replaced by a new set on each hide/show toggle, so only the latest set is held;
     * adjustLandScape and onDestroyView cancel it.
     */
    private var mPlayViewToolUiAnimator: AnimatorSet = AnimatorSet()
    /**
     * Rearranges bars and controls for three cases: landscape split, landscape single, and
     * portrait. It needs detailController and the horizontal adapter from initView. Shadow height
     * is 70 dp in landscape and 40 dp in portrait, e.g. 210 px and 120 px at density 3.
     */
    private fun adjustLandScape() {
        DHTraceLogger.debug(mTAG, "adjustLandScape bLandscape:" + bLandscape)
        DHTraceLogger.debug(mTAG, "ViewShareModel.playModel:" + mViewShareModel.playModel.name);
        var bottomBarHeight = 0
        if (bLandscape) {
            bottomBarHeight = ScreenUtils.dipToPx(requireContext(), 70f)
        } else {
            bottomBarHeight = ScreenUtils.dipToPx(requireContext(), 40f)
        }
        // The top shadow gets its new height applied with setLayoutParams; the bottom shadow's
        // params object is changed in place.
        val lpTop: ViewGroup.LayoutParams? = fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.layoutParams
        lpTop?.height = bottomBarHeight
        fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.setLayoutParams(lpTop)

        val lpBottom: ViewGroup.LayoutParams? = fgViewBinding?.fragmentVideoPlay?.bgShadowBottom?.getLayoutParams()
        lpBottom?.height = bottomBarHeight
        //屏幕切换的时候进行 播放状态状态切换，包含设备详情
        if (mVideoPlayFragmentModel.isSpilt && bLandscape) {
            // Landscape split: the bottom function bar, the record and message texts, share and
            // setting and the vertical control are hidden, and the horizontal control is centred
            // at the bottom with the split background while its menu list is shown.
            fgViewBinding?.layoutPlayFunctionBar?.getRoot()?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.textRecord?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.textMessage?.setVisibility(View.GONE)
            // These casts are to a non-null type, so this branch needs a live binding.
            var params: ConstraintLayout.LayoutParams = fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.getLayoutParams() as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setLayoutParams(params)
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.visibility = View.VISIBLE
            initRcvControlViewShow(true)
            params = fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.getLayoutParams() as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.setLayoutParams(params)
            fgViewBinding?.fragmentVideoPlay?.ivShare?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.ivSetting?.setVisibility(View.GONE)

            // INVISIBLE rather than GONE keeps the shadows' space in the layout.
            fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.setVisibility(View.INVISIBLE)
            fgViewBinding?.fragmentVideoPlay?.bgShadowBottom?.setVisibility(View.INVISIBLE)

            //（分屏模式hind）
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setBackgroundResource(R.drawable.shape_horizontal_spilt_control)
            //录制进度
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.layoutRecord?.setVisibility(View.GONE)

            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.setVisibility(View.GONE)
            //show day/third top
            fgViewBinding?.fragmentVideoPlay?.textIndicator?.setVisibility(View.GONE)

        } else if (!mVideoPlayFragmentModel.isSpilt && bLandscape) {
            // Landscape single: the horizontal control spans the width on a transparent background
            // and record and message texts stay visible. Share and setting are shown here but
            // hidden again later in the branch, so they end up GONE.
            fgViewBinding?.layoutPlayFunctionBar?.getRoot()?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.textRecord?.setVisibility(View.VISIBLE)
            fgViewBinding?.fragmentVideoPlay?.textMessage?.setVisibility(View.VISIBLE)
            //横屏3*3模式  手动和云台模式结合 横屏状态控件横向布局
            var params: ConstraintLayout.LayoutParams = fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.getLayoutParams() as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // endToEnd is anchored to the parent, as in the split-screen branch.
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setBackgroundResource(R.color.transparent_color)
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setLayoutParams(params)
            params = fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.getLayoutParams() as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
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
                // Live hides both progress bars and the record bar; record modes show the record
                // bar and horizontal seekbar and hide the menu list.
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
            // Portrait: shadows come back with the normal control background, the vertical control
            // replaces the horizontal one, and the mode decides the rest: live shows the bottom
            // function bar and indicator, record modes show the vertical progress instead.
            fgViewBinding?.fragmentVideoPlay?.bgShadowBottom?.setVisibility(View.VISIBLE)
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setBackgroundResource(
                        R.drawable.shape_horizontal_control
                    )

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

            // Share visibility is recomputed for portrait; see initShowShare for the conditions.
            initShowShare()

            DHTraceLogger.debug(mTAG, "adjustLandScape  msgLandscapePopView?.isShow:" + msgLandscapePopView?.isShow())
            // Landscape-only pops are dismissed on the way to portrait, and the rocker and zoom
            // controls are hidden.
            if (msgLandscapePopView?.isShow() == true) msgLandscapePopView?.dismiss()
            if (playBackLandscapePopView?.isShow() == true) playBackLandscapePopView?.dismiss()
            //缩放按钮
            initRockerViewZoomViewShow(false)
        }
        // With no record being played and no window playing, both progress bars are hidden
        // whatever the branch above chose.
        if (mVideoPlayFragmentModel.playingRecord == null && !currentPlayInfoBean.isAnyWindowPlaying()) {
            //进度条
            fgViewBinding?.fragmentVideoPlay?.progressVertical?.setVisibility(View.GONE)
            fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setVisibility(View.GONE)
        }

        // Cancels any running hide/show animation before the new layout takes effect.
        mPlayViewToolUiAnimator.cancel();

        //适配详细页面
        detailController.adjustDeviceDetailPosition(bLandscape)

        //抽屉
        refreshLandScopeDrawer()
        // A portrait resolution picker left open is dismissed after every layout change.
        if (mResolutionVerticalView?.isShow() == true) mResolutionVerticalView?.dismiss()
    }

    /**
     * Read-through property: each read asks the model, so it always follows the model's current
     * selection.
     */
    val currentPlayInfoBean: PlayInfoBean
        get() {
            return mVideoPlayFragmentModel.getCurrentPlayInfoBean()
        }

    /**
     * 调整播放窗口大小
     */
    private fun adjustPlayWindow() {
        // Sizes the play window to 16:9 and decides bLandscape from the raw screen size,
        // overriding whatever handleScreenSwitch set; a square screen counts as portrait.
        var screenWidth = ScreenUtils.getScreenWidth(requireContext())
        var screenHeight = ScreenUtils.getScreenHeight(requireContext())

        // 判断是否横屏（原始屏幕比例判断）
        bLandscape = screenWidth > screenHeight

        // 播放窗口宽度
        var tmpWidth: Int
        if (bLandscape) {
            // In split landscape 126 dp is reserved for the side area; at density 3 that is 378
            // px, so a 2400 px wide screen leaves 2022 px.
            if (mVideoPlayFragmentModel.isSpilt) {
                // 分屏时减去侧边区域的宽度
                screenWidth = screenWidth - ScreenUtils.dipToPx(requireContext(), 126f)
            }
            // Example on a 1920x1200 screen, not split: 1200*16/9 is 2133, too wide, so the height
            // steps to 1160, 1120 and 1080, where 1080*16/9 = 1920 fits; 1080 is below 1200, so
            // the main layout is pinned to the screen height. On a 2400x1080 screen the first
            // width, 1920, already fits and the loop does not run.
            tmpWidth = screenHeight * 16 / 9
            DHTraceLogger.debug("leer","11 tmpWidth:$tmpWidth,screenWidth：$screenWidth,screenHeight:$screenHeight")
            // 按 16:9 逐步缩小高度，直到宽度不超过可用宽度
            while (tmpWidth > screenWidth) {
                DHTraceLogger.debug("leer","tmpWidth:$tmpWidth,screenHeight:$screenHeight")
                // Each step lowers the height by 40 px, and integer division drops fractions, e.g.
                // 1160*16/9 gives 2062.
                screenHeight -= 40
                tmpWidth = screenHeight * 16 / 9
            }

            val fixHeight = ScreenUtils.getScreenHeight(requireContext())
            DHTraceLogger.debug("leer","22 screenWidth:$tmpWidth,screenHeight:$screenHeight,fixHeight:$fixHeight")
            // When the height had to shrink, the main layout keeps the full screen height instead
            // of MATCH_PARENT.
            if (screenHeight < fixHeight) {
                // 高度被压缩时，主布局高度固定为屏幕高度
                fgViewBinding?.fragmentVideoPlayMain?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                fgViewBinding?.fragmentVideoPlayMain?.layoutParams?.height = ScreenUtils.getScreenHeight(requireContext())
                DHTraceLogger.debug("leer","33 需要更新播放宽高。。。。")
            } else {
                fgViewBinding?.fragmentVideoPlayMain?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                fgViewBinding?.fragmentVideoPlayMain?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            // 竖屏时使用原始屏幕宽度，保持 16:9
            screenHeight = screenWidth * 9 / 16

            // Portrait keeps the full width and derives the height: a 1080 px wide screen gives
            // 1080*9/16 = 607 px after integer division.
            fgViewBinding?.fragmentVideoPlayMain?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            fgViewBinding?.fragmentVideoPlayMain?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            tmpWidth = screenWidth
        }

        DHTraceLogger.debug(mTAG, "adjustPlayWindow..222..screenWidth:$tmpWidth, screenHeight:$screenHeight,bLandscape:$bLandscape")
        // 调整播放窗口
        val lp = mPlayWindow.layoutParams
        // The same width and height go both into the layout params and into forceLayout on the
        // window.
        lp.width = tmpWidth
        lp.height = screenHeight

        mPlayWindow.setLayoutParams(lp)
        mPlayWindow.forceLayout(tmpWidth, screenHeight)

        // 更新控制区域高度
        val controllerLp = fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.layoutParams
        // The vertical control overlay is kept exactly as tall as the window.
        controllerLp?.height = screenHeight
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.setLayoutParams(controllerLp)
        // 显示模式适配比例
        modeController.adjustWhenOrientationChange(currentPlayInfoBean.windowMode, currentPlayInfoBean.deviceId ?: "", bLandscape, tmpWidth, screenHeight)
    }

    /**
     * 横向摇杆快进快退的反馈间隔
     */
    private var horRockerFeedBackInterval: Long = Constant.FEED_BACK_INTERVAL

    /**
     * 设置控制组件
     */
    private fun initControl() {

        /**
         * 左侧返回（退出登录）
         */
        fgViewBinding?.fragmentVideoPlay?.ivBack?.setOnClickListener {
            // The left back button goes through handleBack, so in landscape it rotates instead of
            // leaving.
            handleBack()
        }

        /**
         * 底部导航按钮
         */
        fgViewBinding?.fragmentVideoPlay?.tvNavToLive?.setOnClickListener {
            // The bottom navigation text goes through the activity's back handling, which includes
            // the callback registered in initData.
            requireActivity().onBackPressed()
        }

        /**
         * 左右侧抽屉出现
         */
        fgViewBinding?.fragmentVideoPlay?.btnLeftPop?.setOnClickListener {
            // The left pop button toggles the floating bitrate box: it closes a shown box or
            // builds a new one.
            if (EasyFloat.isShow()) {
                EasyFloat.dismiss()
            } else {
                initFloatDataBoxView()
            }
        }

        /**
         * 快进快退
         */
        fgViewBinding?.fragmentVideoPlay?.rockerViewHorizontal?.setOnShakeListener(
            RockerView.DirectionMode.DIRECTION_4_ROTATE_45,
            OnCustomShakeListener { _, direction ->
                val currTime: Long = System.currentTimeMillis()
                // Throttle: horRockerFeedBackInterval holds the time of the last accepted move,
                // and moves arriving within Constant.FEED_BACK_DALAY of it are dropped.
                if (currTime - horRockerFeedBackInterval < Constant.FEED_BACK_DALAY) {
                    return@OnCustomShakeListener
                }
                horRockerFeedBackInterval = currTime
                when (direction) {
                    // The rocker's direction is compared with the shared model's mapping of LEFT
                    // and RIGHT; any other direction does nothing.
                    mViewShareModel.getDirection(RockerView.Direction.DIRECTION_LEFT) -> {
                        ImageLoader.loadGifImage(fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay, this@VideoPlayFragment.getImgCurPlayer(R.mipmap.video_play_back))
                        fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setPbFloat()
                        // Left steps back by PLAY_BACK_SPEED_VALUE, except that a time already
                        // below displayPlayBackTime is set to it.
                        seekCurrTime =
                            if (seekCurrTime < Constant.displayPlayBackTime) {
                                Constant.displayPlayBackTime
                            } else {
                                seekCurrTime - Constant.PLAY_BACK_SPEED_VALUE
                            }
                        if (!isFullScreen) {
                            // Only in portrait, the bar position is (time - start) * 1000 / (end -
                            // start); with start 100 and end 700, time 400 gives 500.
                            fgViewBinding?.fragmentVideoPlay?.seekbarHori!!.setProgress(
                                ((seekCurrTime - Constant.displayPlayBackTime) * 1000 / (Constant.displayForwardBtnEndTime - Constant.displayPlayBackTime)).toInt()
                            )
                        }
                        // The seek is sent to the playback client whether or not the bar was
                        // updated.
                        decodeClient.setTimePlayback(seekCurrTime)
                    }

                    mViewShareModel.getDirection(RockerView.Direction.DIRECTION_RIGHT) -> {
                        ImageLoader.loadGifImage(fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay, this@VideoPlayFragment.getImgCurPlayer(R.mipmap.video_play_forward))
                        fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setPbFloat()
                        // Right steps forward by the same amount while the time is below
                        // displayForwardBtnEndTime, and otherwise keeps it.
                        seekCurrTime =
                            if (seekCurrTime < Constant.displayForwardBtnEndTime) {
                                seekCurrTime + Constant.PLAY_BACK_SPEED_VALUE
                            } else {
                                seekCurrTime
                            }
                        if (!isFullScreen) {
                            fgViewBinding?.fragmentVideoPlay?.seekbarHori!!.setProgress(
                                ((seekCurrTime - Constant.displayPlayBackTime) * 1000 / (Constant.displayForwardBtnEndTime - Constant.displayPlayBackTime)).toInt()
                            )
                        }
                        decodeClient.setTimePlayback(seekCurrTime)
                    }

                    else -> {}
                }
            })

        /**
         * 变焦放大缩小
         */
        fgViewBinding?.fragmentVideoPlay?.zoomViewHorizontal?.setOnZoomClickListener(VideoPlayFragmentZoomListener(this))

        // The landscape share icon runs a screen capture, not a share.
        fgViewBinding?.fragmentVideoPlay?.ivShare?.setOnClickListener {
            handleScreenCapture()
        }
        fgViewBinding?.fragmentVideoPlay?.ivSetting?.setOnClickListener {
            // The landscape setting icon opens the same settings route as the setting events.
            handleSetting()
        }

        /**
         * 音频开关
         */
        fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setOnClickListener {
            // The voice buttons in the bottom bar, the vertical record bar and the horizontal
            // record bar all toggle through handleVoiceSwitch.
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }

        /**
         * 垂直模式中间音频开关
         */
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }

        /**
         * 横屏模式下音频开关
         */
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }

        /**
         * 截屏功能
         */
        fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.setOnClickListener {
            // The bottom-bar capture also shows the preview layout and plays the capture icon in
            // both record bars; the record-bar buttons capture and show the preview without the
            // icon.
            handleScreenCapture()
            setCaptureVisible()
            ImageLoader.loadGifImageByDrawableId(
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture,
                R.mipmap.video_function_capture
            )
            ImageLoader.loadGifImageByDrawableId(
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture,
                R.mipmap.video_function_capture
            )
        }
        //垂直模式截屏功能
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setOnClickListener {
            handleScreenCapture()
            setCaptureVisible()
        }
        //横屏模式截屏功能
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.setOnClickListener {
            handleScreenCapture()
            setCaptureVisible()
        }

        fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setOnClickListener {
            // When remixFlag is set, mixStartFlag takes the bean's operate-audio state, and a true
            // value makes the recording tap return without toggling.
            if (remixFlag) {
                setMixState()
            }
            if (mixStartFlag) {
                return@setOnClickListener
            }
            if (recordStatus == Constant.RECORD_STATUS_STOP) {
                mVideoPlayFragmentModel.handleScreenRecording()
            } else if (recordStatus == Constant.RECORD_STATUS_START) {
                mVideoPlayFragmentModel.handleScreenRecording()
            }
        }

        //垂直模式录制功能
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setOnClickListener {
            // The vertical and horizontal record buttons toggle recording directly, without the
            // mix check of the bottom bar.
            mVideoPlayFragmentModel.handleScreenRecording()
        }

        //横屏模式录制功能
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setOnClickListener {
            mVideoPlayFragmentModel.handleScreenRecording()
        }

        //手机模式倍速
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setOnClickListener {
            // The speed list is one lazily built popup anchored under whichever speed button was
            // tapped.
            listPopView.showAsDropDown(fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed)
        }

        //手机模式更多按钮
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalMore?.setOnClickListener {
        }

        //横屏模式倍速
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setOnClickListener {
            listPopView.showAsDropDown(fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed)
        }

        //竖屏模式播放功能
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setOnClickListener {
            if (playStatus == PlayStatus.Playing) {
                mVideoPlayFragmentModel.handlePlay()
            } else {
                mVideoPlayFragmentModel.handlePlay()
            }
        }
        //横屏模式下载功能
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.setOnClickListener {
            // Storage permission is requested only on API 23 and above; on older versions the tap
            // does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                XXPermissions.with(requireActivity())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // replayDownload is the toggle: false starts a download of
                            // currPlayVideoUrl with a fresh progress dialog, true stops it and
                            // cancels the dialog. startTimeStamp and endTimeStamp record the
                            // rocker seek time at each edge.
                            if (!replayDownload) {
                                startTimeStamp = currTime
                                clearShareVideoTitle()
                                //开始下载
                                if (isFullScreen) {
                                    replayDownload = true
                                    // In landscape the download button image also switches between
                                    // the active and idle images.
                                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.setBackgroundResource(R.mipmap.bt_video_play_download_blue)
                                    showProgress(Constant.PERCENT_MIN, Constant.PERCENT_MAX, 0)
                                    viewModel.wsClient.startReplayDownload(currPlayVideoUrl)
                                } else {
                                    replayDownload = true
                                    showProgress(Constant.PERCENT_MIN, Constant.PERCENT_MAX, 0)
                                    viewModel.wsClient.startReplayDownload(currPlayVideoUrl)
                                }
                            } else {
                                endTimeStamp = currTime
                                //停止下载
                                replayDownload = false
                                if (isFullScreen) {
                                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.setBackgroundResource(R.mipmap.bt_video_play_download)
                                    dialogProgress?.cancel()
                                    viewModel.wsClient.stopReplayDownload()
                                } else {
                                    dialogProgress?.cancel()
                                    viewModel.wsClient.stopReplayDownload()
                                }
                            }
                        }

                        // A denial shows a toast and opens this app's system settings page from
                        // the top activity.
                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            toast("用户拒绝使用摄像机或储存权限！")
                            com.blankj.utilcode.util.ActivityUtils.getTopActivity()?.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + com.blankj.utilcode.util.AppUtils.getAppPackageName())
                                )
                            )
                        }
                    })
            }
        }
        //竖屏模式下载功能
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                XXPermissions.with(requireActivity())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // The image is chosen from the flag before it is toggled below, so it
                            // shows the state the tap is moving into.
                            if (BuildConfig.isWelink) {
                                ImageLoader.loadBackResource(
                                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload,
                                    if (replayDownload) {
                                        R.mipmap.bt_replay_download_start_white
                                    } else {
                                        R.mipmap.bt_replay_download_stop_white
                                    }
                                )
                            } else {
                                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.background =
                                    if (replayDownload) {
                                        getDrawableByMipmapId(
                                            R.mipmap.bt_replay_download_start_white
                                        )
                                    } else {
                                        getDrawableByMipmapId(
                                            R.mipmap.bt_replay_download_stop_white
                                        )
                                    }
                            }
                            if (!replayDownload) {
                                startTimeStamp = currTime
                                // In portrait the play button is hidden while the download runs.
                                if (!isFullScreen) {
                                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.visibility =
                                        View.GONE
                                    replayDownload = true
                                }
                                clearShareVideoTitle()
                                showProgress(Constant.PERCENT_MIN, Constant.PERCENT_MAX, 0)
                                viewModel.wsClient.startReplayDownload(currPlayVideoUrl)
                            } else {
                                endTimeStamp = currTime
                                replayDownload = false
                                dialogProgress?.cancel()
                                viewModel.wsClient.stopReplayDownload()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            toast("用户拒绝使用摄像机或储存权限！")
                            com.blankj.utilcode.util.ActivityUtils.getTopActivity()?.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + com.blankj.utilcode.util.AppUtils.getAppPackageName())
                                )
                            )
                        }
                    })
            }
        }
        //横屏模式播放功能
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setOnClickListener {
            if (playStatus == PlayStatus.Playing) {
                mVideoPlayFragmentModel.handlePlay()
            } else {
                mVideoPlayFragmentModel.handlePlay()
            }
        }
        fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setOnClickListener {
            // The stream switch opens the same speed list popup, anchored under the stream switch
            // button.
            listPopView.showAsDropDown(fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch)
        }

        fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.setOnClickListener {
            // Each tap flips the flag, swaps the button image by the isWelink build flag, and then
            // selects resolution 1 when on or 0 when off; a missing entry changes nothing.
            binoCularStreamSwitch = !binoCularStreamSwitch
            if (BuildConfig.isWelink) {
                fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.setBackgroundResource(
                    if (!binoCularStreamSwitch) {
                        R.mipmap.button_stream_switch_off
                    } else {
                        R.mipmap.button_stream_switch_on
                    }
                )
            } else {
                fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.setBackgroundResource(
                    if (!binoCularStreamSwitch) {
                        R.drawable.button_stream_switch_off
                    } else {
                        R.drawable.button_stream_switch_on
                    }
                )
            }
            setBinocularVideoCall(binoCularStreamSwitch)
        }

        fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setOnClickListener {
            // Starting a SIP call pauses the selected window, shows the seek bar and hides share,
            // setting and back; the binocular switch is hidden for isWelink builds and shown for
            // others. The call is sent through the playback client, then talk state moves to mode
            // 2.
            mVideoPlayFragmentModel.onPause(currentPlayInfoBean.index)
            setPlayBackBar(true)
            fgViewBinding?.fragmentVideoPlay?.ivShare?.isVisible = false
            fgViewBinding?.fragmentVideoPlay?.ivSetting?.isVisible = false
            fgViewBinding?.fragmentVideoPlay?.ivBack?.isVisible = false
            if (BuildConfig.isWelink) {
                fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.isVisible = false
            } else {
                fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.isVisible = true
            }
            viewModel.wsClient.sendCallSip()
            invokeCallSip()
        }
        //竖屏全屏转换
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivFullscreen?.setOnClickListener {
            // All four full-screen buttons of the live and record bars toggle orientation the same
            // way.
            handleScreenSwitch()
        }
        //竖屏全屏转换
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen?.setOnClickListener {
            handleScreenSwitch()
        }
        //竖屏全屏
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivFullscreen?.setOnClickListener {
            handleScreenSwitch()
        }
        //竖屏全屏转换
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalFullscreen?.setOnClickListener {
            handleScreenSwitch()
        }
        //拖动播放时，松开时显示界面
        fgViewBinding?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureLayout?.setOnClickListener {
            // Tapping the capture preview hides it and, if the tool bars are hidden, brings them
            // back.
            fgViewBinding?.fragmentVideoPlay?.layoutPlayCapture?.root?.visibility = View.GONE
            startViewsTimer()
        }
        fgViewBinding?.fragmentVideoPlay?.textMessage?.setOnClickListener {
            // The landscape message text opens the message pop.
            handleLandscapePopWithShow(true, true)
        }
        fgViewBinding?.fragmentVideoPlay?.textRecord?.setOnClickListener {
            // Recording from the landscape text needs an open playback connection; without one a
            // toast is shown and nothing else happens.
            if (!viewModel.wsClient.isOpen) {
                toast("视频播放接口未查询到有效数据")
                return@setOnClickListener
            }
            if (remixFlag) {
                setMixState()
            }
            if (mixStartFlag) {
                return@setOnClickListener
            }
            if (recordStatus == Constant.RECORD_STATUS_STOP) {
                mVideoPlayFragmentModel.handleScreenRecording()
            } else if (recordStatus == Constant.RECORD_STATUS_START) {
                mVideoPlayFragmentModel.handleScreenRecording()
            }
        }
        //Seekbar控制
        fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // showTime is set on the first user move and cleared in onStopTrackingTouch, so
                // the time label is written once per drag, at its first position.
                if (showTime) {
                    return
                }
                // An empty or inverted time range leaves nothing to map, so the callback stops
                // here.
                if (Constant.displayForwardBtnEndTime <= Constant.displayPlayBackTime) {
                    return
                }
                if (fromUser) {
                    showTime = true
                    // Maps the bar position back to a time: progress 500 with start 100 and end
                    // 700 gives 500*600/1000+100 = 400.
                    val seekProgressTime =
                        progress * (Constant.displayForwardBtnEndTime - Constant.displayPlayBackTime) / 1000 + Constant.displayPlayBackTime
                    fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setTimeText(TimeUtil.setTimeTest(seekProgressTime))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A null bar counts as position 0, which maps to the range start.
                val progress = seekBar?.progress ?: 0
                val seekProgressTime =
                    progress * (Constant.displayForwardBtnEndTime - Constant.displayPlayBackTime) / 1000 + Constant.displayPlayBackTime
                // With the connection open the seek is sent at once.
                if (viewModel.wsClient.isOpen) {
                    viewModel.wsClient.setTimePlayback(seekProgressTime)
                } else {
                    // 连接未打开时每秒重试，直到可以跳转
                    seekRetryJob?.cancel()
                    // A new drag cancels any pending retry, so only the latest target is kept. The
                    // loop checks once a second and ends after one seek or when the view's
                    // lifecycle ends, since it runs in viewLifecycleOwner's scope.
                    seekRetryJob = viewLifecycleOwner.lifecycleScope.launch {
                        while (isActive) {
                            if (viewModel.wsClient.isOpen) {
                                viewModel.wsClient.setTimePlayback(seekProgressTime)
                                break
                            }
                            delay(1000)
                        }
                    }
                }
                // Re-arms the label update for the next drag.
                showTime = false
            }
        })
        fgViewBinding?.fragmentVideoPlay?.ivSplitRight?.setOnClickListener {
            // curPlayVideoPos is 1-based, so with 3 segments position 3 is the last and a right
            // tap there only shows the toast.
            if (curPlayVideoPos + 1 > calendarTimeFrameListSize) {
                toast("已经是最后一条回放数据")
            } else {
                // In message mode the move follows videoDetails: currVideoDetailPos moves one step
                // within 0..size-1, and the segment with the same id decides the page and the
                // stream type to switch to.
                if (textMessage) {
                    setPlayMessage(isOnePlay = false, isSplit = VERTICAL)
                    if (currVideoDetailPos + 1 > getCurVideoPos()) {
                        toast("已经是最后一条回放数据")
                        return@setOnClickListener
                    }
                    isClickOnItem = false
                    currVideoDetailPos++
                    contentTouch!!.currPage = currVideoDetailPos
                    playBackList.find {
                        it.id == videoDetails[currVideoDetailPos].getId()
                    }?.let {
                        // A segment with stream 0 scrolls to page 0 and plays at the adjusted
                        // curPlayVideoPos; any other scrolls to page 1 without replaying.
                        if (it.stream == 0) {
                            contentTouch!!.scrollToPage(0)
                            curPlayVideoPos -= 1
                            playVideoAtTime(true, pos = curPlayVideoPos, show = false)
                        } else {
                            contentTouch!!.scrollToPage(1)
                        }
                        // Main, sub and binocular stream types map to the three switch helpers;
                        // any other value leaves the stream as is.
                        when (it.main) {
                            Constant.SHOW_MAIN_STREAM -> switchMainStream()
                            Constant.SHOW_SUB_STREAM -> switchSubStream()
                            Constant.SHOW_BIN_STREAM -> switchBinStream()
                        }
                    }
                } else {
                    // Outside message mode the position moves one step within bounds, the
                    // indicator is refreshed, the segment plays from its start and the speed is
                    // reset to the display defaults.
                    if (curPlayVideoPos < calendarTimeFrameListSize) {
                        curPlayVideoPos++
                    }
                    setPlayMessage(isOnePlay = false, isSplit = VERTICAL)
                    playVideoAtTime(true, pos = curPlayVideoPos, show = false)
                    setSwitchSpeed(Constant.displaySpeedSize, Constant.displayTimeSize, false)
                }
            }
        }
        fgViewBinding?.fragmentVideoPlay?.ivSplitLeft?.setOnClickListener {
            // With the 1-based position at 1, a left tap only shows the toast.
            if (curPlayVideoPos - 1 < 1) {
                toast("已经是最前一条回放数据")
            } else {
                if (textMessage) {
                    setPlayMessage(isOnePlay = false, isSplit = VERTICAL)
                    // In message mode the detail index cannot go below 0.
                    if (currVideoDetailPos - 1 < 0) {
                        toast("已经是最前一条回放数据")
                        return@setOnClickListener
                    }
                    isClickOnItem = false
                    currVideoDetailPos--
                    contentTouch!!.currPage = currVideoDetailPos
                    playBackList.find {
                        it.id == videoDetails[currVideoDetailPos].getId()
                    }?.let {
                        if (it.stream == 0) {
                            contentTouch!!.scrollToPage(0)
                            curPlayVideoPos += 1
                            playVideoAtTime(true, pos = curPlayVideoPos, show = false)
                        } else {
                            contentTouch!!.scrollToPage(1)
                        }
                        when (it.main) {
                            Constant.SHOW_MAIN_STREAM -> switchMainStream()
                            Constant.SHOW_SUB_STREAM -> switchSubStream()
                            Constant.SHOW_BIN_STREAM -> switchBinStream()
                        }
                    }
                } else {
                    // Outside message mode the position never goes below 1.
                    if (curPlayVideoPos > 1) {
                        curPlayVideoPos--
                    }
                    setPlayMessage(isOnePlay = false, isSplit = VERTICAL)
                    playVideoAtTime(true, pos = curPlayVideoPos, show = false)
                    setSwitchSpeed(Constant.displaySpeedSize, Constant.displayTimeSize, false)
                }
            }
        }
    }

    /*----------- initObserver / initControl 用到的成员 -----------*/
    internal val mTalkShareViewModel by activityViewModels<TalkShareViewModel>()
    internal val mMsgListViewModel by activityViewModels<MsgListViewModel>()
    internal val mXyzkyViewModel by activityViewModels<XyzkyViewModel>()

    /**
     * Short names over the binding and the model; each getter reads again on every access, so none
     * of them holds a stale reference.
     */
    internal val fragmentVideoPlay get() = fgViewBinding?.fragmentVideoPlay
    internal val isSpilt get() = mVideoPlayFragmentModel.isSpilt
    internal val viewModel get() = mVideoPlayFragmentModel
    /** 回放控制 (跳转) */
    internal val decodeClient get() = mVideoPlayFragmentModel.wsClient

    /** 当前登录用户 */
    private val loginUuid get() = SMBProviderManager.getUserProvider().getUserInfo().id ?: LoginConfigs.user_name

    /**
     * Returns the stored value for the key, or the empty default when nothing is stored.
     */
    private fun getStringSp(key: String): String = PreferencesMMKVHelper[key, ""]

    /** 首次手动抓拍: 提示抓拍位置, 记下已提示, 然后抓拍 */
    private fun checkTip() {
        // The marker is written before capturing, so the tip appears only once per user even if
        // the capture fails.
        PreferencesMMKVHelper["SNAP_MANUAL_TIP_TAG$loginUuid"] = "1"
        toast("抓拍图片将保存在手机相册中")
        handleScreenCapture()
    }

    /** 设备信息更新后刷新播放窗口状态 */
    private fun initDevPlayState() = mViewShareModel.handleDeviceInfoChange(currentPlayInfoBean)

    private fun showLoadingDialog(msg: String) {
        toast(msg)
        showLoading()
    }

    /** 重新拉流 (清晰度切换后) */
    private fun startPlay(isSwitch: Boolean) {
        DHTraceLogger.debug(mTAG, "startPlay isSwitch:$isSwitch")
        // isSwitch is only logged; play is requested and the spinner hidden at once, without
        // waiting for the stream.
        mVideoPlayFragmentModel.play()
        hideLoading()
    }

    private fun initPlayLayout(refresh: Boolean) {
        DHTraceLogger.debug(mTAG, "initPlayLayout refresh:$refresh")
        // refresh is only logged; the window is resized before the bars are rearranged, since
        // adjustLandScape reads the bLandscape that adjustPlayWindow sets.
        adjustPlayWindow()
        adjustLandScape()
    }

    /** 分屏类型: 四分屏 4, 单屏 1 */
    private fun getSpiltType(spilt: Boolean) = if (spilt) 4 else 1

    /** 录像需要存储权限 */
    private fun checkPermissions(winIndex: Int) {
        XXPermissions.with(requireActivity())
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The window index is made the selection before the recording toggle, so the
                    // recording applies to the window that asked for it.
                    mVideoPlayFragmentModel.setSelIndex(winIndex)
                    mVideoPlayFragmentModel.handleScreenRecording()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    toast("用户拒绝使用摄像机或储存权限！")
                }
            })
    }

    /** 设备列表 (抽屉) */
    private fun goSelector() = refreshLandScopeDrawer()

    private fun String.showToastMsg() = toast(this)

    private fun setBigZoomUI(scale: Float) {
        // Stores the zoom on the bean only; the clickUIUpdate collector pushes the bean's scale to
        // the widget.
        currentPlayInfoBean.videoScale = scale
    }

    private fun initEsIOTUI(playInfoBean: PlayInfoBean, refresh: Boolean = false) {
        // refresh only reaches the log; title and function bar are always rebuilt.
        DHTraceLogger.debug(mTAG, "initEsIOTUI refresh:$refresh")
        setTitle(playInfoBean)
        initFunctionBarState(playInfoBean)
    }

    /** 放大状态 (本地保存) */
    private val dataManager = object {
        // Reads the stored BIG_ZOOM flag, false when it has never been stored.
        fun getBigZoom(): Boolean = PreferencesMMKVHelper["BIG_ZOOM", false]
    }

    /** 定时唤醒 (true) 或让设备休眠 (false) */
    private fun setIntervalOnOffByCapture(wake: Boolean) {
        if (wake) {
            mVideoPlayFragmentModel.reWakePlayer(currentPlayInfoBean.index)
        } else {
            mVideoPlayFragmentModel.setSleepStatusTrue(currentPlayInfoBean.index)
        }
    }

    private val mUIRefreshSignTag = "VideoPlayFragment"

    private fun updateUI() = initFunctionBarState(currentPlayInfoBean)

    /** 播放失败: 未到最大重试次数时重拉, 否则显示失败重试页 */
    private fun setPlayErrCodeWithPlayRetryTimes(errCode: String, winIndex: Int, retryTimes: Int, maxTimes: Int) {
        // Example: retry 2 of max 3 replays the window at once; 3 of 3 shows the timeout cover,
        // whose retry action replays the same window.
        DHTraceLogger.debug(mTAG, "play error:$errCode window:$winIndex retry:$retryTimes/$maxTimes")
        if (retryTimes < maxTimes) {
            mVideoPlayFragmentModel.playVideo(winIndex)
        } else {
            PlayStatusViewUtil.get()?.showPlayTimeOutView(winIndex, 0, View.VISIBLE) {
                mVideoPlayFragmentModel.playVideo(winIndex)
            }
        }
    }

    /**
     * The user's capture folder plus the current time in milliseconds and .jpg; two reads in the
     * same millisecond give the same name.
     */
    private val snapFile: String
        get() = FileUtil.get().getCapturePath(LoginConfigs.user_name) + System.currentTimeMillis() + ".jpg"

    /** 唤醒到可播放的等待时间(ms) */
    private fun getWakeChangeTypeTime(playInfoBean: PlayInfoBean): Long = playInfoBean.willWakeTime * 1000L

    /** 消息跳转: 切到回放, 消息列表选中该消息 */
    private suspend fun handleJumpMessage(messageId: String, fragment: VideoPlayFragment) {
        // The selected message id is put on the activity intent before the flow task runs, so code
        // reading the intent can find it.
        fragment.requireActivity().intent.putExtra("msg_selected_id", messageId)
        InitViewFlowTask(messageId, fragment).run()
    }

    /** 啸叫提示: 点击后关闭声音并隐藏提示 */
    private fun onHowlingTipsClick(view: View) {
        view.visibility = View.GONE
        mVideoPlayFragmentModel.setAudio(false)
    }

    /** 悬浮数据框: 当前主/子码流码率 */
    private fun initFloatDataBoxView() {
        // Builds a new floating text box showing the model's current main and sub bitrate; the
        // text is set once when the box is built.
        val text = android.widget.TextView(requireContext()).apply {
            setTextColor(android.graphics.Color.WHITE)
            setBackgroundColor(0x99000000.toInt())
            this.text = "main:${mVideoPlayFragmentModel.currentMainBitrate()}\nsub:${mVideoPlayFragmentModel.currentSubBitrate()}"
        }
        EasyFloat.with(requireActivity()).setLayout(text).show()
    }

    /** 摇杆快进快退的当前回放时间(秒) */
    private var seekCurrTime = 0L
    /**
     * currTime is the rocker seek time, not the wall clock; the download start and end stamps use
     * it.
     */
    private val currTime get() = seekCurrTime
    /**
     * isFullScreen is the same flag as bLandscape.
     */
    private val isFullScreen get() = bLandscape

    /**
     * Returns the resource id unchanged.
     */
    private fun getImgCurPlayer(resId: Int) = resId

    private fun setCaptureVisible() {
        fgViewBinding?.fragmentVideoPlay?.layoutPlayCapture?.root?.visibility = View.VISIBLE
    }

    /** 混音: 采集音频开着时不能录像 */
    private var remixFlag = false
    private var mixStartFlag = false
    /**
     * Copies the selected bean's operate-audio state into mixStartFlag.
     */
    private fun setMixState() {
        mixStartFlag = currentPlayInfoBean.isOperateAudioOpened
    }

    /**
     * Derived on each read from the selected bean's isRecording.
     */
    private val recordStatus
        get() = if (currentPlayInfoBean.isRecording) Constant.RECORD_STATUS_START else Constant.RECORD_STATUS_STOP

    /** 倍速选择 */
    private val listPopView by lazy {
        // Built on first tap: one text row per speed from Quarter to Quadruple, labelled with the
        // speed and X; a pick applies that speed and closes the popup.
        val speeds = listOf(SpeedSource.Quarter, SpeedSource.Half, SpeedSource.Normal, SpeedSource.Double, SpeedSource.Quadruple)
        val list = android.widget.LinearLayout(requireContext()).apply { orientation = android.widget.LinearLayout.VERTICAL }
        android.widget.PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also { pop ->
            speeds.forEach { speed ->
                list.addView(android.widget.TextView(requireContext()).apply {
                    text = "${speed}X"
                    setOnClickListener {
                        mVideoPlayFragmentModel.handleSpeedSwitch(speed)
                        pop.dismiss()
                    }
                })
            }
        }
    }

    /**
     * Derived from the selected bean's isPlay on every read.
     */
    private val playStatus get() = if (currentPlayInfoBean.isPlay) PlayStatus.Playing else PlayStatus.Pause

    /** 回放下载 */
    private var replayDownload = false
    private var startTimeStamp = 0L
    private var endTimeStamp = 0L
    private var currPlayVideoUrl = ""
    private var shareVideoTitle: String? = null
    private var dialogProgress: android.app.ProgressDialog? = null

    private fun clearShareVideoTitle() {
        shareVideoTitle = null
    }

    /**
     * Replaces any open dialog. The range is shifted to start at 0: min 0 and max 100 give max
     * 100, and progress p shows as p - min.
     */
    private fun showProgress(min: Int, max: Int, progress: Int) {
        dialogProgress?.cancel()
        dialogProgress = android.app.ProgressDialog(requireContext()).apply {
            setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL)
            this.max = max - min
            this.progress = progress - min
            show()
        }
    }

    private fun getDrawableByMipmapId(resId: Int) = androidx.core.content.ContextCompat.getDrawable(requireContext(), resId)

    /** 双目码流切换: 开为第二路码流 */
    private var binoCularStreamSwitch = false
    private fun setBinocularVideoCall(on: Boolean) {
        // Index 1 when on, 0 when off; a list too short for the index leaves the stream unchanged.
        getResolutions().getOrNull(if (on) 1 else 0)?.let {
            mVideoPlayFragmentModel.handleBinoCularStreamSwitch(requireContext(), it)
        }
    }

    private fun setPlayBackBar(show: Boolean) {
        // Shows or hides only the horizontal seek bar.
        fgViewBinding?.fragmentVideoPlay?.seekbarHori?.isVisible = show
    }

    /** SIP 呼叫发出后进入对讲状态 */
    private fun invokeCallSip() = mTalkShareViewModel.updateState(nowMode = 2)

    /** 重新开始控件自动隐藏计时 */
    private fun startViewsTimer() {
        // Acts only while the bars are hidden; the toggle then slides them back in over 300 ms.
        if (mPlayViewToolUIHide) handleHideOrShowPlayUIButton(300)
    }

    private var showTime = false
    private var seekRetryJob: Job? = null

    /*----------- 回放片段 / 消息模式 -----------*/
    /** 当前回放片段, 从 1 开始 */
    private var curPlayVideoPos = 1
    /**
     * Playback segments addressed by the 1-based curPlayVideoPos; their count bounds the left and
     * right moves.
     */
    private val playBackList = mutableListOf<PlaybackSegment>()
    private val videoDetails = mutableListOf<VideoDetail>()
    private val calendarTimeFrameListSize get() = playBackList.size
    /** 消息模式 */
    private var textMessage = false
    /**
     * 0-based index into videoDetails used in message mode.
     */
    private var currVideoDetailPos = 0
    private var isClickOnItem = false
    private var contentTouch: ContentTouch? = null
    /**
     * VERTICAL is false, so setPlayMessage keeps the indicator visible on every segment move.
     */
    private val VERTICAL = false

    /**
     * Index of the last detail, or -1 when the list is empty.
     */
    private fun getCurVideoPos() = videoDetails.size - 1

    /** 回放片段提示: 第几段/共几段 (单段播放不提示, 分屏时隐藏) */
    private fun setPlayMessage(isOnePlay: Boolean, isSplit: Boolean) {
        // Example: position 2 of 5 reads 2/5; single-segment play clears the text. The indicator
        // is hidden when isSplit is true.
        fgViewBinding?.fragmentVideoPlay?.textIndicator?.text = if (isOnePlay) "" else "$curPlayVideoPos/$calendarTimeFrameListSize"
        fgViewBinding?.fragmentVideoPlay?.textIndicator?.isVisible = !isSplit
    }

    /** 播放第 pos 个回放片段 (从片段开头) */
    private fun playVideoAtTime(fromStart: Boolean, pos: Int, show: Boolean) {
        // pos is 1-based and an out-of-range position returns without doing anything; otherwise
        // the seek time resets to displayPlayBackTime and playback jumps there.
        val segment = playBackList.getOrNull(pos - 1) ?: return
        DHTraceLogger.debug(mTAG, "playVideoAtTime ${segment.id} fromStart:$fromStart show:$show")
        seekCurrTime = Constant.displayPlayBackTime
        decodeClient.setTimePlayback(seekCurrTime)
    }

    private fun setSwitchSpeed(speed: Double, timeSize: Int, show: Boolean) {
        DHTraceLogger.debug(mTAG, "setSwitchSpeed $speed timeSize:$timeSize show:$show")
        // Only the speed reaches the model; timeSize and show are logged.
        mVideoPlayFragmentModel.handleSpeedSwitch(speed)
    }

    private fun switchMainStream() = mVideoPlayFragmentModel.handleMainStreamSwitch(currentPlayInfoBean.index)
    private fun switchSubStream() = mVideoPlayFragmentModel.handleStreamSwitch()
    private fun switchBinStream() = setBinocularVideoCall(true)

    /** 分屏与单屏共用本页的播放窗口; 码流信息显示在码率文字上 */
    private val playWidget by lazy { ESWidget(mPlayWindow, fgViewBinding?.fragmentVideoPlay?.tvBitrate) }
    /**
     * vpVideoPlay and es1wpVideo both return the one lazy playWidget, so code that picks between
     * them by isSpilt reaches the same object.
     */
    private val FragmentVideoPlayBinding.vpVideoPlay get() = playWidget
    private val FragmentVideoPlayBinding.es1wpVideo get() = playWidget
    private val fragmentSpsFull get() = fragmentVideoPlay
    /**
     * Non-null binding shorthand; it throws when read without a view.
     */
    private val binding get() = fgViewBinding!!
    private val FragmentVideoPlayMainBinding.vPlayStatus get() = fragmentVideoPlay

    /** 拉流来源 (直连/转发) 显示在码率文字上 */
    private val btnPlayResource get() = fgViewBinding!!.fragmentVideoPlay.tvBitrate
    private fun android.widget.TextView.playResourceText(source: String) {
        text = source
    }

    /** 轮巡设置: 开关轮巡, space 为间隔秒数 */
    private val mPollingSettingSingleCall = object {
        fun launch(args: Bundle) {
            // Flips polling to the opposite of bIsOpen and stores space as the first polingTime
            // entry.
            mVideoPlayFragmentModel.bIspoling = !args.getBoolean("bIsOpen")
            mVideoPlayFragmentModel.polingTime[0] = args.getInt("space")
        }
    }

    /** 弹窗文案里的换行写作 "\\n" */
    private fun String.forParams() = replace("\\n", "\n")

    /** 门磁自动布防: 失败后重试 */
    private val autoShieldPresenter = object {
        fun executeAutoShield() = DHTraceLogger.info(mTAG, "门磁自动布防重试 deviceId:${currentPlayInfoBean.deviceId}")
    }

    /**
     * Assigned in initView; adjustPlayWindow, the window mode handlers and the mark point handlers
     * need it.
     */
    internal lateinit var modeController: PlayWindowModeController
    // Click handlers for the controls of the player screen.
    companion object {
        /**
         * Each handler takes the fragment as a parameter, so it acts on whichever fragment is
         * passed and holds no reference of its own.
         */
        private fun onBackClick(fragment: VideoPlayFragment, it: View) {
            fragment.handleBack()
        }

        private fun onPicInPicClick(fragment: VideoPlayFragment, it: View) {
            // Switches to PicInPic with animation and force; once the change completes, the
            // callback flips the orientation.
            fragment.modeController.changeTargetMode(
                mode = CellWindowMode.PicInPic,
                useAnim = true,
                force = true,
                changedCallback = screenSwitchCallback(fragment)
            )
        }

        private fun onLandscapePopClick(fragment: VideoPlayFragment, it: View) {
            // Alarm record opens the message pop, cloud and local record open the playback pop,
            // and other modes do nothing.
            if (fragment.mViewShareModel.playModel == PlayModel.AlarmRecord) {
                fragment.handleLandscapePopWithShow(popMessage = true)//消息
            } else if (fragment.mViewShareModel.playModel == PlayModel.CloudRecord || fragment.mViewShareModel.playModel == PlayModel.LocalRecord) {//卡片
                fragment.handleLandscapePopWithShow(popMessage = false)
            }
        }

        private fun onShareClick(fragment: VideoPlayFragment, it: View) {
            val currentPlayInfoBean = fragment.mVideoPlayFragmentModel.getCurrentPlayInfoBean()

            // Launches the device share page with the device and channel ids; both branches send
            // the same ids.
            if (DeviceAbilityHelper.isDeviceAndChannels(
                    currentPlayInfoBean.devType,
                    currentPlayInfoBean.devSubType
                )
            ) {//设备分享
                SMBProviderManager.getH5Provider().launchDeviceShare(
                    currentPlayInfoBean.deviceId.toString(),
                    currentPlayInfoBean.channelId.toString()
                )
            } else {//渠道分享
                SMBProviderManager.getH5Provider().launchDeviceShare(
                    currentPlayInfoBean.deviceId.toString(),
                    currentPlayInfoBean.channelId.toString()
                )
            }
        }

        private fun onDeviceSettingClick(fragment: VideoPlayFragment, it: View) {
            val currentPlayInfoBean = fragment.mVideoPlayFragmentModel.getCurrentPlayInfoBean()
            // Opens the device setting page for the selected bean.
            SMBProviderManager.getH5Provider()
                .launchDeviceSetting(fragment.requireContext(), currentPlayInfoBean)
        }

        private fun onVoiceSwitchClick(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.handleVoiceSwitch()
        }

        private fun onScreenCaptureClick(fragment: VideoPlayFragment, it: View) {
            // Capture waits for the storage permission; the permission result goes to
            // ScreenCapturePermissionListener.
            PermissionUtilSubstitute(ScreenCapturePermissionListener(fragment))
                .checkAndRequestPermissions(
                    fragment.activity,
                    PermissionConstant.STORAGE,
                    true
                )
        }

        private fun onScreenCaptureWithReasonClick(fragment: VideoPlayFragment, it: View) {
            // Like onScreenCaptureClick, but passes the app name and a reason label to the
            // permission prompt.
            PermissionUtilSubstitute(ScreenCapturePermissionListener(fragment))
                .checkAndRequestPermissions(
                    fragment.activity,
                    AppUtils.getAppName(),
                    PermissionConstant.STORAGE,
                    "截屏",
                    true
                )
        }

        private fun onScreenRecordClick(fragment: VideoPlayFragment, it: View) {
            // Recording asks for the storage permission with its own reason label before
            // ScreenRecordPermissionListener gets the result.
            PermissionUtilSubstitute(ScreenRecordPermissionListener(fragment))
                .checkAndRequestPermissions(
                    fragment.activity,
                    AppUtils.getAppName(),
                    PermissionConstant.STORAGE,
                    "录屏",
                    true
                )
        }

        private fun onSpeedSwitchClick(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.handleSpeedSwitch()
        }

        private fun onSpeedDownloadClick(fragment: VideoPlayFragment, it: View) {
            // The dialog starts at the bean's speed; speed choices are enabled only while a window
            // is playing.
            val recordDownloadDialog = RecordSpeedDownloadDialog(
                fragment.currentPlayInfoBean.speed,
                SpeedSwitchAction(fragment),
                DownloadRecordAction(fragment)
            )
            recordDownloadDialog.speedEnable = fragment.currentPlayInfoBean.isAnyWindowPlaying()
            recordDownloadDialog.show(
                fragment.requireActivity().supportFragmentManager,
                "record_speed_download"
            )
        }

        private fun onRecordPlayClick(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.handleRecordPlay()
        }

        private fun onLandscapeDownloadClick(fragment: VideoPlayFragment, it: View) {
            // The download starts only with an available network; otherwise a failure toast is
            // shown.
            if (NetworkUtils.isConnectedAvailableNetwork(fragment.requireContext())) {
                DHTraceLogger.debug("406176", "ivDownload === 录像下载开始")
                fragment.mVideoPlayFragmentModel.downloadPlayingRecord(ShowDownloadTaskAction(fragment))
            } else {
                fragment.toast(fragment.getString(R.string.tip_download_fail))
            }
        }

        private fun onPortraitDownloadClick(fragment: VideoPlayFragment, it: View) {
            if (NetworkUtils.isConnectedAvailableNetwork(fragment.requireContext())) {
                DHTraceLogger.debug("406176", "ivDownload === 竖屏，录像下载开始")
                fragment.mVideoPlayFragmentModel.downloadPlayingRecord(ShowDownloadTaskAction(fragment))
            } else {
                fragment.toast(fragment.getString(R.string.tip_download_fail))
            }
        }

        private fun onStreamSwitchClick(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.handleStreamSwitch()
        }

        private fun onResolutionClick(fragment: VideoPlayFragment, it: View) {
            val resolutions = fragment.getResolutions()//码流数据来源列表
            val defaultImageSize = fragment.getDefaultImageSize()//展示的默认选中项
            // The portrait picker is built once; later clicks refresh it with the current list and
            // default size before showing it again.
            if (fragment.mResolutionVerticalView == null) {//初始化一次
                fragment.mResolutionVerticalView = VideoResolutionBottomPopupView(
                    fragment.requireActivity(), resolutions,
                    defaultImageSize, BinocularResolutionClick(fragment)
                )
            } else if (fragment.mResolutionVerticalView != null) {//刷新
                fragment.mResolutionVerticalView?.refresh(resolutions, defaultImageSize)
            }
            XPopup.Builder(fragment.requireActivity())
                .hasNavigationBar(false)
                .asCustom(fragment.mResolutionVerticalView)
                .show()
        }

        private fun onTalkClick(fragment: VideoPlayFragment, it: View) {
            // Talk needs the microphone permission first.
            PermissionUtilSubstitute(DirectSipTalkPermissionListener(fragment))
                .checkAndRequestPermissions(
                    fragment.activity,
                    AppUtils.getAppName(),
                    PermissionConstant.MICROPHONE,
                    "对讲",
                    true
                )
        }

        private fun onLandscapeScreenSwitchClick(fragment: VideoPlayFragment, it: View) {
            // Rotates, sets mLandscapeOrientationFalg, shows both shadows and leaves split mode.
            fragment.handleScreenSwitch()
            fragment.mLandscapeOrientationFalg = true
            fragment.fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.visibility = View.VISIBLE
            fragment.fgViewBinding?.fragmentVideoPlay?.bgShadowBottom?.visibility = View.VISIBLE
            fragment.mVideoPlayFragmentModel.isSpilt = false
        }

        private fun onWindowModeClick(fragment: VideoPlayFragment, it: View) {
            // Changes the window mode for the selected device id, using an empty id when it is
            // null.
            fragment.modeController.changeWindowMode(
                fragment.currentPlayInfoBean.deviceId ?: "", true
            )
        }

        private fun onScreenSwitchClick(fragment: VideoPlayFragment, it: View) {
            fragment.handleScreenSwitch()
            fragment.fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.visibility = View.VISIBLE
            fragment.fgViewBinding?.fragmentVideoPlay?.bgShadowBottom?.visibility = View.VISIBLE
            fragment.mVideoPlayFragmentModel.isSpilt = false
        }

        private fun onAlbumClick(fragment: VideoPlayFragment, it: View) {
            // Opens the album for the last capture's media type, picture when nothing has been
            // captured yet.
            val mediaType = fragment.currentCaptureInfo?.mediaType ?: CaptureType.picture
            SMBProviderManager.getRNProvider().launchAlbum(fragment.requireActivity(), mediaType)
        }

        private fun onAlarmMarkPointClick(fragment: VideoPlayFragment, it: View) {
            DHTraceLogger.debug(
                "322865", "当前的播放录像状态 1546->" + fragment.mViewShareModel.playModel
            )
            // Only alarm record loads mark points; other modes open the message pop. Loading hides
            // the drawer button, refills the shared list, and either turns mark-point state on and
            // hands the list to the drawer or turns it off with a toast.
            if (fragment.mViewShareModel.playModel == PlayModel.AlarmRecord) {
                fragment.fgViewBinding?.fragmentVideoPlay?.btnLeftPop?.visibility = View.GONE
                fragment.lifecycleScope.launch {
                    fragment.videoMarkTimePopList?.clear()
                    fragment.mVideoPlayFragmentModel.getAlarmRecordInfoTime().forEach {
                        if (it.eventStartTime.isNotEmpty()) {
                            // Entries are appended to the list, which is cleared before
                            // loading. A null list makes the add a no-op, and events with an empty
                            // eventStartTime are dropped.
                            fragment.videoMarkTimePopList?.add(it)
                        }
                    }
                    if (!fragment.videoMarkTimePopList.isNullOrEmpty()) {//视频标记点数据不为空
                        fragment.modeController.onMarkPointState(true)
                        fragment.drawerViewBinding?.drawerMarkPoint?.setMarkRecordList(
                            fragment.videoMarkTimePopList
                        )
                    } else {
                        fragment.modeController.onMarkPointState(false)
                        fragment.toast(fragment.getString(R.string.media_no_mark_point))
                    }
                }
            } else {
                fragment.handleLandscapePopWithShow(popMessage = true)//消息
            }
        }

        private fun onRecordMarkPointClick(fragment: VideoPlayFragment, it: View) {
            //标记点
            DHTraceLogger.debug(
                "322865", "当前的播放录像状态 1569->" + fragment.mViewShareModel.playModel
            )
            // The same flow for cloud and local record with all mark records; here eventStartTime
            // may be null, and such entries are skipped as well.
            if (fragment.mViewShareModel.playModel == PlayModel.CloudRecord || fragment.mViewShareModel.playModel == PlayModel.LocalRecord) {
                fragment.fgViewBinding?.fragmentVideoPlay?.btnLeftPop?.visibility = View.GONE
                fragment.lifecycleScope.launch {
                    fragment.videoMarkTimePopList?.clear()
                    fragment.mVideoPlayFragmentModel.getAllMarkRecord().forEach {
                        if (it.eventStartTime?.isNotEmpty() == true) {
                            fragment.videoMarkTimePopList?.add(it)
                        }
                    }
                    if (!fragment.videoMarkTimePopList.isNullOrEmpty()) {//不为空
                        fragment.modeController.onMarkPointState(true)
                        fragment.drawerViewBinding?.drawerMarkPoint?.setMarkRecordList(
                            fragment.videoMarkTimePopList
                        )
                    } else {
                        fragment.modeController.onMarkPointState(false)
                        fragment.toast(fragment.getString(R.string.media_no_mark_point))
                    }
                }
            } else {
                fragment.handleLandscapePopWithShow(popMessage = false)
            }
        }

        private fun onNextPageClick(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.nextPage()
        }

        private fun onPrePageClick(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.prePage()
        }

        // Once the window has switched to PicInPic, the screen turns to landscape.
        private fun screenSwitchCallback(fragment: VideoPlayFragment): () -> Unit = {
            fragment.handleScreenSwitch()
        }

        // Play-over cover: replay this window from the start.
        private fun onReplayClick(fragment: VideoPlayFragment, playInfoBean: PlayInfoBean, view: View) {
            // Removes the play-over cover for that window and sub-index before replaying.
            fragment.mVideoPlayFragmentModel.removePlayOverView(playInfoBean.index, playInfoBean.subIndex)
            fragment.mVideoPlayFragmentModel.playVideo(playInfoBean.index)
        }

        // Play-over cover: previous message.
        private fun onPreviousMessageClick(fragment: VideoPlayFragment, view: View) {
            // Offsets -1 and +1 step through the message list by one.
            fragment.lifecycleScope.launch { fragment.mViewShareModel.handleMessageIndex(-1) }
        }

        // Play-over cover: next message.
        private fun onNextMessageClick(fragment: VideoPlayFragment, view: View) {
            fragment.lifecycleScope.launch { fragment.mViewShareModel.handleMessageIndex(1) }
        }

        // A tap on the cover itself shows or hides the play tool bars, as a tap on the window does.
        private fun onCoverClick(fragment: VideoPlayFragment, playInfoBean: PlayInfoBean, view: View) {
            // Uses the default 300 ms duration.
            fragment.handleHideOrShowPlayUIButton()
        }

        // Timeout or failure cover: retry this window.
        private fun onRetryClick(fragment: VideoPlayFragment, playInfoBean: PlayInfoBean, view: View) {
            // Removes the timeout or failure cover before replaying the window.
            fragment.mVideoPlayFragmentModel.removePlayFailOrTimeoutView(playInfoBean.index, playInfoBean.subIndex)
            fragment.mVideoPlayFragmentModel.playVideo(playInfoBean.index)
        }
    }

    /**
     * Attached to the landscape message pop only. Showing it hides the vertical controller;
     * dismissing restores it, resumes video data and clears both landscape pop references.
     */
    private val popCallBack = object : SimpleCallback() {
        override fun onShow(popupView: BasePopupView?) {
            DHTraceLogger.debug(
                mTAG,
                "initLandscapePopView === onDismiss ===" + mVideoPlayFragmentModel
            )
            if (mVideoPlayFragmentModel is VideoPlayFragmentModel) {
                mVideoPlayFragmentModel.hideVerController()
            }
        }

        override fun beforeShow(popupView: BasePopupView?) {
        }

        override fun onDismiss(popupView: BasePopupView?) {
            DHTraceLogger.debug(
                mTAG,
                "initLandscapePopView === onDismiss ===" + mVideoPlayFragmentModel
            )
            if (mVideoPlayFragmentModel is VideoPlayFragmentModel) {
                mVideoPlayFragmentModel.showVerController()
                mVideoPlayFragmentModel.resumeVideoData()
            }

            if (msgLandscapePopView != null) {
                DHTraceLogger.debug(
                    mTAG,
                    "initView === handleLandscapePopWithShow === becomeHidden === 222"
                )
                msgLandscapePopView?.dismiss()
                msgLandscapePopView = null

            }
            // The playback pop is built without this callback, so its reference is cleared here
            // when the message pop closes.
            playBackLandscapePopView?.dismiss()
            playBackLandscapePopView = null
        }

        override fun beforeDismiss(popupView: BasePopupView?) {
        }
    }

    /**
     *  横屏消息或回放弹窗显示控制
     */
    internal fun handleLandscapePopWithShow(popMessage: Boolean, show: Boolean = true) {
        // Message pop: each show dismisses any old one and builds a new one, and hide dismisses
        // and forgets it. Playback pop: an existing one is shown or dismissed and kept, and when
        // none exists a new one is built and shown.
        if (popMessage) {
            if (show) {
                msgLandscapePopView?.dismiss()
                msgLandscapePopView = RightSidePopupView.newInstance(
                    requireActivity(), MessageHorizontalFragment(),
                    mViewShareModel.uiPlayModelStatus, popCallBack
                ).show()
            } else {
                msgLandscapePopView?.dismiss()
                msgLandscapePopView = null
            }
        } else {
            playBackLandscapePopView?.let {
                if (show) {
                    it.show()
                } else {
                    it.dismiss()
                }
            } ?: let {
                playBackLandscapePopView = RightSidePopupView.newInstance(
                    requireActivity(), PlaybackHorizontalFragment(),
                    mViewShareModel.uiPlayModelStatus
                ).show()
            }

        }
    }

    private fun initOrientationEventListener() {
        // Disabling the old listener first keeps reruns of initView from leaving two listeners
        // active.
        mOrientationListener?.disable()
        mOrientationListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(rotation: Int) {
                // Ignored without a view, in Record mode, or after the view lifecycle is
                // destroyed.
                if (fgViewBinding == null || mViewShareModel.playModel == PlayModel.Record || viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return//点击其他视频或者子窗口，屏幕旋转销毁窗口时无法监听

                val screenOrientation = requireActivity().requestedOrientation

                var shouldSwitch = false
                val degree = 15
                // Angles 76..104 ask for landscape, and 0..14 and 346..359 ask for portrait; other
                // angles, including -1, leave the orientation as is. Example: 90 requests
                // landscape unless landscape is already requested.
                if (rotation > 90 - degree && rotation < 90 + degree) {
                    //切换成横向
                    shouldSwitch = screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    // Before requesting landscape, the system ACCELEROMETER_ROTATION setting must
                    // read 1; the portrait request below skips that check.
                    if (shouldSwitch) {
                        DHTraceLogger.debug(
                            mTAG,
                            "handleScreenSwitch === ccc.SCREEN_ORIENTATION_REVERSE_LANDSCAPE****"
                        )
                        //如果当前手机锁定竖屏
                        if (!Settings.System.getString(
                                requireContext().contentResolver,
                                Settings.System.ACCELEROMETER_ROTATION
                            ).equals("1")
                        ) return
                        changeImmersionBar(true)
                        requireActivity().requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                } else if (rotation >= 0 && rotation < 15 || rotation > 345) {
                    //切换成竖向
                    shouldSwitch = screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    if (shouldSwitch) {
                        DHTraceLogger.debug(
                            mTAG,
                            "handleScreenSwitch === bbb.SCREEN_ORIENTATION_LANDSCAPE****"
                        )
                        changeImmersionBar(false)
                        requireActivity().requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }
        }
        // Devices that cannot detect orientation keep the listener disabled.
        if (mOrientationListener!!.canDetectOrientation()) {
            mOrientationListener!!.enable()
        } else {
            mOrientationListener!!.disable()
        }
    }

    /**
     *  切换横竖屏
     */
    internal fun handleScreenSwitch() {
        // Toggles from bLandscape, not from the current orientation: portrait requests landscape
        // with hidden bars, landscape requests portrait with the bars shown, then bLandscape is
        // flipped and the shared model told.
        var orientation = requireActivity().requestedOrientation
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragment === handleScreenSwitch === orientation:" + orientation + ",bLandscape:" + bLandscape
        )
        if (!bLandscape) {
            changeImmersionBar(true)
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            DHTraceLogger.info(
                "406176",
                "VideoPlayFragment === handleScreenSwitch === SCREEN_ORIENTATION_LANDSCAPE"
            )
        } else {
            changeImmersionBar(false)
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            DHTraceLogger.info(
                "406176",
                "VideoPlayFragment === handleScreenSwitch..SCREEN_ORIENTATION_PORTRAIT"
            )
        }
        bLandscape = !bLandscape
        mViewShareModel.handleScreenOrientation(
            bLandscape,
            mVideoPlayFragmentModel.isSpilt
        )
    }

    /**
     *  切换沉浸式状态栏
     */
    private fun changeImmersionBar(landScape: Boolean) {
        if (landScape) {
            // reset() drops earlier settings so each call starts clean; landscape hides the bars
            // in full screen, portrait shows them and fits system windows.
            ImmersionBar.with(requireActivity())
                .reset()
                .statusBarColor(R.color.black)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fullScreen(true)
                .init()
        } else {
            ImmersionBar.with(requireActivity())
                .reset()
                .statusBarColor(R.color.black)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .fitsSystemWindows(true)
                .init()

        }
    }

    /**
     *  屏幕截图
     */
    internal fun handleScreenCapture() {
        // The capture folder is the login user's folder.
        val capturePath = FileUtil.get().getCapturePath(LoginConfigs.user_name)
        lifecycleScope.launch {
            // The selected window is captured into capturePath; err -1 means no file was written,
            // and handleSnapUI then shows the failure tip.
            val result = mVideoPlayFragmentModel.handleScreenCapture(capturePath, SnapScene.VIDEO)
            handleSnapUI(CaptureInfo(result.err != -1, result.resultPath, CaptureType.picture))

        }

    }

    override fun onStop() {
        super.onStop()
        DHTraceLogger.debug("406176", "VideolPlayModel === onStop === ")
        // Leaving the foreground stops every live stream, but in record modes only pauses the
        // selected window; talk and recording always stop, and the message jump flag is cleared.
        mVideoPlayFragmentModel.jumpFromMessage = false
        if (mViewShareModel.playModel == PlayModel.Live) {
            mVideoPlayFragmentModel.stopAllVideo()
        } else {
            mVideoPlayFragmentModel.onPause(
                currentPlayInfoBean.index
            )
        }
        mVideoPlayFragmentModel.stopTalkControl()
        mVideoPlayFragmentModel.stopRecordControl()
    }

    override fun onResume() {
        super.onResume()
        DHTraceLogger.debug("406176", "VideolPlayModel === onResume === ")
        // Resume mirrors onStop: live replays the current page and record modes resume the
        // selected window.
        if (mViewShareModel.playModel == PlayModel.Live) {
            mVideoPlayFragmentModel.onResumePlayCurrentPage()
        } else {
            mVideoPlayFragmentModel.onResumePlay(
                currentPlayInfoBean.index
            )
        }
    }

    private fun handleShare() {
        val playInfo: PlayInfoBean = mVideoPlayFragmentModel.getCurrentPlayInfoBean()
        // When channelId is 0, the device name field carries the channel name and deviceType is 0;
        // otherwise it carries the device name and deviceType is 1.
        val map = mutableMapOf<String, String>(
            "selectDeviceId" to playInfo.deviceId.toString(),
            "selectChannelId" to playInfo.channelId.toString(),
            "selectDeviceName" to if (playInfo.channelId == 0) playInfo.channelName.toString() else playInfo.deviceName.toString(),
            "selectChannelName" to playInfo.channelName.toString(),
            "deviceType" to if (playInfo.channelId == 0) "0" else "1"
        )
        // deviceModel is added only when it is not empty.
        if (!TextUtils.isEmpty(playInfo.deviceModel)) {
            map["deviceModel"] = playInfo.deviceModel ?: ""
        }
        val result = mapOf(
            "routeName" to "SharePersonnelView",
            "params" to map
        )
        DHTraceLogger.info(mTAG, result.toString())
        val rnParams = Arguments.makeNativeMap(result)
        // The route is sent to React Native as JUMP_RN, then the main activity is started; nothing
        // is started when no main activity is registered.
        RNReactNativeRouterModule.getInstance().sendCmdRespEventType(rnParams, "JUMP_RN")
        val mainActivity = ActivityTaskManager.getInstance().mainActivity
        if (mainActivity != null) {
            val intent = Intent(requireContext(), mainActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Picks a React Native route: smartPss video NVR goes to ChannelDetail, other smartPss video
     * to H5DeviceDetailView, video that isDeviceAndChannels to H5DeviceSettingView as a channel,
     * shared video to the setting or detail view by share rights, other video to the device
     * setting view, and non-video to ChannelDetail with devType.
     */
    private fun handleSetting() {
        val gson = Gson()
        val playInfo: PlayInfoBean = mVideoPlayFragmentModel.getCurrentPlayInfoBean()
        val accessSource: Int = playInfo.accessSource
        val devType: Int = playInfo.devType
        val devSubType: Int = playInfo.devSubType
        DHTraceLogger.debug(
            "322865 当前的设备类型->",
            playInfo.devType.toString() + "   小类型->" + playInfo.devSubType
        )
        // channelInfo carries the login salt and token, and both onlineStatus and devStatus are
        // filled from the bean's onlineStatus.
        val channelInfo = mapOf(
            "salt" to LoginConfigs.salt,
            "token" to LoginConfigs.token,
            "deviceId" to playInfo.deviceId.toString(),
            "channelId" to playInfo.channelId.toString(),
            "onlineStatus" to playInfo.onlineStatus.toString(),
            "devStatus" to playInfo.onlineStatus.toString(),
        )
        // The bean is converted to a map that React Native can take.
        val deviceInfo =
            playInfo.beanToMap().mapToRNMap()
        var result = mapOf<String, Any>()
        if (accessSource == AccessSource.smartPss && devType == DevType.video) {
            if (devSubType == VideoSubDevType.NVR) {
                result = mapOf(
                    "routeName" to "ChannelDetail",
                    "params" to mapOf("channelInfo" to channelInfo)
                )
            } else {
                result = mapOf(
                    "routeName" to "H5DeviceDetailView",
                    "params" to mapOf("deviceInfo" to deviceInfo)
                )
            }
        } else if (devType == DevType.video && DeviceAbilityHelper.isDeviceAndChannels(
                devType,
                devSubType
            )
        ) {
            result = mapOf(
                "routeName" to "H5DeviceSettingView",
                "params" to mapOf(
                    "channelInfo" to channelInfo,
                    "deviceInfo" to deviceInfo,
                    "type" to "channel"
                )
            )
        } else if (devType == DevType.video) {
            if (accessSource == AccessSource.shareDevice) {
                val shareAuthority: String? = playInfo.shareAuthority
                // A null shareAuthority, like a string without SharePermissionsType.config,
                // gives -1 and falls to the detail view.
                val temp: Int = shareAuthority?.indexOf(SharePermissionsType.Config, 0) ?: -1
                // Any position of SharePermissionsType.Config in the authority string, including
                // 0, opens the setting view, and it is sent without channelInfo.
                if (temp > -1) {
                    result = mapOf(
                        "routeName" to "H5DeviceSettingView",
                        "params" to mapOf(
                            "deviceInfo" to deviceInfo,
                            "type" to "device"
                        )
                    )
                } else {
                    result = mapOf(
                        "routeName" to "H5DeviceDetailView",
                        "params" to mapOf("deviceInfo" to deviceInfo)
                    )
                }
            } else {
                result = mapOf(
                    "routeName" to "H5DeviceSettingView",
                    "params" to mapOf(
                        "channelInfo" to channelInfo,
                        "deviceInfo" to deviceInfo,
                        "type" to "device"
                    )
                )
            }
        } else {
            result = mapOf(
                "routeName" to "ChannelDetail",
                "params" to mapOf(
                    "channelInfo" to channelInfo,
                    "devType" to playInfo.devType
                )
            )
        }
        val rnParams = Arguments.makeNativeMap(result)
        // 参数中含有 salt 和 token，只记录路由名
        DHTraceLogger.debug("322865 设置H5参数->", result["routeName"].toString())
        RNReactNativeRouterModule.getInstance().sendCmdRespEventType(rnParams, "JUMP_RN")
        val mainActivity = ActivityTaskManager.getInstance().mainActivity
        if (mainActivity != null) {
            val intent = Intent(requireContext(), mainActivity::class.java)
            startActivity(intent)
        }
    }

    //拍照、录像本地保存回调
    suspend fun handleSnapUI(captureInfo: CaptureInfo) {
        // After a success it suspends 3 s while the preview shows, so the calling coroutine
        // resumes only after the preview is hidden. Movies and pictures differ only in their
        // texts; other media types do nothing.
        DHTraceLogger.debug("406176", "VideoPlayFragment === handleSnapUI === captureInfo：$captureInfo")
        // Stored before branching, so a failed capture also becomes currentCaptureInfo.
        currentCaptureInfo = captureInfo
        when (captureInfo.mediaType) {
            CaptureType.movie -> {
                if (captureInfo.captureSuccess) {
                    val result = getString(R.string.tip_record_stop)
                    toast(result)
                    //开定时任务3秒后自动消失
                    fgViewBinding?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureLayout?.visibility = View.VISIBLE
                    fgViewBinding?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureCover?.let {
                        // The saved path is loaded as a file URI into the cover image.
                        Glide.with(requireActivity()).load("file://" + captureInfo.path).into(it)
                    }
                    delay(3000)
                    fgViewBinding?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureLayout?.visibility = View.GONE
                } else {
                    val result = getString(R.string.play_image_record_fail)
                    toast(result)
                }

            }
            CaptureType.picture -> {
                if (captureInfo.captureSuccess) {
                    val result = requireContext().getString(R.string.play_image_capture_success)
                    toast(result)
                    //开定时任务3秒后自动消失
                    fgViewBinding?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureLayout?.visibility = View.VISIBLE
                    fgViewBinding?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureCover?.let {
                        Glide.with(requireActivity()).load("file://" + captureInfo.path).into(it)
                    }
                    delay(3000)
                    fgViewBinding?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureLayout?.visibility = View.GONE
                } else {
                    val result = requireContext().getString(R.string.play_image_capture_fail)
                    toast(result)
                }
            }
            else -> {}
        }
    }

    fun handleDeviceStatus(playInfoBean: PlayInfoBean, isSelectedChannel: Boolean) {
        DHTraceLogger.debug("TestImmediate", "handleDeviceStatus, subIndex:${playInfoBean.subIndex}")
        // Any subIndex other than 1 counts as 0 when reading the device status.
        val subIndex = if (playInfoBean.subIndex == 1) 1 else 0
        // The no-record cover is hidden first for every status.
        fgViewBinding?.fragmentVideoPlay?.layoutWindowContainerCustomCover?.videoNoRecord.showByFlag(false)
        //离线
        if (playInfoBean.onlineStatus.equals(DevicePlayerStatus.OFFLINE.secondKey)) {
            // Offline device: a played stream drops the offline cover, a finished one shows the
            // play-over cover with replay, previous, next and cover actions, and anything else
            // shows the offline cover except in cloud record.
            val deviceStatus = playInfoBean.getDeviceStatus(subIndex == 1)
            if (deviceStatus == DevicePlayerStatus.PLAYER_PLAYED.key) {
                mVideoPlayFragmentModel.removeOffLineView(playInfoBean.index, playInfoBean.subIndex)
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_OVER.key) {
                mVideoPlayFragmentModel.stopRecordControl(playInfoBean.index)
                PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
                PlayStatusViewUtil.get()?.showPlayOverView(
                    playInfoBean.index,
                    playInfoBean.subIndex,
                    View.VISIBLE,
                    mViewShareModel.playModel,
                    { view -> onReplayClick(this, playInfoBean, view) },
                    { view -> onPreviousMessageClick(this, view) },
                    { view -> onNextMessageClick(this, view) },
                    { view -> onCoverClick(this, playInfoBean, view) }
                )
            } else {
                if (mViewShareModel.playModel != PlayModel.CloudRecord) {
                    PlayStatusViewUtil.get()?.showOfflineView(playInfoBean.index, View.VISIBLE)
                }
            }
        } else { //在线上才做操作
            // Online: live mode shows the landscape menu list, and the offline cover is removed
            // before the status cases.
            if (mViewShareModel.playModel == PlayModel.Live) {
                initRcvControlViewShow(true)
            }
            mVideoPlayFragmentModel.removeOffLineView(playInfoBean.index, playInfoBean.subIndex)
            val deviceStatus = playInfoBean.getDeviceStatus(subIndex == 1)
            if (deviceStatus == DevicePlayerStatus.ONLINE.key
            ) {
                PlayStatusViewUtil.get()?.showOfflineView(playInfoBean.index, View.GONE)
            } else if (deviceStatus == DevicePlayerStatus.OFFLINE.key
            ) {
                //离线
                PlayStatusViewUtil.get()?.showOfflineView(playInfoBean.index, View.VISIBLE)
            } else if (deviceStatus == DevicePlayerStatus.DELETE.key) {//设备被删除
                // A deleted device shows a toast and leaves the screen at once.
                ToastUtils.showShortText(requireContext(), getString(R.string.deviceDeleteString))
                (requireActivity() as VideoMainActivity).finishWithGoMainActivity()
            } else if (deviceStatus == DevicePlayerStatus.SLEEP.key) {//设备休眠
                // Sleeping stops recording and talk on that window before showing the sleep cover.
                mVideoPlayFragmentModel.stopRecordControl(playInfoBean.index)
                mVideoPlayFragmentModel.stopTalkControl(playInfoBean.index)
                PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index, View.VISIBLE)
            } else if (deviceStatus == DevicePlayerStatus.WILLSLEEP.key) {//即将休眠
                // Will-sleep passes the bean's sleepTime to the view.
                PlayStatusViewUtil.get()?.showDeviceWillSleepView(playInfoBean.index, View.VISIBLE, playInfoBean.sleepTime)
            } else if (deviceStatus == DevicePlayerStatus.PRIVACY_OPEN.key) {//隐私模式开
                // Privacy on stops recording and talk; the cover shows only in live, PTZ is turned
                // off on the bean, and the rocker is hidden when this is the selected window.
                mVideoPlayFragmentModel.stopRecordControl(playInfoBean.index)
                mVideoPlayFragmentModel.stopTalkControl(playInfoBean.index)
                if (mViewShareModel.playModel == PlayModel.Live) { //只有实况才能看到隐私模式
                    PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.VISIBLE)
                }
                playInfoBean.isPTZ = false
                if (isSelectedChannel) {
                    initRockerViewZoomViewShow(false)
                }
            } else if (deviceStatus == DevicePlayerStatus.PRIVACY_CLOSE.key) { //隐私模式关闭
                PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_TIME_OUT.key) {//播放超时
                // A timeout on a sleeping device shows the sleep cover; otherwise recording, talk
                // and play stop on that window and the timeout cover offers retry.
                if (playInfoBean.isSleep) {
                    PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index, View.VISIBLE)
                } else {
                    mVideoPlayFragmentModel.stopRecordControl(playInfoBean.index)
                    mVideoPlayFragmentModel.stopTalkControl(playInfoBean.index)
                    mVideoPlayFragmentModel.stopPlayVideo(playInfoBean.index)
                    PlayStatusViewUtil.get()?.showPlayTimeOutView(playInfoBean.index, subIndex, View.VISIBLE,
                        { view -> onRetryClick(this, playInfoBean, view) }
                    )
                }
                // In live single-window mode a timeout or failure also switches that window to the
                // main stream.
                if (mViewShareModel.playModel == PlayModel.Live && !playInfoBean.multiFlag) {
                    mVideoPlayFragmentModel.handleMainStreamSwitch(playInfoBean.index)
                }
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_PLAYED.key) {//正在播放
                // A playing window clears every cover; the sleep cover stays only for a sleeping
                // device in live, and privacy is cleared in record modes.
                PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                mVideoPlayFragmentModel.removePlayOverView(playInfoBean.index, playInfoBean.subIndex)
                mVideoPlayFragmentModel.removeNoRecordView(playInfoBean.index, playInfoBean.subIndex)
                mVideoPlayFragmentModel.removePlayFailOrTimeoutView(playInfoBean.index, playInfoBean.subIndex)
                mVideoPlayFragmentModel.removePausedView(playInfoBean.index, playInfoBean.subIndex)
                mVideoPlayFragmentModel.removeOffLineView(playInfoBean.index, playInfoBean.subIndex)
                PlayStatusViewUtil.get()?.showKeyErrorView(playInfoBean.index, View.GONE)
                if (mViewShareModel.playModel == PlayModel.Live && playInfoBean.isSleep) {
                    PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index, View.VISIBLE)
                } else {
                    PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                }
                if (mViewShareModel.playModel != PlayModel.Live) {
                    PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
                }
                PlayStatusViewUtil.get()?.showDefaultView(playInfoBean.index, View.GONE)
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_FAILED.key) {//播放失败
                mVideoPlayFragmentModel.stopRecordControl(playInfoBean.index)
                mVideoPlayFragmentModel.stopTalkControl(playInfoBean.index)
                mVideoPlayFragmentModel.stopPlayVideo(playInfoBean.index)
                PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                // On failure a selected PTZ window keeps PTZ only while a PTZ window is still
                // playing, and the rocker follows that.
                if (isSelectedChannel && playInfoBean.isPTZ) {
                    playInfoBean.isPTZ = playInfoBean.isPtzWindowPlaying()
                    initRockerViewZoomViewShow(playInfoBean.isPtzWindowPlaying())
                }
                if (playInfoBean.isSleep) {
                    PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index, View.VISIBLE)
                } else {
                    PlayStatusViewUtil.get()?.showPlayTimeOutView(playInfoBean.index, subIndex, View.VISIBLE,
                        { view -> onRetryClick(this, playInfoBean, view) }
                    )
                }
                if (mViewShareModel.playModel == PlayModel.Live && !playInfoBean.multiFlag) {
                    mVideoPlayFragmentModel.handleMainStreamSwitch(playInfoBean.index)
                }
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_REQUEST.key) {//正在请求
                PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_KEY_ERROR.key) {//密码有误
                // A key error stops the stream and shows the key error cover.
                mVideoPlayFragmentModel.stopPlayVideo(playInfoBean.index)
                PlayStatusViewUtil.get()?.showKeyErrorView(playInfoBean.index, View.VISIBLE)
            } else if (deviceStatus == DevicePlayerStatus.PLAYER_OVER.key) {//播放结束
                mVideoPlayFragmentModel.stopRecordControl(playInfoBean.index)
                PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
                PlayStatusViewUtil.get()?.showPlayOverView(
                    playInfoBean.index,
                    playInfoBean.subIndex,
                    View.VISIBLE,
                    mViewShareModel.playModel,
                    { view -> onReplayClick(this, playInfoBean, view) },
                    { view -> onPreviousMessageClick(this, view) },
                    { view -> onNextMessageClick(this, view) },
                    { view -> onCoverClick(this, playInfoBean, view) }
                )
                // Play over also resets the progress maximum.
                mVideoPlayFragmentModel.setProgressbarMax()
            }
        }
        DHTraceLogger.debug("视频拉流耗时", "视频播放成功后处理设备状态ui")
    }

    private fun showVerifyPopup() {
        // A new popup each time; input is limited to the listed characters and 32 in length, and
        // confirm sends the text to handlePlayKeyError.
        editPasswordDialogPopup = EditTextDialogPopup(requireContext(),
            hint = getString(R.string.popup_pwd_tip),
            digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#$%^*()/\\-_=+<>|{}?.\\[\\]",
            maxLength = 32,
            title = getString(R.string.popup_tip_pwd_hint),
            toColor = R.color.color_eb4d44,
            confirmListener = { text ->
                DHTraceLogger.debug(
                    "406176", "VideoPlayFragment === showVerifyPopup === 已输入密码"
                )
                mVideoPlayFragmentModel.handlePlayKeyError(text)
            })

        // Outside touches do not close it, and it is destroyed on dismiss.
        val hideOrShowPopup = XPopup.Builder(
            requireContext()
        ).hasNavigationBar(true).isViewMode(false).isDestroyOnDismiss(true).hasBlurBg(false)
            .dismissOnTouchOutside(false).autoDismiss(true)
            .asCustom(editPasswordDialogPopup)

        hideOrShowPopup.show()
    }

    private var horizontalMenuList = ArrayList<GetMenuBean>()

    /**
     * Flips mPlayViewToolUIHide and animates top views between 0 and -150 dp and bottom views
     * between 0 and +150 dp. Example at density 3: hiding moves the title from 0 to -450 px and
     * the bottom controls from 0 to 450 px; showing runs the reverse.
     */
    fun handleHideOrShowPlayUIButton(duration: Int = 300) {
        DHTraceLogger.info("alex", "handleHideOrShowPlayUIButton start mPlayViewToolUIHide:${mPlayViewToolUIHide}")
        val dividerHeight = ScreenUtils.dipToPx(requireContext(), 150f).toFloat()
        mPlayViewToolUIHide = !mPlayViewToolUIHide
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
        // The old set is cancelled and replaced, so a tap during an animation starts from the new
        // start values.
        mPlayViewToolUiAnimator.cancel()
        mPlayViewToolUiAnimator = AnimatorSet()
        // Detail animators from the detail controller join the same set as the bars.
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

        // In portrait with the TopBottom window mode the top bar is pinned: it is made visible at
        // translation 0 and not animated; otherwise the top views slide with the rest.
        val pinTopBar = (!bLandscape) && mVideoPlayFragmentModel.getWindowCellMode() == CellWindowMode.TopBottom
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
            list.add(playBackViewToolAnimation)
            list.add(videoQualityInfoAnimation)
            list.add(playViewToolUiAnimation)
            list.add(tvShare)
            list.add(tvSetting)
            list.add(shadowTop)
        }
        // All animators start together with one duration; a duration of 0 puts the views at their
        // end positions at once.
        mPlayViewToolUiAnimator.playTogether(list as Collection<Animator>)
        mPlayViewToolUiAnimator.duration = duration.toLong()
        mPlayViewToolUiAnimator.start()
        // The new state is mirrored to the model.
        mVideoPlayFragmentModel.mPlayViewToolUIHideStatus = mPlayViewToolUIHide
    }

    /**
     * 初始化播放界面下方控制条
     */
    fun initHorizontalControl(playInfoBean: PlayInfoBean) {
        // The grid has one column per menu item, so all items sit in one row.
        horizontalMenuList = mVideoPlayFragmentModel
            .getHorizontalMenu(playInfoBean)
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.layoutManager =
            GridLayoutManager(requireContext(), horizontalMenuList.size)
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.adapter = mHorizontalControlAdapter
        mHorizontalControlAdapter.submitList(horizontalMenuList)
    }

    /**
     * 根据设备状态通知横屏菜单更新
     */
    fun notifyHorizontal(playInfoBean: PlayInfoBean) {
        // Submits a fresh menu list to the same adapter.
        horizontalMenuList = mVideoPlayFragmentModel.getHorizontalMenu(playInfoBean)
        mHorizontalControlAdapter.submitList(horizontalMenuList)
    }

    fun initFunctionBarState(playInfoBean: PlayInfoBean) {
        // Order: bar buttons, stream switch state, PTZ enable, then the audio controller;
        // audioController must exist, so this needs initView first.
        initBarBtnStatus(playInfoBean)
        // 双vq处理等
        initBadeStatus(playInfoBean)
        // 云台
        setPTZEnable(playInfoBean.isPtzOperable())
        // 对讲
        audioController.changePlayInfo(playInfoBean)
    }

    /**
     * Disables the vertical record controls, shows their pressed images, then the speed image for
     * the bean's speed; layoutVerticalRecordControlSpeed mirrors the speed button's enabled state.
     */
    private fun initRecordStopPauseStatus(playInfoBean: PlayInfoBean) {
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.isEnabled =
            false
        layoutVerticalRecordControlSpeed = false
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.isEnabled =
            false
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.isEnabled =
            false
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.isEnabled =
            false

        //是否开启语音监听
        if (playInfoBean.isVoice) {
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
        } else {
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
        }

        //速度
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
            R.mipmap.ic_speed_press
        )
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
            R.mipmap.ic_capture_press
        )
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
            R.mipmap.ic_recording_press
        )
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.setBackgroundResource(
            R.mipmap.ic_download_press
        )

        //更新速度UI
        val playSpeed = playInfoBean.speed
        when (playSpeed) {
            SpeedSource.Normal -> {
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_press
                )
            }

            SpeedSource.Double -> {
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_twice_press
                )
            }

            SpeedSource.Quadruple -> {
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_quadruple_press
                )
            }

            SpeedSource.Quarter -> {
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_quarter_press
                )
            }

            SpeedSource.Half -> {
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_half_press
                )
            }
        }
    }

    /**
     * isPlaying is true when the bean is private, offline or asleep, and then stream switching is
     * disabled. VQS devices use the text switch labelled with the stored resolution name or the
     * built-in fallback; others use the image switch, with low images for bateMode 1 and high
     * images otherwise.
     */
    private fun initBadeStatus(playInfoBean: PlayInfoBean) {
        // 获取音视频状态来判断是否可以进行码流切换操作
        val isPlaying = playInfoBean.isPrivacy ||
                playInfoBean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey ||
                playInfoBean.isSleep

        if (playInfoBean.supportVQS()) {
            // 双码流切换按钮状态
            fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.apply {
                isEnabled = !isPlaying
                // 设置当前双码流文字
                text = getResolutionFromLocal(context, playInfoBean.deviceId)?.name ?: "高清"
            }
        } else {
            if (isPlaying) {
                // 禁用码流切换功能
                fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.isEnabled = false

                // 设置当前码流图标（禁用状态）
                if (playInfoBean.bateMode == 1) {
                    fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_low_press)
                } else {
                    fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_high_press)
                }
            } else {
                // 启用码流切换功能
                fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.isEnabled = true

                // 设置当前码流图标（正常状态）
                if (playInfoBean.bateMode == 1) {
                    fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.drawable.btn_bade_low_selector)
                } else {
                    fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.drawable.btn_bade_high_selector)
                }
            }

        }
    }

    /**
     * Horizontal counterpart of initRecordStopPauseStatus, disabling the same four buttons and
     * showing the same pressed images.
     */
    private fun initHorizontalStopPauseStatus(playInfoBean: PlayInfoBean) {

        //将横屏界面的声音、截图、倍速禁用掉
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.isEnabled = false
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.isEnabled = false
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.isEnabled = false
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.isEnabled = false
        if (playInfoBean.isVoice) {
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
        } else {
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
        }
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(R.mipmap.ic_speed_press)
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.setBackgroundResource(R.mipmap.ic_capture_press)
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(R.mipmap.ic_recording_press)
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.setBackgroundResource(R.mipmap.ic_download_press)
        when (playInfoBean.speed) {
            SpeedSource.Normal -> {
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(R.mipmap.ic_speed_press)
            }
            SpeedSource.Double -> {
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(R.mipmap.ic_speed_twice_press)
            }
            SpeedSource.Quadruple -> {
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(R.mipmap.ic_speed_quadruple_press)

            }
            SpeedSource.Quarter -> {
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(R.mipmap.ic_speed_quarter_press)

            }
            SpeedSource.Half -> {
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(R.mipmap.ic_speed_half_press)
            }
        }

    }

    /**
     * Tracks whether the vertical speed button was last enabled.
     */
    private var layoutVerticalRecordControlSpeed = false

    // 按播放状态初始化竖屏录像控制栏
    private fun initRecordPlayStatus(
        playInfoBean: PlayInfoBean,
    ) {
        //解码button放开
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled =
            true
        //音频button放开
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.isEnabled =
            true
        //倍速放开
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.isEnabled =
            true
        // Enables play, voice, speed, download and capture, sets their active images, and allows
        // recording only at normal speed.
        layoutVerticalRecordControlSpeed = true

        //下载放开
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.isEnabled =
            true

        //截图放开
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.isEnabled =
            true

        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
            R.drawable.btn_capture_selector
        )

        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
            R.drawable.btn_pause_selector
        )

        //声音设置
        if (playInfoBean.isVoice) {
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.drawable.btn_voice_open_selector
            )
        } else {
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.drawable.btn_voice_close_selector
            )
        }

        //倍速设置
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
            R.drawable.btn_speed_selector
        )

        //截图重置
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
            R.drawable.btn_capture_selector
        )

        //录像设置
        if (playInfoBean.speed == SpeedSource.Normal) {
            // At normal speed recording is allowed; while recording, the looping animation
            // replaces the static image. Any other speed disables recording with the pressed
            // image.
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.isEnabled =
                true
            if (playInfoBean.isRecording) {//正在录像
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setAnimation(
                    "lottie_play_recording.json"
                )
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.playAnimation()
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.loop(
                    true
                )
            } else {
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                    R.drawable.btn_recording_selector
                )
            }

            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.isEnabled =
                true
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
                R.drawable.btn_capture_selector
            )
        } else {
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.isEnabled =
                false
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                R.mipmap.ic_recording_press
            )
        }

        //下载设置
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.setBackgroundResource(
            R.drawable.btn_download_selector
        )

        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.let { setSpeedBackground(
            playInfoBean,
            it
        ) }

        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.let {
            setSpeedBackground(playInfoBean, it)
        }

        // 读取接入来源，结果未使用
        playInfoBean.accessSource
        AccessSource.smartPss
    }

    //水平状态录制
    private fun initHorizontalRecordPlayStatus(playInfoBean: PlayInfoBean) {
        // Horizontal counterpart of initRecordPlayStatus; at any speed other than Normal,
        // recording is disabled with the pressed image.
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            ivPlay?.isEnabled = true
            imgVoiceSwitch?.isEnabled = true
            ivSpeed?.isEnabled = true
            ivCapture?.isEnabled = true
            ivRecord?.isEnabled = true
            ivDownload?.isEnabled = true
        }
        //播放按钮
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            ivPlay?.setBackgroundResource(R.drawable.btn_pause_selector)
        }
        //声音开关
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            if (playInfoBean.isVoice) {
                imgVoiceSwitch?.setBackgroundResource(R.drawable.btn_voice_open_selector)
            } else {
                imgVoiceSwitch?.setBackgroundResource(R.drawable.btn_voice_close_selector)
            }
        }
        //播放速度
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            ivSpeed?.setBackgroundResource(R.drawable.btn_speed_selector)
        }
        //抓拍按钮
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            ivCapture?.setBackgroundResource(R.drawable.btn_capture_selector)
        }
        //录制按钮
        if (playInfoBean.speed != SpeedSource.Normal) {
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
                ivRecord?.isEnabled = false
                ivRecord?.setImageResource(R.mipmap.ic_recording_press)
            }
        } else {
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
                ivRecord?.isEnabled = true
                if (playInfoBean.isRecording) {
                    ivRecord?.setAnimation("lottie_play_recording.json")
                    ivRecord?.playAnimation()
                    ivRecord?.loop(true)
                } else {
                    ivRecord?.setImageResource(R.drawable.btn_recording_selector)
                }
            }
            //抓拍
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
                ivCapture?.isEnabled = true
                ivCapture?.setBackgroundResource(R.drawable.btn_capture_selector)
            }
        }
        //下载按钮
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            ivDownload?.setBackgroundResource(R.drawable.btn_download_selector)
        }
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            ivSpeed?.let { setSpeedBackground(playInfoBean, it) }
        }
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            ivSpeed?.let { setSpeedBackground(playInfoBean, it) }
        }
        // The access source is read here but not acted on
        playInfoBean.accessSource
        AccessSource.smartPss
    }

    /**
     * Two levels: blocked (private, offline or asleep) versus not, then playing versus not.
     * Blocked always disables the bottom bar and hides the bitrate, while the record bars still
     * follow the playing state.
     */
    private fun initBarBtnStatus(playInfoBean: PlayInfoBean) {
        val screenMode = playInfoBean.isPrivacy
        val playing = playInfoBean.isAnyWindowPlaying()
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragment === initBarBtnStatus === 当前的隐私模式${screenMode} 和播放状态->$playing"
        )

        if (screenMode || playInfoBean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey || playInfoBean.isSleep) {

            detailController.showBitRate(false, 5000)
            //只要离屏或者隐私模式就不给点击
            fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false
            fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.isEnabled = false
            fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.isEnabled = false
            fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.isEnabled = false

            fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.setImageResource(R.mipmap.ic_capture_press)
            fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
            fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(R.mipmap.ic_recording_press)

            fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false

            if (playInfoBean.isVoice) {
                fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
            } else {
                fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
            }

            if (playing) {

                initRecordPlayStatus(playInfoBean)
                initHorizontalRecordPlayStatus(playInfoBean)

            } else {
                // A finished play disables both play buttons with the pressed image; any other
                // stopped state leaves them enabled so play can restart.
                if (playInfoBean.devicePlayerStatus == DevicePlayerStatus.PLAYER_OVER.key) {//播放结束
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
                        R.mipmap.ic_play_press
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(
                        R.mipmap.ic_play_press
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled =
                        false
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled =
                        false
                } else {
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_play_selector
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_play_selector
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled =
                        true
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled =
                        true
                }

                initRecordStopPauseStatus(playInfoBean)
                initHorizontalStopPauseStatus(playInfoBean)
            }
        } else {

            if (playing) {

                //多窗且上下分屏时不显示码率
                detailController.showBitRate(
                    if (playInfoBean.multiFlag) mVideoPlayFragmentModel.getWindowCellMode() != CellWindowMode.TopBottom else true,
                    5000
                )
                // Unblocked and playing: the bitrate shows except for multi-window beans in
                // TopBottom mode, e.g. multiFlag true with TopBottom hides it, while a single
                // window always shows it.
                fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = true
                fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.isEnabled = true
                fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.isEnabled = true
                fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.isEnabled = true
                fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.setImageResource(R.drawable.btn_capture_selector)

                if (playInfoBean.isRecording) {

                    fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setAnimation("lottie_play_recording.json")
                    fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.playAnimation()
                    fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.loop(true)
                } else {
                    fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(R.drawable.btn_recording_selector)
                }

                fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = true

                // Talk is offered only when supportAudioTalk allows it for this source and these
                // abilities; an open SIP call shows the looping talking animation.
                var showSpeek = DeviceAbilityHelper.supportAudioTalk(
                    playInfoBean.accessSource,
                    playInfoBean.ability,
                    playInfoBean.channelAbility,
                    DeviceAbilityHelper.isDeviceAndChannels(
                        playInfoBean.devType,
                        playInfoBean.devSubType
                    )
                )
                //用于判断当前这个类型能否对讲
                if (showSpeek) {
                    if (playInfoBean.sipCallState == SipCallState.Open) {
                        fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setAnimation("lottie_play_sip_talking.json")
                        fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.playAnimation()
                        fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.loop(true)
                    } else {
                        fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.drawable.btn_sip_selector)
                    }

                } else {
                    fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.isEnabled = false
                    fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                }

                // smartPss sources keep the stream switch disabled even while playing.
                if (playInfoBean.accessSource == AccessSource.smartPss) {
                    fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.isEnabled = false
                    if (playInfoBean.bateMode == 1) {
                        fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_low_press)
                    } else {
                        fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_high_press)
                    }
                }

                initRecordPlayStatus(playInfoBean)
                initHorizontalRecordPlayStatus(playInfoBean)
            } else {

                // Unblocked but not playing disables the bottom bar the same way as the blocked
                // case.
                detailController.showBitRate(false, 5000)
                fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false
                fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.isEnabled = false
                fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.isEnabled = false
                fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.isEnabled = false

                fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.setImageResource(R.mipmap.ic_capture_press)
                fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(R.mipmap.ic_recording_press)

                fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false
                if (playInfoBean.isVoice) {
                    fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
                } else {
                    fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
                }

                if (playInfoBean.devicePlayerStatus == DevicePlayerStatus.PLAYER_OVER.key) {//播放结束
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
                        R.mipmap.ic_play_press
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(
                        R.mipmap.ic_play_press
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled =
                        false
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled =
                        false
                } else {
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_play_selector
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_play_selector
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled =
                        true
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled =
                        true
                }

                initRecordStopPauseStatus(playInfoBean)
                initHorizontalStopPauseStatus(playInfoBean)
            }
        }
    }

    /**
     * 设置水平方向PTZ是否可以操作（Rocker，zoomView）
     */
    internal fun setPTZEnable(enable: Boolean) {
        DHTraceLogger.debug(msg = "VideoPlayFragment setPTZEnable=$enable")
        // forbidden takes the opposite of enable.
        fgViewBinding?.fragmentVideoPlay?.rockerViewHorizontal?.forbidden(!enable)
        fgViewBinding?.fragmentVideoPlay?.zoomViewHorizontal?.forbidden(!enable)
    }

    /**
     * 根据当前页刷新分屏左右翻页按钮与页码显示
     */
    internal fun handleSplitPageIndicator(currentPage: Int, totalPage: Int) {
        DHTraceLogger.info(
            mTAG,
            "handleSplitPageIndicator...currentPage：$currentPage，totalPage$totalPage"
        )
        // Example: page 0 of 1 disables both arrows, page 0 of 5 enables only right, page 4 of 5
        // only left, and page 2 of 5 both; the label is 1-based, e.g. 3/5.
        if (currentPage <= 0 && currentPage == (totalPage - 1)) {
            fgViewBinding?.fragmentVideoPlay?.ivSplitLeft?.isEnabled = false
            fgViewBinding?.fragmentVideoPlay?.ivSplitRight?.isEnabled = false
        } else if (currentPage <= 0 && currentPage < (totalPage - 1)) {
            fgViewBinding?.fragmentVideoPlay?.ivSplitLeft?.isEnabled = false
            fgViewBinding?.fragmentVideoPlay?.ivSplitRight?.isEnabled = true
        } else if (currentPage > 0 && currentPage == (totalPage - 1)) {
            fgViewBinding?.fragmentVideoPlay?.ivSplitLeft?.isEnabled = true
            fgViewBinding?.fragmentVideoPlay?.ivSplitRight?.isEnabled = false
        } else {
            fgViewBinding?.fragmentVideoPlay?.ivSplitLeft?.isEnabled = true
            fgViewBinding?.fragmentVideoPlay?.ivSplitRight?.isEnabled = true
        }
        fgViewBinding?.fragmentVideoPlay?.tvSplitIndicator?.text =
            "${currentPage + 1}/${totalPage}"
    }

    /**
     *  停止音乐播放
     */
    internal fun tryStopMusicAction() {
        // Only when music is active is transient audio focus requested with no listener, which
        // asks other apps to pause; failures are logged and ignored.
        val devContext = requireContext()
        val mAudioManager = devContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val musicActive = mAudioManager.isMusicActive
        DHTraceLogger.debug(
            mTAG,
            "tryStopMusicAction 现在是否有音乐在播放？ vIsActivity:$musicActive"
        )
        if (musicActive) {
            //请求短暂音频焦点，让其他app停止播放声音
            try {
                mAudioManager.requestAudioFocus(
                    null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            } catch (e: Exception) {
                e.printStackTrace()
                DHTraceLogger.debug(mTAG, "tryStopMusicAction 停止播放音乐失败")
            }
        }
    }

    /**
     * 刷新横屏抽屉的播放状态
     */
    fun refreshLandScopeDrawer() {
        // In landscape the shared model recomputes the play model status and the drawer button
        // shows outside live; portrait always hides it.
        if (bLandscape) {
            mViewShareModel.handlePlayModelStatus()
            fgViewBinding?.fragmentVideoPlay?.btnLeftPop?.showByFlag(mViewShareModel.playModel != PlayModel.Live)
        } else {
            fgViewBinding?.fragmentVideoPlay?.btnLeftPop?.showByFlag(false)
        }
    }

    /** ----------消息列表开始 ---------- */

    internal fun handMessageBean(messageBean: MessageBean) {
        // Index -1 is passed with the selected bean; in one coroutine the click is handled before
        // the mode switches to AlarmRecord.
        val messageBeanPlay: MessagePlayBean = MessagePlayBean(
            messageBean,
            index = -1,
            playBean = currentPlayInfoBean
        )
        DHTraceLogger.debug("406176","VideoPlayFragment === handMessageBean ==== 报警录像回放")
        lifecycleScope.launch {
            mViewShareModel.handleMsgClick(messageBeanPlay)
            mViewShareModel.handlePlayModelChange(PlayModel.AlarmRecord)

        }
    }

    private fun handMessageBean(messageBean: MessagePlayBean) {
        lifecycleScope.launch {
            mViewShareModel.handleMsgClick(messageBean)
            mViewShareModel.handlePlayModelChange(PlayModel.AlarmRecord)
        }
    }

    /*----------- 消息列表结束 -----------*/

    /** 双光分辨率功能开始*/
    /**获取默认图片大小*/
    internal fun getDefaultImageSize(): Int {
        // Falls back to image size 1 when no default resolution exists.
        val defaultResolution = getDefaultResolution()
        return defaultResolution?.imageSize ?: 1
    }

    /**获取支持的分辨率列表*/
    internal fun getResolutions(): ArrayList<Resolution> {
        DHTraceLogger.debug("406176","VideoPlayFragment === getResolutions === resolutions：${currentPlayInfoBean.resolutions}")
        return currentPlayInfoBean.resolutions
    }

    /**获取默认分辨率*/
    internal fun getDefaultResolution(): Resolution? {
        // A resolution saved locally for the device wins, then the last listed one; null when the
        // list is empty.
        val resolution = getResolutionFromLocal(
            requireActivity(),
            currentPlayInfoBean.deviceId
        ) ?: getResolutions().lastOrNull()
        return resolution
    }

    /**设置标题名称*/
    internal fun setTitle(playInfoBean: PlayInfoBean) {
        // && binds tighter than ||: IPC video or any multi-window bean shows the device name, and
        // everything else shows the channel name.
        fgViewBinding?.fragmentVideoPlay?.tvChannelName?.text =
            if (playInfoBean.devType == DevType.video && playInfoBean.devSubType == VideoSubDevType.IPC
                || playInfoBean.multiFlag
            )
                playInfoBean.deviceName
            else
                playInfoBean.channelName
    }

    /**显示码流切换*/
    internal fun showStreamSwitch() {
        // VQS devices show the text switch and the vertical full-screen icons and hide the image
        // switch; other devices get the reverse.
        val supportVQS = currentPlayInfoBean.supportVQS()
        fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.visibility =
            if (supportVQS) View.GONE else View.VISIBLE
        fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.isVisible = supportVQS
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen?.isVisible =
            supportVQS

        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalFullscreen?.isVisible =
            supportVQS
    }

    /**分辨率点击*/
    private val mItemTextViewClickListener = BaseQuickAdapter.OnItemChildClickListener<GetMenuBean> { adapter, view, position ->
        val item = adapter.getItem(position) as GetMenuBean
        // Only the binocular resolution item is handled. The picker is built on first use with the
        // list of that moment; later clicks only refresh the selected size.
        when (item.menuKey) {
            "BINO_CULAR_RESOLUTION_MODE" -> {
                //分辨率
                val resolutions = getResolutions()
                val defaultImageSize = getDefaultImageSize()
                if (mResolutionLandScapeView == null) {
                    mResolutionLandScapeView =
                        VideoResolutionLandScapePopupView(
                            requireActivity(),
                            resolutions,
                            defaultImageSize
                        ) { resolution: Resolution ->
                            BinocularResolutionListener(this@VideoPlayFragment)(resolution)
                        }
                } else {
                    mResolutionLandScapeView?.refreshSelectedStatus(getDefaultImageSize())
                }
                XPopup.Builder(requireActivity())
                    .popupPosition(PopupPosition.Right)  //右边
                    .hasNavigationBar(false)
                    .hasStatusBar(false)
                    .asCustom(mResolutionLandScapeView).show()
            }
        }
    }

    /**显示分享*/
    internal fun initShowShare() {
        // Share shows only in portrait, single view, for sources other than smartPss and shared
        // devices, and for types other than door and entrance.
        val currentPlayInfoBean = mVideoPlayFragmentModel.getCurrentPlayInfoBean()
        if (currentPlayInfoBean.accessSource != AccessSource.smartPss &&
            currentPlayInfoBean.accessSource != AccessSource.shareDevice &&
            !bLandscape &&
            !mVideoPlayFragmentModel.isSpilt &&
            currentPlayInfoBean.devType != DevType.door &&
            currentPlayInfoBean.devType != DevType.entrance
        ) fgViewBinding?.fragmentVideoPlay?.ivShare?.visibility = View.VISIBLE
        else fgViewBinding?.fragmentVideoPlay?.ivShare?.visibility = View.GONE
    }

    /**显示全屏按钮*/
    internal fun showVerticalFullScreenIcon() {
        // The vertical full-screen icons follow multiFlag here; showStreamSwitch may overwrite
        // them.
        val multiFlag = mVideoPlayFragmentModel.getCurrentPlayInfoBean().multiFlag
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen?.isVisible =
            multiFlag

        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalFullscreen?.isVisible =
            multiFlag
    }
    /*--------双光分辨率功能结束------------*/

    private fun itemChildClick(
        fragment: VideoPlayFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Dispatches a horizontal menu tap by menu key; most keys run a task in the fragment
        // scope, while white light and alarm run on the IO dispatcher.
        val originItem = adapter.getItem(position)
        val getMenuBean = originItem as GetMenuBean
        val channelId = getMenuBean.playInfoBean.channelId
        val deviceId = getMenuBean.playInfoBean.deviceId.toString()
        val isPrivacy = getMenuBean.playInfoBean.isPrivacy
        val index = getMenuBean.index

        val menuKey = getMenuBean.menuKey
        if (menuKey == ChannelAbility.PT) {
            fragment.lifecycleScope.launch {
                ShowPtViewTask(fragment).run()
            }
        } else if (menuKey == "Play") {
            fragment.lifecycleScope.launch {
                PlayTask(fragment).run()
            }
        } else if (menuKey == "Voice") {
            fragment.lifecycleScope.launch {
                AudioToggleTask(fragment).run()
            }
        } else if (menuKey == ChannelAbility.WhiteLight) {
            // White light and alarm both require the tapped view to be a LottieAnimationView.
            val lottieView = view as LottieAnimationView
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                WhiteLightTask(
                    getMenuBean,
                    fragment,
                    deviceId,
                    channelId,
                    index,
                    position,
                    lottieView
                ).run()
            }
        } else if (menuKey == ChannelAbility.AudioTalk) {
            val onPermissionRequestListener = SipTalkPermissionListener(view, fragment)
            val ptManager = PermissionUtilSubstitute(onPermissionRequestListener)
            val activity: Activity? = fragment.activity
            ptManager.checkAndRequestPermissions(
                activity, AppUtils.getAppName(),
                PermissionConstant.MICROPHONE, "对讲", true
            )
        } else if (menuKey == ChannelAbility.Siren) {
            // Siren rules: ignored in privacy; offline shows a tip but continues; an open SIP call
            // shows a tip and stops; otherwise a confirm dialog sends the alarm request.
            if (isPrivacy) {
                return
            }
            if (getMenuBean.playInfoBean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
                val offlineTip = fragment.getString(R.string.tip_offline)
                fragment.toast(offlineTip)
            }
            if (getMenuBean.playInfoBean.sipCallState == SipCallState.Open) {
                val alarmTip = fragment.getString(R.string.tip_alarm_disable)
                fragment.toast(alarmTip)
                return
            }
            XPopup.Builder(fragment.requireContext())
                .hasNavigationBar(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .hasBlurBg(false)
                .dismissOnTouchOutside(true)
                .autoDismiss(true)
                .asCustom(
                    DialogPopup(fragment.requireContext(),
                        fragment.getString(R.string.tip_title),
                        fragment.getString(R.string.tip_alarm_content),
                        fragment.getString(R.string.tip_cancel),
                        fragment.getString(R.string.tip_sure),
                        null,
                        R.color.color_eb4d44,
                        false,
                        null,
                        {
                            val lottieView = view as LottieAnimationView
                            fragment.lifecycleScope.launch(Dispatchers.IO) {
                                MenuAlarmRequest(
                                    fragment,
                                    getMenuBean,
                                    deviceId,
                                    channelId,
                                    index,
                                    position,
                                    lottieView
                                )
                            }
                        })
                ).show()
        } else if (menuKey == "Capture") {

            // Capture asks for storage permission with a reason label.
            val onPermissionRequestListener = ScreenCapturePermissionListener(fragment)
            val ptManager = PermissionUtilSubstitute(onPermissionRequestListener)
            val activity: Activity? = fragment.activity
            ptManager.checkAndRequestPermissions(
                activity, AppUtils.getAppName(),
                PermissionConstant.STORAGE, "截屏", true
            )
        } else if (menuKey == "Recording") {
            fragment.lifecycleScope.launch {
                ScreenRecordPermissionRequest(fragment).run()
            }
        } else if (menuKey == "Bade") { // 更多
            fragment
                .lifecycleScope.launch {
                    StreamSwitchRequest(fragment).run()
                }
        }

    }

    /**
     * 竖屏录制布局显示隐藏设置
     */
    private fun handleOffVerticalRecordControl() {
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.visibility =
            if (currentPlayInfoBean.multiFlag) View.GONE else View.VISIBLE
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.visibility =
            if (currentPlayInfoBean.multiFlag) View.GONE else View.VISIBLE
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalMore?.visibility =
            if (currentPlayInfoBean.multiFlag) View.VISIBLE else View.GONE
    }

    private fun setSpeedBackground(
        playInfoBean: PlayInfoBean,
        imageButton: ImageButton,
    ) {
        // A speed outside the five known values leaves the background as it is.
        if (playInfoBean.speed == SpeedSource.Normal) {
            imageButton.setBackgroundResource(R.drawable.btn_speed_selector)
        } else if (playInfoBean.speed == SpeedSource.Double) {
            imageButton.setBackgroundResource(R.drawable.btn_twice_selector)
        } else if (playInfoBean.speed == SpeedSource.Quadruple) {
            imageButton.setBackgroundResource(R.drawable.btn_quadruple_selector)
        } else if (playInfoBean.speed == SpeedSource.Quarter) {
            imageButton.setBackgroundResource(R.drawable.btn_quarter_selector)
        } else if (playInfoBean.speed == SpeedSource.Half) {
            imageButton.setBackgroundResource(R.drawable.btn_half_selector)
        }
    }

    /**
     * 横屏控制栏显示/隐藏
     */
    fun initRcvControlViewShow(show: Boolean) {
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.showByFlag(
            show
        )
    }

    internal fun printLocation() {
        // Logs the window position of the vertical full-screen icon.
        val tempArray = IntArray(2)
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen?.getLocationInWindow(
            tempArray
        )
        val x = tempArray[0]
        val y = tempArray[1]
        DHTraceLogger.debug("406176 ", " printLocation  x:$x,y:$y")
    }

    /**
     * 上下左右 导航
     */
    fun topbbottomGuide() {
        // Shown only for multi-window beans and only until play_guide_topbottom_key is stored as
        // true.
        if (mVideoPlayFragmentModel.getCurrentPlayInfoBean().multiFlag) {
            if (!PreferencesMMKVHelper.get(
                    "play_guide_topbottom_key",
                    false
                )
            ) {
                lifecycleScope.launch {
                    showTopBottomGuide()
                }
            }
        }
    }

    fun tryGuidePicInPic() {
        lifecycleScope.launch {
            // Runs the imported pic-in-pic guide extension in the fragment scope.
            showPicInPicGuide()
        }
    }

    // 画中画引导第一步，引导关闭后才返回
    internal suspend fun tryGuidePicInPicStep1() {
        // Returns at once for single-window beans, when the step is stored as shown, or in
        // landscape; otherwise waits 300 ms, places the guide and suspends until it is tapped.
        if (!mVideoPlayFragmentModel.getCurrentPlayInfoBean().multiFlag) {
            return
        }
        if (PreferencesMMKVHelper.get(
                "play_guide_picinpic_stip1_key",
                false
            ) || bLandscape
        ) {
            return
        }

        delay(300)

        inGuide = true

        val globalOffset = IntArray(2)
        mPlayWindow.getLocationInWindow(globalOffset)
        val playWindowTopY = globalOffset[1]

        // The picture takes the size of the selected window's in-cell custom view, or the
        // drawable's own size when there is none.
        val customView = mVideoPlayFragmentModel.getPlayManager().getCustomView(mVideoPlayFragmentModel.selIndex, 0, CustomViewType.IN_CELL_WINDOW, null)
        val width: Int
        val height: Int
        if (customView != null) {
            width = customView.width
            height = customView.height
        } else {
            val drawable = requireContext().resources.getDrawable(R.drawable.play_guide_picinpic_step_1_picture)
            width = drawable.intrinsicWidth
            height = drawable.intrinsicHeight
        }

        val pictureX = getDp(6)
        // Example: window top 200 px, window height 600 px, picture height 300 px and 6 dp = 18 px
        // give y = 200 + 600 - 300 - 18 = 482.
        val pictureY = playWindowTopY + mPlayWindow.height - height - getDp(6)

        DHTraceLogger.debug("TestGuide", "picInPicGuide x:$pictureX,y:$pictureY")

        suspendCancellableCoroutine<Unit> { continuation ->
            if (bLandscape) {
                // Landscape reached during the 300 ms wait resumes at once without showing
                // anything.
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }
            // The coroutine resumes only from the guide's click; cancelling the caller cancels the
            // wait.
            mViewShareModel.showGuide(
                GuideInfo(
                    key = "play_guide_picinpic_stip1_key",
                    guiderPicture1 = GuidePicture(
                        x = pictureX,
                        y = pictureY,
                        pictureWidth = width,
                        pictureHeight = height,
                        picScaleType = ImageView.ScaleType.FIT_XY,
                        pngResId = R.drawable.play_guide_picinpic_step_1_picture
                    ),
                    guiderPicture2 = GuidePicture(
                        x = pictureX + width - getDp(30),
                        y = playWindowTopY + mPlayWindow.height - requireContext().resources
                            .getDrawable(R.drawable.play_guide_picinpic_step_1_text).intrinsicHeight - height / 2,
                        pngResId = R.drawable.play_guide_picinpic_step_1_text
                    ),
                    onClicked = { continuation.resume(Unit) }
                )
            )
        }
    }

    /**
     * 画中画步骤2
     * */
    internal suspend fun tryGuidePicInPicStep2() {
        // Runs only for multi-window beans in portrait whose step-2 key is not yet stored.
        if (mVideoPlayFragmentModel.getCurrentPlayInfoBean().multiFlag) {
            if (!PreferencesMMKVHelper["play_guide_picinpic_step_2_key", false] &&
                !bLandscape
            ) {
                // Setting the flag to true before the toggle makes it land on shown, so the bars
                // appear at once with duration 0.
                mPlayViewToolUIHide = true
                handleHideOrShowPlayUIButton(0)
                delay(300)
                inGuide = true
                // The anchor is the live or the record vertical full-screen icon, depending on the
                // play mode.
                val view = if (!bLandscape) {
                    if (mViewShareModel.playModel == PlayModel.Live) fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen
                    else fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalFullscreen
                }
                else
                    null
                view?.let {
                    val location = intArrayOf(0, 0)
                    it.getLocationInWindow(location)
                    val x = location[0]
                    val y = location[1]

                    val drawable = requireContext().resources.getDrawable(R.drawable.play_guide_topbottom)
                    val width = drawable!!.intrinsicWidth
                    val height = drawable.intrinsicHeight
                    // Aligns the picture's right and bottom edges with the icon's, then shifts by
                    // 10 dp. Example: icon at x 900 and 90 px wide, picture 400 px wide, density
                    // 3: 900 - 310 + 30 = 620.
                    val x1 = x - (width - it.width) + 10.dp
                    val y1 = y - (height - it.height) + 10.dp

                    val pic = GuidePicture(
                        x1,
                        y1,
                        pngResId = R.drawable.play_guide_topbottom
                    )
                    DHTraceLogger.debug("TestGuide ", " topbbottom x:${x1},y:${y1},location:${location.toList()},")
                    mViewShareModel.showGuide(GuideInfo("play_guide_picinpic_step_2_key", pic))
                }
            }
        }
    }

    /** 视频标记点列表，加载后交给标记点抽屉显示 */
    internal var videoMarkTimePopList: MutableList<MarkRecordBean>? = mutableListOf()

    /** 横屏标记点抽屉，首次使用时加到页面根布局上 */
    internal val drawerViewBinding: DrawerMarkPointBinding? by lazy {
        // Inflated into the page root on first read; null when there is no view at that moment,
        // and lazy then keeps that null.
        fgViewBinding?.root?.let { DrawerMarkPointBinding.inflate(layoutInflater, it, true) }
    }
}
