/*
 * Runs the visual intercom call screen. It shows the remote stream and a local camera preview,
 * sends button taps to three view models and updates the views from their flows. initData links
 * the view models, initView sizes and binds the play windows and attaches listeners, and
 * initObserver starts one lifecycleScope coroutine per flow, some of which hand values to
 * collector classes that receive this fragment. PermissionX requests gate the camera, the
 * microphone and the storage needed for snapshots and recording. The toolbar handler and the
 * cached overlay views are shared across these paths, and onDestroyView stops both players and
 * clears the global calling flag.
 */
package com.galtedex.player.ui.visualtalk

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.PermissionChecker
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.fendarel.SMBProviderManager
import com.ralrevel.constant.CaptureType
import com.ralrevel.constant.LoginConfigs
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.pop.EditTextDialogPopup
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.player.R
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.CustomViewConfig
import com.galtedex.player.databinding.FragmentVisualTalkBinding
import com.galtedex.player.ui.CallStatusManager
import com.galtedex.player.ui.playcustomview.PlayRecordCustomView
import com.galtedex.player.ui.view.MainCustomBaseView
import com.galtedex.player.ui.visualtalk.fsm.TalkingState
import com.galtedex.player.ui.visualtalk.ptz.VisualTalkPTZFragment
import com.android.dhsdk.play.windowcomponent.utils.CommonUtils
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 可视对讲流程界面
 */
