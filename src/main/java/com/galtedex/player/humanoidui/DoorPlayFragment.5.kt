package com.galtedex.player.humanoidui

import android.Manifest
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.CaptureType
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.LoginConfigs
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.EditTextDialogPopup
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.player.R
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class DoorPlayFragment : BaseFragment<FragmentDoorPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {

    private var bLandscape = false
    private var currentCaptureInfo: CaptureInfo? = null

    private fun handleScreenCapture() {
        // The save path is per user, taken from the logged-in user name.
        val savePath = FileUtil.get().getCapturePath(LoginConfigs.user_name)
        lifecycleScope.launch {

            // Skipped silently if the binding or player view is already gone.
            fgViewBinding?.fragmentDoorPlay?.videoPlayer?.captureScreen(
                this@DoorPlayFragment, savePath
            )
        }
    }

    private var mItemChildListener =
        BaseQuickAdapter.OnItemChildClickListener<Any> { adapter, view, position ->
            val item = adapter.getItem(position) as GetMenuBean

            val channelId = item.playInfoBean.channelId
            val supportType = item.playInfoBean.deviceId
            val isPrivacy = item.playInfoBean.isPrivacy
            val clickPosition = item.index
            // menuKey selects the action; keys not listed are ignored.
            when (item.menuKey) {
                "Play" -> {
                    lifecycleScope.launch {
                        playMenuPlay(this@DoorPlayFragment)
                    }
                }
                "Voice" -> {
                    lifecycleScope.launch {
                        playMenuVoice(this@DoorPlayFragment)
                    }
                }

                ChannelAbility.audioTalk -> {
                    val permissionType =
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO
                        )
                    // Talk starts only once RECORD_AUDIO is granted; a denial shows a toast
                    // instead.
                    PermissionX.init(this@DoorPlayFragment)
                        .permissions(
                            *permissionType
                        )
                        .onExplainRequestReason { scope, deniedList, beforeRequest ->
                            // Explain why the microphone permission is needed before asking again
                            val message =
                                "对讲需要使用您录制声音的权限"
                            // Shown when the user previously denied the permission, before asking
                            // again.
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
                                // The audio talk child view is assumed to be a
                                // LottieAnimationView; any other view type throws
                                // ClassCastException here.
                                val audioTalkView = view as LottieAnimationView
                                // The talk action runs on the IO dispatcher, unlike the other menu
                                // actions, which run on the lifecycle scope's default main
                                // dispatcher.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    playMenuAudioTalk(
                                        this@DoorPlayFragment,
                                        audioTalkView
                                    )
                                }
                            } else toast(
                                getString(com.ralrevel.play.R.string.play_module_video_record_permission_failed)
                            )
                        }
                }

                "Capture" -> {
                    // Capture goes through the permission check first rather than calling
                    // handleScreenCapture directly.
                    handleCheckSnapOrRecordPermission()
                }

                "Recording" -> {
                    //录像
                    lifecycleScope.launch {
                        playMenuRecording(this@DoorPlayFragment)
                    }
                }

                "Bade" -> {
                    lifecycleScope.launch {
                        playMenuBade(this@DoorPlayFragment)
                    }

                }
            }
        }


    fun handleScreenSwitch() {

        var ori =requireActivity().requestedOrientation
        DHTraceLogger.info(mTAG,"handleScreenSwitch..orientation:"+ori + ",bLandscape:"+bLandscape)

        // bLandscape is the only source of truth for the toggle; the requested orientation read
        // above is logged but not consulted, so the flag and the actual orientation can drift if
        // something else rotates the activity.
        if (!bLandscape) {
            // The immersion bar is switched before the orientation request so the system bars are
            // already in the right mode when the activity is reconfigured.
            changeImmersionBar(true)
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            DHTraceLogger.info(mTAG,"handleScreenSwitch..SCREEN_ORIENTATION_LANDSCAPE")
        } else {
            changeImmersionBar(false)

            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            DHTraceLogger.info(mTAG,"handleScreenSwitch..SCREEN_ORIENTATION_PORTRAIT")
        }
        // Flipped after the request so the next call toggles back the other way.
        bLandscape = !bLandscape
    }


    /**
     * Shows the result of a capture or recording; on success the preview is shown for three seconds.
     */
    suspend fun handleSnapUI(captureInfo: CaptureInfo) {

        currentCaptureInfo = captureInfo
        // Only movie and picture results reach the preview overlay; any other mediaType returns
        // after recording currentCaptureInfo.
        if (captureInfo.mediaType == CaptureType.movie) {
            if (!captureInfo.captureSuccess) {
                toast(getString(R.string.play_image_record_fail))
                return
            }
            toast(getString(R.string.tip_record_stop))
        } else if (captureInfo.mediaType == CaptureType.picture) {
            // The success toast is shown before captureSuccess is checked, so a failed picture
            // produces both the success and the failure toast.
            toast(requireContext().getString(R.string.play_image_capture_success))
            if (!captureInfo.captureSuccess) {
                toast(requireContext().getString(R.string.play_image_capture_fail))
                return
            }
        } else {
            return
        }
        fgViewBinding?.fragmentDoorPlay?.layoutPlayCapture?.playCaptureLayout?.visibility = View.VISIBLE
        fgViewBinding?.fragmentDoorPlay?.layoutPlayCapture?.playCaptureCover?.let {
            Glide.with(requireActivity())
                .load("file://" + captureInfo.path)
                .into(it)
        }
        // The overlay stays for 3000 ms; this suspends the calling coroutine, so a second capture
        // within that window restarts the display but the first call's timer still hides it early.
        delay(3000)
        fgViewBinding?.fragmentDoorPlay?.layoutPlayCapture?.playCaptureLayout?.visibility = View.GONE
    }

    /**
     * The password popup is destroyed on dismiss and cannot be closed by tapping outside; the
     * confirmed value is passed to handlePlayKeyError.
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
                    inputType = 32,
                    confirmTextColor = R.color.color_eb4d44,
                    onConfirm = { value ->
                        mVideoPlayFragmentModel.handlePlayKeyError(value)
                    }
                )
            )
            .show()

    }


    /**
     * Sets button states first, then the stream switch button, for the given channel.
     */
    fun initFunctionBarState(playInfoBean: PlayInfoBean) {
        initBarBtnStatus(playInfoBean)
        initBadeStatus(playInfoBean)
    }

    private fun initBadeStatus(playInfo: PlayInfoBean) {
        var imgBade: ImageButton? = null
        // The stream switch is disabled when the channel is private, offline or asleep; bateMode 1
        // picks the low-stream image and any other value the high-stream image.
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
            // When the channel is usable, selector drawables are used so the button shows pressed
            // states.
            imgBade?.isEnabled = true
            if (playInfo.bateMode == 1) {
                fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.drawable.btn_bade_low_selector)

            } else {
                fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.drawable.btn_bade_high_selector)

            }
        }
    }


}
