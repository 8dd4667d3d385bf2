package com.galtedex.player.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.text.TextUtils
import android.view.OrientationEventListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.facebook.react.bridge.Arguments
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.DevType
import com.ralrevel.constant.LoginConfigs
import com.ralrevel.constant.PlayModel
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.constant.VideoSubDevType
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.FileUtil
import com.galtedex.player.R
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.reactrouter.RNReactNativeRouterModule
import com.galtedex.player.ui.message.MessageHorizontalFragment
import com.galtedex.player.ui.playback.download.beanToMap
import com.galtedex.player.ui.playback.download.mapToRNMap
import com.galtedex.player.ui.playback.pop.PlaybackHorizontalFragment
import com.galtedex.player.ui.playcustomview.RightSidePopupView
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.launch

class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(), PlayStatusViewUtil.PlayStatusViewListener {
    private val mTAG = "----"
    private var bLandscape = false //横屏
    private var mOrientationListener: OrientationEventListener? = null
    private var msgLandscapePopView: BasePopupView? = null

    //横屏界面回放弹出控制
    private var playBackLandscapePopView: BasePopupView? = null


    var currentCaptureInfo: CaptureInfo? = null

    /**
     * This callback is shared by the landscape pop views. While a popup shows, the vertical
     * controller is hidden. On dismiss the controller is restored and video data resumes.
     */
    private val popCallBack = object : SimpleCallback() {
        override fun onShow(popupView: BasePopupView?) {
            DHTraceLogger.debug(
                mTAG,
                "initLandscapePopView === onDismiss ===" + LoginConfigs.videoPlayFragmentModel
            )
            if (mIVideoPlayViewModel is VideoPlayFragmentModel) {
                (mIVideoPlayViewModel as VideoPlayFragmentModel?)!!.hideVerController()
            }
        }

        override fun beforeShow(popupView: BasePopupView?) {
        }

        override fun onDismiss(popupView: BasePopupView?) {
            DHTraceLogger.debug(
                mTAG,
                "initLandscapePopView === onDismiss ===" + LoginConfigs.videoPlayFragmentModel
            )
            if (mIVideoPlayViewModel is VideoPlayFragmentModel) {
                (mIVideoPlayViewModel as VideoPlayFragmentModel?)!!.showVerController()
                (mIVideoPlayViewModel as VideoPlayFragmentModel?)!!.resumeVideoData()
            }

            // Any dismiss clears both pop views and nulls their references. The next
            // handleLandscapePopWithShow call therefore builds a fresh popup instead of reusing a
            // dismissed one.
            if (msgLandscapePopView != null) {
                DHTraceLogger.debug(
                    mTAG,
                    "initView === handleLandscapePopWithShow === becomeHidden === 222"
                )
                msgLandscapePopView?.dismiss()
                msgLandscapePopView = null

            }
            playBackLandscapePopView?.dismiss()
            playBackLandscapePopView = null
        }

        override fun beforeDismiss(popupView: BasePopupView?) {
        }
    }


    /**
     *  横屏消息或回放弹窗显示控制
     */
    private fun handleLandscapePopWithShow(popMessage: Boolean, show: Boolean) {
        if (popMessage) {
            if (show) {
                // The previous message popup is dismissed before a new one is created, so at most
                // one is on screen.
                msgLandscapePopView?.dismiss()
                msgLandscapePopView = RightSidePopupView.newInstance(
                    requireActivity(), MessageHorizontalFragment(),
                    getMViewShareModel().getUiPlayModelStatus(), popCallBack
                ).show()
            } else {
                msgLandscapePopView?.dismiss()
                msgLandscapePopView = null
            }
        } else {
            // The playback popup is kept and re-shown or hidden. A new one is created only when no
            // instance is held. It is built without popCallBack.
            playBackLandscapePopView?.let {
                if (show) {
                    it.show()
                } else {
                    it.dismiss()
                }
            } ?: let {
                playBackLandscapePopView = RightSidePopupView.newInstance(
                    requireActivity(), PlaybackHorizontalFragment(),
                    getMViewShareModel().getUiPlayModelStatus()
                ).show()
            }


        }
    }