class VisualTalkFragment :
    BaseFragment<FragmentVisualTalkBinding>(FragmentVisualTalkBinding::inflate),
    View.OnClickListener {
    /**
     * Scoped to the host activity, so this instance outlives the fragment's view and is shared
     * with any fragment of the same activity that also uses activityViewModels.
     */
    internal val visualTalkViewModel: VisualTalkViewModel by activityViewModels()
    /**
     * Fragment-scoped players: this one drives the remote stream and the next drives the local
     * camera preview. initData gives both to visualTalkViewModel.
     */
    internal val visualTalkPlayerViewModel: VisualTalkPlayerViewModel by viewModels()
    internal val localCameraPlayerViewModel: LocalCameraPlayerViewModel by viewModels()
    private var onBackPressedDispatcher: OnBackPressedDispatcher? = null
    /**
     * Built on the first playback failure and reused after that, so the refresh button's listener
     * is attached only once.
     */
    private var playFailedCustomView: CustomBaseView? = null
    /**
     * Created only when the record-time overlay is first shown, and reused for later recordings.
     */
    internal var recordTimeCustomView: PlayRecordCustomView? = null
    internal var keyErrorView: CustomBaseView? = null

    /**
     * Kept in a field so the verifyPwdSuccess collector can dismiss whichever password popup is
     * open.
     */
    internal var editPasswordDialogPopup: EditTextDialogPopup? = null

    /**
     * Lazy, so ptz() adds and removes the same instance. It is created with this fragment's
     * arguments.
     */
    private val visualTalkPTZFragment: VisualTalkPTZFragment by lazy {
        VisualTalkPTZFragment.newInstance(arguments)
    }
    /**
     * Last capture result. The thumbnail click uses its mediaType to pick the dialog text and the
     * album type, and a null value counts as a picture.
     */
    private var currentCaptureInfo: CaptureInfo? = null


    /**
     * Runs on the main looper, so it can touch views. It reacts only to MSG_HIDE_TOOLS_BAR, which
     * the show animation posts 5000 ms after it ends. Returning true marks every message as
     * handled.
     */
    internal val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            MSG_HIDE_TOOLS_BAR -> {
                animToolBarVisible(false)
            }
        }
        true
    }


    /**
     * The view model is initialised and parses the arguments first. The local camera model then
     * gets a reference to the remote player model, and both players are handed to
     * visualTalkViewModel so it can drive them.
     */
    override fun initData() {
        val context = requireContext()
        visualTalkViewModel.init(context)
        visualTalkViewModel.parseArguments(arguments)
        localCameraPlayerViewModel.setPlayerViewModel(visualTalkPlayerViewModel)
        visualTalkViewModel.localCameraPlayerViewModel = localCameraPlayerViewModel
        visualTalkViewModel.visualTalkPlayerViewModel = visualTalkPlayerViewModel
    }

    override fun initView() {

        /* 注册 backpressed 回调 */
        onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // The callback is enabled from the start and tied to this fragment's lifecycle. Pressing
        // back therefore never pops the screen directly; it cancels or hangs up the call.
        onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                visualTalkViewModel.cancelOrHangUp()
            }
        })
        // The window is sized before the player view models bind to it.
        adjustPlayWindow()
        // The !! throws if the binding is null, so initView must only run once the view has been
        // inflated.
        visualTalkPlayerViewModel.initPlayWindowView(requireContext(), fgViewBinding?.playWindow!!)
        localCameraPlayerViewModel.initPlayWindowView(
            requireContext(),
            fgViewBinding?.localCameraPlayWindow!!
        )
        // Camera permission is requested as soon as the view is built. On a grant the local
        // preview starts at once.
        checkCameraPermission()
        fgViewBinding?.let {
            it.ivHangUp.setOnClickListener(this)
            it.ivHangUp2.setOnClickListener(this)
            it.ivAccept.setOnClickListener(this)
            it.btnSnapshot.setOnClickListener(this)
            it.btnRecord.setOnClickListener(this)
            it.btnPtz.setOnClickListener(this)
            it.ivMic.setOnClickListener(this)
            it.ivSpeaker.setOnClickListener(this)
            it.ivCamera.setOnClickListener(this)
            // Both switch buttons call the same switchCamera. They use clickWithTrigger with a
            // time of 100 instead of the shared onClick.
            it.ivSwitchCamera.clickWithTrigger(time = 100) {
                localCameraPlayerViewModel.switchCamera()
            }
            it.ivSwitchCamera1.clickWithTrigger(time = 100) {
                localCameraPlayerViewModel.switchCamera()
            }
            // The capture thumbnail routes through onClick, where a confirm dialog comes before
            // the album opens.
            it.layoutPlayCapture.playCaptureLayout.setOnClickListener(this)
        }
    }

    /**
     * Each flow gets its own coroutine because collect suspends for as long as the flow runs.
     * lifecycleScope follows the fragment's lifecycle, not the view's, so the collectors reach the
     * binding through ?. in case the view is gone.
     */
    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            visualTalkViewModel.playInfoBean.collect(PlayInfoCollector(this@VisualTalkFragment))
        }

        lifecycleScope.launch {
            visualTalkViewModel.requestPlay.collect {
                // Each play request passes the onlyCallAuthority flag that the view model holds at
                // that moment.
                visualTalkPlayerViewModel.play(it, visualTalkViewModel.onlyCallAuthority)
            }
        }

        lifecycleScope.launch {
            visualTalkViewModel.mTipState.collect(ToastCollector(this@VisualTalkFragment))
        }

        lifecycleScope.launch {
            // Any emission finishes the host activity, whatever value it carries.
            visualTalkViewModel.finishActivity.collect {
                activity?.finish()
            }
        }
        lifecycleScope.launch {
            visualTalkViewModel.currentState.collect {
                StateCollector(this@VisualTalkFragment).emit(it)
                // The call counts as active only while talking.
                CallStatusManager.setCalling(it is TalkingState)
            }
        }

        lifecycleScope.launch {
            visualTalkPlayerViewModel.playResult.collect(PlayStatusCollector(this@VisualTalkFragment))
        }

        lifecycleScope.launch {
            visualTalkViewModel.talkingTimeStr.collect(StatusTextCollector(this@VisualTalkFragment))
        }
        lifecycleScope.launch {
            // Every window selection opens a new password popup through showVerifyPopup.
            visualTalkPlayerViewModel.windowSelected.collect {
                showVerifyPopup()
            }
        }
        lifecycleScope.launch {
            visualTalkPlayerViewModel.allowTalkRequest.collect {
                // only the first value (false, as the screen opens) asks for the microphone; a stream that plays starts
                // no talk here: PlayStatusCollector tells the call, which starts the talk once answered (requestTalk)
                if (it) return@collect
                checkMicrophonePermission()
            }
        }
        lifecycleScope.launch {
            // Every emission requests the microphone. The grant path in checkMicrophonePermission
            // then starts the talk.
            visualTalkViewModel.allowAppAccept.collect {
                checkMicrophonePermission()
            }
        }

        lifecycleScope.launch {
            // The talk type is read from the view model at each request, not cached here.
            visualTalkViewModel.requestTalk.collect {
                visualTalkPlayerViewModel.startTalk(visualTalkViewModel.getTalkType())
            }
        }

        lifecycleScope.launch {
            visualTalkPlayerViewModel.talkResult.collect(TalkResultCollector(this@VisualTalkFragment))
        }

        lifecycleScope.launch {
            visualTalkViewModel.micStatus.collect {
                fgViewBinding?.ivMic?.setImageResource(if (it) R.mipmap.ic_play_module_mic_open else R.mipmap.ic_play_module_mic_close)
            }
        }

        lifecycleScope.launch {
            visualTalkViewModel.speakerStatus.collect {
                fgViewBinding?.ivSpeaker?.setImageResource(if (it) R.mipmap.ic_play_module_speaker_open else R.mipmap.ic_play_module_speaker_close)
            }
        }

        lifecycleScope.launch {
            // True shows the local window and starts the preview. False hides the window and stops
            // the capture. The icon follows the state in both cases.
            visualTalkViewModel.cameraStatus.collect {
                if (it) {
                    fgViewBinding?.localCameraPlayWindow?.visibility = View.VISIBLE
                    localCameraPlayerViewModel.playLocalCamera()
                    fgViewBinding?.ivCamera?.setImageResource(R.mipmap.ic_play_module_open_video_call)
                } else {
                    fgViewBinding?.localCameraPlayWindow?.visibility = View.GONE
                    localCameraPlayerViewModel.stopCaptureVideo()
                    fgViewBinding?.ivCamera?.setImageResource(R.mipmap.ic_play_module_close_video_call)
                }
            }
        }

        lifecycleScope.launch {
            visualTalkPlayerViewModel.recordEvent.collect(RecordStatusCollector(this@VisualTalkFragment))
        }

        lifecycleScope.launch {
            visualTalkPlayerViewModel.recordTimeStr.collect(RecordTimeCollector(this@VisualTalkFragment))
        }

        lifecycleScope.launch {
            // handleSnapUI suspends for 3000 ms per value, so the next recording result waits
            // until the previous thumbnail has been hidden.
            visualTalkPlayerViewModel.recordResult.collect {
                handleSnapUI(it)
            }
        }

        lifecycleScope.launch {
            // In the only-call layout the whole play frame is hidden.
            visualTalkViewModel.onlyCallLayoutShow.collect {
                when (it) {
                    true -> fgViewBinding?.flPlayWindow?.visibility = View.GONE
                    false -> fgViewBinding?.flPlayWindow?.visibility = View.VISIBLE
                }
            }
        }

        lifecycleScope.launch {
            visualTalkViewModel.onlyCallDeviceModelImageUrl.collect {
                // The image loads only if the only-call layout is showing when the URL arrives. It
                // becomes the play window's background rather than an image source.
                if (visualTalkViewModel.onlyCallLayoutShow.value) {
                    fgViewBinding?.let { dataBinding ->
                        Glide.with(requireContext())
                            .load(it)
                            .into(object : SimpleTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    dataBinding.playWindow.background = resource
                                }
                            })
                    }
                }
            }
        }

        lifecycleScope.launch {
            visualTalkViewModel.ptzClose.collect {
                // A non-null value only deselects the PTZ button. The PTZ fragment is not removed
                // here.
                if (it != null) {
                    fgViewBinding?.btnPtz?.isSelected = false
                }
            }
        }

        lifecycleScope.launch {
            localCameraPlayerViewModel.playResult.collect {
                // If the local camera fails to play, its window is hidden; a success changes
                // nothing.
                if (!it) {
                    fgViewBinding?.localCameraPlayWindow?.visibility = View.GONE
                }
            }
        }

        lifecycleScope.launch {
            visualTalkViewModel.networkStatus.collect {
                // A true network status asks the view model to hide the toolbar; false is ignored.
                if (it) {
                    visualTalkViewModel.setToolbar(false)
                }
            }
        }

        lifecycleScope.launch {
            // The local camera model's retry signal restarts the remote stream.
            localCameraPlayerViewModel.tryReplay.collect {
                // 定时刷新画面
                visualTalkPlayerViewModel.replay()
            }
        }

        lifecycleScope.launch {
            visualTalkViewModel.verifyPwdSuccess.collect {
                editPasswordDialogPopup?.dismiss()
                // After a correct password the popup closes and the current playInfoBean is played
                // again. Unlike requestPlay, no onlyCallAuthority argument is passed here.
                visualTalkViewModel.playInfoBean.value?.let { visualTalkPlayerViewModel.play(it) }
            }
        }
        lifecycleScope.launch {
            visualTalkViewModel.showPop.collect {
                showRecordTimeCustomView(it)
            }
        }
        lifecycleScope.launch {
            // Toolbar changes animate only outside the only-call layout and while the latest
            // cached state is TalkingState. An empty replay cache gives null, which also skips the
            // animation.
            visualTalkViewModel.toolbarShow.collect {
                if (!lifecycleScope.isActive) return@collect
                if (visualTalkViewModel.onlyCallLayoutShow.value) return@collect
                if (visualTalkViewModel.currentState.replayCache.lastOrNull() !is TalkingState) return@collect
                animToolBarVisible(it)
            }
        }
    }

    override fun onClick(v: View?) {
        // Branches compare v with the bound views. If the binding is null every branch is null, so
        // a non-null v matches nothing.
        when (v) {
            fgViewBinding?.ivHangUp,
            fgViewBinding?.ivHangUp2,
            -> visualTalkViewModel.cancelOrHangUp()
            fgViewBinding?.ivAccept -> {
                visualTalkViewModel.appAccept()
            }
            fgViewBinding?.btnSnapshot -> {
                snapShot()
            }
            fgViewBinding?.btnRecord -> {
                record()
            }
            fgViewBinding?.btnPtz -> {
                ptz()
            }
            fgViewBinding?.ivMic -> {
                // The mic is toggled only when RECORD_AUDIO is already granted. Otherwise the
                // permission request runs, and a grant starts the talk directly.
                if (PermissionChecker.checkSelfPermission(requireContext(),
                        Manifest.permission.RECORD_AUDIO
                    ) == PermissionChecker.PERMISSION_GRANTED
                ) {
                    visualTalkViewModel.switchMicStatus()
                } else {
                    checkMicrophonePermission()
                }
            }
            fgViewBinding?.ivSpeaker -> {
                visualTalkViewModel.switchSpeakerStatus()
            }
            fgViewBinding?.ivCamera -> {
                // The camera works the same way: it toggles only with CAMERA granted, and
                // otherwise asks again.
                if (PermissionChecker.checkSelfPermission(requireContext(),
                        Manifest.permission.CAMERA
                    ) == PermissionChecker.PERMISSION_GRANTED
                ) {
                    visualTalkViewModel.switchCameraStatus()
                } else {
                    checkCameraPermission()
                }

            }
            fgViewBinding?.layoutPlayCapture?.playCaptureLayout -> {
                // Both messages warn that opening the album closes this screen. The album opens
                // only after the user confirms.
                showRouteAlbumPageDialog(if (currentCaptureInfo?.mediaType == CaptureType.picture) {
                    "查看截图会关闭可视对讲流程界面，确认要继续吗？"
                }else {
                    "查看录屏会关闭可视对讲流程界面，确认要继续吗？"
                }){
                    SMBProviderManager.getRNProvider().launchAlbum(requireActivity(), currentCaptureInfo?.mediaType ?: CaptureType.picture)
                }
            }
        }
    }

    /**
     * Builds a confirm dialog that is destroyed on dismiss and closes on an outside touch. action
     * runs only from the confirm button.
     */
    private fun showRouteAlbumPageDialog(title: String, action: () -> Unit) {
        XPopup.Builder(requireContext()).hasNavigationBar(true).isViewMode(false)
            .isDestroyOnDismiss(true).hasBlurBg(false).dismissOnTouchOutside(true).autoDismiss(true)
            .asCustom(DialogPopup(requireContext(),
                title = "提示",
                content = title,
                cancel = "取消",
                ok = "确认",
                okColorRes = R.color.color_eb4d44,
                confirmListener = OnConfirmListener {
                    action.invoke()
                }))
            .show()
    }

    /**
     * Pending hide messages are removed so the handler cannot animate a toolbar whose view is
     * gone. Both players are then destroyed and the calling flag is cleared, whatever the call
     * state was.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeMessages(MSG_HIDE_TOOLS_BAR)
        localCameraPlayerViewModel.destroy()
        visualTalkPlayerViewModel.destroy()
        CallStatusManager.setCalling(false)
    }

    /**
     * Each call builds a new popup and replaces the stored one. Input is limited to the digits set
     * and 32 characters, and the popup cannot be cancelled or closed by touching outside it.
     */
    private fun showVerifyPopup() {
        editPasswordDialogPopup = EditTextDialogPopup(requireContext(),
            title = getString(R.string.popup_pwd_tip),
            digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]",
            hint = getString(R.string.popup_tip_pwd_hint),
            maxLength = 32,
            confirmListener = { pwd ->
                lifecycleScope.launch {
                    // Verification runs in a lifecycleScope coroutine. Success arrives through
                    // verifyPwdSuccess, which closes the popup.
                    visualTalkViewModel.verifyPassword(pwd)
                }
            },
            toColor = R.color.color_eb4d44,
            isCancelable = false
        )
        XPopup.Builder(requireContext())
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(true)
            .asCustom(editPasswordDialogPopup)
            .show()
    }


    private fun snapShot() {
        // From API 33 the media read permissions are requested; below that, external storage read
        // and write are requested.
        val wReadImgPermission = if (Build.VERSION.SDK_INT >= 33) {
            arrayListOf(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // The explain-reason callback is empty, so no explanation is shown. Permissions that were
        // denied earlier lead to the go-to-settings dialog. Only a grant of every permission
        // starts the capture; anything else shows a toast.
        PermissionX.init(this).permissions(wReadImgPermission)
            .onExplainRequestReason { _, _, _ ->

            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList,
                    "权限申请失败，请您前往设置页面手动授权，否则截图/录屏功能无法正常使用",
                    "前往设置",
                    "取消")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    handleScreenCapture()
                } else {
                    toast(getString(com.ralrevel.play.R.string.tip_storage_open))
                }
            }

    }

    private fun handleScreenCapture() {
        // Captures go into a directory chosen by the logged-in user name.
        val captureDir = FileUtil.get().getCapturePath(LoginConfigs.user_name)
        lifecycleScope.launch {
            // launchCatchFlow wraps captureVideoSnap, and CaptureResultCollector receives what it
            // emits.
            launchCatchFlow({
                captureVideoSnap(captureDir)
            }).collect(CaptureResultCollector(this@VisualTalkFragment))
        }
    }

    internal suspend fun handleSnapUI(info: CaptureInfo) {
        // The info is stored before any check, so even a failed capture changes what the thumbnail
        // click opens.
        currentCaptureInfo = info
        // A failed movie or picture shows its failure toast and stops. A successful picture shows
        // a success toast. Any other media type returns without touching the UI.
        when (info.mediaType) {
            CaptureType.movie -> {
                if (!info.captureSuccess) {
                    toast(R.string.play_image_record_fail)
                    return
                }
            }

            CaptureType.picture -> {
                if (!info.captureSuccess) {
                    toast(requireContext().getString(R.string.play_image_capture_fail))
                    return
                }
                toast(requireContext().getString(R.string.play_image_capture_success))
            }

            else -> return
        }

        // A successful movie reaches this point without a toast of its own, so the
        // recording-stopped tip is shown here.
        if (info.mediaType == CaptureType.movie) {
            toast(R.string.tip_record_stop)
        }
        // The thumbnail loads from the local file path.
        fgViewBinding?.layoutPlayCapture?.playCaptureLayout?.visibility = View.VISIBLE
        fgViewBinding?.layoutPlayCapture?.playCaptureCover?.let {
            Glide.with(requireActivity())
                .load("file://${info.path}")
                .into(it)
        }

        // This suspends the caller. For example, a successful picture shows the thumbnail for 3000
        // ms and then hides it.
        delay(3000)

        fgViewBinding?.layoutPlayCapture?.playCaptureLayout?.visibility = View.GONE
    }

    private fun record() {
        // Passing false routes a granted request to handleScreenRecording instead of a screenshot.
        checkSnapOrRecordPermission(false)
    }

    /**
     * 检查是否具备储存的读写权限
     */
    private fun checkSnapOrRecordPermission(snap: Boolean = true) {
        // Asks for the same permissions as snapShot. With the default snap = true, a grant
        // captures a screenshot; with false, it toggles screen recording.
        val wReadImgPermission = if (Build.VERSION.SDK_INT >= 33) {
            arrayListOf(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        PermissionX.init(this).permissions(wReadImgPermission)
            .onExplainRequestReason { _, _, _ ->

            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList,
                    "权限申请失败，请您前往设置页面手动授权，否则截图/录屏功能无法正常使用",
                    "前往设置",
                    "取消")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    if (snap) handleScreenCapture() else visualTalkPlayerViewModel.handleScreenRecording()
                } else {
                    toast(getString(com.ralrevel.play.R.string.tip_storage_open))
                }
            }
    }

    /**
     * The button's selected state records whether the PTZ panel is open. The toggle adds or
     * removes the single lazy PTZ fragment in the activity's fragment manager, and
     * commitAllowingStateLoss lets the commit go through even after state has been saved.
     */
    internal fun ptz() {
        val active = !fgViewBinding?.btnPtz?.isSelected!!
        if (active) requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container_ptz, visualTalkPTZFragment)
            .commitAllowingStateLoss()
        else requireActivity().supportFragmentManager.beginTransaction()
            .remove(visualTalkPTZFragment)
            .commitAllowingStateLoss()
        fgViewBinding?.btnPtz?.isSelected = active
    }

    /**
     * 检测摄像头权限
     */
    internal fun checkCameraPermission() {
        // A grant tells the view model and starts the local preview. A denial only shows a toast.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { _, _, _ ->
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList,
                    "权限申请失败，请您前往设置页面手动授权，否则拍照功能无法正常使用",
                    "前往设置",
                    "取消")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    visualTalkViewModel.notifyCameraPermissionGranted()
                    localCameraPlayerViewModel.playLocalCamera()
                } else {
                    toast("请打开摄像头权限")
                }
            }
    }

    /**
     * 麦克风
     */
    internal fun checkMicrophonePermission() {
        // A grant reports true and starts the talk. A denial reports false and falls back to
        // openAudio.
        PermissionX.init(this)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .onExplainRequestReason { _, _, _ ->
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList,
                    "权限申请失败，请您前往设置页面手动授权，否则对讲功能无法正常使用",
                    "前往设置",
                    "取消")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    visualTalkViewModel.notifyMicrophonePermissionStatus(true)
                    visualTalkPlayerViewModel.startTalk(visualTalkViewModel.getTalkType())
                } else {
                    toast(R.string.play_module_video_record_permission_failed)
                    visualTalkViewModel.notifyMicrophonePermissionStatus(false)
                    visualTalkPlayerViewModel.openAudio()
                }
            }
    }

    /**
     * 调整播放窗口大小
     */
    private fun adjustPlayWindow() {
        // Both sides come from the screen, so the window is sized the same in portrait and
        // landscape.
        val videoWidth = ScreenUtils.getScreenWidth(requireContext())
        val videoHeight = ScreenUtils.getScreenHeight(requireContext())
        val size = if (videoWidth > videoHeight) videoHeight else videoWidth
        // The width is the shorter screen side and the height follows a 16:9 ratio of it; for
        // example 1080×2340 gives 1080×607, and in landscape 2340×1080 also gives 1080×607.
        val playWindowHeight = size * 9 / 16
        // The container's layout params are changed in place. The inner play window is then forced
        // to the same size.
        val flPlayWindowParams = fgViewBinding?.flPlayWindow?.layoutParams
        flPlayWindowParams?.let {
            it.width = size
            it.height = playWindowHeight
        }
        fgViewBinding?.playWindow?.forceLayout(size, playWindowHeight)
    }

    /**
     * 播放失败
     */
    internal fun showPlayFailed() {
        // The overlay is inflated into a CustomBaseView once. Tapping refresh replays the stream
        // and hides the overlay under CUSTOM_VIEW_KEY_PLAY_FAILED.
        if (playFailedCustomView == null) {
            playFailedCustomView = CustomBaseView(context)
            val view = LayoutInflater.from(context)
                .inflate(R.layout.play_device_fail, playFailedCustomView, false)
            playFailedCustomView?.addView(view)
            view.findViewById<ImageView>(R.id.iv_refresh).setOnClickListener {
                visualTalkPlayerViewModel.replay()
                playFailedCustomView?.let {
                    visualTalkPlayerViewModel.hideCustomView(it, CUSTOM_VIEW_KEY_PLAY_FAILED)
                }
            }

        }
        // Showing it again reuses the cached view under the same key.
        playFailedCustomView?.let {
            visualTalkPlayerViewModel.showCustomView(it, CUSTOM_VIEW_KEY_PLAY_FAILED)
        }
    }

    /**
     * 显示密码错误的视图
     */
    fun showKeyError() {
        // Generated once from a CustomViewConfig keyed "KEYERROR". Tapping it opens the password
        // popup again. The cast throws if generate returns a view that is not a CustomBaseView.
        if (keyErrorView == null) {
            keyErrorView = MainCustomBaseView.generate(requireContext(),
                null,
                CustomViewConfig("KEYERROR").apply {
                    iconId = R.mipmap.ic_play_keyerror
                    textId = R.string.play_status_keyerror
                    background = R.mipmap.ic_play_keyerror_bg
                    clickListener = View.OnClickListener {
                        showVerifyPopup()
                    }
                }) as CustomBaseView
        }
        keyErrorView?.let {
            // Shown under the same "KEYERROR" key that the config uses.
            visualTalkPlayerViewModel.showCustomView(it, "KEYERROR")
        }
    }

    /**
     * Show creates the record-time view on demand. Hide acts only on a view that already exists,
     * so hiding before any show does nothing.
     */
    internal fun showRecordTimeCustomView(show: Boolean) {
        if (show) {
            if (recordTimeCustomView == null) {
                recordTimeCustomView = PlayRecordCustomView(context, 1)
            }
            recordTimeCustomView?.let {
                visualTalkPlayerViewModel.showCustomView(it, CUSTOM_VIEW_KEY_RECORD_TIME)
            }
        } else {
            recordTimeCustomView?.let {
                visualTalkPlayerViewModel.hideCustomView(it, CUSTOM_VIEW_KEY_RECORD_TIME)
            }
        }
    }

    internal fun animToolBarVisible(visible: Boolean) {
        // Early exit: when toolbarShow is false no show animates, while a hide still slides the
        // bar away.
        if (visible && !visualTalkViewModel.toolbarShow.value) return
        if (context == null) return
        // Both directions move the toolbar by 40 dp converted to pixels, over 300 ms.
        val height = CommonUtils.dp2px(requireContext(), 40f)
        val anim: ObjectAnimator
        if (visible) {
            // A pending auto-hide is cancelled first, so a new show restarts the 5000 ms countdown
            // instead of hiding early.
            handler.removeMessages(MSG_HIDE_TOOLS_BAR)
            fgViewBinding?.clToolsBar?.visibility = View.VISIBLE
            anim = ObjectAnimator.ofFloat(fgViewBinding?.clToolsBar, "translationY",
                height.toFloat(), 0f)
            anim.duration = 300
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The auto-hide is scheduled only once the slide-in has finished.
                    handler.sendEmptyMessageDelayed(MSG_HIDE_TOOLS_BAR, 5000)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            anim.start()
        } else {
            // The hide slides the bar down from 0 to its own height. It is set to GONE whether the
            // animation ends or is cancelled, so it never stays half visible.
            anim = ObjectAnimator.ofFloat(fgViewBinding?.clToolsBar,
                "translationY",
                0f,
                height.toFloat())
            anim.duration = 300
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    fgViewBinding?.clToolsBar?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    fgViewBinding?.clToolsBar?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            anim.start()
        }
    }

    /**
     * MSG_HIDE_TOOLS_BAR is the only code the handler acts on. The two string keys name the
     * overlays passed to showCustomView and hideCustomView.
     */
    companion object {
        const val MSG_HIDE_TOOLS_BAR = 200
        const val CUSTOM_VIEW_KEY_PLAY_FAILED = "play_failed"
        const val CUSTOM_VIEW_KEY_RECORD_TIME = "record_time"
        /**
         * The bundle becomes the arguments that parseArguments and the PTZ fragment read later.
         */
        fun newInstance(bundle: Bundle?): VisualTalkFragment {
            val fragment = VisualTalkFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
