package com.galtedex.player.humanoidui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.chad.library.adapter.base2.util.showByFlag
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.permission.request.ExplainScope
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil

/**
 * Fragment for a single door-device player. It maps each PlayInfoBean status update onto overlay
 * views for that window index and keeps the play button in step with playback.
 */
open class DoorPlayFragment : BaseFragment<FragmentDoorPlayMainBinding>() , PlayStatusViewUtil.PlayStatusViewListener{
    //设备播放状态
    fun handleDeviceStatus(playInfoBean: PlayInfoBean) {
        // The branch is chosen first by onlineStatus and only then by devicePlayerStatus. The same
        // key, such as PLAYER_PLAYED, therefore means different things in the two branches.
        if (playInfoBean.onlineStatus.equals(DevicePlayerStatus.OFFLINE.secondKey)) { //离线
            when (playInfoBean.devicePlayerStatus) {
                DevicePlayerStatus.PLAYER_PLAYED.key -> {
                    // An offline device that still reports a played stream drops its offline
                    // overlay and any privacy mask, so the picture stays visible.
                    mVideoPlayFragmentModel.removeOffLineView(playInfoBean.index)
                    PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index,View.GONE)
                }

                DevicePlayerStatus.PLAYER_OVER.key -> {
                    // The replay overlay is added through addReplayView without an index. Clicking
                    // it restarts playback for this index and then removes the overlay.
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
                    // Cloud-record playback doesn't rely on the device being live, so the offline
                    // overlay is skipped in that mode.
                    if (mViewShareModel.getPlayModel() != PlayModel.CloudRecord) {
                        val offLineView = CustomBaseView(context)
                        val view: View = LayoutInflater.from(context)
                            .inflate(R.layout.play_device_offline, offLineView, false)
                        offLineView.addView(view)
                        mVideoPlayFragmentModel.addOffLineView(offLineView, playInfoBean.index)
                    }
                }
            }
        } else { // 在线
            // An online device re-enables the vertical play button and clears its offline overlay
            // before any status-specific handling runs.
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.isEnabled = true
            if (mViewShareModel.getPlayModel() == PlayModel.Live) initRcvControlViewShow(true)
            mVideoPlayFragmentModel.removeOffLineView(playInfoBean.index)
            when (playInfoBean.devicePlayerStatus) {
                DevicePlayerStatus.ONLINE.key -> {
                    PlayStatusViewUtil.get()?.showOfflineView(playInfoBean.index,View.GONE)
                }

                DevicePlayerStatus.OFFLINE.key -> {
                    PlayStatusViewUtil.get()?.showOfflineView(playInfoBean.index,View.VISIBLE)
                }

                DevicePlayerStatus.DELETE.key -> {
                    // Deleting the device ends the screen. This cast assumes the host activity is
                    // always DoorMainActivity, and any other host throws ClassCastException.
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

                DevicePlayerStatus.PRIVACY_OPEN.key -> {
                    // Recording and talk are stopped before the privacy mask is shown. PTZ is also
                    // turned off, so no control stays active behind the mask.
                    mVideoPlayFragmentModel.stopRecordControl()
                    mVideoPlayFragmentModel.stopTalkControl()
                    if (mViewShareModel.getPlayModel() == PlayModel.Live) {
                        PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.VISIBLE)
                    }
                    playInfoBean.isPTZ = false
                }

                DevicePlayerStatus.PRIVACY_CLOSE.key -> {
                    PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
                }

                DevicePlayerStatus.PLAYER_TIME_OUT.key -> {
                    // After a timeout, a sleeping device shows the sleep view instead of the retry
                    // overlay. In live mode the main stream switch is then handled either way.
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
                    if (mViewShareModel.getPlayModel() == PlayModel.Live) {
                        mVideoPlayFragmentModel.handleMainStreamSwitch()
                    }
                }

                DevicePlayerStatus.PLAYER_PLAYED.key -> {
                    // Once playback succeeds, every blocking overlay is cleared first. Only then
                    // is the sleep or privacy state re-applied.
                    PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                    mVideoPlayFragmentModel.removeReplayView()
                    mVideoPlayFragmentModel.removeNoRecordView()
                    mVideoPlayFragmentModel.removeRefreshView()
                    mVideoPlayFragmentModel.removePlayView()
                    mVideoPlayFragmentModel.removeOffLineView(playInfoBean.index)
                    // The sleep view comes back only for live playback. In other modes any sleep
                    // view is closed.
                    if (mViewShareModel.getPlayModel() == PlayModel.Live && playInfoBean.isSleep) {
                        PlayStatusViewUtil.get()?.showDeviceSleepView(playInfoBean.index,View.VISIBLE)
                    } else {
                        PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                    }
                    // In live mode the privacy view is left as it is. Every other mode always
                    // hides it.
                    if (mViewShareModel.getPlayModel() != PlayModel.Live) {
                        PlayStatusViewUtil.get()?.showPrivacyView(playInfoBean.index, View.GONE)
                    }


                    //播放成功后才可以进行的操作
                    playInfoBean.isPlay = true
                    // The play button shows the stop drawable only after isPlay is set. This keeps
                    // the icon matched to the real playback state.
                    fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_stop_selector
                    )
                }

                DevicePlayerStatus.PLAYER_FAILED.key -> {
                    // Failure mirrors the timeout path. It also stops recording and talk, disables
                    // PTZ, and resets the button to the play drawable.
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

                // While a request is pending, isPlay stays false, so actions gated on it are
                // blocked until PLAYER_PLAYED arrives.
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
     * This flag is set to false just before handleScreenSwitch when a landscape change was not
     * forced by this fragment.
     */
    open var bLandscape = false
    override fun onPlayStatusViewEvent(winIndex:Int,status: String?) {
        // Index 2 of deviceLevelStatus is the status that triggers the verify popup. A null list
        // or a null status never matches.
        if (status == PlayStatusViewUtil.get()?.deviceLevelStatus?.get(2)){
            showVerifyPopup()
        }
    }

    // 处理屏幕旋转
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val androidNewOrientationID = newConfig.orientation
        // requestedOrientation reports what the activity asked for. newConfig reports what the
        // screen actually did. Comparing the two separates a sensor rotation from a programmatic
        // switch.
        val androidOldOrientationID = requireActivity().requestedOrientation
        when (androidNewOrientationID) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape reached while the request was unspecified or already landscape is
                // treated as a switch that still needs handling. Any other request only re-lays
                // out the play window.
                if (androidOldOrientationID == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || androidOldOrientationID == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || androidOldOrientationID == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    bLandscape = false
                    handleScreenSwitch()
                    adjustPlayWindow()
                } else {
                    adjustPlayWindow()
                }
            }

            else -> adjustPlayWindow()
        }
        // adjustLandScape runs after every configuration change, whichever orientation results.
        adjustLandScape()
    }

    //设备信息获取
    fun getSingleDeviceInfo() {
        mVideoPlayFragmentModel.getSingleDeviceInfo()
    }

    //横向显示操作栏
    private fun initRcvControlViewShow(show: Boolean) {
        // showByFlag toggles the horizontal control bar. It is only called with true, when an
        // online device is in live mode.
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.rcvControl?.showByFlag(show)
    }

    //横扫全屏屏幕UI变化
    private fun changeImmersionBar(landScape: Boolean) {
        if (landScape) {
            // Landscape uses a black, fully hidden fullscreen bar. Portrait restores the bars and
            // fits system windows. reset() clears earlier settings so the two states don't mix.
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

    /**
     * This fragment provides no PlayInfoBean of its own, so it always returns null.
     */
    override fun getPlayInfo(): PlayInfoBean? {
        return null
    }
}