    private fun initOrientationEventListener() {
        mOrientationListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(rotation: Int) {
                // Sensor callbacks can still arrive after the view is gone or while in
                // HistoryRecord mode. Without this early return, requireActivity and the share
                // model would be touched at the wrong time.
                if (mViewDataBinding == null || getMViewShareModel().playModel == PlayModel.HistoryRecord || viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return//点击其他视频或者子窗口，屏幕旋转销毁窗口时无法监听

                val screenOrientation = requireActivity().requestedOrientation

                var shouldSwitch = false
                val degree = 15
                // Only two angle windows act. Rotation strictly between 75 and 105 (90 ± degree,
                // for example 90) asks for landscape. Rotation 0 to 14 or above 345 asks for
                // portrait. Every other angle leaves the requested orientation unchanged.
                if (rotation > 90 - degree && rotation < 90 + degree) {
                    //切换成横向
                    shouldSwitch = screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    // shouldSwitch keeps the listener from re-requesting an orientation the
                    // activity already has, since it fires on every small angle change.
                    if (shouldSwitch) {
                        // Only the landscape branch reads the system auto-rotate setting. If it is
                        // not "1", the screen stays portrait. Turning back to portrait is always
                        // allowed.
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
                        // The bars are changed before the orientation request so the landscape
                        // layout starts full screen with the bars hidden.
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
        // The listener is enabled only when the device can report orientation. Otherwise it stays
        // disabled and rotation is driven only through handleScreenSwitch.
        if (mOrientationListener!!.canDetectOrientation()) {
            mOrientationListener!!.enable()
        } else {
            mOrientationListener!!.disable()
        }
    }

    /**
     *  切换横竖屏
     */
    private fun handleScreenSwitch() {
        var orientation = requireActivity().requestedOrientation
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragment === handleScreenSwitch === orientation:" + orientation + ",bLandscape:" + bLandscape
        )
        // bLandscape, not requestedOrientation, decides the direction. The flag flips after the
        // request, and the share model then receives the new value together with the split state.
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
        getMViewShareModel().handleScreenOrientation(
            bLandscape,
            getMVideoPlayFragmentModel().isSpilt()
        )
    }

    /**
     *  切换沉浸式状态栏
     */
    private fun changeImmersionBar(landScape: Boolean) {
        // Landscape hides the bars and goes full screen. Portrait shows them and fits system
        // windows. Both start from reset so settings from the other mode do not carry over.
        if (landScape) {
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
    private fun handleScreenCapture() {
        val capturePath = FileUtil.get().getCapturePath(LoginConfigs.user_name)
        lifecycleScope.launch {
            // The file name is the current time in milliseconds. A missing stream handle is passed
            // as 0.
            val file = getMVideoPlayFragmentModel().fullScreenCapture(
                loginHandle = getCurrentPlayInfoBean().loginId,
                fileName = System.currentTimeMillis().toString(),
                shot_path = capturePath,
                streamHandle = getCurrentPlayInfoBean().streamInfoBean?.m_longHandle
                    ?: 0,
                channelId = getCurrentPlayInfoBean().channelId
            )
            // A null result means no capture was written, and nothing is recorded. If
            // currentCaptureInfo is null, path and time are not set, and capturePic receives null.
            file?.let {
                currentCaptureInfo?.path = it
                currentCaptureInfo?.time = System.currentTimeMillis()
                getMVideoPlayFragmentModel().capturePic(capturePath, currentCaptureInfo)
            }

        }

    }

    override fun onStop() {
        super.onStop()
        DHTraceLogger.debug("406176", "VideolPlayModel === onStop === ")
        // The jump-from-message flag is cleared on every stop, so a later resume is not treated as
        // coming from a message.
        getMVideoPlayFragmentModel().setJumpFromMessage(false)
        // Live mode stops every stream on stop. Other modes only pause the current index. onResume
        // mirrors this split, so both must change together.
        if (getMViewShareModel().playModel == PlayModel.Live) {
            getMVideoPlayFragmentModel().stopAllVideo()
        } else {
            getMVideoPlayFragmentModel().onPause(
                getCurrentPlayInfoBean().index
            )
        }
        // Talk and recording are stopped on every stop, whatever the play mode.
        getMVideoPlayFragmentModel().stopTalkControl()
        getMVideoPlayFragmentModel().stopRecordControl()
    }

    override fun onResume() {
        super.onResume()
        DHTraceLogger.debug("406176", "VideolPlayModel === onResume === ")
        if (getMViewShareModel().playModel == PlayModel.Live) {
            getMVideoPlayFragmentModel().onResumePlayCurrentPage()
        } else {
            getMVideoPlayFragmentModel().onResumePlay(
                getCurrentPlayInfoBean().index
            )
        }
    }


    private fun handleShare() {
        val playInfo: PlayInfoBean = getMVideoPlayFragmentModel().getCurrentPlayInfoBean()
        // A channelId of 0 marks a device. Then deviceType is "0" and the channel name is used as
        // the device name. Any other channelId is sent as type "1" with the device name.
        val map = mutableMapOf<String, String>(
            "selectDeviceId" to playInfo.deviceId.toString(),
            "selectChannelId" to playInfo.channelId.toString(),
            "selectDeviceName" to if (playInfo.channelId == 0) playInfo.channelName.toString() else playInfo.deviceName.toString(),
            "selectChannelName" to playInfo.channelName.toString(),
            "deviceType" to if (playInfo.channelId == 0) "0" else "1"
        )
        // deviceModel is added only when it is non-empty. The page never receives an empty model
        // key.
        if (!TextUtils.isEmpty(playInfo.deviceModel)) {
            map["deviceModel"] = playInfo.deviceModel ?: ""
        }
        val result = mapOf(
            "routeName" to "SharePersonnelView",
            "params" to map
        )
        DHTraceLogger.info(mTAG, result.toString())
        val rnParams = Arguments.makeNativeMap(result)
        // The route is posted to the React Native side first. The main activity is then brought up
        // to host it. If no main activity is registered, only the event is sent.
        RNReactNativeRouterModule.getInstance().sendCmdRespEventType(rnParams, "JUMP_RN")
        val mainActivity = ActivityTaskManager.getInstance().mainActivity
        if (mainActivity != null) {
            val intent = Intent(requireContext(), mainActivity::class.java)
            startActivity(intent)
        }
    }

    private fun handleSetting() {
        val gson = Gson()
        val playInfo: PlayInfoBean = getMVideoPlayFragmentModel().getCurrentPlayInfoBean()
        val accessSource: Int = playInfo.accessSource
        val devType: Int = playInfo.devType
        val devSubType: Int = playInfo.devSubType
        DHTraceLogger.debug(
            "322865 当前的设备类型->",
            playInfo.devType.toString() + "   小类型->" + playInfo.devSubType
        )
        val channelInfo = mapOf(
            "salt" to LoginConfigs.salt,
            "token" to LoginConfigs.token,
            "deviceId" to playInfo.deviceId.toString(),
            "channelId" to playInfo.channelId.toString(),
            "onlineStatus" to playInfo.onlineStatus.toString(),
            "devStatus" to playInfo.onlineStatus.toString(),
        )
        val deviceInfo =
            playInfo.beanToMap().mapToRNMap()
        var result = mapOf<String, Any>()
        // Routing order matters. SmartPss video devices are checked first: NVR goes to
        // ChannelDetail, others to H5DeviceDetailView. Next come device-and-channel video types,
        // then the other video devices. Every non-video type ends in ChannelDetail.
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
                // A null shareAuthority yields 0, which passes the > -1 test. That shared device
                // is routed as if it had config permission. A non-null string without
                // SharePermissionsType.config gives -1 and falls to the detail view.
                val temp: Int = shareAuthority?.indexOf(SharePermissionsType.config, 0) ?: 0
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
            // For non-video devices the devType is sent alongside channelInfo so the receiving
            // page can tell the type.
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

}
