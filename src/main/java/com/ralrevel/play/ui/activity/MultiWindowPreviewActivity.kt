/*
 * Runs the multi-window live preview screen. The activity wires the tab strip, bottom toolbar,
 * play window and buttons to MultiWindowPreviewViewModel, then mirrors the view model's flows into
 * the UI through collector objects launched in lifecycleScope. Toolbar clicks go through
 * permission checks or selection popups before they reach the view model. Orientation is shared
 * state across several callbacks: switchScreen forces portrait or landscape, the orientation
 * detector releases that lock once the device matches it and auto-rotate is on, and
 * onConfigurationChanged rebuilds the fullscreen or portrait layout. Channel, resolution and
 * split-screen popups are built once and kept in fields for reuse.
 */
package com.ralrevel.play.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.chad.library.adapter.base2.util.dimen2px
import com.velvara.permissions.constant.PermissionConstant
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.impl.LoadingPopupView
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.fendarel.api.getAppBridge
import com.fendarel.api.getProjectConfig
import com.ralrevel.isGalteDexProject
import com.ralrevel.api.ILoadingProgress
import com.ralrevel.bean.GroupEntity
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.databinding.LayoutPlayMultiWindowPreviewBinding
import com.ralrevel.play.ui.fragment.MultiWindowPTZFragment
import com.ralrevel.play.ui.viewmodel.MultiWindowPreviewViewModel
import com.ralrevel.play.view.MultiWindowBottomToolbar
import com.ralrevel.play.view.PlayerAutoOrientationPopupView
import com.ralrevel.play.view.PlayerSelectSplitScreenModePopupView
import com.ralrevel.play.view.VideoResolutionSelectDelegate
import com.ralrevel.play.view.channelSelect.PlayChannelSelectDelegate
import com.ralrevel.widget.dialog.CommonAlertDialog
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.base.orientation.ScreenOrientationDetector
import com.galtedex.core.base.orientation.ScreenRotationSettingObserver
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.AppUtils
import com.galtedex.core.utils.permission.PermissionX

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 描述：多窗口预览Activity
 */
