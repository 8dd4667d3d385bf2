package com.galtedex.player.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.velvara.permissions.PermissionUtilSubstitute
import com.velvara.permissions.constant.PermissionConstant
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.ralrevel.constant.CaptureType
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.AppUtils
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.player.R
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.ui.controller.PlayWindowModeController
import com.galtedex.player.ui.playback.pop.RecordSpeedDownloadDialog
import com.galtedex.player.ui.view.VideoResolutionBottomPopupView
import com.galtedex.player.utils.NetworkUtils
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.launch

/**
 * This is the video player screen. It also acts as the play-status view listener, and its controls
 * are wired to the static click handlers below.
 */
class VideoPlayFragment() : BaseFragment<FragmentVideoPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {

    /**
     * The mode controller must be assigned before any click handler runs, or accessing this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    internal lateinit var modeController: PlayWindowModeController
    private var mResolutionVerticalView: VideoResolutionBottomPopupView? = null
    /**
     * This flag records whether a landscape/portrait switch is needed.
     */
    internal var mLandscapeOrientationFalg = false//是否需要横竖屏切换
    private var currentCaptureInfo: CaptureInfo? = null



    // Click handlers for the controls of the player screen.
    companion object {
        private fun initControlClick4(fragment: VideoPlayFragment, it: View) {
            fragment.handleBack()
        }

        private fun initControlClick5(fragment: VideoPlayFragment, it: View) {
            // The PicInPic mode is requested as visible and with an event raised. Follow-up work
            // runs in the given callback.
            fragment.modeController.changeTargetMode(
                targetMode = CellWindowMode.PicInPic,
                visible = true,
                needEvent = true,
                callback = initControl2Callback1(fragment)
            )
        }

        private fun initControlClick6(fragment: VideoPlayFragment, it: View) {
            // The message pop is used for AlarmRecord and the card pop for Cloud or Local records.
            // Any other play model leaves this click without effect.
            if (fragment.mViewShareModel.playModel == PlayModel.AlarmRecord) {
                fragment.handleLandscapePopWithShow(popMessage = true)//消息
            } else if (fragment.mViewShareModel.playModel == PlayModel.CloudRecord || fragment.mViewShareModel.playModel == PlayModel.LocalRecord) {//卡片
                fragment.handleLandscapePopWithShow(popMessage = false)
            }
        }

        private fun initControlClick7(fragment: VideoPlayFragment, it: View) {
            // The current play info is read fresh on each click, so sharing uses the channel
            // selected at that moment.
            val currentPlayInfoBean = fragment.mVideoPlayFragmentModel.getCurrentPlayInfoBean()

            if (DeviceAbilityHelper.isDeviceAndChannels(
                    currentPlayInfoBean.devType,
                    currentPlayInfoBean.devSubType
                )
            ) {//设备分享
                // The device and channel ids are turned into strings with toString, so a null id
                // becomes the text "null".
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

        private fun initControlClick8(fragment: VideoPlayFragment, it: View) {
            val currentPlayInfoBean = fragment.mVideoPlayFragmentModel.getCurrentPlayInfoBean()
            // Device settings need a Context, and requireContext throws if the fragment is not
            // attached.
            SMBProviderManager.getH5Provider()
                .launchDeviceSetting(fragment.requireContext(), currentPlayInfoBean)
        }

        private fun initControlClick9(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.handleVoiceSwitch()
        }

        private fun initControlClick10(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.handleVoiceSwitch()
        }

        private fun initControlClick11(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.handleVoiceSwitch()
        }

        private fun initControlClick12(fragment: VideoPlayFragment, it: View) {
            // The storage permission is checked or requested before the action. The action itself
            // runs from the callback passed in, not from this handler.
            PermissionUtilSubstitute(initControl11PermissionUtil1(fragment))
                .checkAndRequestPermissions(
                    fragment.activity,
                    PermissionConstant.STORAGE,
                    true
                )
        }

        private fun initControlClick13(fragment: VideoPlayFragment, it: View) {
            // The app name and an action label are passed so the permission prompt can name what
            // the storage permission is needed for.
            PermissionUtilSubstitute(initControl12PermissionUtil1(fragment))
                .checkAndRequestPermissions(
                    fragment.activity,
                    AppUtils.getAppName(),
                    PermissionConstant.STORAGE,
                    "截屏",
                    true
                )
        }

        private fun initControlClick14(fragment: VideoPlayFragment, it: View) {
            PermissionUtilSubstitute(initControl13PermissionUtil1(fragment))
                .checkAndRequestPermissions(
                    fragment.activity,
                    AppUtils.getAppName(),
                    PermissionConstant.STORAGE,
                    "截屏",
                    true
                )
        }

        private fun initControlClick15(fragment: VideoPlayFragment, it: View) {
            PermissionUtilSubstitute(initControl14PermissionUtil1(fragment))
                .checkAndRequestPermissions(
                    fragment.activity,
                    AppUtils.getAppName(),
                    PermissionConstant.STORAGE,
                    "录屏",
                    true
                )
        }

        private fun initControlClick16(fragment: VideoPlayFragment, it: View) {
            PermissionUtilSubstitute(initControl15PermissionUtil1(fragment))
                .checkAndRequestPermissions(
                    fragment.activity,
                    AppUtils.getAppName(),
                    PermissionConstant.STORAGE,
                    "录屏",
                    true
                )
        }

        private fun initControlClick17(fragment: VideoPlayFragment, it: View) {
            PermissionUtilSubstitute(initControl16PermissionUtil1(fragment))
                .checkAndRequestPermissions(
                    fragment.activity,
                    AppUtils.getAppName(),
                    PermissionConstant.STORAGE,
                    "录屏",
                    true
                )
        }

        private fun initControlClick18(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.handleSpeedSwitch()
        }

        private fun initControlClick20(fragment: VideoPlayFragment, it: View) {
            val recordDownloadDialog = RecordSpeedDownloadDialog(
                fragment.currentPlayInfoBean.speed,
                initControl18Callback1(fragment),
                initControl18Callback2(fragment)
            )
            // The speed option in the dialog is enabled only while some window is playing.
            recordDownloadDialog.setSpeedEnable(fragment.currentPlayInfoBean.isAnyWindowPlaying)
            recordDownloadDialog.show(
                fragment.requireActivity().supportFragmentManager,
                "record_speed_download"
            )
        }

        private fun initControlClick21(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.handleSpeedSwitch()
        }

        private fun initControlClick22(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.handleRecordPlay()
        }

        private fun initControlClick23(fragment: VideoPlayFragment, it: View) {
            // Network availability is checked first. When offline, no download starts and only a
            // failure toast is shown.
            if (NetworkUtils.isConnectedAvailableNetwork(fragment.requireContext())) {
                DHTraceLogger.debug("406176", "ivDownload === 录像下载开始")
                fragment.mVideoPlayFragmentModel.downloadPlayingRecord(initControl21Callback1(fragment))
            } else {
                fragment.toast(fragment.getString(R.string.tip_download_fail))
            }
        }

        private fun initControlClick24(fragment: VideoPlayFragment, it: View) {
            // This is the portrait-screen counterpart of the landscape download click, with the
            // same offline rule and a separate completion callback.
            if (NetworkUtils.isConnectedAvailableNetwork(fragment.requireContext())) {
                DHTraceLogger.debug("406176", "ivDownload === 竖屏，录像下载开始")
                fragment.mVideoPlayFragmentModel.downloadPlayingRecord(initControl22Callback1(fragment))
            } else {
                fragment.toast(fragment.getString(R.string.tip_download_fail))
            }
        }

        private fun initControlClick25(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.handleRecordPlay()
        }

        private fun initControlClick26(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.handleStreamSwitch()
        }

        private fun initControlClick27(fragment: VideoPlayFragment, it: View) {
            val resolutions = fragment.resolutions//码流数据来源列表
            val defaultImageSize = fragment.defaultImageSize//展示的默认选中项
            // The resolution popup is built once and kept on the fragment. Later clicks only
            // refresh its list and default selection so the same view is reused.
            if (fragment.mResolutionVerticalView == null) {//初始化一次
                fragment.mResolutionVerticalView = VideoResolutionBottomPopupView(
                    fragment.requireActivity() as Context, resolutions,
                    defaultImageSize, initControl25Callback1(fragment)
                )
            } else if (fragment.mResolutionVerticalView != null) {//刷新
                fragment.mResolutionVerticalView?.refresh(resolutions, defaultImageSize)
            }
            // A new XPopup wrapper is built on every click around the cached view. The navigation
            // bar is kept out of the popup.
            XPopup.Builder(fragment.requireActivity() as Context)
                .hasNavigationBar(false)
                .asCustom(fragment.mResolutionVerticalView)
                .show()
        }

        private fun initControlClick28(fragment: VideoPlayFragment, it: View) {
            // Talk needs the microphone permission. The talk action runs from the callback only
            // after the permission flow.
            PermissionUtilSubstitute(initControl26PermissionUtil1(fragment))
                .checkAndRequestPermissions(
                    fragment.activity,
                    AppUtils.getAppName(),
                    PermissionConstant.MICROPHONE,
                    "对讲",
                    true
                )
        }

        private fun initControlClick29(fragment: VideoPlayFragment, it: View) {
            fragment.handleScreenSwitch()
            // Only this screen-switch path sets the orientation flag. The other screen-switch
            // handler leaves it untouched.
            fragment.mLandscapeOrientationFalg = true
            fragment.fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.visibility = View.VISIBLE
            fragment.fgViewBinding?.fragmentVideoPlay?.bgShadowBottom?.visibility = View.VISIBLE
            // Split mode is turned off after the screen switch, and the top and bottom shadows are
            // made visible for the new layout.
            fragment.mVideoPlayFragmentModel.setSpilt(false)
        }

        private fun initControlClick30(fragment: VideoPlayFragment, it: View) {
            // A null deviceId is passed as an empty string, because changeWindowMode takes a
            // non-null id.
            fragment.modeController.changeWindowMode(
                fragment.currentPlayInfoBean.deviceId ?: "", true
            )
        }

        private fun initControlClick31(fragment: VideoPlayFragment, it: View) {
            fragment.handleScreenSwitch()
            fragment.fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.visibility = View.VISIBLE
            fragment.fgViewBinding?.fragmentVideoPlay?.bgShadowBottom?.visibility = View.VISIBLE
            fragment.mVideoPlayFragmentModel.setSpilt(false)
        }

        private fun initControlClick32(fragment: VideoPlayFragment, it: View) {
            fragment.modeController.changeWindowMode(
                fragment.currentPlayInfoBean.deviceId ?: "", true
            )
        }

        private fun initControlClick33(fragment: VideoPlayFragment, it: View) {
            // When no capture has been made yet, the album opens on pictures.
            val mediaType = fragment.currentCaptureInfo?.mediaType ?: CaptureType.picture
            SMBProviderManager.getRNProvider().launchAlbum(fragment.requireActivity(), mediaType)
        }

        private fun initControlClick34(fragment: VideoPlayFragment, it: View) {
            DHTraceLogger.debug(
                "322865", "当前的播放录像状态 1546->" + fragment.mViewShareModel.playModel
            )
            // Only AlarmRecord loads alarm mark points. Every other play model opens the message
            // pop instead.
            if (fragment.mViewShareModel.playModel == PlayModel.AlarmRecord) {
                fragment.fgViewBinding?.fragmentVideoPlay?.btnLeftPop?.visibility = View.GONE
                // The mark points are fetched inside lifecycleScope, so the work is cancelled when
                // the fragment's lifecycle is destroyed and no toast or drawer update runs after
                // that.
                fragment.lifecycleScope.launch {
                    fragment.mVideoPlayFragmentModel.getAlarmRecordInfoTime().forEach {
                        if (it.eventStartTime.isNotEmpty()) {
                            // Entries are appended to the existing list, which is not cleared
                            // here. A null list makes the add a no-op, and events with an empty
                            // eventStartTime are dropped.
                            fragment.videoMarkTimePopList?.add(it)
                        }
                    }
                    // A null list counts as empty here, so it takes the no-mark-point branch. The
                    // control is marked off and a toast is shown.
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

        private fun initControlClick35(fragment: VideoPlayFragment, it: View) {
            //标记点
            DHTraceLogger.debug(
                "322865", "当前的播放录像状态 1569->" + fragment.mViewShareModel.playModel
            )
            // Only CloudRecord and LocalRecord load the stored mark records. Every other play
            // model opens the card pop instead.
            if (fragment.mViewShareModel.playModel == PlayModel.CloudRecord || fragment.mViewShareModel.playModel == PlayModel.LocalRecord) {
                // The left pop button is hidden before the async load, so it stays hidden even
                // when no mark point is found.
                fragment.fgViewBinding?.fragmentVideoPlay?.btnLeftPop?.visibility = View.GONE
                fragment.lifecycleScope.launch {
                    fragment.mVideoPlayFragmentModel.getAllMarkRecord().forEach {
                        // In this list eventStartTime is nullable. A null start time is treated
                        // like an empty one and skipped.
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

        private fun initControlClick36(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.nextPage()
        }

        private fun initControlClick37(fragment: VideoPlayFragment, it: View) {
            fragment.mVideoPlayFragmentModel.prePage()
        }
    }
}
