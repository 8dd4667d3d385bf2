/*
 * Routes taps on the live-view toolbar's "more" menu to device actions: privacy, white light,
 * siren, zoom/focus, PTZ reset, presets, multi-lens play mode, video calls and call settings.
 * handleAbilityClick reads the device entity from the tapped GetMenuBean and branches on its
 * menuKey. Confirmations are XPopup dialogs, and device requests run in videoPlayViewModel's
 * viewModelScope, mostly on Dispatchers.IO through launchCatchFlow. Outcomes go back to the view
 * model as GetDeviceStatusReq objects on its alarm, white-light and PTZ-reset flows. The play-mode
 * popup is cached in a field and reused on later opens.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.MultiPlayMode
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.GetMenuBean
import com.ralrevel.play.view.PlayerAutoOrientationPopupView
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.JumpNextViewHelper
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.MultiPlayModeItem
import com.galtedex.play2.bean.req.GetDeviceStatusReq
import com.galtedex.play2.ui.VideoFunctionViewModel
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.view.MultiPlayModeSelectDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayLiveToolBarMoreController(val videoPlayViewModel: VideoPlayViewModel,
                                    private val applicationContext: Context) {

    /**
     * Created on the first play-mode dialog and kept for later opens, so one controller shows one
     * popup instance; later opens only refresh its delegate's items, title and orientation.
     */
    private var multiPlayModeSelectPopupView: PlayerAutoOrientationPopupView? = null

    /**
     * Log tag, used by handleAlarm's collector.
     */
    private val mTAG = PlayLiveToolBarMoreController::class.java.simpleName

    /**
     * Entry point for one menu tap. index from the bean is passed on as the window index and
     * position as the menu index, matching the winIndex/menuIndex parameters of the handlers.
     * Branches that cast view to LottieAnimationView need the tapped view to be that type, or the
     * cast throws. A menuKey that matches no branch does nothing.
     */
    fun handleAbilityClick(getMenuBean: GetMenuBean, position: Int, view: View) {
        // A new Gson serializes the whole menu bean on every tap, so the log shows the full entity
        // state at tap time.
        DHTraceLogger.info("PlayLiveToolBarMoreController handleAbilityClick menu：${Gson().toJson(getMenuBean)}")
        val channelId = getMenuBean.devicePlayEntity?.channelId
        val deviceId = getMenuBean.devicePlayEntity?.deviceId
        val isPrivacyMode = getMenuBean.devicePlayEntity?.isPrivacyMode
        // Channel used only for PTZ reset. It starts as the entity's channel. For a multi-camera
        // device it switches to getMultiChannel()'s channel only when the current channel lacks
        // PT/PTZ ability and the multi channel has it; otherwise it stays the entity's channel.
        var menuChannelId: String? = getMenuBean.devicePlayEntity?.channelId
        if (getMenuBean.devicePlayEntity?.isMultiCameraDevice == true) {
            val channelAbility = getMenuBean.devicePlayEntity?.currentChannel?.channelAbility
            if (DeviceAbilityHelper.supportPTAndPTZ(channelAbility)) {
                menuChannelId = getMenuBean.devicePlayEntity?.channelId
            } else {
                if (DeviceAbilityHelper.supportPTAndPTZ(getMenuBean.devicePlayEntity?.getMultiChannel()?.channelAbility)) {
                    menuChannelId = getMenuBean.devicePlayEntity?.getMultiChannel()?.channelId
                }
            }
        }

        val index = getMenuBean.index

        val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
        when (getMenuBean.menuKey) {

            // Privacy toggling is launched on Dispatchers.IO with the privacy flag read from the
            // tapped bean, not from currentDevicePlayEntity.
            ChannelAbility.isPrivacy -> {
                val lottieView2 = view as LottieAnimationView
                videoPlayViewModel.viewModelScope.launch(Dispatchers.IO) {
                    handleAbilityClickPrivacy(currentDevicePlayEntity, lottieView2, isPrivacyMode)
                }
            }

            ChannelAbility.WhiteLight -> {
                val lottieView2 = view as LottieAnimationView
                // Returning before the animation starts keeps the button from spinning when the
                // request would be skipped anyway.
                if (getMenuBean.devicePlayEntity?.isPrivacyMode == true) return
                lottieView2.setAnimation("lottie_square_loading.json")
                lottieView2.playAnimation()
                // The loading animation loops until something else replaces it; this controller
                // never stops it itself.
                lottieView2.loop(true)
                handleWhiteLightClick(getMenuBean, deviceId, channelId, index, position)
            }

            ChannelAbility.Siren -> {
                handleSirenClick(getMenuBean, view, deviceId, channelId, index, position)
            }

            ChannelAbility.ZoomFocus -> {
                // Zoom/focus and preset only emit a UI event for the view model's collectors; no
                // device request is made here.
                videoPlayViewModel.viewModelScope.launch {
                    videoPlayViewModel.emitVideoUIFunctionFlow(VideoFunctionViewModel.VideoUIFunction.HOME_ZOOM_FOCUS)
                }
            }

            ChannelAbility.PTZReset -> {
                // Unlike white light and siren, PTZ reset gets menuChannelId, so on multi-camera
                // devices it can target the PTZ-capable lens.
                handlePtzResetClick(view, getMenuBean, deviceId, menuChannelId, index, position)

            }

            "Preset" -> {
                videoPlayViewModel.viewModelScope.launch {
                    videoPlayViewModel.emitVideoUIFunctionFlow(VideoFunctionViewModel.VideoUIFunction.ADD_CRUISE)
                }
            }

            "PlayMode" -> {
                videoPlayViewModel.viewModelScope.launch {
                    showMultiPlayModeDialog(currentDevicePlayEntity)
                }
            }

            ChannelAbility.CallApp -> {
                videoPlayViewModel.viewModelScope.launch {
                    handleVisualTalk()
                }
            }

            ChannelAbility.WeChatAppletBind -> {
                // The company id comes from the current space and may be null; the device id falls
                // back to an empty string, while a null channel id becomes the text "null" through
                // toString().
                val cId = SMBProviderManager.galteDexSpaceProvider.getCurrentSpaceInfo()?.getCurrentCompanyId()
                SMBProviderManager.playProvider.goWechatMiniProgram(Utils.getApp(),
                    getMenuBean.devicePlayEntity?.deviceId ?: "", getMenuBean.devicePlayEntity?.channelId.toString(), cId, false)
            }

            ChannelAbility.CallSetting -> {
                SMBProviderManager.h5Provider.launchCallSetting(getMenuBean.devicePlayEntity?.deviceId ?: "", getMenuBean.devicePlayEntity?.channelId.toString())
            }
        }
    }

    /**
     * Shows a confirmation dialog. Only on confirm does it cast the view and run PtzResetClickTask
     * on Dispatchers.IO, passing this controller along with the channel chosen in
     * handleAbilityClick. Cancelling or tapping outside sends nothing.
     */
    private fun handlePtzResetClick(
        view: View,
        getMenuBean: GetMenuBean,
        deviceId: String?,
        channelId: String?,
        index: Int,
        position: Int
    ) {
        XPopup.Builder(applicationContext).hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .asCustom(
                DialogPopup(
                    applicationContext,
                    applicationContext.getString(R.string.tip_title),
                    applicationContext.getString(R.string.title_ptz_reset_content),
                    applicationContext.getString(R.string.tip_cancel),
                    applicationContext.getString(R.string.tip_sure),
                    okColorRes = R.color.color_eb4d44,
                    confirmListener = OnConfirmListener {
                        val lottieView2 = view as LottieAnimationView
                        videoPlayViewModel.viewModelScope.launch(Dispatchers.IO) {
                            PtzResetClickTask(this@PlayLiveToolBarMoreController, getMenuBean, deviceId, channelId, index, position, lottieView2).run()
                        }
                    })
            ).show()
    }

    /**
     * Gate for the siren. Privacy mode returns silently. During two-way talk on the same window it
     * toasts and stops. A siren that is already on is turned off without a dialog, and turning it
     * on asks for confirmation first.
     */
    private fun handleSirenClick(
        getMenuBean: GetMenuBean,
        view: View,
        deviceId: String?,
        channelId: String?,
        index: Int,
        position: Int
    ) {
        if (getMenuBean.devicePlayEntity?.isPrivacyMode == true) return

        // The offline toast does not end the method, so the checks below still run.
        val isOffline = getMenuBean.devicePlayEntity?.isOnlineMode == false
        if (isOffline) {
            ToastUtils.showShortText(
                applicationContext,
                applicationContext.applicationContext?.getString(R.string.tip_offline)
            )
        }
        // isTalking is checked on the entity's window index; a null entity counts as not talking.
        val isTalking = getMenuBean.devicePlayEntity?.let { videoPlayViewModel.playManager.isTalking(it.winIndex) } == true
        if (isTalking) {
            ToastUtils.showShortText(
                applicationContext,
                applicationContext.applicationContext?.getString(R.string.tip_alarm_disable)
            )
            return
        }
        // isAlarm true goes straight to the request, which then sends enable "false".
        if (getMenuBean.devicePlayEntity?.isAlarm == true) {
            handleSirenPopClick(getMenuBean, deviceId, channelId, index, position)
            return
        }
        XPopup.Builder(applicationContext).hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .asCustom(
                DialogPopup(
                    applicationContext,
                    "",
                    applicationContext.getString(R.string.tip_alarm_content),
                    applicationContext.getString(R.string.tip_cancel),
                    applicationContext.getString(R.string.tip_sure),
                    okColorRes = R.color.color_eb4d44,
                    confirmListener = OnConfirmListener {
                        // The loading animation starts only when isAlarm is exactly false; a null
                        // isAlarm shows the dialog but no animation, and handleSirenPopClick then
                        // sends enable "false".
                        if (getMenuBean.devicePlayEntity?.isAlarm == false) {
                            val lottieView2 = view as LottieAnimationView
                            lottieView2.setAnimation("lottie_square_loading.json")
                            lottieView2.playAnimation()
                            lottieView2.loop(true)
                            lottieView2.isEnabled = true
                        }
                        handleSirenPopClick(getMenuBean, deviceId, channelId, index, position)
                    }).apply {
                    setTitleVisible(false)
                }
            ).show()
    }

    /**
     * The requested state is the opposite of the current one: isAlarm false gives "true", while
     * true or null gives "false". Null ids become the text "null" through toString(). The request
     * runs on Dispatchers.IO.
     */
    fun handleSirenPopClick(
        getMenuBean: GetMenuBean,
        deviceId: String?,
        channelId: String?,
        index: Int,
        position: Int
    ) {
        videoPlayViewModel.viewModelScope.launch(Dispatchers.IO) {
            handleAlarm(getMenuBean, deviceId.toString(), channelId.toString(), (getMenuBean.devicePlayEntity?.isAlarm == false).toString(), index, position)
        }
    }

    /**
     * Requests the opposite white-light state: isWhiteLight true gives "false", while false or
     * null gives "true". The enable type sent is always "whiteLight".
     */
    private fun handleWhiteLightClick(getMenuBean: GetMenuBean, deviceId: String?, channelId: String?, index: Int, position: Int) {
        // White light clicks are ignored in privacy mode. The caller starts no loading animation
        // in that case.
        if (getMenuBean.devicePlayEntity?.isPrivacyMode == true) return
        videoPlayViewModel.viewModelScope.launch(Dispatchers.IO) {
            handleWhiteLight(
                getMenuBean, deviceId.toString(), channelId.toString(), "whiteLight",
                (getMenuBean.devicePlayEntity?.isWhiteLight != true).toString(), index, position
            )
        }
    }


    /**
     * Builds the three play-mode items (sync, independent with rotating lens, independent with
     * fixed lens). Each is checked only if it equals the entity's current multiPlayMode, so an
     * unknown or null mode leaves all three unchecked. The popup opens from the right in landscape
     * and from the bottom otherwise.
     */
    private fun showMultiPlayModeDialog(currentDevicePlayEntity: DevicePlayEntity?) {
        val oldPlayModeList = ArrayList<MultiPlayModeItem>()
        oldPlayModeList.add(
            MultiPlayModeItem(
                "同步播放",
                MultiPlayMode.syncPlay,
                isChecked = currentDevicePlayEntity?.multiPlayMode == MultiPlayMode.syncPlay,
                iconResource = R.drawable.selector_live_sync_play
            )
        )
        oldPlayModeList.add(
            MultiPlayModeItem(
                "独立播放（转动镜头）",
                MultiPlayMode.roatePlay,
                isChecked = currentDevicePlayEntity?.multiPlayMode == MultiPlayMode.roatePlay,
                iconResource = R.drawable.selector_live_rotatelens
            )
        )
        oldPlayModeList.add(
            MultiPlayModeItem(
                "独立播放（固定镜头）",
                MultiPlayMode.fixPlay,
                isChecked = currentDevicePlayEntity?.multiPlayMode == MultiPlayMode.fixPlay,
                iconResource = R.drawable.selector_live_fixedlens
            )
        )

        val statusPopupStyle = if (videoPlayViewModel.isLandScape) PopupPosition.Right else PopupPosition.Bottom
        val isLandscapeMode = videoPlayViewModel.isLandScape

        // On the first open the delegate is built only when an entity is present. Its selection
        // callback reads currentDevicePlayEntity again when the user picks, and always asks
        // changeVideoPlayMode to emit the mode flow.
        if (multiPlayModeSelectPopupView == null) {
            multiPlayModeSelectPopupView = PlayerAutoOrientationPopupView(
                applicationContext,
                currentDevicePlayEntity?.let {
                    MultiPlayModeSelectDelegate(
                        oldPlayModeList,
                        { multiPlayModeItem, pos -> changeVideoPlayMode(videoPlayViewModel.currentDevicePlayEntity, multiPlayModeItem.mode.toString(), true) },
                        isLandscapeMode, false, "播放模式", currentDevicePlayEntity
                    )
                }
            )

        } else {
            (multiPlayModeSelectPopupView?.popupViewDelegate as MultiPlayModeSelectDelegate).setCurrentPlayMode(oldPlayModeList, isLandscapeMode)
            (multiPlayModeSelectPopupView?.popupViewDelegate as MultiPlayModeSelectDelegate).setTitle("播放模式")
            multiPlayModeSelectPopupView?.setLandscapeMode(isLandscapeMode)
        }
        multiPlayModeSelectPopupView?.let {
            XPopup.Builder(applicationContext).popupPosition(statusPopupStyle)
                .enableDrag(false)
                .hasStatusBar(false)
                .asCustom(multiPlayModeSelectPopupView)
                .show()
        }

    }

     /**
      * Stores the mode on the entity, then switches the window layout. Sync uses PicInPic in
      * landscape and TopBottom in portrait. Both independent modes use Normal and differ only in
      * setShowChildCellInSingleMode: false for the rotating lens, true for the fixed lens. Any
      * other mode string is stored without a layout change. A null entity does nothing.
      */
     fun changeVideoPlayMode(currentDevicePlayEntity: DevicePlayEntity?, mode: String, shouldChangeHeight: Boolean) {
        currentDevicePlayEntity?.let {
            it.multiPlayMode = mode
            if (mode == MultiPlayMode.syncPlay) {//设置同步播放模式
                if (videoPlayViewModel.isLandScape) {
                    //横屏小窗同步
                    videoPlayViewModel.playManager.changeCellWindowMode(it.winIndex, CellWindowMode.PicInPic, false, null)
                } else {
                    //竖屏上下同步
                    videoPlayViewModel.playManager.changeCellWindowMode(it.winIndex, CellWindowMode.TopBottom, false, null)
                }
            } else if (mode == MultiPlayMode.roatePlay) {//单选默认为独立移动镜头
                videoPlayViewModel.playManager.setShowChildCellInSingleMode(it.winIndex, false)
                videoPlayViewModel.playManager.changeCellWindowMode(it.winIndex, CellWindowMode.Normal, false, null)
            } else if (mode == MultiPlayMode.fixPlay) {//单选默认为独立固定镜头
                videoPlayViewModel.playManager.setShowChildCellInSingleMode(it.winIndex, true)
                videoPlayViewModel.playManager.changeCellWindowMode(it.winIndex, CellWindowMode.Normal, false, null)
            }
            // With shouldChangeHeight false the layout still changes, but no mode event is
            // emitted, so the flow's collectors are not notified.
            if (!shouldChangeHeight) {
                return
            }

            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.emitMultiPlayModeFlow(mode)
            }
        }
    }

    /**
     * Launches its own coroutine even though its caller is already in one; the jump uses the
     * deviceId of currentDevicePlayEntity at that moment.
     */
    private fun handleVisualTalk() {
        videoPlayViewModel.viewModelScope.launch {
            JumpNextViewHelper.jumpVisualTalkActivity(
                applicationContext,
                videoPlayViewModel.currentDevicePlayEntity?.deviceId
            )
        }
    }

    /**
     * Runs WhiteLightTask through launchCatchFlow. On the catch path, a result with success false
     * and the caught message is posted to the white-light flow on viewModelScope's default
     * dispatcher. Emitted values go to WhiteLightLogCollector.
     */
    private suspend fun handleWhiteLight(
        getMenuBean: GetMenuBean, deviceId: String?, channelId: String?, enableType: String?, enable: String?, winIndex: Int, menuIndex: Int
    ) = launchCatchFlow(
        requestBlock = {
            WhiteLightTask(getMenuBean, this, winIndex, enable.toString(), menuIndex, deviceId.toString(), channelId.toString(), enableType.toString()).run()
        },
        catchCallback = {
            videoPlayViewModel.viewModelScope.launch {
                submitWhiteLight(getMenuBean, winIndex, enable, menuIndex, false, it.message)
            }
        }
    ).collect(WhiteLightLogCollector)

    /**
     * Same pattern for the siren: submitAlarmSiren does the request, the catch path posts a failed
     * alarm result with the caught message, and emitted values are only logged.
     */
    private suspend fun handleAlarm(
        getMenuBean: GetMenuBean, deviceId: String?, channelId: String?, enable: String?, winIndex: Int, menuIndex: Int
    ) = launchCatchFlow(
        requestBlock = {
            submitAlarmSiren(getMenuBean, enable.toString(), winIndex, menuIndex, deviceId.toString(), channelId.toString())
        },
        catchCallback = {
            videoPlayViewModel.viewModelScope.launch {
                submitAlarm(getMenuBean, winIndex, enable, menuIndex, false, it.message)
            }
        }
    ).collect {
        DHTraceLogger.debug(mTAG, "handleAlarm === 报警捕捉:${it}")
    }

    /**
     * Called with the channel picked in handleAbilityClick. A result whose success is true is
     * posted as a success with the in-progress text "复位中". A false or null result is posted as a
     * failure with its errMsg, which is null when the result itself is null. The catch path posts
     * a failure with the caught message.
     */
    suspend fun handlePTZReset(
        getMenuBean: GetMenuBean, deviceId: String?, channelId: String?, enable: String?, winIndex: Int, menuIndex: Int
    ) = launchCatchFlow(
        requestBlock = {
            requestPtzReset(deviceId.toString(), channelId.toString())
        },
        catchCallback = {
            videoPlayViewModel.viewModelScope.launch {
                submitControlPTZReset(getMenuBean, winIndex, enable, menuIndex, false, it.message)
            }
        }
    ).collect {
        val isSuccess = it?.success == true
        if (isSuccess) {
            //复位中
            submitControlPTZReset(getMenuBean, winIndex, enable, menuIndex, true, "复位中")
        } else {
            submitControlPTZReset(getMenuBean, winIndex, enable, menuIndex, false, it?.errMsg)
        }
    }

    /**
     * Packs one siren outcome into a GetDeviceStatusReq for the alarm flow. enable is passed
     * through toString(), so a null enable arrives as "null".
     */
    suspend fun submitAlarm(
        getMenuBean: GetMenuBean,
        index: Int,
        enable: String?,
        menuIndex: Int,
        success: Boolean,
        errMsg: String?
    ) {
        videoPlayViewModel.emitAlarmFlow(
            GetDeviceStatusReq()
                .apply {
                    this.getMenuBean = getMenuBean
                    this.index = index
                    this.enable = enable.toString()
                    this.menuIndex = menuIndex
                    this.success = success
                    this.errMsg = errMsg
                })
    }

    /**
     * Same packing as submitAlarm, emitted on the PTZ-reset flow instead.
     */
    suspend fun submitControlPTZReset(
        getMenuBean: GetMenuBean,
        index: Int,
        enable: String?,
        menuIndex: Int,
        success: Boolean,
        errMsg: String?
    ) {
        videoPlayViewModel.emitControlPTZResetFlow(
            GetDeviceStatusReq()
                .apply {
                    this.getMenuBean = getMenuBean
                    this.index = index
                    this.enable = enable.toString()
                    this.menuIndex = menuIndex
                    this.success = success
                    this.errMsg = errMsg
                })
    }

    /**
     * Same packing as submitAlarm, emitted on the white-light flow; index is the player window
     * index and menuIndex the tapped menu position.
     */
    suspend fun submitWhiteLight(
        getMenuBean: GetMenuBean,
        index: Int,
        enable: String?,
        menuIndex: Int,
        success: Boolean,
        errMsg: String?
    ) {
        videoPlayViewModel.emitWhiteLightFlow(
            GetDeviceStatusReq()
                .apply {
                    this.getMenuBean = getMenuBean
                    this.index = index
                    this.enable = enable.toString()
                    this.menuIndex = menuIndex
                    this.success = success
                    this.errMsg = errMsg
                })
    }

}
