package com.galtedex.player.humanoidui

import android.Manifest
import android.os.Build
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.fendarel.SMBProviderManager
import com.ralrevel.constant.CaptureType
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil

class DoorPlayFragment : BaseFragment<FragmentDoorPlayMainBinding>(), PlayStatusViewUtil.PlayStatusViewListener {

    private lateinit var mPlayWindow: PlayWindow

    override fun initControl(mViewBinding: FragmentDoorPlayMainBinding) {
        mViewBinding.fragmentDoorPlay.layoutRcv.visibility = View.VISIBLE
        // 调整播放界面大小
        adjustPlayWindow()
        mViewBinding.fragmentDoorPlay.layoutRcv.setListener(this::onPlayWindowSelected)
        // add window to SurfaceView
        mPlayWindow.visibility = View.VISIBLE
        mPlayWindow.setScaleMode(0)
        // The model gets the window before it is attached to the view tree.
        getMVideoPlayFragmentModel().setPlayWindow(mPlayWindow)
        mViewBinding.fragmentDoorPlay.layoutRcv.getParentView().addView(mPlayWindow)
        initOrientationEventListener()
        mViewBinding.fragmentDoorPlay.layoutControlDown.llControlDownScreenRecord.setOnClickListener {
            handleCheckSnapOrRecordPermission(false)
        }
        mViewBinding.fragmentDoorPlay.layoutControlDown.ibtControlDownScreenRecord.setOnClickListener {
            handleCheckSnapOrRecordPermission(false)
        }
        mViewBinding.fragmentDoorPlay.layoutControlDown.ibtControlDownStopOrPlay.setOnClickListener {
            getMVideoPlayFragmentModel().handlePlay()
        }
        mViewBinding.fragmentDoorPlay.layoutControlDown.llControlDownVoice.setOnClickListener {
            getMVideoPlayFragmentModel().handleSpeedSwitch()
        }
        mViewBinding.fragmentDoorPlay.layoutControlDown.ibtControlDownMute.setOnClickListener {
            getMVideoPlayFragmentModel().handleSpeedSwitch()
        }
        mViewBinding.fragmentDoorPlay.layoutControlDown.llControlDownRecord.setOnClickListener {
            getMVideoPlayFragmentModel().handleRecordPlay()
        }
        mViewBinding.fragmentDoorPlay.layoutControlDown.ibtControlDownRecord.setOnClickListener {
            getMVideoPlayFragmentModel().handleRecordPlay()
        }
        mViewBinding.fragmentDoorPlay.ibtControlUpStreamSwitch.setOnClickListener {
            getMVideoPlayFragmentModel().handleStreamSwitch()
        }
        mViewBinding.fragmentDoorPlay.layoutControlDown.ibtControlDownTalk.setOnClickListener {
            handleCheckTalkPermission()
        }
        mViewBinding.fragmentDoorPlay.layoutControlDown.ibtControlDownFull.setOnClickListener {
            handleScreenSwitch()
            // Only this button sets the flag. The vertical-screen full-screen button below leaves
            // it unchanged.
            mLandscapeOrientationFalg = true
            getFgViewBinding()?.fragmentDoorPlay?.bgShadowTop?.visibility = View.VISIBLE
            getFgViewBinding()?.fragmentDoorPlay?.bgShadowBottom?.visibility = View.VISIBLE
            getMVideoPlayFragmentModel().setSpilt(false)
        }

        mViewBinding.fragmentDoorPlay.layoutVerticalScreenControl.clickFullScreen.setOnClickListener {
            handleScreenSwitch()
            getFgViewBinding()?.fragmentDoorPlay?.bgShadowTop?.visibility = View.VISIBLE
            getFgViewBinding()?.fragmentDoorPlay?.bgShadowBottom?.visibility = View.VISIBLE
            getMVideoPlayFragmentModel().setSpilt(false)
        }

        mViewBinding.fragmentDoorPlay.layoutVerticalScreenControl.clickAlbum.setOnClickListener {
            // APP进入相册
            val mediaType = currentCaptureInfo?.mediaType ?: CaptureType.picture
            SMBProviderManager.getRNProvider().launchAlbum(requireActivity(), mediaType)
        }


    }



