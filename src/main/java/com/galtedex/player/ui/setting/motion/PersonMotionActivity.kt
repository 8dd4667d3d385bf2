/*
 * Shows a live video preview of one camera channel with an overlay where the user adds, deletes,
 * renames, clears or resets up to three detection area frames, then sends their point lists to the
 * React Native side as a "mobileDetectionEvent". initDataSMB reads the device and channel from the
 * intent, sets up the play window through PersonMotionViewModel, loads play info from the intent
 * or from a channel-list query, starts playback and subscribes to view model flows. Those flows
 * redraw the frames, move the window and switch the offline, privacy, sleep, timeout and key-error
 * overlays. initViewSMB wires the buttons, registers a push listener for privacy, unshare and
 * delete pushes, and runs a first-time Lottie guide. mAreaNames stays index-aligned with the area
 * views in chooseLayout, and mAreaSelectedIndex points into both.
 */
package com.galtedex.player.ui.setting.motion

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.talberel.autonet.smbplayandroid.bean.QueryDetectionRegionParam
import com.facebook.react.bridge.Arguments
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.pop.EditTextDialogPopup
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.player.R
import com.galtedex.player.databinding.ActivityPersonMotionBinding
import com.galtedex.player.reactrouter.RNReactNativeRouterModule
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.setting.motion.view.ChooseAreaFrameLayout
import com.galtedex.player.utils.PlayStatusViewOnMotionUtil
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.obrotia.aliyun.push.IPushMessageListener
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage

/**
 *  移动侦测页面
 */

