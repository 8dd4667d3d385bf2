/*
 * Plays one channel of a door device and keeps its on-screen controls in step with that channel's
 * state. initData reads the channel list and selected index from the activity intent and passes
 * them to DoorPlayFragmentMode. initView binds the PlayWindow, the click handlers and the
 * orientation listener, then starts playback, and initObserver runs one coroutine per stream
 * handler. bLandscape holds the orientation state: adjustPlayWindow derives it from the screen
 * size, handleScreenSwitch flips it, and adjustLandScape reads it to choose the portrait or the
 * landscape controls. onStop stops video, talk and recording, and onResume starts playback again.
 */
package com.galtedex.player.humanoidui

import android.animation.AnimatorSet
import android.content.res.Configuration
import android.view.OrientationEventListener
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.ui.adapter.HorizontalControlAdapter
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.fendarel.SMBProviderManager
import android.Manifest
import android.os.Build
import android.view.ViewGroup
import com.ralrevel.constant.CaptureType
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.permission.PermissionX
import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.pm.ActivityInfo
import android.widget.ImageButton
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.LoginConfigs
import com.galtedex.core.ui.pop.EditTextDialogPopup
import com.galtedex.core.utils.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.SipCallState
import com.ralrevel.constant.SpeedSource
import android.animation.ObjectAnimator
import android.content.Context
import android.media.AudioManager
import androidx.recyclerview.widget.GridLayoutManager
import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.chad.library.adapter.base2.util.showByFlag
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.permission.request.ExplainScope

/**
 * 设备播放
 */