    /**
     * 截图或者录制需要的权限获取
     */
    internal fun handleCheckSnapOrRecordPermission(snap: Boolean = true) {
        // From Android 13 (TIRAMISU) on, granular media permissions replace the external storage
        // pair.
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
                    // Snap defaults to true. The record buttons pass false to start screen
                    // recording instead of a capture.
                    if (snap) {
                        handleScreenCapture()
                    } else {
                        getMVideoPlayFragmentModel().handleScreenRecording(requireContext())
                    }
                } else {
                    // Any denied permission cancels the capture or recording; nothing runs with a
                    // partial grant.
                    toast(getString(com.ralrevel.play.R.string.tip_storage_open))
                }
            }
    }

    private fun handleCheckTalkPermission() {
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
                    // Talk starts only once RECORD_AUDIO is granted.
                    getMVideoPlayFragmentModel().handleSipTalk()
                } else {
                    toast(getString(com.ralrevel.play.R.string.play_module_video_record_permission_failed))
                }

            }
    }

    private fun adjustPlayWindow(){

        var screenWidth: Int = ScreenUtils.getScreenWidth(requireContext())
        var screenHeight: Int = ScreenUtils.getScreenHeight(requireContext())
        // Orientation comes from the current screen size, not from the sensor. The flag is set
        // here for the other code that reads bLandscape.
        bLandscape = screenWidth > screenHeight
        if(bLandscape){
            if (getMVideoPlayFragmentModel().isSpilt()){
                // In split mode 200dp is kept free beside the window, so the width available for
                // the 16:9 window is smaller.
                screenWidth -= ScreenUtils.dipToPx(requireContext(),200F)
            }
            var tmpWidth: Int = screenHeight * 16 / 9
            DHTraceLogger.debug("leer", "11 tmpWidth:$tmpWidth,screenWidth：$screenWidth,screenHeight:$screenHeight")
            // Each pass lowers the height by 40 px and recomputes the 16:9 width until it fits the
            // available width. Example: with a screen of 2400x1080 and split on (200dp at density
            // 3 is 600 px), the available width is 1800 and the first width is 1920. After one
            // pass the height is 1040 and the width is 1848. After two passes the height is 1000
            // and the width is 1777, which fits.
            while (tmpWidth > screenWidth) {
                 //高不变，宽不够
                DHTraceLogger.debug("leer", "tmpWidth:$tmpWidth,screenHeight:$screenHeight")
                screenHeight -= 40
                tmpWidth = screenHeight * 16 / 9
            }
            // From here the window width is the 16:9 width, not the screen width. In split mode it
            // is at most the screen width minus 200dp.
            screenWidth = tmpWidth
            val fixHeight = ScreenUtils.getScreenHeight(requireContext())

            DHTraceLogger.debug("leer", "22 screenWidth:$screenWidth,screenHeight:$screenHeight,fixHeight:$fixHeight")
            val lp = getFgViewBinding()?.fragmentDoorPlayMain?.layoutParams

            // The loop shrank the height below the real screen height, so the container takes the
            // full screen height, leaving room around the smaller centred window.
            if (screenHeight<fixHeight){
                lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp?.height =  ScreenUtils.getScreenHeight(requireContext())
                DHTraceLogger.debug("leer", "33 需要更新播放宽高。。。。")
            }else{
                lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

        }else{
            // In portrait the window is full width with a 16:9 height. Example: a width of 1080
            // gives a height of 607.
            screenHeight = screenWidth * 9 / 16
            val lp = getFgViewBinding()?.fragmentDoorPlayMain?.layoutParams
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }



        DHTraceLogger.debug(mTAG,
            "adjustPlayWindow..222..screenWidth:$screenWidth, screenHeight:$screenHeight,bLandscape:$bLandscape"
        )
        val windowParams = mPlayWindow.layoutParams
        windowParams.width = screenWidth
        windowParams.height = screenHeight
        mPlayWindow.layoutParams = windowParams
        // Besides setting the layout params, the new size is pushed to the play window directly.
        mPlayWindow.forceLayout(screenWidth, screenHeight)
        val params = getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.layoutParams
        // The vertical control overlay is kept at the same height as the video window.
        params?.height = screenHeight
        getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalScreenControl?.layoutParams = params
    }


    internal val mTAG: String = "DoorPlayFragment"

    /**
     * 自动横竖屏的监听处理
     */
    private var mOrientationListener: OrientationEventListener? = null

    private fun initOrientationEventListener() {
        mOrientationListener = DoorPlayOrientationListener(this, context)
        // Devices without an orientation sensor keep the listener disabled, so the screen does not
        // rotate automatically.
        if (mOrientationListener!!.canDetectOrientation()) {
            mOrientationListener!!.enable()
        } else {
            mOrientationListener!!.disable()
        }
    }

    private var currentCaptureInfo: CaptureInfo? = null
    internal var mLandscapeOrientationFalg = false
    internal var bLandscape = false
}