class PersonMotionActivity : BaseActivity<ActivityPersonMotionBinding>(ActivityPersonMotionBinding::inflate)
    , ChooseAreaFrameLayout.AreaSelectedListener
    , PlayStatusViewOnMotionUtil.PlayStatusViewListener{

    companion object {
        const val PERSONMOTION_DEVICEID = "personmotion_deviceid"
        const val PERSONMOTION_CHANNELID = "personmotion_channelid"
        /**
         * Read in initDataSMB as a Parcelable PlayInfoBean; launch below never puts it, so
         * starting through launch always takes the channel-list query path.
         */
        const val PLAYINFOBEAN_KEY = "playInfoBean_key"
        const val PERSONMOTION_CAMERASTATUS = "personmotion_cameraStatus"

        /**
         * Every argument has a default, so callers may pass only a context; null or empty ids are
         * stored as given and become empty strings only when the channel list is queried.
         */
        fun launch(context: Context, deviceId: String? = "", channelId: String? = "", cameraStatus: Int? = 1) {
            val intent = Intent(context, PersonMotionActivity::class.java).apply {
                putExtra(PERSONMOTION_DEVICEID, deviceId)
                putExtra(PERSONMOTION_CHANNELID, channelId)
                putExtra(PERSONMOTION_CAMERASTATUS, cameraStatus)
                // NEW_TASK lets a context that is not an Activity, such as the application
                // context, start this screen without a runtime error.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    val mTAG                = "PersonMotionActivity"
    // Compared against push payloads in deleteByDeviceId and written into the saved payload as
    // "deviceID"; channelId plays the same role for "channelID".
    var deviceId            : String? = null
    var channelId           : String? = null
    /**
     * 视频播放控件
     */
    private lateinit var mPlayWindow: PlayWindow
    // Activity-scoped and kept across configuration changes; it owns the play info state, the
    // player status flows and the play manager that every playback call here goes through.
    internal val mViewModel: PersonMotionViewModel by viewModels()
    // onResume calls it.
    override fun getPlayInfo(): PlayInfoBean = mViewModel.mPlayInfoBeanState.value

    override fun setupImmersionBar() {
        // Hides the status bar and lays out full screen so the preview and the area overlay get
        // the whole display.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).fullScreen(true).init()
    }

    override fun initDataSMB() {
        this.deviceId = intent?.getStringExtra(PERSONMOTION_DEVICEID)
        this.channelId      = intent?.getStringExtra(PERSONMOTION_CHANNELID)

        // Falls back to 0 when the extra is missing; the field's own initial value of 1 is
        // overwritten either way.
        this.cameraStatus   = intent?.getIntExtra(PERSONMOTION_CAMERASTATUS, 0)

        mPlayWindow = actViewBinding.playWindow
        mPlayWindow.setToolbarHeight(0)

        //播放View初始化
        mViewModel.initPlayWindowView(this, mPlayWindow)

        // A bean passed in the intent skips the network query; initData must run before play in
        // both branches because play works from the data initData stores.
        val playInfoBean = intent?.getParcelableExtra<PlayInfoBean>(PLAYINFOBEAN_KEY)
        if (null == playInfoBean) {

            DHTraceLogger.info(mTAG, "initView playInfoBean=null")

            // launchCatchFlow shows the loading view when the query starts, hides it when the
            // query ends and routes failures to InitDataErrorHandler, so collect runs only for
            // successful results.
            lifecycleScope.launch {
                //获取播放信息
                launchCatchFlow({
                    mViewModel.getChannelList(deviceId.orEmpty(), channelId.orEmpty())
                }, {
                    showLoading()
                }, {
                    hideLoading()
                }, InitDataErrorHandler).collect {
                    mViewModel.initData(it)
                    mViewModel.play()
                }
            }

        }else {
            mViewModel.initData(playInfoBean)
            mViewModel.play()
        }

        //刷新播放画面位置和区域
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the activity is visible again, so
            // window configuration is not applied to a hidden window.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.observeWindowLocationData.collect {
                    // Only the visibility flag of the pair is used; the window is reconfigured and
                    // re-laid out only while it is visible.
                    val (isVisible, _) = it
                    if (isVisible) {
                        mPlayWindow.setWinConfigure(mViewModel.mWinConfigure)
                        mPlayWindow.tick(mViewModel.mTickLayoutParams)
                    }
                }
            }
        }

        //观察防护区域变化
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces every frame: the layout and the name list are emptied
                // first, then one area view and one default name are added per converted point
                // list, so two lists yield names 区域1 and 区域2 at indexes 0 and 1.
                mViewModel.observeDirectDrawResult.collect { pointLists ->
                    actViewBinding.chooseLayout.clean()
                    mAreaNames.clear()
                    actViewBinding.chooseLayout.getViewPointList(pointLists).forEach {
                        actViewBinding.chooseLayout.addAreaView(it)
                        addAreaNameOrderly()
                    }
                }
            }
        }

        // These shared-model collectors are not wrapped in repeatOnLifecycle, so they keep running
        // while the activity is stopped and end only when lifecycleScope is cancelled at destroy.
        lifecycleScope.launch {
            mViewShareModel.loadingShow.collect {
                if (it) showLoading()else hideLoading()
            }
        }
        lifecycleScope.launch {
            mViewShareModel.uiTip.collect {
                toast(it)
            }
        }
        lifecycleScope.launch {
            mViewShareModel.uiDisMissPop.collect {
                hideLoading()
            }
        }
        lifecycleScope.launch {
            mViewShareModel.uiVerifyPassword.collect {
                showVerifyPopup()
            }
        }

        //处理视频回调数据
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When the channel cannot be previewed, the offline and privacy overlays are
                // hidden (8 is View.GONE) and the sleep view is closed; previewable states change
                // nothing here.
                mViewModel.mPlayerStatus.collect {
                    val canPlay = it.canPreview()
                    if (!canPlay) {
                        PlayStatusViewOnMotionUtil.get()?.showOfflineView(it.index, 8)
                        PlayStatusViewOnMotionUtil.get()?.showPrivacyView(it.index, 8)
                        PlayStatusViewOnMotionUtil.get()?.closeSleepStatusView(it.index)
                    }
                }
            }
        }
        //处理视频回调数据
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Same overlay cleanup as the status collector above, applied whenever the play
                // info state itself changes.
                mViewModel.mPlayInfoBeanState.collect {
                    val canPlay = it.canPreview()
                    if (!canPlay) {
                        PlayStatusViewOnMotionUtil.get()?.showOfflineView(it.index, 8)
                        PlayStatusViewOnMotionUtil.get()?.showPrivacyView(it.index, 8)
                        PlayStatusViewOnMotionUtil.get()?.closeSleepStatusView(it.index)
                    }
                }
            }
        }
        //处理隐私模式
        lifecycleScope.launch {
            // Each privacy change marks the window as closed by the user while privacy is on, and
            // clears that mark when it is off.
            mViewModel.mWindowPrivacy.collect {
                mViewModel.getPlayManager().setCloseByUser(it.index, it.isPrivacy)
            }
        }
        // A second collector of mPlayerStatus, not bound to STARTED, so overlays and button states
        // keep following the player while the activity is stopped.
        lifecycleScope.launch(Dispatchers.Main) {
            mViewModel.mPlayerStatus.collect {
                if (it != null) {
                    handleDeviceStatus(it)
                    initFunctionBarState(it)
                    println("监听状态修改${it.devicePlayerStatus}  ${it.isSleep}  ${it.isPrivacy}==》controlBar.PlayInfo=${it.isPlay}")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback is restarted on every return to the foreground because onPause pauses it.
        onResumePlayCurrentPage()
    }

    private fun onResumePlayCurrentPage() {
        val playInfoBean = getPlayInfo()
        // A previewable channel has its privacy and sleep overlays hidden and its window played;
        // otherwise the window is only marked closed by the user, so nothing is played.
        if (playInfoBean.canPreview()) {
            PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
            PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index, View.GONE)
            mViewModel.getPlayManager().playSingle(playInfoBean.index)
        } else mViewModel.getPlayManager().setCloseByUser(playInfoBean.index, true)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume; each pause is undone by the next resume.
        mViewModel.pause()
    }

    // Shared with the player screens; its loading, tip, dismiss and verify-password flows are
    // collected in initDataSMB.
    private val mViewShareModel: VideoHandlerShareViewModel by viewModels()

    /**
     * 方框最多支持3个
     */
    private val mMaxShowCount                   = 3
    /**
     * 当前选中的view的Index
     */
    private var mAreaSelectedIndex              = -1
    /**
     * 是否有编辑操作
     */
    private var hasEditAction                   = false
    // Created with default values; nothing in this activity reads or writes it.
    val mReq = QueryDetectionRegionParam()
    //区域名称，下标对应区域view
    val mAreaNames = ArrayList<String>()
    // Overwritten from the intent in initDataSMB before any other use in this activity.
    var cameraStatus : Int? = 1
    override fun initViewSMB() {
        // Registered here and removed in onDestroy through unInit, so pushes are handled while
        // this activity exists, including while it is stopped.
        PushManager.getInstance().addListener(pushMessageListener)
        actViewBinding.chooseLayout.setSelectedListener(this)
        // The status view helper receives the play manager, this activity as context and this
        // activity as the listener for onPlayStatusViewEvent.
        PlayStatusViewOnMotionUtil.get()?.init(mViewModel.getPlayManager(), this , this)
        actViewBinding.ivBack.clickWithTrigger {
            // Edits are unsaved if any button changed the areas or a frame was dragged; then the
            // user confirms before leaving, otherwise the activity finishes at once.
            if (hasEditAction || actViewBinding.chooseLayout.isMoved()) {
                XPopup.Builder(this)
                    .hasNavigationBar(true)
                    .isViewMode(false)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .hasBlurBg(false)           //  是否为毛玻璃效果
                    .maxWidth((ScreenUtils.getScreenWidth(this@PersonMotionActivity)*0.5).toInt())
                    .dismissOnTouchOutside(true)
                    .autoDismiss(true)
                    .asCustom(DialogPopup(this@PersonMotionActivity,
                        "提示",
                        "设置尚未保存，是否退出？",
                        "取消",
                        "退出",
                        null , R.color.color_eb4d44
                        , false
                        , null
                        , { finish() }))
                    .show()

            } else finish()
            // Runs on every back tap right after the dialog is shown or finish is called, so
            // "GoBackH5" is sent whether or not the user goes on to confirm.
            RNReactNativeRouterModule.getInstance().sendCmdRespEventType(Arguments.createMap(), "GoBackH5")
        }


        actViewBinding.tvSave.clickWithTrigger {
            lifecycleScope.launch {
                showLoading()
                val areaList = Arguments.createArray()
                // Each configured area becomes a map {"coorList": [{"x", "y"}, ...]}; coordinates
                // are truncated to Int, so a point at (12.7, 40.2) is sent as x 12, y 40.
                actViewBinding.chooseLayout.configPointList.forEach { item ->
                    val coorList = Arguments.createArray()
                    item.forEach {
                        coorList.pushMap(Arguments.createMap().apply {
                            putInt("x", it.x.toInt())
                            putInt("y", it.y.toInt())
                        })
                    }
                    areaList.pushMap(Arguments.createMap().apply {
                        putArray("coorList", coorList)
                    })
                }
                // Payload shape: deviceID, channelID and areainfo, the array built above; an empty
                // array is sent when no area exists.
                val single = Arguments.createMap()
                single.putString("deviceID", deviceId)
                single.putString("channelID", channelId)
                single.putArray("areainfo", areaList)
                DHTraceLogger.info("mobileDetection_areainfo", "${areaList}")
                // Nothing here suspends, so the event is sent and the activity finishes within the
                // same coroutine run; the saved result goes only through this event.
                RNReactNativeRouterModule.getInstance().sendEventType(single, "mobileDetectionEvent")
                hideLoading()
                finish()
            }
        }
        actViewBinding.btAdd.clickWithTrigger {
            // At most mMaxShowCount frames are allowed; with three showing, the tap shows a toast
            // and changes nothing.
            if (actViewBinding.chooseLayout.getShowingViewSize() < mMaxShowCount
            ){
                hasEditAction = true
                actViewBinding.chooseLayout.addAreaView(actViewBinding.chooseLayout.getNewPointList())
                // The new view and its default name are appended together, keeping both lists in
                // the same order.
                addAreaNameOrderly()
            }else toast("最多可设置三个报警区域")
        }
        actViewBinding.btDelete.clickWithTrigger {
            // Deleting needs a selected frame; mAreaSelectedIndex is -1 when none is selected.
            if (mAreaSelectedIndex < 0)toast("请先选中报警区域")
            else {
                hasEditAction = true
                actViewBinding.chooseLayout.removeView(mAreaSelectedIndex)
                // The name at the same index is dropped and the rest renumbered, keeping
                // mAreaNames aligned with the remaining views.
                removeAreaNameOrderly(mAreaSelectedIndex)

                actViewBinding.tvName.visibility = View.INVISIBLE
                actViewBinding.tvName.text = ""

                // The selection is cleared because the deleted index no longer names a frame.
                mAreaSelectedIndex = -1
            }
        }
        actViewBinding.btClear.clickWithTrigger {
            XPopup.Builder(this)
                .hasNavigationBar(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .hasBlurBg(false)           //  是否为毛玻璃效果
                .maxWidth((ScreenUtils.getScreenWidth(this@PersonMotionActivity)*0.5).toInt())
                .dismissOnTouchOutside(true)
                .autoDismiss(true)
                .asCustom(DialogPopup(this@PersonMotionActivity
                    , "提示"
                    , "清空所有报警区域，即使开启动态检测，也无法生效，确认要继续吗"
                    , "取消"
                    , "确定"
                    , null , R.color.color_eb4d44
                    , false , null ){
                    // Runs only after the user confirms; frames, names and selection are all
                    // emptied together so no index points to a removed view.
                    hasEditAction = true
                    actViewBinding.chooseLayout.clean()

                    actViewBinding.tvName.visibility = View.INVISIBLE
                    actViewBinding.tvName.text = ""

                    mAreaNames.clear()
                    mAreaSelectedIndex = -1
                }).show()
        }
        actViewBinding.btReset.clickWithTrigger {
            XPopup.Builder(this)
                .hasNavigationBar(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .hasBlurBg(false)           //  是否为毛玻璃效果
                .maxWidth((ScreenUtils.getScreenWidth(this@PersonMotionActivity)*0.5).toInt())
                .dismissOnTouchOutside(true)
                .autoDismiss(true)
                .asCustom(DialogPopup(this@PersonMotionActivity
                    , "提示"
                    , "区域确定要恢复默认吗"
                    , "取消"
                    , "确定"
                    ,null , R.color.color_eb4d44
                    , false
                    , null
                    , {
                    // Runs only after confirmation; the layout restores its default frames, the
                    // selection is cleared and hasEditAction makes back ask before leaving.
                    hasEditAction = true
                    actViewBinding.chooseLayout.reset()

                    actViewBinding.tvName.visibility = View.INVISIBLE
                    actViewBinding.tvName.text = ""
                    mAreaSelectedIndex = -1

                    mAreaNames.clear()
                    // The names list is rebuilt as a single entry numbered by the count of showing
                    // views; if the reset leaves one frame it is named 区域1.
                    mAreaNames.add("区域" + actViewBinding.chooseLayout.getShowingViewSize())
                })).show()
        }
        // The label is visible only while a frame is selected and the controls are enabled, so
        // mAreaSelectedIndex is a valid index here; confirming writes the new name to both
        // mAreaNames and the label.
        actViewBinding.tvName.clickWithTrigger {
            XPopup.Builder(this)
                .hasNavigationBar(true)
                .hasStatusBar(false)
                .isViewMode(false)
                .maxWidth((ScreenUtils.getScreenWidth(this@PersonMotionActivity)*0.5).toInt())
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .hasBlurBg(false)           //  是否为毛玻璃效果
                .dismissOnTouchOutside(false)
                .autoDismiss(true)
                .asCustom(
                    EditTextDialogPopup(
                        this@PersonMotionActivity,
                        "重命名",
                        hint = "请输入区域名称",
                        maxLength = 32,
                        toColor = R.color.color_eb4d44,
                        content = mAreaNames[mAreaSelectedIndex],
                        confirmListener = { inputText ->
                            hasEditAction = true
                            mAreaNames[mAreaSelectedIndex] = inputText
                            it.text = inputText
                        })
                )
                .show()
        }

        // 引导图
        if (PreferencesMMKVHelper.get("motion_lottie_key" , true)){
            // The guide runs until it is completed or skipped, which stores false under
            // "motion_lottie_key"; afterwards the editing controls show directly.
            updateGuiderView()
        }else{
            // With the guide already seen, the editing group is shown straight away.
            actViewBinding.personMotionGroup.visibility = View.VISIBLE
        }
    }

    // Position in lotties; a value past the last index means the guide is finished.
    private var lottieIndex = 0
    private val lotties = arrayOf(
        "lottie_motion_1.json",
        "lottie_motion_2.json",
        "lottie_motion_3.json",
        "lottie_motion_4.json",
        "lottie_motion_5.json"
    )
    // Renders step lottieIndex, or ends the guide once the index passes the last step. Left
    // button: "sure" on the last step, "skip" before it; both jump to lotties.size so the next
    // call ends the guide. Right button: advances one step and is hidden on the last. Example: at
    // index 0 the next-button text is formatted with 1 and 5.
    private fun updateGuiderView(){
        actViewBinding.personMotionLottie.run {
            if (lottieIndex > lotties.lastIndex){
                visibility = View.GONE
                actViewBinding.llGuiderButton.visibility = View.GONE
                actViewBinding.personMotionGroup.visibility = View.VISIBLE
                // Stored only when the guide ends, so leaving the screen mid-guide shows it again
                // on the next visit.
                PreferencesMMKVHelper.set("motion_lottie_key" , false)
            }else{
                visibility = View.VISIBLE
                setAnimation(lotties[lottieIndex])
                playAnimation()
                actViewBinding.llGuiderButton.visibility = View.VISIBLE

                val isLast = lottieIndex == lotties.lastIndex
                actViewBinding.tvGuiderButtonLeft.setText(if (isLast)R.string.tip_sure else R.string.button_skip)
                actViewBinding.tvGuiderButtonLeft.setOnClickListener {
                    // Jumping straight to lotties.size makes the call below take the finish branch
                    // whichever step is showing.
                    lottieIndex = lotties.size
                    updateGuiderView()
                }
                actViewBinding.tvGuiderButtonRight.visibility = if (isLast)View.GONE else View.VISIBLE
                // The step number is one-based and the total is the number of animations.
                actViewBinding.tvGuiderButtonRight.text = getString(R.string.guider_button_next_templet , lottieIndex + 1 , lotties.size)
                actViewBinding.tvGuiderButtonRight.setOnClickListener {
                    lottieIndex++
                    updateGuiderView()
                }
            }
        }
    }

    private fun unInit() {
        // Pairs with the addListener call in initViewSMB.
        PushManager.getInstance().removeListener(pushMessageListener)
    }

    private val pushMessageListener = object : IPushMessageListener{
        override fun onPushMessage(pushMessage: PushMessage?) {
            // A push that gives no push info is ignored.
            val pushMsgInfo = PushMsgInfo.fromPushContent(pushMessage?.content) ?: return
            // The same bean held in the view model state; the push branches change its fields in
            // place rather than emitting a new value.
            val playInfo = getPlayInfo()
            DHTraceLogger.debug(mTAG , "当前推送的类型->${pushMsgInfo.msgType}   推送通道ID->${pushMsgInfo.channelId}    隐私模式->${playInfo.isPrivacy}")
            when(pushMsgInfo.msgType){
                "108"->{
                    // 开启隐私
                    DHTraceLogger.debug("PersonMotionActivity Open" , "${playInfo.isPrivacy}   ${playInfo.channelId}")
                    // Acts only for this channel and only when privacy is currently off, so a
                    // repeated privacy-on push does nothing; the channel id is compared as a
                    // string.
                    if ((playInfo.channelId.toString() == pushMsgInfo.channelId) && (!playInfo.isPrivacy)){
                        playInfo.isPrivacy = true
                        playInfo.devicePlayerStatus = DevicePlayerStatus.PRIVACY_OPEN.key
                        handleDeviceStatus(playInfo)
                        initFunctionBarState(playInfo)
                        // Marks the window closed by the user so playback is not started while
                        // privacy is on.
                        mViewModel.getPlayManager().setCloseByUser(playInfo.index, true)
                    }
                }
                "107"->{
                    // 关闭隐私
                    DHTraceLogger.debug("PersonMotionActivity Close" , "${playInfo.isPrivacy}   ${playInfo.channelId}")
                    // Mirror of the privacy-on branch: acts only when privacy is on, clears it,
                    // updates overlays and buttons, then starts playback again.
                    if ((playInfo.channelId.toString() == pushMsgInfo.channelId) && (playInfo.isPrivacy)){
                        playInfo.isPrivacy = false
                        playInfo.devicePlayerStatus = DevicePlayerStatus.PRIVACY_CLOSE.key
                        handleDeviceStatus(playInfo)
                        initFunctionBarState(playInfo)
                        mViewModel.getPlayManager().setCloseByUser(playInfo.index, false)
                        // Playback is restarted here, after the closed-by-user mark is cleared.
                        mViewModel.getPlayManager().playSingle(playInfo.index)
                    }
                }
                "109"->{
                    // 取消分享
                    deleteByDeviceId(pushMsgInfo.deviceId, pushMsgInfo.channelId, false)
                }
                "3"->{
                    // 设备被删除
                    if (pushMsgInfo.event == DevicePlayerStatus.DELETE.key){
                        // A type "3" push leaves only when its event is the delete status; other
                        // events of that type are ignored.
                        deleteByDeviceId(pushMsgInfo.deviceId, pushMsgInfo.channelId, true)
                    }
                }
            }
        }
        // Notification arrivals are received but not handled.
        override fun onNotificationArrive(map: MutableMap<String, String>?) { }
    }

    // Pushes for other devices or channels are ignored; a matching push shows a toast worded by
    // isDelete and leaves this screen through the router's finishWithGoMainActivity.
    fun deleteByDeviceId(deviceValue : String,channelIdValue : String?, isDelete: Boolean){
        // This matches on the device id, and on the channel id when the push carries one.
        if (deviceId == deviceValue && (channelIdValue == null || channelIdValue == channelId)) {
            toast(if(isDelete) "${deviceId} 设备已删除" else "${deviceId} 已取消分享")
            RNReactNativeRouterModule.getInstance().finishWithGoMainActivity(this)
        }
    }

    override fun onAreaSelect(areaIndex: Int) {
        // Stored even when negative; -1 means no frame is selected, and delete and the name label
        // depend on it.
        mAreaSelectedIndex = areaIndex
        DHTraceLogger.info(mTAG , "onAreaSelect areaIndex:${areaIndex}")
        // Non-negative indexes read mAreaNames directly, which holds because names and frames are
        // added, removed and cleared together.
        if (areaIndex >= 0){
            actViewBinding.tvName.visibility       = View.VISIBLE
            actViewBinding.tvName.text             = mAreaNames[areaIndex]
        }else{
            actViewBinding.tvName.visibility       = View.INVISIBLE
        }
    }

    private fun addAreaNameOrderly(){
        // The number is the list size plus one, so with [区域1, 门口] the next name is 区域3.
        mAreaNames.add("区域" + (mAreaNames.size + 1))
    }

    private fun removeAreaNameOrderly(areaIndex: Int){
        // Out-of-range or empty cases return before the layout indexes are reset.
        if (mAreaNames.size == 0 || areaIndex >= mAreaNames.size) return
        mAreaNames.removeAt(areaIndex)

        // Only default names are renumbered to their new position; custom names stay. Example:
        // deleting index 0 from [区域1, 门口, 区域3] leaves [门口, 区域3], and 区域3 becomes 区域2.
        for (index in mAreaNames.indices){
            if (isDefaultName(mAreaNames[index])){
                mAreaNames[index] = "区域" + (index + 1)
            }
        }

        // The layout renumbers its own frames so selection indexes match the shortened names list
        // again.
        actViewBinding.chooseLayout.resetIndex()
    }

    /**
     * 是否区域默认名称
     * @param areaName
     * @return  true 是
     */
    private fun isDefaultName(areaName: String): Boolean{
        // A default name is exactly three characters: the two-character prefix plus one digit from
        // 1 to 3. "区域2" passes; "区域4" fails the range; "区域10" fails the length; "区域x" throws
        // NumberFormatException and returns false.
        if (areaName.length != 3) return false
        if (!areaName.startsWith("区域")) return false
        return try{
            val suffix = areaName.substring(2).toInt()
            (suffix in 1..3)
        }catch (error: Throwable){
            false
        }

    }

    override fun onPlayStatusViewEvent(winIndex: Int, status: String) {

        // Runs on the main thread because the handlers start playback and show dialogs.
        lifecycleScope.launch(Dispatchers.Main){
            when(status){
                PlayStatusViewUtil.ON_CLICK_WAKEUP ,
                PlayStatusViewUtil.ON_CLICK_PLAY_FAIL,
                PlayStatusViewUtil.ON_CLICK_PLAY_TIMEOUT   ->{
                    // Wake-up, play-failure and timeout taps all retry playback the same way.
                    mViewModel.playVideo()
                }
                PlayStatusViewUtil.ON_CLICK_VERIFY  ->{//验证控制密码
                    mViewModel.playinfo.run {
                        // The password dialog opens only if the view model's play info still
                        // reports a key error; otherwise the mismatch is logged and nothing else
                        // happens.
                        if (isKeyError){
                            showVerifyPopup()
                        }else{
                            DHTraceLogger.warn(mTAG , "$mTAG onPlayStatusViewEvent 回调状态${status}与播放器状态不同")
                        }
                    }

                }
            }
        }
    }

    // Replaced with a new popup on every showVerifyPopup call.
    private lateinit var editPasswordDialogPopup : EditTextDialogPopup

    // Called from the verify-password flow and from the verify overlay tap; the entered text goes
    // to handlePlayKeyError, and touching outside does not dismiss the dialog.
    fun showVerifyPopup(){
        editPasswordDialogPopup = EditTextDialogPopup(this ,
                getString(R.string.popup_pwd_tip) ,
                "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#$%^*()/\\-_=+<>|{}?.\\[\\]",
                getString(R.string.popup_tip_pwd_hint) ,
                32,
                R.color.color_eb4d44,
                {
                    mViewModel.handlePlayKeyError(it)
                },
                false)

        XPopup.Builder(this@PersonMotionActivity)
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)   //对于只使用一次的弹窗，推荐设置这个
            .hasBlurBg(false)           //  是否为毛玻璃效果
            .dismissOnTouchOutside(false)
            .autoDismiss(true)
            .asCustom(editPasswordDialogPopup)
            .show()
    }


    /**
     * 功能区状态
     * @param playInfoBean PlayInfoBean
     */
    fun initFunctionBarState(playInfoBean: PlayInfoBean) {
        println("检  initFunctionBarState   playInfoBean.isPrivacy  ${playInfoBean.isPrivacy}")
        // Editing is enabled only while the channel can be previewed and is playing; otherwise the
        // frames are hidden and the edit and save buttons disabled.
        val canPlay = playInfoBean.canPreview()
        val enable = canPlay && playInfoBean.isPlay
        actViewBinding.chooseLayout.setShowingViewVisibility(if (enable) View.VISIBLE else View.GONE)
        listOf(
            R.id.bt_add,
            R.id.bt_clear,
            R.id.bt_delete,
            R.id.bt_reset,
            R.id.tv_save,
        ).forEach {
                // Looked up by id rather than through the binding; every listed control gets the
                // same enabled state.
                findViewById<View>(it).isEnabled = enable
        }

        // The name label needs both a selected frame and enabled controls.
        actViewBinding.tvName.visibility   = if (mAreaSelectedIndex < 0 || !enable) View.INVISIBLE else View.VISIBLE
    }

    fun handleDeviceStatus(playInfoBean: PlayInfoBean) {
        // An offline online-status takes priority over devicePlayerStatus; the offline view is
        // shown, then hidden again if the player reports it has played.
        if (playInfoBean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {//设备离线 优先级最高
            PlayStatusViewOnMotionUtil.get()?.showOfflineView(playInfoBean.index, View.VISIBLE)
            if (playInfoBean.devicePlayerStatus == DevicePlayerStatus.PLAYER_PLAYED.key) {
                PlayStatusViewOnMotionUtil.get()?.showOfflineView(playInfoBean.index, View.GONE)
            }
        } else {
            println("处理设备状态。。。。。。。。。。playInfoBean.deviceStatus  ${playInfoBean.devicePlayerStatus}  ")


            // A null devicePlayerStatus changes nothing; otherwise the first matching status
            // decides which overlay changes.
            playInfoBean.devicePlayerStatus?.run {

                if (this == DevicePlayerStatus.ONLINE.key) {//设备上线
                    PlayStatusViewOnMotionUtil.get()?.showOfflineView(playInfoBean.index, View.GONE)
                } else if (this == DevicePlayerStatus.OFFLINE.key) {//设备离线
                    PlayStatusViewOnMotionUtil.get()?.showOfflineView(playInfoBean.index, View.VISIBLE)//显示离线UI
                } else if (this == DevicePlayerStatus.DELETE.key) {//设备被删除
                    ToastUtils.showShortText(this@PersonMotionActivity , getString(R.string.deviceDeleteString))
                }else if (this == DevicePlayerStatus.SLEEP.key) {//设备休眠
                    PlayStatusViewOnMotionUtil.get()?.showDeviceWillSleepView(playInfoBean.index, View.VISIBLE, playInfoBean.sleepTime)//显示休眠UI
                } else if (this == DevicePlayerStatus.PRIVACY_OPEN.key) {//打开隐私模式
                    PlayStatusViewOnMotionUtil.get()?.showPrivacyView(playInfoBean.index, View.VISIBLE)//显示隐私模式UI
                } else if (this == DevicePlayerStatus.PRIVACY_CLOSE.key) {//关闭隐私模式
                    PlayStatusViewOnMotionUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
                }else if (this == DevicePlayerStatus.PLAYER_TIME_OUT.key) {
                    // On timeout the bean is marked not playing, then privacy is shown first,
                    // sleep second, and a plain timeout view with a retry action last.
                    playInfoBean.updatePlay(false)
                    if (playInfoBean.isPrivacy) {//显示隐私默认图
                        PlayStatusViewOnMotionUtil.get()?.showPrivacyView(playInfoBean.index, View.VISIBLE)//显示隐私模式UI
                    } else   if (playInfoBean.isSleep) {//设备休眠
                        PlayStatusViewOnMotionUtil.get()?.showDeviceWillSleepView(playInfoBean.index, View.VISIBLE, playInfoBean.sleepTime)//显示休眠UI
                    } else {//播放超时
                        PlayStatusViewOnMotionUtil.get()?.showPlayTimeOutView(playInfoBean.index, View.VISIBLE , {
                            mViewModel.removePlayFailOrTimeoutView()
                            mViewModel.playVideo()
                        })
                    }
                }else if (this == DevicePlayerStatus.PLAYER_PLAYED.key) {
                    PlayStatusViewOnMotionUtil.get()?.closeSleepStatusView(playInfoBean.index)

                    //播放失败或超时UI隐藏
                    mViewModel.removePlayFailOrTimeoutView()
                    //暂停UI隐藏
                    mViewModel.removePausedView()
                    //离线UI隐藏
                    mViewModel.removeOffLineView(playInfoBean.index)
                    // Playing clears the sleep, failure, timeout, pause and offline views before
                    // marking the bean as playing, which then enables the edit controls.
                    playInfoBean.updatePlay(true)
                }else if (this == DevicePlayerStatus.PLAYER_FAILED.key) {
                    PlayStatusViewOnMotionUtil.get()?.closeSleepStatusView(playInfoBean.index)

                    // Failure marks the bean not playing and reuses the timeout view, whose retry
                    // removes the view and plays again.
                    playInfoBean.updatePlay(false)
                    //播放失败
                    PlayStatusViewOnMotionUtil.get()?.showPlayTimeOutView(playInfoBean.index, View.VISIBLE , {
                        mViewModel.removePlayFailOrTimeoutView()
                        mViewModel.playVideo()
                    })//超时加载失败页面
                }else if (this == DevicePlayerStatus.PLAYER_REQUEST.key) {
                    PlayStatusViewOnMotionUtil.get()?.closeSleepStatusView(playInfoBean.index)

                    // While a play request is pending the bean counts as not playing, so the edit
                    // controls stay disabled.
                    playInfoBean.updatePlay(false)
                }else if (this == DevicePlayerStatus.PLAYER_KEY_ERROR.key) {
                    //设备端播放密码变化
                    PlayStatusViewOnMotionUtil.get()?.showKeyErrorView(playInfoBean.index, View.VISIBLE)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the push listener so pushes stop reaching this destroyed activity.
        unInit()
    }
}