@SuppressLint("NotifyDataSetChanged")
open class DoorPlayFragment :
    BaseFragment<FragmentDoorPlayMainBinding>(FragmentDoorPlayMainBinding::inflate),
    PlayStatusViewUtil.PlayStatusViewListener {
    /**
     * Scoped to the host activity, so every fragment of that activity shares the same instance.
     * Its playModel (Live, CloudRecord and others) decides many branches below, such as how
     * onResume restarts playback and which overlays handleDeviceStatus shows.
     */
    internal val mViewShareModel: DoorHandlerShareViewModel by activityViewModels()
    /**
     * Scoped to this fragment. Playback, recording, talk, audio and the status overlays placed
     * over the play window are all driven through this model. Fragment callbacks such as onStop
     * and onDestroyView stop its work explicitly.
     */
    internal val mVideoPlayFragmentModel: DoorPlayFragmentMode by viewModels()
    /**
     * adjustLandScape dismisses this popup when the layout returns to portrait or split mode and
     * the popup is showing. It is internal so that code elsewhere in the module can assign it.
     */
    internal var playBackLandscapePopView: BasePopupView? = null
    /**
     * Handled the same way as playBackLandscapePopView: adjustLandScape's portrait branch
     * dismisses it if isShow is true.
     */
    internal var msgLandscapePopView: BasePopupView? = null
    /**
     * True while the overlay controls are slid off-screen. handleHideOrShowPlayUIButton flips it
     * before it builds the animation, then copies the new value into mPlayViewToolUIHideStatus on
     * the model.
     */
    internal var mPlayViewToolUIHide = false

    /**
     * handleHideOrShowPlayUIButton replaces this set on each toggle. onDestroyView clears its
     * listeners and cancels it, so no animation keeps moving views after the view hierarchy is
     * torn down.
     */
    private var mPlayViewToolUiAnimator = AnimatorSet()
    internal val mTAG = "DoorPlayFragment"
    /**
     * Filled from getHorizontalMenu in notifyHorizontal and initHorizontalControl. In
     * initHorizontalControl its size also becomes the grid's column count.
     */
    private var horizontalMenuList = arrayListOf<GetMenuBean>()
    /**
     * 横屏的按钮适配器
     */
    internal lateinit var mHorizontalControlAdapter: HorizontalControlAdapter
    internal var mLandscapeOrientationFalg = false
    /**
     * 自动横竖屏的监听处理
     */
    private var mOrientationListener: OrientationEventListener? = null
    /**
     * Holds the most recent CaptureInfo given to handleSnapUI. It is stored before the success and
     * media-type checks, so failed or unrecognised results are kept too.
     */
    private var currentCaptureInfo: CaptureInfo? = null

    /**
     * Assigned in initView. adjustPlayWindow, which is also reached from onConfigurationChanged,
     * reads it, so any call before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var mPlayWindow: PlayWindow
    /**
     * Starts at the platform's ORIENTATION_UNKNOWN value, meaning no rotation has been recorded
     * yet. It is internal so the orientation listener class can read and update it.
     */
    internal var mPreRotation = OrientationEventListener.ORIENTATION_UNKNOWN

    /**
     * True when the fragment treats the screen as landscape. adjustPlayWindow sets it from width >
     * height, handleScreenSwitch inverts it, and onConfigurationChanged resets it to false before
     * it calls handleScreenSwitch. handleBack and adjustLandScape branch on it.
     */
    internal var bLandscape = false

    override fun onDestroyView() {
        // Listeners are removed before cancel. AnimatorSet.cancel notifies cancel and end
        // listeners, and removing them first means no callback runs against views that are being
        // destroyed.
        mPlayViewToolUiAnimator.removeAllListeners()
        mPlayViewToolUiAnimator.cancel()
        // The orientation listener holds this fragment. Disabling it stops sensor callbacks that
        // would otherwise call back into a fragment with no view.
        mOrientationListener?.disable()
        // Recording and talk are ended before the model's own onDestroy, and all three run before
        // super.onDestroyView releases the binding.
        mVideoPlayFragmentModel.run {
            stopRecordControl()
            stopTalkControl()
            onDestroy()
        }
        // Undoes the init done in initView, where this fragment was registered as the
        // PlayStatusViewListener. The safe call means nothing happens if get() returns null.
        PlayStatusViewUtil.get()?.unInitialize()
        super.onDestroyView()
    }

    override fun initData() {
        // The caller packs the channel list under "preview_channel_info_list" and the chosen
        // position under "sel_index" inside the "key_bundle_info" bundle.
        val params = activity?.intent?.getBundleExtra("key_bundle_info")
        val playInfoList =
            params?.getParcelableArrayList<PlayInfoBean>("preview_channel_info_list")
        // Bundle.getInt returns 0 when the key is missing, so selIndex is null only when the whole
        // bundle is absent. A bundle without "sel_index" selects the first channel.
        val selIndex = params?.getInt("sel_index")
        DHTraceLogger.info(mTAG, "iniView....selIndex:$selIndex,playInfoList:$playInfoList")
        // With no bundle, or with a null or empty list, the user sees an error toast and the model
        // is never initialised, but the back callback below is still registered.
        if (selIndex == null) {
            toast("视频播放数据异常")
        } else {
            if (playInfoList.isNullOrEmpty()) {
                toast("视频播放数据异常")
            } else {
                // selIndex is used directly as the index, so it must lie between 0 and size - 1.
                // For example, a list of 3 channels with sel_index 2 plays the third channel.
                val currentPlayInfo = playInfoList[selIndex]
                fgViewBinding?.fragmentDoorPlay?.tvChannelName?.text =
                    currentPlayInfo?.channelName
                // The model receives the selected index, the bean at that index and the whole
                // list, which lets it move between channels later.
                mVideoPlayFragmentModel.iniData(selIndex, currentPlayInfo!!, playInfoList)
            }
        }
        // Passing this as the LifecycleOwner ties the callback to the fragment, so the dispatcher
        // drops it once the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            DoorPlayFragmentBackCallback(this@DoorPlayFragment)
        )
    }

    /**
     * Every stream is collected only while the fragment is RESUMED. Collection stops when it drops
     * below RESUMED and starts again on the next resume, so a stream that keeps its latest value
     * hands it over again after a pause. Each handler takes every value in order.
     */
    override fun initObserver() {
        // One coroutine per stream, each collecting only while RESUMED.
        listOf<suspend DoorPlayFragment.() -> Unit>(
            { observeUiDeviceStatus() },
            { observeRecordCountDown() },
            { PushDeviceStatusObserver(this).observe() },
            { VerifyPasswordObserver(this).observe() },
            { collectUiPageChange() },
            { collectUiBtnPlayStatus() },
            { observeUiIndicatorRefresh() },
            { PlayStatusObserver(this).observe() },
            { observeVoiceStatus() },
            { observeBateStatus() },
            { observeBitrateIconVisible() },
            { observeRecordingStatus() },
            { observeScreenRecodingPath() },
            { observeCaptureInfo() },
            { observeUiDeviceInfoChange() },
            { observeBitRate() },
            { observeSipCallState() },
            { observeUiPlayKeyError() },
            { observeUiBackPress() },
            { observeTipState() },
            { observeExceptionState() },
            { observeUiEnterAction() },
            { observePushMsgInfo() },
            { observeUiPlayerStatus() },
            { observeUiMoveProgressEvent() },
        ).forEach { observer ->
            lifecycleScope.launch {
                // The outer coroutine lives in the fragment's lifecycleScope and ends only when
                // the fragment is destroyed. Because each entry has its own coroutine, a handler
                // that suspends holds up only its own stream. The list order fixes the order of
                // launch, not the order in which values from different streams are handled.
                repeatOnLifecycle(Lifecycle.State.RESUMED) { observer() }
            }
        }
    }

    /**
     * Leaving the foreground stops every stream together with talk and recording. onResume starts
     * playback again, but talk and recording stay off until the user restarts them.
     */
    override fun onStop() {
        super.onStop()
        mVideoPlayFragmentModel.stopAllVideo()
        mVideoPlayFragmentModel.stopTalkControl()
        mVideoPlayFragmentModel.stopRecordControl()
    }

    /**
     * Paired with onStop: playback that onStop halted is requested again each time the fragment
     * resumes, including the first resume after initView.
     */
    override fun onResume() {
        super.onResume()
        // Live mode resumes through onResumePlayCurrentPage. Every other play model, such as
        // CloudRecord, calls playCurrentPage to play the current page again.
        if (mViewShareModel.playModel == PlayModel.Live) {
            mVideoPlayFragmentModel.onResumePlayCurrentPage()
        } else {
            mVideoPlayFragmentModel.playCurrentPage()
        }
    }

    /**
     * Order matters here. mPlayWindow must be set before the model binds to it, and
     * PlayStatusViewUtil needs the model's play manager. The adapter must exist before
     * adjustLandScape calls notifyDataSetChanged, and adjustPlayWindow must run before
     * adjustLandScape because it sets bLandscape.
     */
    override fun initView() {
        //init playerView
        mPlayWindow = fgViewBinding?.fragmentDoorPlay?.playWindow!!
        mVideoPlayFragmentModel.initPlayWindowView(requireContext(), mPlayWindow)
        // This fragment is registered as the listener, so status-view events come back through
        // onPlayStatusViewEvent.
        PlayStatusViewUtil.get()
            ?.init(mVideoPlayFragmentModel.getPlayManager(), requireContext(), this)

        initControl()
        mHorizontalControlAdapter = HorizontalControlAdapter()
        // Taps on a menu item's image go to mItemChildListener, which dispatches on the item's
        // menuKey.
        mHorizontalControlAdapter.addOnItemChildClickListener(
            R.id.img_menu,
            mItemChildListener
        )
        // Handles taps on a menu item's count label. Only an item whose menuKey equals
        // ChannelAbility.Siren gets a toast; taps on any other item do nothing.
        mHorizontalControlAdapter.addOnItemChildClickListener(R.id.text_menu_count_hor) { adapter, view, position ->
            val item = adapter.getItem(position) as GetMenuBean
            val count = item.menuKey
            //判断是否是警报
            if (count == ChannelAbility.Siren) {
                toast(getString(R.string.tip_alram_end))
            }
        }
        //监听设备的方向
        initOrientationEventListener()
        DHTraceLogger.info(mTAG, "iniView....this:$this")
        //start play
        mVideoPlayFragmentModel.play()
        mVideoPlayFragmentModel.countStartEnterTime(true)
        initVoiceShow()
        // The system bars are set from the current Configuration orientation, while bLandscape is
        // computed afterwards from the raw screen size in adjustPlayWindow.
        changeImmersionBar(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        // Sizes the play window first so that bLandscape is up to date when adjustLandScape picks
        // a control layout.
        adjustPlayWindow()
        adjustLandScape()
    }

    /**
     * INVISIBLE, unlike GONE, keeps btnVoiceSwitch's space in the layout, so the visible
     * imgVoiceSwitch keeps its position.
     */
    private fun initVoiceShow() {
        fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.visibility = View.VISIBLE
        fgViewBinding?.layoutPlayFunctionBar?.btnVoiceSwitch?.visibility = View.INVISIBLE
    }

    /**
     * 绑定播放控件的点击事件
     */
    private fun initControl() {
        // The back arrow goes through handleBack, which leaves landscape before it closes the
        // activity.
        fgViewBinding?.fragmentDoorPlay?.ivBack?.setOnClickListener {
            handleBack()
        }
        fgViewBinding?.fragmentDoorPlay?.ivSetting?.setOnClickListener {
            // Opens the device settings page through the h5 provider, for the bean the model
            // reports as currently playing.
            SMBProviderManager.h5Provider.launchDeviceSetting(
                requireContext(),
                mVideoPlayFragmentModel.getCurrentPlayInfoBean()
            )
        }
        // The function bar, the vertical record bar and the horizontal record bar each have a
        // voice button, and all three call the same model method.
        fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setOnClickListener {
            //声音开关
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setOnClickListener {
            //声音开关
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //拍照
        fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.setOnClickListener {
            // The three capture buttons call with the default snap = true. The three record
            // buttons below pass false, and both reach the same permission check.
            handleCheckSnapOrRecordPermission()
        }

        //拍照
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setOnClickListener {
            handleCheckSnapOrRecordPermission()
        }

        //拍照
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.setOnClickListener {
            handleCheckSnapOrRecordPermission()
        }
        //录像
        fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setOnClickListener {
            handleCheckSnapOrRecordPermission(false)
        }
        //录像
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setOnClickListener {
            handleCheckSnapOrRecordPermission(false)
        }
        //录像
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setOnClickListener {
            handleCheckSnapOrRecordPermission(false)
        }
        //播放
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.setOnClickListener {
            // The buttons from here down to the capture preview, except talk and fullscreen, are
            // wired to model.handleVoiceSwitch.
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //速率
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //速率
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //播放
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //播放
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //切换码流
        fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //对讲
        fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setOnClickListener {
            // Talk needs RECORD_AUDIO, so the tap is routed through handleCheckTalkPermission
            // before handleSipTalk runs.
            handleCheckTalkPermission()
        }
        //全屏
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivFullscreen?.setOnClickListener {
            // Both portrait fullscreen buttons, on the live bar and on the record bar, toggle
            // orientation through handleScreenSwitch.
            handleScreenSwitch()
        }
        //全屏
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivFullscreen?.setOnClickListener {
            handleScreenSwitch()
        }
        //点击抓拍动画区域，开启抓拍列表
        fgViewBinding?.fragmentDoorPlay?.layoutPlayCapture?.playCaptureLayout?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
    }

    /**
     * 截图或者录制需要的权限获取
     */
    internal fun handleCheckSnapOrRecordPermission(snap: Boolean = true) {
        // From API 33 (TIRAMISU) on, media access is requested through READ_MEDIA_IMAGES and
        // READ_MEDIA_VIDEO. Older releases use READ and WRITE_EXTERNAL_STORAGE instead. For
        // example, a device on API 34 is asked for the media pair.
        val snapReqPermissionList =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayListOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                arrayListOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        // PermissionX shows the reason dialog while a request can still be retried, and the
        // settings dialog once the permission is permanently denied. The request callback acts
        // only when allGranted is true; any denial ends in a toast.
        PermissionX.init(this)
            .permissions(snapReqPermissionList)
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "应用截图/录屏功能需要存储权限，请先务必允许",
                    "允许",
                    "拒绝"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "权限申请失败，请您前往设置页面手动授权，否则截图/录屏功能无法正常使用",
                    "前往设置",
                    "取消"
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // snap chooses between a still capture through handleScreenCapture and
                    // starting or stopping a recording through the model, which needs the context.
                    if (snap) {
                        handleScreenCapture()
                    } else {
                        mVideoPlayFragmentModel.handleScreenRecording(requireContext())
                    }
                } else {
                    toast(getString(com.ralrevel.play.R.string.tip_storage_open))
                }
            }
    }

    private fun handleCheckTalkPermission() {
        // Follows the same explain, forward-to-settings and request flow as the storage check, but
        // for RECORD_AUDIO alone. Only a full grant reaches handleSipTalk.
        PermissionX.init(this)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "应用视频对讲功能需要录制音频权限，请先务必允许",
                    "允许",
                    "拒绝"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "权限申请失败，请您前往设置页面手动授权，否则对讲功能无法正常使用",
                    "前往设置",
                    "取消"
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    mVideoPlayFragmentModel.handleSipTalk()
                } else {
                    toast(getString(com.ralrevel.play.R.string.play_module_video_record_permission_failed))
                }

            }
    }

    /**
     * Fits a 16:9 video into the screen. In landscape the height is reduced in steps of 40 px
     * until height * 16 / 9 fits the width, minus 200 dp in split mode. In portrait the height is
     * width * 9 / 16; for a width of 1080, 9720 / 16 gives 607 after integer division.
     */
    private fun adjustPlayWindow(){

        var screenWidth: Int = ScreenUtils.getScreenWidth(requireContext())
        var screenHeight: Int = ScreenUtils.getScreenHeight(requireContext())
        // Orientation is read from the screen dimensions, not from the Configuration, and this
        // value overwrites whatever handleScreenSwitch left in bLandscape.
        bLandscape = screenWidth > screenHeight
        if(bLandscape){
            if (mVideoPlayFragmentModel.isSpilt){
                screenWidth -= ScreenUtils.dipToPx(requireContext(),200F)
            }
            var tmpWidth: Int = screenHeight * 16 / 9
            DHTraceLogger.debug("leer", "11 tmpWidth:$tmpWidth,screenWidth：$screenWidth,screenHeight:$screenHeight")
            // Example for a 1600 x 1080 screen: 1080 gives 1920, which is too wide, and the loop
            // steps through heights 1040, 1000, 960 and 920 until 880 gives 1564 ≤ 1600. The
            // window becomes 1564 x 880. On a 2000 x 1080 screen the first value, 1920, already
            // fits, so the loop does not run.
            while (tmpWidth > screenWidth) {
                 //高不变，宽不够
                DHTraceLogger.debug("leer", "tmpWidth:$tmpWidth,screenHeight:$screenHeight")
                screenHeight -= 40
                tmpWidth = screenHeight * 16 / 9
            }
            screenWidth = tmpWidth
            val fixHeight = ScreenUtils.getScreenHeight(requireContext())

            DHTraceLogger.debug("leer", "22 screenWidth:$screenWidth,screenHeight:$screenHeight,fixHeight:$fixHeight")
            val lp = fgViewBinding?.fragmentDoorPlayMain?.layoutParams

            // If the loop shortened the video (880 < 1080 in the example above), the main
            // container is given the full screen height in pixels. Otherwise it simply matches its
            // parent.
            if (screenHeight<fixHeight){
                lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp?.height =  ScreenUtils.getScreenHeight(requireContext())
                DHTraceLogger.debug("leer", "33 需要更新播放宽高。。。。")
            }else{
                lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

        }else{
            screenHeight = screenWidth * 9 / 16
            val lp = fgViewBinding?.fragmentDoorPlayMain?.layoutParams
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        DHTraceLogger.debug(mTAG,
            "adjustPlayWindow..222..screenWidth:$screenWidth, screenHeight:$screenHeight,bLandscape:$bLandscape"
        )
        // The play window gets the computed pixel size both through its layout params and through
        // its own forceLayout(width, height).
        val windowParams = mPlayWindow.layoutParams
        windowParams.width = screenWidth
        windowParams.height = screenHeight
        mPlayWindow.layoutParams = windowParams
        mPlayWindow.forceLayout(screenWidth, screenHeight)
        // The portrait control overlay is given the video's height, so it covers exactly the video
        // area. In the portrait example that height is 607.
        val params = fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.layoutParams
        params?.height = screenHeight
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.layoutParams = params
    }

    /**
     * The listener is enabled only when the device can report orientation. Otherwise disable()
     * leaves it inactive, and rotation then reaches the fragment only through
     * onConfigurationChanged.
     */
    private fun initOrientationEventListener() {
        mOrientationListener = DoorPlayFragmentOrientationListener(this, requireContext())
        if (mOrientationListener!!.canDetectOrientation()) {
            mOrientationListener!!.enable()
        } else {
            mOrientationListener!!.disable()
        }
    }

    private fun adjustLandScape() {
        DHTraceLogger.debug(mTAG, "adjustLandScape bLandscape:$bLandscape")
        // The shadow bars are 70 dp tall in landscape and 40 dp in portrait, converted to pixels
        // for the current display.
        val bgHeight =
            if (bLandscape) ScreenUtils.dipToPx(requireContext(), 70f) else ScreenUtils.dipToPx(
                requireContext(),
                40f
            )
        val bgTopParams = fgViewBinding?.fragmentDoorPlay?.bgShadowTop?.layoutParams
        bgTopParams?.height = bgHeight
        fgViewBinding?.fragmentDoorPlay?.bgShadowTop?.layoutParams = bgTopParams

        // The bottom bar's params are changed in place and not set back on the view
        val bgBottomParams = fgViewBinding?.fragmentDoorPlay?.bgShadowBottom?.layoutParams
        bgBottomParams?.height = bgHeight

        // Only full-screen landscape, where isSpilt is false, takes the first branch. Split mode
        // falls through to the portrait layout even when bLandscape is true.
        if (!mVideoPlayFragmentModel.isSpilt && bLandscape) {//不是四分屏模式,并且是横屏时候，设置横屏的控制按钮
            fgViewBinding?.layoutPlayFunctionBar?.root?.visibility = View.GONE
            // The horizontal control bar is pinned to the parent's start, end and bottom, with a
            // transparent background over the video.
            val layoutParams =
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // endToEnd is pinned to the parent, so the bar spans the parent's width.
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.setBackgroundResource(
                R.color.transparent_color
            )
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.layoutParams =
                layoutParams

            // The menu list is shown here, and for every mode except Live it is hidden again at
            // the end of this branch. This keeps it visible only in Live mode.
            initRcvControlViewShow(true)

            val layoutParamsControl =
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.rcvControl?.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsControl.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParamsControl.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParamsControl.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParamsControl.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.rcvControl?.layoutParams =
                layoutParamsControl

            fgViewBinding?.fragmentDoorPlay?.ivSetting?.visibility = View.INVISIBLE

            // Needs mHorizontalControlAdapter, which initView creates before its own call to
            // adjustLandScape. Calling this earlier would throw
            // UninitializedPropertyAccessException.
            mHorizontalControlAdapter.notifyDataSetChanged()
            // Both control overlays start hidden in landscape. This method does not make them
            // visible again.
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.visibility =
                View.GONE
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.visibility =
                View.GONE
            //隐藏指示器
            fgViewBinding?.fragmentDoorPlay?.textIndicator?.visibility = View.GONE
            // In Live mode the horizontal record controls are hidden. In other modes the menu list
            // is hidden instead.
            if (mViewShareModel.playModel == PlayModel.Live) {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.layoutRecord?.visibility =
                    View.GONE

            } else {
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
            // The bottom function bar returns only in Live mode. Other modes leave it as it was,
            // because the landscape branch had set it to GONE.
            if (mViewShareModel.playModel == PlayModel.Live) {
                fgViewBinding?.layoutPlayFunctionBar?.root?.visibility = View.VISIBLE
                fgViewBinding?.fragmentDoorPlay?.textIndicator?.visibility = View.GONE
            }
            DHTraceLogger.debug(
                mTAG,
                "adjustLandScape  msgLandscapePopView?.isShow:" + msgLandscapePopView?.isShow
            )
            // Landscape-only popups are closed when the layout returns to portrait, so they do not
            // stay open over the portrait controls.
            if (msgLandscapePopView?.isShow == true) {
                msgLandscapePopView?.dismiss()
            }
            if (playBackLandscapePopView?.isShow == true) {
                playBackLandscapePopView?.dismiss()

            }
        }
    }

    /**
     * In landscape, back only rotates to portrait through handleScreenSwitch. In portrait it runs
     * handleLastSnap, stops recording and talk, and then leaves through the host activity.
     */
    fun handleBack() {
        if (bLandscape) {
            DHTraceLogger.debug(
                "spilt",
                "点击返回的四分屏状态->${mVideoPlayFragmentModel.isSpilt}"
            )
            handleScreenSwitch()
        } else {

            // handleLastSnap runs before recording and talk are stopped and before the activity
            // finishes.
            mVideoPlayFragmentModel.handleLastSnap()
            mVideoPlayFragmentModel.stopRecordControl()
            mVideoPlayFragmentModel.stopTalkControl()
            (requireActivity() as DoorMainActivity).apply {
                finishWithGoMainActivity()
            }
        }
    }

    private fun handleScreenCapture() {
        // Captures are saved under a path that FileUtil builds from the logged-in user name.
        val savePath = FileUtil.get().getCapturePath(LoginConfigs.user_name)
        // Launched in lifecycleScope, so the capture coroutine is cancelled if the fragment is
        // destroyed before it finishes.
        lifecycleScope.launch {

            collectScreenCapture(savePath)
        }
    }

    /**
     * Dispatches taps on horizontal menu items by menuKey. The string keys "Play", "Voice",
     * "Capture", "Recording" and "Bade" and the constant ChannelAbility.AudioTalk each start their
     * own action, and any other key does nothing. Apart from capture and talk, each action runs in
     * a new coroutine in lifecycleScope.
     */
    private var mItemChildListener =
        BaseQuickAdapter.OnItemChildClickListener<GetMenuBean> { adapter, view, position ->
            val item = adapter.getItem(position) as GetMenuBean

            val channelId = item.playInfoBean.channelId
            val supportType = item.playInfoBean.deviceId
            val isPrivacy = item.playInfoBean.isPrivacy
            val clickPosition = item.index
            when (item.menuKey) {
                "Play" -> {
                    lifecycleScope.launch {
                        PlayMenuAction(this@DoorPlayFragment).run()
                    }
                }
                "Voice" -> {
                    lifecycleScope.launch {
                        VoiceMenuAction(this@DoorPlayFragment).run()
                    }
                }

                // Talk from the menu asks for RECORD_AUDIO on its own, with a shorter reason text
                // than handleCheckTalkPermission uses.
                ChannelAbility.AudioTalk -> {
                    val permissionType =
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO
                        )
                    PermissionX.init(this@DoorPlayFragment)
                        .permissions(
                            *permissionType
                        )
                        .onExplainRequestReason { scope, deniedList, beforeRequest ->
                            // Explain why the microphone permission is needed before asking again
                            val message =
                                "对讲需要使用您录制声音的权限"
                            scope.showRequestReasonDialog(
                                deniedList,
                                message,
                                "确定",
                                "取消"
                            )
                        }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(
                                deniedList,
                                "权限申请失败，请您前往设置页面手动授权，否则对讲功能无法正常使用",
                                "前往设置",
                                "取消"
                            )
                        }.request { allGranted, grantedList, deniedList ->

                            if (allGranted) {
                                // The tapped child view must be a LottieAnimationView; any other
                                // view type throws ClassCastException at this cast. The view is
                                // passed on so the talk action can animate it.
                                val audioTalkView = view as LottieAnimationView
                                // Unlike the other menu actions, the talk action runs on
                                // Dispatchers.IO instead of the main dispatcher.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    AudioTalkMenuAction(
                                        this@DoorPlayFragment,
                                        audioTalkView
                                    ).run()
                                }
                            } else toast(
                                getString(com.ralrevel.play.R.string.play_module_video_record_permission_failed)
                            )
                        }
                }

                "Capture" -> {
                    // Menu capture uses the default snap = true, so it follows the same
                    // storage-permission path as the capture buttons.
                    handleCheckSnapOrRecordPermission()
                }

                "Recording" -> {
                    //录像
                    lifecycleScope.launch {
                        RecordingMenuAction(this@DoorPlayFragment).run()
                    }
                }

                "Bade" -> {
                    lifecycleScope.launch {
                        StreamSwitchMenuAction(this@DoorPlayFragment).run()
                    }

                }
            }
        }

    /**
     * The target is chosen from bLandscape, not from the current requestedOrientation, which is
     * only logged. For example, with bLandscape false the bars are hidden, landscape is requested
     * and bLandscape becomes true. The system bars change before the orientation request.
     */
    fun handleScreenSwitch() {

        var ori =requireActivity().requestedOrientation
        DHTraceLogger.info(mTAG,"handleScreenSwitch..orientation:"+ori + ",bLandscape:"+bLandscape)

        if (!bLandscape) {
            changeImmersionBar(true)
            // Setting requestedOrientation makes the activity rotate. When the activity handles
            // the change itself, onConfigurationChanged follows.
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            DHTraceLogger.info(mTAG,"handleScreenSwitch..SCREEN_ORIENTATION_LANDSCAPE")
        } else {
            changeImmersionBar(false)

            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            DHTraceLogger.info(mTAG,"handleScreenSwitch..SCREEN_ORIENTATION_PORTRAIT")
        }
        // bLandscape is flipped after the request, so the flag agrees with the orientation that
        // was just requested.
        bLandscape = !bLandscape
    }

    /**
     * Shows the result of a capture or recording; on success the preview is shown for three seconds.
     */
    suspend fun handleSnapUI(captureInfo: CaptureInfo) {

        // A failed capture or recording ends with a toast and never shows the preview. A mediaType
        // that is neither movie nor picture returns without any UI change.
        currentCaptureInfo = captureInfo
        if (captureInfo.mediaType == CaptureType.movie) {
            if (!captureInfo.captureSuccess) {
                toast(getString(R.string.play_image_record_fail))
                return
            }
            toast(getString(R.string.tip_record_stop))
        } else if (captureInfo.mediaType == CaptureType.picture) {
            // The success toast is shown only after captureSuccess is checked.
            if (!captureInfo.captureSuccess) {
                toast(requireContext().getString(R.string.play_image_capture_fail))
                return
            }
            toast(requireContext().getString(R.string.play_image_capture_success))
        } else {
            return
        }
        fgViewBinding?.fragmentDoorPlay?.layoutPlayCapture?.playCaptureLayout?.visibility = View.VISIBLE
        fgViewBinding?.fragmentDoorPlay?.layoutPlayCapture?.playCaptureCover?.let {
            Glide.with(requireActivity())
                .load("file://" + captureInfo.path)
                .into(it)
        }
        // This suspends the caller for 3000 ms. If the calling coroutine is cancelled during the
        // delay, the line that hides the preview does not run and the preview stays visible.
        delay(3000)
        fgViewBinding?.fragmentDoorPlay?.layoutPlayCapture?.playCaptureLayout?.visibility = View.GONE
    }

    /**
     * The popup cannot be dismissed by touching outside it and is destroyed on dismiss. Whatever
     * the user confirms, up to maxLength 32, goes to handlePlayKeyError.
     */
    fun showVerifyPopup() {

        //解锁密码弹框
        XPopup.Builder(requireContext())
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(true)

            .asCustom(
                EditTextDialogPopup(
                    requireContext(),
                    getString(R.string.popup_pwd_tip),
                    "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#$%^*()/\\-_=+<>|{}?.\\[\\]",
                    hint = getString(R.string.popup_tip_pwd_hint),
                    maxLength = 32,
                    toColor = R.color.color_eb4d44,
                    confirmListener = { value ->
                        mVideoPlayFragmentModel.handlePlayKeyError(value)
                    }
                )
            )
            .show()

    }

    /**
     * initBadeStatus runs second, so the enabled state and background it sets on imgStreamSwitch
     * replace anything initBarBtnStatus set on that button.
     */
    fun initFunctionBarState(playInfoBean: PlayInfoBean) {
        initBarBtnStatus(playInfoBean)
        initBadeStatus(playInfoBean)
    }

    private fun initBadeStatus(playInfo: PlayInfoBean) {
        var imgBade: ImageButton? = null
        // Privacy, offline (onlineStatus equal to OFFLINE.secondKey) or sleep disables the stream
        // switch with a static pressed icon. Otherwise the switch is enabled with a selector. In
        // both cases bateMode 1 picks the low icon and any other value the high one.
        if (playInfo.isPrivacy || playInfo.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey || playInfo.isSleep) {
            imgBade = fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch
            imgBade?.isEnabled = false
            if (playInfo.bateMode == 1) {
                fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_low_press)

            } else {
                fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_high_press)

            }
        } else {

            imgBade = fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch
            imgBade?.isEnabled = true
            if (playInfo.bateMode == 1) {
                fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.drawable.btn_bade_low_selector)

            } else {
                fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.drawable.btn_bade_high_selector)

            }
        }
    }

    /**
     * 初始化播放控制条的状态
     */
    private fun initBarBtnStatus(playInfoBean: PlayInfoBean) {
        // Two blocks with opposite conditions: the first runs when the channel is private, offline
        // or asleep, the second otherwise. Exactly one of them runs. Within each, isPlay decides
        // between the playing and the paused states of the record controls.
        val privacyMode = playInfoBean.isPrivacy            //是否隐私模式
        val isPlay = playInfoBean.isPlay                    //是否是播放的状态
        val onlineMode = playInfoBean.onlineStatus          //在线状态

        DHTraceLogger.debug("322865", "当前的隐私模式${privacyMode} 和播放状态->${isPlay}")
        //设备隐私、离线、休眠模式下使按钮不可用
        if (privacyMode ||
            onlineMode == DevicePlayerStatus.OFFLINE.secondKey ||
            playInfoBean.isSleep
        ) {

            fgViewBinding?.apply {
                fragmentDoorPlay?.tvBitrate?.visibility = View.GONE
                layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false
                layoutPlayFunctionBar?.imgScreenCapture?.isEnabled = false
                layoutPlayFunctionBar?.imgSipCall?.isEnabled = false
                layoutPlayFunctionBar?.imgScreenRecording?.isEnabled = false
                layoutPlayFunctionBar?.imgScreenCapture?.setImageResource(R.mipmap.ic_capture_press)
                layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(R.mipmap.ic_recording_press)
                layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false
                fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.isEnabled = false
                fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.setBackgroundResource(R.mipmap.ic_play_press)
                if (playInfoBean.isVoice) {
                    layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
                } else {
                    layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
                }
                // Even in the unavailable state, a bean with isPlay true still goes through
                // initRecordPlayStatus and initHorizontalRecordPlayStatus, which enable the
                // record-bar controls.
                if (isPlay) {
                    initRecordPlayStatus(playInfoBean)
                    initHorizontalRecordPlayStatus(playInfoBean)
                } else {
                    // PLAYER_OVER greys out and disables both record-bar play buttons. Any other
                    // status leaves them enabled with the normal play selector.
                    if (playInfoBean.devicePlayerStatus == DevicePlayerStatus.PLAYER_OVER.key) {
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(R.mipmap.ic_play_press)
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(R.mipmap.ic_play_press)
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled = false
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled = false
                    } else {
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(R.drawable.btn_play_selector)
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(R.drawable.btn_play_selector)
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled = true
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled = true
                    }
                    initRecordStopPauseStatus(playInfoBean)
                    initHorizontalStopPauseStatus(playInfoBean)
                }
            }
        }

        // Available and playing: the function bar is enabled, and the audio state is sent to the
        // player for the window at playInfoBean.index.
        if (!privacyMode && onlineMode != DevicePlayerStatus.OFFLINE.secondKey && !playInfoBean.isSleep) {
            if (isPlay) {
                fgViewBinding?.apply {
                    fragmentDoorPlay?.tvBitrate?.visibility = View.VISIBLE
                    layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = true                 //可以使用音频控制
                    layoutPlayFunctionBar?.imgScreenCapture?.isEnabled = true               //可以使用截图功能
                    layoutPlayFunctionBar?.imgSipCall?.isEnabled = true                     //可以使用对话功能
                    layoutPlayFunctionBar?.imgScreenRecording?.isEnabled = true
                    layoutPlayFunctionBar?.imgScreenCapture?.setImageResource(R.drawable.btn_capture_selector)
                    //录像中显示录制动画
                    if (playInfoBean.isRecording) {
                        layoutPlayFunctionBar?.imgScreenRecording?.setAnimation("lottie_play_recording.json")
                        layoutPlayFunctionBar?.imgScreenRecording?.playAnimation()
                        layoutPlayFunctionBar?.imgScreenRecording?.loop(true)
                    } else {
                        layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(R.drawable.btn_recording_selector)
                    }
                    fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.isEnabled = true
                    fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.setBackgroundResource(R.drawable.btn_stop_selector)
                    layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = true
                    if (playInfoBean.isVoice) {
                        layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.drawable.btn_voice_open_selector)
                        // This branch both sets the icon and calls setAudio, so the player's sound
                        // follows isVoice whenever this refresh runs.
                        mVideoPlayFragmentModel.setAudio(playInfoBean.index, true)
                    } else {
                        layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.drawable.btn_voice_close_selector)
                        mVideoPlayFragmentModel.setAudio(playInfoBean.index, false)
                    }
                    // Talk is offered when the channel's ability list contains AudioTalk or the
                    // access source is AccessSource.smartPss. An open SIP call shows a looping
                    // talking animation.
                    if (playInfoBean.ability?.contains(ChannelAbility.AudioTalk) == true
                        || playInfoBean.accessSource == AccessSource.smartPss
                    ) {
                        if (playInfoBean.sipCallState == SipCallState.Open) {
                            layoutPlayFunctionBar?.imgSipCall?.setAnimation("lottie_play_sip_talking.json")
                            layoutPlayFunctionBar?.imgSipCall?.playAnimation()
                            layoutPlayFunctionBar?.imgSipCall?.loop(true)
                        } else {
                            layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.drawable.btn_sip_selector)
                        }
                    } else {
                        layoutPlayFunctionBar?.imgSipCall?.isEnabled = false
                        layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                    }
                    // For AccessSource.smartPss the stream switch is disabled with a static icon
                    // chosen by bateMode, as in initBadeStatus.
                    if (playInfoBean.accessSource == AccessSource.smartPss) {
                        layoutPlayFunctionBar?.imgStreamSwitch?.isEnabled = false
                        if (playInfoBean.bateMode == 1) {       //辅码流
                            layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_low_press)
                        } else {
                            layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_high_press)
                        }
                    }
                    initRecordPlayStatus(playInfoBean)
                    initHorizontalRecordPlayStatus(playInfoBean)
                }
            } else {//暂停
                // Available but paused: the function bar is greyed and disabled, and the
                // record-bar play buttons follow the same PLAYER_OVER rule as the unavailable
                // block.
                fgViewBinding?.apply {
                    fragmentDoorPlay?.tvBitrate?.visibility = View.GONE
                    layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false
                    layoutPlayFunctionBar?.imgScreenCapture?.isEnabled = false
                    layoutPlayFunctionBar?.imgSipCall?.isEnabled = false
                    layoutPlayFunctionBar?.imgScreenRecording?.isEnabled = false
                    layoutPlayFunctionBar?.imgScreenCapture?.setImageResource(R.mipmap.ic_capture_press)
                    layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                    layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(R.mipmap.ic_recording_press)
                    layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false

                    if (playInfoBean.isVoice) {
                        layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
                    } else {
                        layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
                    }
                    if (playInfoBean.devicePlayerStatus == DevicePlayerStatus.PLAYER_OVER.key) {
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(R.mipmap.ic_play_press)
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(R.mipmap.ic_play_press)
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled = false
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled = false
                    } else {
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(R.drawable.btn_play_selector)
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(R.drawable.btn_play_selector)
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled = true
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled = true
                    }
                    initRecordStopPauseStatus(playInfoBean)
                    initHorizontalStopPauseStatus(playInfoBean)
                }
            }
        }
    }

    // Disables the horizontal voice, speed, capture and record buttons, then sets the
    // voice, speed, capture, record and download icons to match the play info.
    private fun initHorizontalStopPauseStatus(playInfoBean: PlayInfoBean) {
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setEnabled(
            false
        )
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setEnabled(
            false
        )
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.setEnabled(
            false
        )
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setEnabled(
            false
        )
        if (playInfoBean.isVoice) {
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.mipmap.ic_voice_open_press
            )
        } else {
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.mipmap.ic_voice_close_press
            )
        }
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
            R.mipmap.ic_speed_press
        )
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.setBackgroundResource(
            R.mipmap.ic_capture_press
        )
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(
            R.mipmap.ic_recording_press
        )
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.setBackgroundResource(
            R.mipmap.ic_download_press
        )
        // Normal sets the same icon that was set just above. A speed value outside these five
        // cases keeps that default icon.
        when (playInfoBean.speed) {
            SpeedSource.Normal -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_press
                )
            }
            SpeedSource.Double -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_twice_press
                )
            }
            SpeedSource.Quadruple -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_quadruple_press
                )
            }
            SpeedSource.Quarter -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_quarter_press
                )
            }
            SpeedSource.Half -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_half_press
                )
            }
        }
    }

    /**
     * 初始化录屏界面状态
     */
    private fun initRecordStopPauseStatus(playInfoBean: PlayInfoBean) {
        // Portrait counterpart of initHorizontalStopPauseStatus: it disables the voice, speed,
        // capture and record buttons, sets static pressed icons, then chooses the speed icon from
        // playInfoBean.speed.
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.isEnabled =
            false
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.isEnabled =
            false
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.isEnabled =
            false
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.isEnabled =
            false
        if (playInfoBean.isVoice) {
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.mipmap.ic_voice_open_press
            )
        } else {
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.mipmap.ic_voice_close_press
            )
        }
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
            R.mipmap.ic_speed_press
        )
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
            R.mipmap.ic_capture_press
        )
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
            R.mipmap.ic_recording_press
        )
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.setBackgroundResource(
            R.mipmap.ic_download_press
        )

        playInfoBean.speed.let {
            if (it == SpeedSource.Normal) {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_press
                )
            } else if (it == SpeedSource.Double) {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_twice_press
                )
            } else if (it == SpeedSource.Quadruple) {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_quadruple_press
                )
            } else if (it == SpeedSource.Quarter) {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_quarter_press
                )
            } else if (it == SpeedSource.Half) {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_half_press
                )
            }
        }

    }

    /**
     * Updates the controls of the horizontal record view from [playInfoBean]: enables the buttons
     * and sets their icons for voice, speed and recording state.
     */
    private fun initHorizontalRecordPlayStatus(playInfoBean: PlayInfoBean) {
        // 控件可以点击
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(
            R.drawable.btn_pause_selector
        )

        // 语音
        if (playInfoBean.isVoice) {
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.drawable.btn_voice_open_selector
            )
        } else {
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.drawable.btn_voice_close_selector
            )
        }

        // 倍速
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
            R.drawable.btn_speed_selector
        )

        // 抓拍
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.setBackgroundResource(
            R.drawable.btn_capture_selector
        )

        // 录像
        if (playInfoBean.speed != SpeedSource.Normal) {
            // Any speed other than Normal disables the record button and overrides the enable set
            // at the top. At Normal speed, isRecording chooses between the looping animation and
            // the static selector.
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.isEnabled =
                false
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(
                R.mipmap.ic_recording_press
            )
        } else if (playInfoBean.isRecording) {
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setAnimation(
                "lottie_play_recording.json"
            )
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.playAnimation()
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.loop(
                true
            )
        } else {
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(
                R.drawable.btn_recording_selector
            )
        }

        // 下载
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.setBackgroundResource(
            R.drawable.btn_download_selector
        )

        // 速度
        when (playInfoBean.speed) {
            SpeedSource.Normal -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_speed_selector
                )
            }
            SpeedSource.Double -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_twice_selector
                )
            }
            SpeedSource.Quadruple -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_quadruple_selector
                )
            }
            SpeedSource.Quarter -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_quarter_selector
                )
            }
            SpeedSource.Half -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_half_selector
                )
            }
        }

        // For AccessSource.smartPss the speed button is disabled with the pressed icon. Because
        // this runs after the speed `when`, it replaces the icon chosen there.
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.isEnabled =
                false
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                R.mipmap.ic_speed_press
            )
        }
    }

    /**
     * Portrait counterpart of initHorizontalRecordPlayStatus. ivRecord is not enabled at the top;
     * it is enabled only in the Normal-speed branch below.
     */
    private fun initRecordPlayStatus(playInfoBean: PlayInfoBean) {
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.isEnabled =
            true

        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
            R.drawable.btn_capture_selector
        )
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
            R.drawable.btn_pause_selector
        )
        //判断当前是否打开了声音
        if (playInfoBean.isVoice) {
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.drawable.btn_voice_open_selector
            )
        } else {
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.drawable.btn_voice_close_selector
            )
        }

        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
            R.drawable.btn_speed_selector
        )
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
            R.drawable.btn_capture_selector
        )

        // At Double, Quadruple, Quarter or Half speed, recording is blocked: the button is
        // disabled and shows the pressed icon.
        if (playInfoBean.speed != SpeedSource.Normal) {
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.isEnabled =
                false
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                R.mipmap.ic_recording_press
            )
        } else {
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.isEnabled =
                true
            if (playInfoBean.isRecording) {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setAnimation("lottie_play_recording.json")
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.playAnimation()
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.loop(
                    true
                )
            } else {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                    R.drawable.btn_recording_selector
                )
            }
        }

        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.setBackgroundResource(
            R.drawable.btn_download_selector
        )

        when (playInfoBean.speed) {
            SpeedSource.Normal -> {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_speed_selector
                )
            }
            SpeedSource.Double -> {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_twice_selector
                )
            }
            SpeedSource.Quadruple -> {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_quadruple_selector
                )
            }
            SpeedSource.Quarter -> {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_quarter_selector
                )
            }
            SpeedSource.Half -> {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_half_selector
                )
            }
        }

        when (playInfoBean.accessSource) {
            AccessSource.smartPss -> {}
            else -> {}
        }
    }

    /**
     * Replaces the adapter's list with a freshly built menu. Unlike initHorizontalControl, this
     * does not touch the grid's span count, so the span stays at the size used when
     * initHorizontalControl last ran.
     */
    internal fun notifyHorizontal(playInfoBean: PlayInfoBean) {
        //更新横屏菜单
        horizontalMenuList = mVideoPlayFragmentModel.getHorizontalMenu(playInfoBean)
        mHorizontalControlAdapter.submitList(horizontalMenuList)
    }

    /**
     * 处理显示和隐藏按钮，根据mPlayViewToolUIHide 的状态处理
     */
    internal fun handleHideOrShowPlayUIButton(duration: Int = 300) {
        DHTraceLogger.info("kelso", "handleHideOrShowPlayUIButton start mPlayViewToolUIHide:$mPlayViewToolUIHide")
        // The slide distance is 150 dp in pixels; at a density of 3 that is 450 px. The top views
        // move by minus this amount and the bottom views by plus this amount.
        val navigationBarHeight = ScreenUtils.dipToPx(requireContext(), 150f).toFloat()
        // The flag is flipped before the values below are chosen, so they describe the new state.
        // Hiding animates from 0 to ±150 dp, and showing animates from ±150 dp back to 0.
        mPlayViewToolUIHide = !mPlayViewToolUIHide
        val deleteNavigationBarHeight = - navigationBarHeight
        val addNavigationBarHeight = navigationBarHeight
        // The top group is the channel name, bitrate, top shadow and settings icon. The bottom
        // group is the live play and fullscreen buttons, the bottom shadow, the horizontal control
        // bar and the vertical record layout.
        val startTopY = if (mPlayViewToolUIHide) 0f else deleteNavigationBarHeight
        val endTopYFoldingFull = if (mPlayViewToolUIHide) deleteNavigationBarHeight else 0f
        val startBottomY = if (mPlayViewToolUIHide) 0f else addNavigationBarHeight
        val endBottomYFoldingFull = if (mPlayViewToolUIHide) addNavigationBarHeight else 0f

        // Each animator starts from a fixed value, not from the view's current translation. A
        // toggle during an animation therefore makes the views jump to the new start value.
        val mPlayViewToolUIHideAnimator1 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.tvChannelName, "translationY", startTopY, endTopYFoldingFull)
        val mPlayViewToolUIHideAnimator2 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.tvBitrate, "translationY", startTopY, endTopYFoldingFull)
        val mPlayViewToolUIHideAnimator3 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay, "translationY", startBottomY, endBottomYFoldingFull)
        val mPlayViewToolUIHideAnimator4 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivFullscreen, "translationY", startBottomY, endBottomYFoldingFull)
        val mPlayViewToolUIHideAnimator5 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.bgShadowTop, "translationY", startTopY, endTopYFoldingFull)
        val mPlayViewToolUIHideAnimator6 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.bgShadowBottom, "translationY", startBottomY, endBottomYFoldingFull)
        val mPlayViewToolUIHideAnimator7 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.ivSetting, "translationY", startTopY, endTopYFoldingFull)
        val mPlayViewToolUIHideAnimator8 =  ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl, "translationY", startBottomY, endBottomYFoldingFull)
        val mPlayViewToolUIHideAnimator9=  ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.layoutRecord, "translationY", startBottomY, endBottomYFoldingFull)

        DHTraceLogger.info("kelso", "handleHideOrShowPlayUIButton end mPlayViewToolUIHide:$mPlayViewToolUIHide")

        // A new AnimatorSet replaces the previous one on each toggle, so the nine views always
        // move with the same duration and timing.
        mPlayViewToolUiAnimator.cancel()
        mPlayViewToolUiAnimator = AnimatorSet()
        mPlayViewToolUiAnimator.playTogether(
            mPlayViewToolUIHideAnimator1,
            mPlayViewToolUIHideAnimator2,
            mPlayViewToolUIHideAnimator3,
            mPlayViewToolUIHideAnimator4,
            mPlayViewToolUIHideAnimator5,
            mPlayViewToolUIHideAnimator6,
            mPlayViewToolUIHideAnimator7,
            mPlayViewToolUIHideAnimator8,
            mPlayViewToolUIHideAnimator9
        )
        mPlayViewToolUiAnimator.duration = duration.toLong()
        mPlayViewToolUiAnimator.start()
        // The model keeps its own copy of the hidden state, updated after the animation starts.
        mVideoPlayFragmentModel.mPlayViewToolUIHideStatus = mPlayViewToolUIHide
    }

    /**
     * Builds the horizontal menu and sets the grid's column count to the number of items, so all
     * items sit in one row. getHorizontalMenu must return at least one item, because
     * GridLayoutManager rejects a span count below 1.
     */
    internal fun initHorizontalControl(playInfoBean: PlayInfoBean) {
        horizontalMenuList = mVideoPlayFragmentModel.getHorizontalMenu(playInfoBean)
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.rcvControl?.layoutManager =
            GridLayoutManager(requireContext(),horizontalMenuList.size)
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.rcvControl?.adapter =
            mHorizontalControlAdapter
        mHorizontalControlAdapter.submitList(horizontalMenuList)
    }
    /**
     * 尝试通过申请临时音频焦点停止正在播放的音乐
     */
    internal fun tryStopMusicAction() {
        // The request runs only when music is already active. Asking for AUDIOFOCUS_GAIN_TRANSIENT
        // on STREAM_MUSIC with no listener asks the music player to pause. Any exception is logged
        // and otherwise ignored.
        val mAudioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val vIsActivity = mAudioManager.isMusicActive
        DHTraceLogger.debug(mTAG, "tryStopMusicAction 现在是否有音乐在播放？ vIsActivity:" + vIsActivity)
        if (vIsActivity) {
            try {
                mAudioManager.requestAudioFocus(
                    null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            } catch (e: Exception) {
                e.printStackTrace()
                DHTraceLogger.debug(mTAG, "tryStopMusicAction 停止播放音乐失败")
            }
        }
    }

    //设备播放状态
    fun handleDeviceStatus(playInfoBean: PlayInfoBean) {
        // onlineStatus is compared against OFFLINE.secondKey, while devicePlayerStatus is compared
        // against each status's key.
        if (playInfoBean.onlineStatus.equals(DevicePlayerStatus.OFFLINE.secondKey)) { //离线
            when (playInfoBean.devicePlayerStatus) {
                // Offline but already played: the offline overlay for this window is removed and
                // the privacy view hidden.
                DevicePlayerStatus.PLAYER_PLAYED.key -> {
                    mVideoPlayFragmentModel.removeOffLineView(playInfoBean.index)
                    PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index,View.GONE)
                }

                // Playback has ended: a replay overlay is added, and tapping its button plays the
                // same window index again and removes the overlay.
                DevicePlayerStatus.PLAYER_OVER.key -> {
                    val cBaseView = CustomBaseView(context)
                    val view: View = LayoutInflater.from(context)
                        .inflate(R.layout.play_device_replay, cBaseView, false)
                    cBaseView.addView(view)
                    mVideoPlayFragmentModel.addReplayView(cBaseView)
                    view.findViewById<ImageView>(R.id.iv_play_replay).setOnClickListener {
                        mVideoPlayFragmentModel.playVideo(playInfoBean.index)
                        mVideoPlayFragmentModel.removeReplayView()
                    }
                }

                else -> {
                    // Any other offline status shows the offline overlay, except in CloudRecord
                    // mode.
                    if (mViewShareModel.playModel != PlayModel.CloudRecord) {
                        val offLineView = CustomBaseView(context)
                        val view: View = LayoutInflater.from(context)
                            .inflate(R.layout.play_device_offline, offLineView, false)
                        offLineView.addView(view)
                        mVideoPlayFragmentModel.addOffLineView(offLineView, playInfoBean.index)
                    }
                }
            }
        } else { // 在线
            // Every online status first re-enables the live play button, shows the horizontal menu
            // in Live mode, and removes the offline overlay before the status-specific handling.
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.isEnabled = true
            if (mViewShareModel.playModel == PlayModel.Live) initRcvControlViewShow(true)
            mVideoPlayFragmentModel.removeOffLineView(playInfoBean.index)
            when (playInfoBean.devicePlayerStatus) {
                DevicePlayerStatus.ONLINE.key -> {
                    PlayStatusViewUtil.get()?.showOfflineView(playInfoBean.index,View.GONE)
                }

                DevicePlayerStatus.OFFLINE.key -> {
                    PlayStatusViewUtil.get()?.showOfflineView(playInfoBean.index,View.VISIBLE)
                }

                DevicePlayerStatus.DELETE.key -> {
                    // A deleted device ends the page: a toast, then the host activity is finished,
                    // which requires that host to be DoorMainActivity.
                    ToastUtils.showShortText(requireContext(), getString(R.string.deviceDeleteString))
                    (requireActivity() as DoorMainActivity).finishWithGoMainActivity()
                }

                DevicePlayerStatus.SLEEP.key -> {
                    PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index,View.VISIBLE)
                }

                DevicePlayerStatus.WILLSLEEP.key -> {
                    PlayStatusViewUtil.get()?.showDeviceWillSleepView(
                        playInfoBean.index,
                        View.VISIBLE,
                        playInfoBean.sleepTime
                    )
                }

                // Privacy on stops recording and talk and clears isPTZ. The privacy cover is shown
                // only in Live mode.
                DevicePlayerStatus.PRIVACY_OPEN.key -> {
                    mVideoPlayFragmentModel.stopRecordControl()
                    mVideoPlayFragmentModel.stopTalkControl()
                    if (mViewShareModel.playModel == PlayModel.Live) {
                        PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.VISIBLE)
                    }
                    playInfoBean.isPTZ = false
                }

                DevicePlayerStatus.PRIVACY_CLOSE.key -> {
                    PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
                }

                // A timeout marks the bean as not playing. A sleeping device shows the sleep view;
                // otherwise a refresh overlay lets the user play that index again. In Live mode
                // the model's handleMainStreamSwitch is also called.
                DevicePlayerStatus.PLAYER_TIME_OUT.key -> {
                    playInfoBean.isPlay = false
                    if (playInfoBean.isSleep) {
                        PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index,View.VISIBLE)
                    } else {
                        val offLineView = CustomBaseView(context)
                        val view: View = LayoutInflater.from(context)
                            .inflate(R.layout.play_device_fail, offLineView, false)
                        offLineView.addView(view)
                        mVideoPlayFragmentModel.addRefreshView(offLineView, playInfoBean.index)
                        view.findViewById<ImageView>(R.id.iv_refresh).setOnClickListener {
                            mVideoPlayFragmentModel.playVideo(playInfoBean.index)
                            mVideoPlayFragmentModel.removeRefreshView()
                        }
                    }
                    if (mViewShareModel.playModel == PlayModel.Live) {
                        mVideoPlayFragmentModel.handleMainStreamSwitch()
                    }
                }

                // Successful playback clears every overlay the model keeps, shows the sleep view
                // only for a sleeping device in Live mode, and sets isPlay true before switching
                // the play icon to stop.
                DevicePlayerStatus.PLAYER_PLAYED.key -> {
                    PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                    mVideoPlayFragmentModel.removeReplayView()
                    mVideoPlayFragmentModel.removeNoRecordView()
                    mVideoPlayFragmentModel.removeRefreshView()
                    mVideoPlayFragmentModel.removePlayView()
                    mVideoPlayFragmentModel.removeOffLineView(playInfoBean.index)
                    if (mViewShareModel.playModel == PlayModel.Live && playInfoBean.isSleep) {
                        PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index,View.VISIBLE)
                    } else {
                        PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                    }
                    if (mViewShareModel.playModel != PlayModel.Live) {
                        PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
                    }

                    //播放成功后才可以进行的操作
                    playInfoBean.isPlay = true
                    fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_stop_selector
                    )
                }

                // A failure also stops recording and talk and clears isPlay and isPTZ, then shows
                // either the sleep view or the same refresh overlay as a timeout.
                DevicePlayerStatus.PLAYER_FAILED.key -> {
                    mVideoPlayFragmentModel.stopRecordControl()
                    mVideoPlayFragmentModel.stopTalkControl()
                    PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                    playInfoBean.isPlay = false
                    playInfoBean.isPTZ = false
                    if (playInfoBean.isSleep) {
                        PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index,View.VISIBLE)
                    } else {
                        val offLineView = CustomBaseView(context)
                        val view: View = LayoutInflater.from(context)
                            .inflate(R.layout.play_device_fail, offLineView, false)
                        offLineView.addView(view)
                        mVideoPlayFragmentModel.addRefreshView(offLineView, playInfoBean.index)
                        view.findViewById<ImageView>(R.id.iv_refresh).setOnClickListener {
                            mVideoPlayFragmentModel.playVideo(playInfoBean.index)
                            mVideoPlayFragmentModel.removeRefreshView()
                        }
                    }

                    fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_play_selector
                    )
                }

                // While the request is in flight, isPlay is false and the live button shows the
                // play icon.
                DevicePlayerStatus.PLAYER_REQUEST.key -> {
                    PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                    playInfoBean.isPlay = false
                    // 播放请求中不能操作
                    fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_play_selector
                    )
                }

                DevicePlayerStatus.PLAYER_KEY_ERROR.key -> {
                    PlayStatusViewUtil.get()?.showKeyErrorView(playInfoBean.index,View.VISIBLE)
                }

                else -> {}
            }
        }
    }

    /**
     * Opens the password popup only when the status string equals the entry at index 2 of
     * deviceLevelStatus. winIndex is not used.
     */
    override fun onPlayStatusViewEvent(winIndex:Int,status: String) {
        if (status == PlayStatusViewUtil.get()?.deviceLevelStatus?.get(2)){
            showVerifyPopup()
        }
    }

    // 处理屏幕旋转
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Runs only when the host activity handles the configuration change itself instead of
        // being recreated. The layout is always recomputed, and adjustLandScape always runs last.
        super.onConfigurationChanged(newConfig)
        val androidNewOrientationID = newConfig.orientation
        val androidOldOrientationID = requireActivity().requestedOrientation
        when (androidNewOrientationID) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // If the new configuration is landscape and the activity has not been locked to
                // portrait, handleScreenSwitch is forced into its landscape branch. For example, a
                // rotation under UNSPECIFIED locks the activity to SCREEN_ORIENTATION_LANDSCAPE
                // and hides the system bars.
                if (androidOldOrientationID == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || androidOldOrientationID == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || androidOldOrientationID == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    // Resetting to false guarantees that handleScreenSwitch takes its landscape
                    // branch whatever the flag held before.
                    bLandscape = false
                    handleScreenSwitch()
                    // adjustPlayWindow then derives bLandscape again from the screen size.
                    adjustPlayWindow()
                } else {
                    adjustPlayWindow()
                }
            }

            else -> adjustPlayWindow()
        }
        adjustLandScape()
    }

    //设备信息获取
    fun getSingleDeviceInfo() {
        mVideoPlayFragmentModel.getSingleDeviceInfo()
    }

    //横向显示操作栏
    private fun initRcvControlViewShow(show: Boolean) {
        // Both adjustLandScape and handleDeviceStatus call this to show or hide the horizontal
        // menu list.
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.rcvControl?.showByFlag(show)
    }

    //横扫全屏屏幕UI变化
    private fun changeImmersionBar(landScape: Boolean) {
        // reset() clears earlier ImmersionBar settings before each mode is applied. Landscape
        // hides the bars and goes full screen; portrait shows them and fits the content to the
        // system windows.
        if (landScape) {
            ImmersionBar.with(requireActivity() as Activity).reset()
                .statusBarColor(R.color.black).hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true)
                .init()
        } else {
            ImmersionBar.with(requireActivity() as Activity).reset()
                .statusBarColor(R.color.black).hideBar(BarHide.FLAG_SHOW_BAR)
                .fitsSystemWindows(true).init()
        }
    }

    //相册权限回调
    private fun onSnapOrRecordPermissionDenied(
        scope: ExplainScope,
        deniedList: MutableList<String>,
        allGranted: Boolean
    ) {
    }

    private fun onTalkPermissionDenied(
        scope: ExplainScope,
        deniedList: MutableList<String>,
        allGranted: Boolean
    ) {
    }

    private fun onItemChildPermissionDenied(
        scope: ExplainScope,
        deniedList: MutableList<String>,
        allGranted: Boolean
    ) {
    }

    override fun getPlayInfo(): PlayInfoBean? {
        return null
    }
}