@Route(path = "/play/multiWindowPreview")
class MultiWindowPreviewActivity :
    BaseActivity<LayoutPlayMultiWindowPreviewBinding>(LayoutPlayMultiWindowPreviewBinding::inflate),
    MultiWindowPTZFragment.IPlayPTZEventListener,
    ScreenRotationSettingObserver.ScreenRotationSettingListener,
    ScreenOrientationDetector.OrientationChangeListener {

    /**
     * Stays null until assigned from outside the code shown here; the activity only receives its
     * close callback.
     */
    internal var multiWindowPTZFragment: MultiWindowPTZFragment? = null
    //网络连接状态
    internal var networkConnectStatus: Int = 0
    /**
     * Shared view model that owns playback state and every flow collected in initObserver; nearly
     * every user action here goes through it.
     */
    val viewModel: MultiWindowPreviewViewModel by viewModels()
    /**
     * Created on first use of the channel selector and kept for later opens; only its landscape
     * mode is updated when it is reused.
     */
    private var channelSelectPopupView: PlayerAutoOrientationPopupView? = null
    /**
     * Created on first use of the resolution selector; when reused, its delegate gets fresh items
     * instead of a new popup being built.
     */
    private var resolutionSelectPopupView: PlayerAutoOrientationPopupView? = null
    /**
     * Set back to null when the device turns to portrait, so the next open builds a new
     * split-screen popup.
     */
    private var splitScreenSelectPopupView: PlayerSelectSplitScreenModePopupView? = null
    // Loading PopupView
    private val loadingPopupView: LoadingPopupView by lazy {
        XPopup.Builder(this).asLoading()
            .setStyle(LoadingPopupView.Style.ProgressBar)
            .setIndeterminateDrawable(resources.getDrawable(R.drawable.animated_rotate_play_loading_popview))
    }
    // 可以由外界传入的loading展示控制器类
    private val loadingProgressController: ILoadingProgress? by lazy {
        // The declared type is nullable, but this lazy block always yields an instance, so the
        // safe calls in the show and hide helpers go through whenever it is reached.
        LoadingProgressControllerProvider()
    }

    /**
     * Holds the channel list the popup shows; the list starts empty and is filled asynchronously
     * each time the selector opens.
     */
    private var playChannelSelectDelegate: PlayChannelSelectDelegate? = null

    /**
     * Hands the launching intent to the view model so it can set up the devices and channels to
     * play.
     */
    override fun initDataSMB() {
        viewModel.init(this, intent)
    }

    /**
     * The last flag is the inverse of the app bridge's night-mode check, so it is true in day mode
     * and false in night mode.
     */
    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(
            R.color.neutral_bg_6_normal, R.color.neutral_bg_1_normal, !getAppBridge().isNightMode(this)
        )
    }

    override fun initViewSMB() {
        // Keeps the screen awake for as long as this window is visible during preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registers for changes to the system auto-rotate setting and for sensor orientation
        // changes; both listeners are set back to null in onDestroy.
        screenRotationSettingObserver.setSystemOrientationSettingListener(this)
        screenOrientationDetector.setOrientationChangeListener(this)

        // Selecting a tab styles it as bold 18sp and switches the device group in the view model;
        // deselecting brings it back to normal 16sp.
        actViewBinding.tabGroup.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    (it as TextView).apply {
                        setTextColor(ContextCompat.getColor(this@MultiWindowPreviewActivity, R.color.neutral_fg_1_normal))
                        isSelected = true
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        invalidate()
                    }
                }
                // The tag is the group id that generateTab stores, so the view model receives the
                // id of the tab just selected.
                viewModel.changeDeviceGroup(tab?.tag as String)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    (it as TextView).apply {
                        setTextColor(ContextCompat.getColor(this@MultiWindowPreviewActivity, R.color.neutral_fg_3_normal))
                        isSelected = false
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        invalidate()
                    }
                }
            }

            // A second tap on the current tab does nothing, so the group is not reloaded.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })


        //BottomToolbar
        actViewBinding.multiWindowBottomToolbar.init(
            object : MultiWindowBottomToolbar.OnMenuItemClickListener {
                // Sends each toolbar key to its handler: talk needs the microphone, some keys open
                // a popup, and the rest go straight to the view model's generic click handler.
                override fun onClick(position: Int, item: MultiWindowBottomMenuItem) {
                    when (item.key) {
                        // Talk first needs microphone access; the click only reaches the view
                        // model once it is held or granted.
                        MultiWindowBottomBarItemKey.TALK -> requestTalkPermission(position, item)
                        MultiWindowBottomBarItemKey.RECORD,
                        MultiWindowBottomBarItemKey.SNAPSHOT -> {
                            // A storage permission check is required only when isGalteDexProject()
                            // is true; otherwise snapshot and record go straight to the view
                            // model.
                            if (isGalteDexProject()) {
                                requestSnapshotAndRecordPermission(position, item)
                            } else {
                                viewModel.menuItemClick(this@MultiWindowPreviewActivity, position, item)
                            }
                        }
                        MultiWindowBottomBarItemKey.SPLIT_SCREEN -> showSplitScreenSelectDialog()
                        MultiWindowBottomBarItemKey.SELECT_CHANNELS -> showChannelSelectDialog()
                        MultiWindowBottomBarItemKey.AUDIO -> {
                            // When the play provider asks for it, the view model first checks the
                            // audio setting switch; that may end in showOpenAudioSwitchTipDialog
                            // instead of turning audio on.
                            if (SMBProviderManager.getPlayProvider().needCheckSettingSwitchWhenOpenAudio()) {
                                viewModel.checkOpenAudioSwitch(this@MultiWindowPreviewActivity, position, item)
                            } else {
                                viewModel.menuItemClick(this@MultiWindowPreviewActivity, position, item)
                            }
                        }
                        MultiWindowBottomBarItemKey.RESOLUTION -> showResolutionSelectDialog()
                        MultiWindowBottomBarItemKey.OPEN_DOOR -> {
                            // Landscape is decided by the play window mode, with value 3 treated
                            // as landscape, not by the screen configuration that playback uses
                            // below.
                            val isLandscape = viewModel.playWindowMode.value.mode == 3
                            viewModel.openDoor(this@MultiWindowPreviewActivity, isLandscape)
                        }
                        MultiWindowBottomBarItemKey.PLAYBACK -> {
                            // Here landscape comes from the current screen configuration instead.
                            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                            viewModel.playback(this@MultiWindowPreviewActivity, isLandscape)
                        }
                        else -> viewModel.menuItemClick(this@MultiWindowPreviewActivity, position, item)
                    }
                }
            }
        )

        // PlayerWindow
        viewModel.setupPlayWindow(this, actViewBinding.playWindow, lifecycle)

        //SwitchMode/Orientation
        actViewBinding.ivSwitchMode.setOnClickListener { viewModel.switchPlayWindowMode() }
        // Flips between forced portrait and forced landscape; see switchScreen.
        actViewBinding.ivSwitchOrientation.setOnClickListener { switchScreen() }

        //backFullscreen
        actViewBinding.ivBackFullscreen.setOnClickListener { onBackPressed() }
        // Both back buttons share onBackPressed, so in landscape they return to portrait instead
        // of closing the page.
        actViewBinding.ivBack.setOnClickListener { onBackPressed() }

        //AddChannel
        actViewBinding.ivPlayAdd.setOnClickListener {
            showChannelSelectDialog()
        }

        //Snapshot
        actViewBinding.flSnapshot.setOnClickListener {
            viewModel.snapshotPicClick(this)
        }

        // orientation
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Configuration changes do not fire for the starting state, so a page that starts in
            // landscape gets its fullscreen layout applied here. Portrait is the layout's default.
            updateOrientationUI(resources.configuration)
        }
        // Turns the sensor detector on after a short delay, or disables it when system auto-rotate
        // is off.
        startScreenOrientationListen()
        // Bound to the lifecycle, so it is removed when this activity is destroyed.
        lifecycleScope.launch {
            observeResolutionChanged(this@MultiWindowPreviewActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Notifies the play provider each time the page comes to the foreground.
        SMBProviderManager.getPlayProvider().playResumeAction()
    }

    override fun initObserver() {
        super.initObserver()
        // Marks the play page visible to the provider; onDestroy reports false, so these two calls
        // bracket the page's life.
        SMBProviderManager.getPlayProvider().playPageVisibleAction(true)

        lifecycleScope.launch {
            // Each flow gets its own coroutine in lifecycleScope, so all collectors stop when the
            // activity is destroyed. Each collector receives the activity so it can update views
            // or call the internal helpers.
            viewModel.bottomToolbarShow.collect(BottomToolbarVisibilityCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.menuItemList.collect(LeftMenuListCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.updateBottomBarItem.collect(LeftMenuItemCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.updateBottomBarRightItem.collect(
                RightMenuItemCollector(this@MultiWindowPreviewActivity)
            )
        }
        lifecycleScope.launch {
            viewModel.playWindowMode.collect(SwitchModeIconCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.mTipState.collect(TipToastCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.snapshotPic.collect(SnapshotPreviewCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.ptzShow.collect(PtzFragmentVisibilityCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.loadingProgress.collect(LoadingProgressCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.groupList.collect(GroupTabsCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.tabLayoutShow.collect(GroupTabVisibilityCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.routePreviewPage.collect(RoutePreviewPageCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.ivsInfo.collect(IvsInfoCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.networkStatus.collect(NetworkStatusCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.openAudioSwitchShow.collect(OpenAudioSwitchTipCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.showSelectChannelBtn.collect(AddButtonVisibilityCollector(this@MultiWindowPreviewActivity))
        }
        lifecycleScope.launch {
            viewModel.guideShow.collect(
                GuideShowCollector(this@MultiWindowPreviewActivity, this@MultiWindowPreviewActivity)
            )
        }

        // Starts watching the system rotation setting only after the collectors are launched;
        // stopObserver in onDestroy undoes it.
        screenRotationSettingObserver.startObserver()
    }

    override fun onOrientationChanged(orientation: Int) {
        // Runs only when system auto-rotate is on; otherwise the orientation forced by
        // switchScreen stays in place.
        if (canActivityAutoRotate()) {
            if (resources.configuration.orientation == orientation) {
                // When the reported orientation already matches the current configuration, the
                // release of the forced orientation is queued with a 500 ms delay and handled by
                // the handler below.
                handler.sendEmptyMessageDelayed(CHANGE_ORIENTATION, 500)
            }
        }
    }

    override fun onRotationSettingChanged() {
        // Re-evaluates whether the sensor detector should run after the user toggles auto-rotate
        // in system settings.
        startScreenOrientationListen()
    }

    override fun onBackPressed() {
        // In landscape, back first returns to portrait through switchScreen; the activity is only
        // left from portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchScreen()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Main-looper handler used both for delayed orientation messages and for the delayed detector
     * start; onDestroy clears everything queued on it.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // CHANGE_ORIENTATION is the only message code handled; any other message is ignored.
            if (msg.what == CHANGE_ORIENTATION) {
                // Releases the orientation forced by switchScreen so the system's auto-rotate
                // takes over again, then stops the detector until the next switch restarts it.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                screenOrientationDetector.disable()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are cleared and observers stopped before queued handler work is dropped, so no
        // delayed orientation change or detector start runs after destroy.
        screenRotationSettingObserver.setSystemOrientationSettingListener(null)
        screenOrientationDetector.setOrientationChangeListener(null)
        screenRotationSettingObserver.stopObserver()
        screenOrientationDetector.disable()
        handler.removeCallbacksAndMessages(null)
        // Pairs with the visible flag set in initObserver.
        SMBProviderManager.getPlayProvider().playPageVisibleAction(false)
    }

    /**
     * Lazy, so the handler and content resolver already exist when it is first used in
     * initViewSMB.
     */
    private val screenRotationSettingObserver: ScreenRotationSettingObserver by lazy {
        ScreenRotationSettingObserver(handler, contentResolver)
    }
    private val screenOrientationDetector: ScreenOrientationDetector by lazy {
        // Sensor-based detector polled at the normal sensor rate; it is enabled only through
        // startScreenOrientationListen.
        ScreenOrientationDetector(this, SensorManager.SENSOR_DELAY_NORMAL)
    }

    internal fun showLoadingPopView(msg: String? = null, cancel: Boolean = false) {
        // Loading display is delegated to the controller; msg and the cancel flag are passed
        // through unchanged.
        loadingProgressController?.showLoading(this, msg, cancel)
    }

    internal fun hideLoadingPopView() {
        loadingProgressController?.hideLoading()
    }

    override fun onPtzClose() {
        // Closing the PTZ panel is routed to the view model, which owns its visibility state.
        viewModel.closePtz()
    }

    private fun requestTalkPermission(position: Int, item: MultiWindowBottomMenuItem) {
        // If the microphone is already held, the click goes straight through; otherwise an
        // explanation dialog is shown before the system request.
        if (checkPermissions(PermissionConstant.MICROPHONE)) {
            viewModel.menuItemClick(this, position, item)
        } else {
            val desc =
                String.format(
                    getString(R.string.permission_audio_tips),
                    AppUtils.getAppName()
                )
            val title = getString(R.string.device_add_author_title)
            // Cancel asks the view model to update the talk item; confirm runs the RECORD_AUDIO
            // request, and a permanent denial leads to the settings dialog.
            showPermissionRequestConfirmDialog(title, desc, cancelInvoked = {
                viewModel.updateBottomItemBar(MultiWindowBottomBarItemKey.TALK)
            },
                confirmInvoked = {
                    PermissionX.init(this)
                        .permissions(Manifest.permission.RECORD_AUDIO)
                        .onExplainRequestReason { _, _, _ -> }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(
                                deniedList,
                                getString(R.string.Video_Permission_Request_Check_Disable),
                                getString(R.string.device_add_config_set),
                                getString(R.string.common_cancel)
                            )
                        }
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                // Only a full grant continues the original click, with the same
                                // position and item.
                                viewModel.menuItemClick(this, position, item)
                            } else {
                                toast(getString(R.string.Video_Permission_Request_Check_Disable))
                            }
                        }
                })
        }
    }

    private fun requestSnapshotAndRecordPermission(
        position: Int,
        item: MultiWindowBottomMenuItem
    ) {
        // Same flow as talk, but for storage: a direct click when granted, otherwise explain
        // first, with nothing done on cancel.
        if (checkPermissions(PermissionConstant.STORAGE)) {
            viewModel.menuItemClick(this, position, item)
        } else {
            showPermissionRequestConfirmDialog(
                getString(R.string.device_add_author_title),
                getString(R.string.Video_Access_Library_Tip), cancelInvoked = {},
                confirmInvoked = {
                    val permissionArray: ArrayList<String> = if (Build.VERSION.SDK_INT >=
                        Build.VERSION_CODES.TIRAMISU
                    ) {
                        // On Android 13 (TIRAMISU) and later, media image and video permissions
                        // replace the legacy external storage pair requested below.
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
                    PermissionX.init(this)
                        .permissions(permissionArray)
                        .onExplainRequestReason { _, _, _ -> }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(
                                deniedList,
                                "权限申请失败，请您前往设置页面手动授权，否则对讲功能无法正常使用",
                                getString(R.string.device_add_config_set),
                                getString(R.string.common_cancel)
                            )
                        }
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                viewModel.menuItemClick(this, position, item)
                            } else {
                                toast(getString(R.string.Video_Allow_Storage_Permission_Please))
                            }
                        }
                })
        }
    }

    private fun checkPermissions(permissions: Array<String>): Boolean {
        // True only when no listed permission is denied; an empty array counts as granted.
        return !permissions.any {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_DENIED
        }
    }

    private fun showPermissionRequestConfirmDialog(
        title: String,
        content: String,
        cancelStr: String = getString(R.string.common_cancel),
        confirmStr: String = getString(R.string.web_cos_setting),
        cancelInvoked: () -> Unit,
        confirmInvoked: () -> Unit,
    ) {
        // Generic two-button confirm dialog that a touch outside does not dismiss; the two lambdas
        // run on the cancel and confirm buttons.
        XPopup.Builder(this)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(false)
            .asCustom(
                DialogPopup(
                    this,
                    title,
                    content,
                    cancelStr,
                    confirmStr,
                    null,
                    R.color.brand_fg_2_normal,
                    false,
                    cancelListener = { cancelInvoked() },
                    confirmListener = { confirmInvoked() })
            ).show()
    }

    private fun showResolutionSelectDialog() {
        // Nothing opens when no device is currently selected for playback.
        val currentDevicePlayEntity = viewModel.currentDevicePlayEntity ?: return
        // With no chosen resolution, the channel's last resolution is treated as current; this
        // needs the resolution list to be non-empty.
        val currentResolution = currentDevicePlayEntity.currentResolution
            ?: currentDevicePlayEntity.currentChannel.resolutions.last()
        val resolutionItems =
            currentDevicePlayEntity.currentChannel.resolutions.map {
                // An item is marked current by name match, so if two resolutions share a name,
                // both show as selected.
                ResolutionItem(
                    it.streamType, it.name,
                    it.imageSize, it.mode, currentResolution.name == it.name
                )
            }
        val isLandscape = viewModel.playWindowMode.value.mode == 3
        // The popup and its delegate are built once; later opens push the new items and
        // orientation into the existing delegate.
        if (resolutionSelectPopupView == null) {
            resolutionSelectPopupView = PlayerAutoOrientationPopupView(
                this,
                VideoResolutionSelectDelegate(
                    resolutionItems as MutableList<ResolutionItem>,
                    { resolution -> viewModel.changeVideoResolutionMode(resolution) },
                    isLandscape,
                    getString(R.string.Video_Resolution)
                ),
                isLandscape
            )
        } else {
            (resolutionSelectPopupView?.popupViewDelegate as VideoResolutionSelectDelegate)
                .setCurrentResolution(resolutionItems, isLandscape)
            resolutionSelectPopupView?.setLandscapeMode(isLandscape)
        }
        // Landscape slides the popup in from the right and portrait from the bottom; the channel
        // selector uses the same rule.
        val popupPosition = if (isLandscape) {
            PopupPosition.Right
        } else {
            PopupPosition.Bottom
        }
        resolutionSelectPopupView?.let {
            XPopup.Builder(this)
                .popupPosition(popupPosition)
                .enableDrag(false)
                .hasStatusBar(true)
                .asCustom(it)
                .show()
        }
    }

    private fun showSplitScreenSelectDialog() {
        // The split-screen list is read again from the view model on every open, so a reused popup
        // shows the current choices.
        if (splitScreenSelectPopupView == null) {
            splitScreenSelectPopupView =
                PlayerSelectSplitScreenModePopupView(
                    this,
                    viewModel.getSplitScreenModeList(),
                    callBack = { splitScreenItem -> viewModel.changeSplitScreenMode(splitScreenItem) }
                )
        } else {
            // The portrait branch of updateOrientationUI nulls this field, so this reuse path only
            // runs while the popup is still held.
            splitScreenSelectPopupView?.setSplitScreenItems(viewModel.getSplitScreenModeList())
        }
        XPopup.Builder(this)
            .popupPosition(PopupPosition.Right)
            .enableDrag(false)
            .hasStatusBar(false)
            .asCustom(splitScreenSelectPopupView)
            .show()
    }

    private fun showChannelSelectDialog() {
        val isLandscape = viewModel.playWindowMode.value.mode == 3
        // The delegate is created with an empty list together with the popup; both are reused on
        // later opens, with only the landscape flag refreshed.
        if (channelSelectPopupView == null) {
            // Only the multi-select result is handled, by forwarding the chosen channels to the
            // view model; single-select and favorite callbacks do nothing here.
            playChannelSelectDelegate = PlayChannelSelectDelegate(
                this,
                arrayListOf(),
                object : PlayChannelSelectDelegate.PlayChannelSelectCallback {
                    override fun invoke(selectItems: List<ChannelSelectItem>) {
                        viewModel.selectChannelItems(this@MultiWindowPreviewActivity, selectItems)
                    }

                    override fun singleSelect(item: ChannelSelectItem) {}
                    override fun favoriteSelectClick(
                        popupView: BasePopupView,
                        favoriteItems: List<ChannelSelectGroup>
                    ) {
                    }

                    override fun favoriteSelectResult(popupView: BasePopupView) {
                    }
                },
                false,
                PlayChannelSelectDelegate.ChannelSelectType.MULTI_WINDOW,
                0,
                getProjectConfig().isMultiWindowShowSearchView(),
                false
            )
            // The non-null assertion holds because the delegate was assigned just above in this
            // branch.
            channelSelectPopupView = PlayerAutoOrientationPopupView(
                this,
                playChannelSelectDelegate!!,
                isLandscape
            )
        } else {
            channelSelectPopupView?.setLandscapeMode(isLandscape)
        }
        val popupPosition = if (isLandscape) {
            PopupPosition.Right
        } else {
            PopupPosition.Bottom
        }
        channelSelectPopupView?.let {
            XPopup.Builder(this)
                .shadowBgColor(Color.parseColor("#67000000"))
                .popupPosition(popupPosition)
                .enableDrag(false)
                .hasStatusBar(true)
                .autoFocusEditText(false)
                .asCustom(it)
                .show()
        }

        // The popup is shown first and filled once the groups load off the main thread, so each
        // open refreshes the channel list.
        lifecycleScope.launch {
            // Group loading runs on the IO dispatcher; the result is handed back on the main
            // thread, where the delegate is updated.
            val result = withContext(Dispatchers.IO) {
                loadChannelSelectGroups(this@MultiWindowPreviewActivity)
            }
            playChannelSelectDelegate?.updateDate(result)
        }
    }

    //用户网络连接恢复的对话框
    internal fun showNetConnectedReplayConfirmDialog() {
        // Prompt shown when the network is back; only confirm is wired, and it replays the current
        // page. The title is hidden.
        XPopup.Builder(this)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(false)
            .asCustom(
                DialogPopup(
                    this,
                    getString(R.string.common_alert_hint),
                    getString(R.string.Video_Play_All_In_No_WIFI_Hint),
                    getString(R.string.common_cancel),
                    getString(R.string.favorite_play),
                    null,
                    R.color.brand_fg_2_normal,
                    false,
                    confirmListener = {
                        viewModel.replayCurrentPage()
                    })
                    .apply { setTitleVisible(false) }
            ).show()
    }

    private fun switchScreen() {
        // Drops any queued release of the forced orientation, so it cannot undo the orientation
        // about to be forced.
        handler.removeMessages(CHANGE_ORIENTATION)
        // Forces the opposite of the current orientation; the system keeps it until the handler
        // resets it to unspecified.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        // Re-arms the sensor detector after a delay so the forced orientation can later be
        // released once the device matches it.
        startScreenOrientationListen()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Logs each configuration change with its orientation value before the layout is updated.
        DHTraceLogger.debug("SMBPlay", "MultiWindowPreviewActivity onConfigurationChanged newConfig=" + newConfig.orientation)
        updateOrientationUI(newConfig)
    }

    internal fun generateTab(group: GroupEntity, isSelect: Boolean = false): TabLayout.Tab {
        // Inflated with a null parent; the layout is expected to be a TextView, and the styling is
        // skipped if it is not.
        val tabCustom = LayoutInflater.from(this)
            .inflate(R.layout.item_tab_custom_layout, null) as TextView?
        tabCustom?.apply {
            this.isSelected = isSelect
            if (isSelect) {
                setTextColor(ContextCompat.getColor(this@MultiWindowPreviewActivity, R.color.neutral_fg_2_normal))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                setTextColor(ContextCompat.getColor(this@MultiWindowPreviewActivity, R.color.neutral_fg_4_normal))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            ellipsize = TextUtils.TruncateAt.END
        }
        // The group name becomes the tab text and the group id its tag, which the tab listener
        // reads back when the tab is selected.
        return actViewBinding.tabGroup.newTab().setText(group.groupName).setTag(group.groupId).setCustomView(tabCustom)
    }

    private fun updateOrientationUI(newConfig: Configuration) {
        // Only landscape and portrait are handled; any other orientation value leaves the layout
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            with(window) {
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            ImmersionBar.with(this).statusBarColor(R.color.black).hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true)
                .fitsSystemWindows(false).init()
            actViewBinding.ivBackFullscreen.visibility = View.VISIBLE
            actViewBinding.clTitle.visibility = View.GONE
            actViewBinding.playWindow.setBackgroundColor(Color.BLACK)
            // Landscape pads only the left edge of the play window, while portrait pads both sides
            // evenly.
            actViewBinding.playWindow.setPadding(dimen2px(R.dimen.dp_48), 0, 0, 0)
            // Moves the PTZ container to the parent's end with a margin, after clearing its start
            // constraint so it is not pinned to both edges.
            ConstraintSet().apply {
                clone(actViewBinding.clRoot)
                clear(R.id.fragment_container_ptz, ConstraintSet.START)
                connect(
                    R.id.fragment_container_ptz, ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END, dimen2px(R.dimen.dp_24)
                )
                applyTo(actViewBinding.clRoot)
            }
            // Open popups are told about the new configuration so they can lay out again for it.
            channelSelectPopupView?.onConfigurationChangedCompat(newConfig)
            resolutionSelectPopupView?.onConfigurationChangedCompat(newConfig)
            // Posted so the view model switches window orientation only after the play window has
            // been laid out at its new size.
            actViewBinding.playWindow.post {
                viewModel.switchPlayWindowOrientation(true, viewModel.getCurrentSelectWinIndex())
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The split-screen popup is dismissed and dropped in portrait; the next open builds a
            // new one.
            splitScreenSelectPopupView?.quickDismiss()
            splitScreenSelectPopupView = null
            with(window) {
                addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            ImmersionBar.with(this).statusBarColor(R.color.neutral_bg_6_normal).hideBar(BarHide.FLAG_SHOW_BAR)
                .fullScreen(false)
                .fitsSystemWindows(true).init()
            actViewBinding.ivBackFullscreen.visibility = View.GONE
            actViewBinding.playWindow.setBackgroundColor(Color.TRANSPARENT)
            // Portrait restores the title bar and symmetric side padding, and the black background
            // goes back to transparent.
            actViewBinding.playWindow.setPadding(dimen2px(R.dimen.dp_16), 0, dimen2px(R.dimen.dp_16), 0)
            actViewBinding.clTitle.visibility = View.VISIBLE
            // Attaches the PTZ container's start edge back to the parent start.
            ConstraintSet().apply {
                clone(actViewBinding.clRoot)
                connect(
                    R.id.fragment_container_ptz, ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START, 0
                )
                applyTo(actViewBinding.clRoot)
            }
            channelSelectPopupView?.onConfigurationChangedCompat(newConfig)
            resolutionSelectPopupView?.onConfigurationChangedCompat(newConfig)
            actViewBinding.playWindow.post {
                viewModel.switchPlayWindowOrientation(false, viewModel.getCurrentSelectWinIndex())
            }
        }
    }

    private fun startScreenOrientationListen() {
        // The detector runs only when system auto-rotate is on; otherwise it is turned off so the
        // forced orientation holds.
        if (canActivityAutoRotate()) {
            // The 500 ms delay lets the rotation settle before the detector reads its starting
            // orientation; removeMessages in switchScreen does not cancel this runnable, but
            // onDestroy does.
            handler.postDelayed({
                screenOrientationDetector.initOrientation()
                screenOrientationDetector.enable()
            }, 500)
        } else {
            screenOrientationDetector.disable()
        }
    }

    private fun canActivityAutoRotate(): Boolean {
        return try {
            // Reads the system accelerometer rotation setting; a value of 1 means auto-rotate is
            // on.
            Settings.System.getInt(
                contentResolver,
                Settings.System.ACCELEROMETER_ROTATION
            ) == 1
        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting is treated as auto-rotate being off.
            false
        }
    }

    /**
     * 显示打开音频开关设置的提示
     */
    internal fun showOpenAudioSwitchTipDialog() {
        // Cancel does nothing; confirm asks the view model to turn on the audio setting switch.
        CommonAlertDialog.Builder(this)
            .setMessageTitle(R.string.preview_open_audio_setting_switch_title)
            .showTitle(true)
            .setMessage(R.string.preview_open_audio_setting_switch_message)
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                // 不做任何处理
            }
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                viewModel.openAudioSettingSwitch()
            }
            .show(true)
    }

    companion object {
        /**
         * Message code for the delayed orientation release; it only needs to be unique among the
         * messages sent to this activity's handler.
         */
        const val CHANGE_ORIENTATION = 100
    }

    /**
     * Direction clicks from the PTZ fragment are not acted on here.
     */
    override fun directionWithClickType(direction: Int?) {
    }
}
