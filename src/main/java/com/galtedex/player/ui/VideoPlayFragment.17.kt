package com.galtedex.player.ui

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.util.showByFlag
import com.velvara.permissions.PermissionUtilSubstitute
import com.velvara.permissions.constant.PermissionConstant
import com.lxj.xpopup.XPopup
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SipCallState
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.AppUtils
import com.galtedex.core.utils.getDp
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.player.R
import com.galtedex.player.bean.GuideInfo
import com.galtedex.player.bean.GuidePicture
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

open class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(), PlayStatusViewUtil.PlayStatusViewListener {

    private lateinit var mPlayWindow: PlayWindow
    
    // 横屏
    private var bLandscape: Boolean = false
    var inGuide = false

    private fun itemChildClick(
        fragment: VideoPlayFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val originItem = adapter.getItem(position)
        // Unchecked cast: every item in this adapter must be a GetMenuBean, or the click throws.
        val getMenuBean = originItem as GetMenuBean
        val channelId = getMenuBean.playInfoBean.channelId
        val deviceId = getMenuBean.playInfoBean.deviceId
        val isPrivacy = getMenuBean.playInfoBean.isPrivacy
        val index = getMenuBean.index

        val menuKey = getMenuBean.menuKey
        if (menuKey == ChannelAbility.PT) {
            fragment.lifecycleScope.launch {
                onPtMenuClick(fragment)
            }
        } else if (menuKey == "Play") {
            fragment.lifecycleScope.launch {
                onPlayMenuClick(fragment)
            }
        } else if (menuKey == "Voice") {
            fragment.lifecycleScope.launch {
                onVoiceMenuClick(fragment)
            }
        } else if (menuKey == ChannelAbility.WhiteLight) {
            // This cast assumes the clicked child for WhiteLight is a LottieAnimationView; any
            // other view type throws ClassCastException. The view is captured before the switch to
            // the IO dispatcher.
            val lottieView = view as LottieAnimationView
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                onWhiteLightMenuClick(
                    getMenuBean,
                    fragment,
                    deviceId,
                    channelId,
                    index,
                    position,
                    lottieView
                )
            }
        } else if (menuKey == ChannelAbility.AudioTalk) {
            // Talk and capture actions wait until the permission result comes back through their
            // listeners; microphone is requested for AudioTalk and storage for Capture.
            val onPermissionRequestListener = audioPermissionListener(view, fragment)
            val ptManager = PermissionUtilSubstitute(onPermissionRequestListener)
            val activity: Activity? = fragment.activity
            ptManager.checkAndRequestPermissions(
                activity, AppUtils.getAppName(),
                PermissionConstant.MICROPHONE, "对讲", true
            )
        } else if (menuKey == ChannelAbility.Siren) {
            // In privacy mode, Siren clicks are ignored with no feedback.
            if (isPrivacy) {
                return
            }
            // Being offline only shows a tip and does not return, so the flow still goes on to the
            // SIP check and the confirm dialog.
            if (getMenuBean.playInfoBean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
                val offlineTip = fragment.getString(R.string.tip_offline)
                fragment.toast(offlineTip)
            }
            // While a SIP call is open, the siren is blocked with a tip and the dialog never
            // opens.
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
                            // The same cast as the WhiteLight branch; it runs only after the user
                            // confirms the dialog.
                            val lottieView = view as LottieAnimationView
                            fragment.lifecycleScope.launch(Dispatchers.IO) {
                                onSirenConfirm(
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

            val onPermissionRequestListener = capturePermissionListener(fragment)
            val ptManager = PermissionUtilSubstitute(onPermissionRequestListener)
            val activity: Activity? = fragment.activity
            ptManager.checkAndRequestPermissions(
                activity, AppUtils.getAppName(),
                PermissionConstant.STORAGE, "截屏", true
            )
        } else if (menuKey == "Recording") {
            fragment.lifecycleScope.launch {
                onRecordingMenuClick(fragment)
            }
        } else if (menuKey == "Bade") { // 更多
            fragment
                .lifecycleScope.launch {
                    onBadeMenuClick(fragment)
                }
        }

    }

    /**
     * 竖屏录制布局显示隐藏设置
     */
    private fun handleOffVerticalRecordControl() {
        // In multi-window mode, speed and download are hidden and the vertical "more" button is
        // shown in their place; in single mode it is the other way round.
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.visibility =
            if (getCurrentPlayInfoBean().multiFlag) View.GONE else View.VISIBLE
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.visibility =
            if (getCurrentPlayInfoBean().multiFlag) View.GONE else View.VISIBLE
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalMore?.visibility =
            if (getCurrentPlayInfoBean().multiFlag) View.VISIBLE else View.GONE
    }

    private fun setSpeedBackground(
        playInfoBean: PlayInfoBean,
        imageButton: ImageButton,
    ) {
        // A speed value not listed here leaves the current background unchanged.
        if (playInfoBean.speed == SpeedSource.normal) {
            imageButton.setBackgroundResource(R.drawable.btn_speed_selector)
        } else if (playInfoBean.speed == SpeedSource.double) {
            imageButton.setBackgroundResource(R.drawable.btn_twice_selector)
        } else if (playInfoBean.speed == SpeedSource.quadruple) {
            imageButton.setBackgroundResource(R.drawable.btn_quadruple_selector)
        } else if (playInfoBean.speed == SpeedSource.quarter) {
            imageButton.setBackgroundResource(R.drawable.btn_quarter_selector)
        } else if (playInfoBean.speed == SpeedSource.half) {
            imageButton.setBackgroundResource(R.drawable.btn_half_selector)
        }
    }

    /**
     * 横屏控制栏显示/隐藏
     */
    fun initRcvControlViewShow(show: Boolean) {
        getFgViewBinding()?.fragmentVideoPlay?.layoutHorizontalScreenControl?.rcvControl?.showByFlag(
            show
        )
    }

    private fun printLocation() {
        // getLocationInWindow writes x into index 0 and y into index 1.
        val tempArray = IntArray(2)
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen?.getLocationInWindow(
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
        // The top/bottom guide is shown only when multiFlag is set and "play_guide_topbottom_key"
        // has not been stored as true. A missing key defaults to false, so a first run shows the
        // guide.
        if (mVideoPlayFragmentModel.getCurrentPlayInfoBean().multiFlag) {
            if (!PreferencesMMKVHelper.get(
                    "play_guide_topbottom_key",
                    false
                )
            ) {
                lifecycleScope.launch {
                    showTopBottomGuide(this@VideoPlayFragment)
                }
            }
        }
    }

    fun tryGuidePicInPic() {
        lifecycleScope.launch {
            showPicInPicGuide(this@VideoPlayFragment)
        }
    }

    // 画中画引导第一步，引导关闭后才返回
    private suspend fun tryGuidePicInPicStep1() {
        // This step applies only when multiFlag is set; it is skipped in landscape or when the
        // "play_guide_picinpic_stip1_key" preference is already true. That key is also the one
        // passed to GuideInfo below.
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

        // Waits 300 ms before measuring, and bLandscape is read again after this wait.
        delay(300)

        // Set before the guide is shown and never cleared in this method, so it stays true after
        // the guide is dismissed.
        inGuide = true

        val globalOffset = IntArray(2)
        mPlayWindow.getLocationInWindow(globalOffset)
        val playWindowTopY = globalOffset[1]

        // Prefers the measured size of the selected window's custom view; when there is none, the
        // step-1 picture's intrinsic size is used instead, so the guide image still gets a width
        // and height.
        val customView = mPlayWindow.getCustomView(0, mVideoPlayFragmentModel.selIndex, 1, null)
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
        // Places the picture 6 dp above the bottom edge of the play window, in window coordinates.
        // For example, with the window top at 200, window height 600, picture height 120 and 6 dp
        // = 18 px, centerY = 200 + 600 - 120 - 18 = 662.
        val pictureY = playWindowTopY + mPlayWindow.height - height - getDp(6)

        DHTraceLogger.debug("TestGuide", "picInPicGuide x:$pictureX,y:$pictureY")

        // Suspends until the guide's dismissCallback fires, so the caller does not continue to a
        // later step while this guide is on screen. Must not be resumed twice: the landscape check
        // returns before showGuide registers the callback.
        suspendCancellableCoroutine<Unit> { continuation ->
            if (bLandscape) {
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }
            mViewShareModel.showGuide(
                GuideInfo(
                    key = "play_guide_picinpic_stip1_key",
                    picInfo = GuidePicture(
                        centerX = pictureX,
                        centerY = pictureY,
                        width = width,
                        height = height,
                        scaleType = ImageView.ScaleType.FIT_XY,
                        resID = R.drawable.play_guide_picinpic_step_1_picture
                    ),
                    textInfo = GuidePicture(
                        centerX = pictureX + width - getDp(30),
                        centerY = playWindowTopY + mPlayWindow.height - requireContext().resources
                            .getDrawable(R.drawable.play_guide_picinpic_step_1_text).intrinsicHeight - height / 2,
                        resID = R.drawable.play_guide_picinpic_step_1_text
                    ),
                    dismissCallback = { continuation.resume(Unit) }
                )
            )
        }
    }

}
