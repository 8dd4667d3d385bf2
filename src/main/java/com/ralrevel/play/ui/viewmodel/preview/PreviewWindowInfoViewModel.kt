/*
 * Sets up a PlayManagerProxy for a live preview screen and relays what the player reports to the
 * UI through LiveData events. setupCustomView stores the proxy, registers a media listener and an
 * operation listener, and registers a generator for three custom views keyed by view type and
 * string key. It then asks the proxy to add those three views. The listeners write bitrate text
 * and page or tip state into the generated views and turn recording start and end into a LiveData
 * flag. One DevicePlayEntity, set through createDevicePlayEntity, answers every window-index
 * query, and the listeners and updatePrivateMode do nothing until setupCustomView has stored a
 * proxy.
 */
package com.ralrevel.play.ui.viewmodel.preview

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.customview.ICustomViewGenerator
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PtzOperationEvent
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.customview.PlayerChannelInfoCustomView
import com.ralrevel.play.customview.PlayerPTZPositionCustomView
import com.ralrevel.play.customview.PlayerPrivateModeCustomView
import com.ralrevel.play.customview.PreviewPtzOperationCustomView
import com.ralrevel.play.customview.PreviewWindowInfoCustomView
import com.galtedex.core.base.BaseViewModel

class PreviewWindowInfoViewModel : BaseViewModel(), ISMBPlayerAbility {
    private val _showTipPageEvent = MutableLiveData<Boolean>()
    val showTipPageEvent: LiveData<Boolean> = _showTipPageEvent

    /**
     * Starts as true, so an observer sees the top controls as shown before any trigger call.
     */
    private val _showPlayTopControlViewEvent = MutableLiveData<Boolean>(true)
    val showPlayTopControlViewEvent: LiveData<Boolean> = _showPlayTopControlViewEvent

    private val _recordIconStatus = MutableLiveData<Boolean>()
    val recordIconStatusEvent: LiveData<Boolean> = _recordIconStatus

    private val _closePrivateMode = MutableLiveData<Boolean>()
    val closePrivateMode: LiveData<Boolean> = _closePrivateMode

    private val _ptzOperationEvent = MutableLiveData<PtzOperationEvent>()
    val ptzOperationEvent: LiveData<PtzOperationEvent> = _ptzOperationEvent

    private val _horClickBackEvent = MutableLiveData<Boolean>()
    val horClickBackEvent: LiveData<Boolean> = _horClickBackEvent

    private val _horTopViewsShowEvent = MutableLiveData<Boolean>()
    val horTopViewsShowEvent: LiveData<Boolean> = _horTopViewsShowEvent

    private val _bitrateShowEvent = MutableLiveData<Boolean>()
    val bitrateShowEvent: LiveData<Boolean> = _bitrateShowEvent

    /**
     * Holds one entity for the whole screen; the window-index lookups below return it whatever
     * index is asked for.
     */
    private var devicePlayEntity: DevicePlayEntity? = null
    /**
     * Stays null until setupCustomView runs, and every use goes through ?., so listener callbacks
     * and updatePrivateMode are no-ops before setup.
     */
    private var playManagerProxy: PlayManagerProxy? = null

    /**
     * Each trigger uses LiveData.setValue, so it must be called on the main thread.
     */
    fun triggerBitrateShowEvent(isShow: Boolean) {
        _bitrateShowEvent.value = isShow
    }

    fun triggerHorTopViewsShowEvent(isShow: Boolean) {
        _horTopViewsShowEvent.value = isShow
    }

    /**
     * Always posts true, so the event carries no payload and each call delivers true again to
     * observers.
     */
    fun triggerHorClickBackEvent() {
        _horClickBackEvent.value = true
    }

    fun triggerShowTipPageEvent() {
        _showTipPageEvent.value = true
    }

    fun triggerShowPlayTopControlViewEvent(isShow: Boolean) {
        _showPlayTopControlViewEvent.value = isShow
    }

    fun triggerRecordStatus(status: Boolean) {
        _recordIconStatus.value = status
    }

    fun triggerPtzOperationEvent(operationEvent: PtzOperationEvent) {
        _ptzOperationEvent.value = operationEvent
    }

    fun createDevicePlayEntity(devicePlayEntity: DevicePlayEntity?) {
        this.devicePlayEntity = devicePlayEntity
    }

    fun setupCustomView(
        context: Context,
        activity: FragmentActivity,
        playManagerProxy: PlayManagerProxy
    ) {
        // Stored before the listeners are registered, because their callbacks read the proxy from
        // this field rather than from the parameter.
        this.playManagerProxy = playManagerProxy
        playManagerProxy.setScreenShotEnable(true)
        playManagerProxy.showDefaultInitLayout(true)
        // Each call registers fresh listener instances.
        playManagerProxy.addOnMediaPlayListener(WindowMediaPlayListener())
        playManagerProxy.addOnOperationListener(WindowOperationListener())
        // generate and match must accept the same type and key pairs, three in all; a pair in one
        // but not the other would be matched without a view or built without being matched.
        playManagerProxy.addCustomViewGenerator(object : ICustomViewGenerator {
            override fun generate(customViewType: CustomViewType?, key: String?): CustomBaseView? {
                // For example, IN_PLAY_WINDOW with "preview_window_info" yields the info view,
                // while IN_CELL_WINDOW with that same key falls through to null.
                if (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "preview_window_info") {
                    return PreviewWindowInfoCustomView(
                        context,
                        activity,
                        playManagerProxy.currentPlayWindowMode,
                        playManagerProxy
                    )
                } else if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "preview_ptz_operation") {
                    return PreviewPtzOperationCustomView(
                        context,
                        activity,
                        playManagerProxy.currentPlayWindowMode,
                        playManagerProxy
                    )
                } else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_ptz_position") {
                    // This view gets the ViewModel itself as its ISMBPlayerAbility, which is how
                    // PTZ support is resolved through isPTZEnable.
                    return PlayerPTZPositionCustomView(
                        context,
                        playManagerProxy.currentPlayWindowMode,
                        this@PreviewWindowInfoViewModel
                    )
                }
                // Any other type and key pair gets no view from this generator.
                return null
            }

            override fun match(customViewType: CustomViewType?, key: String?): Boolean {
                return customViewType == CustomViewType.IN_PLAY_WINDOW && key == "preview_window_info" ||
                        customViewType == CustomViewType.IN_CELL_WINDOW && key == "preview_ptz_operation" ||
                        customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_ptz_position"
            }
        })
        // Adds the three views whose keys the generator above builds, one per window type.
        playManagerProxy.addCustomView(
            CustomViewType.IN_PLAY_WINDOW,
            "preview_window_info"
        )
        playManagerProxy.addCustomView(
            CustomViewType.IN_CELL_WINDOW,
            "preview_ptz_operation"
        )
        playManagerProxy.addCustomView(
            CustomViewType.IN_SURFACE_WINDOW,
            "player_ptz_position"
        )
    }

    inner class WindowMediaPlayListener : IMediaPlayListener() {
        override fun onShowBitrate(winIndex: Int, subWinIndex: Int, bitrate: Float) {
            super.onShowBitrate(winIndex, subWinIndex, bitrate)
            // In maximized top/bottom split mode the child surface shows its own bitrate
            if (subWinIndex == 1 && playManagerProxy?.isWindowMax() == true && playManagerProxy?.getCurCellWindowMode(
                    winIndex
                ) == CellWindowMode.TopBottom
            ) {
                // toInt truncates, so a bitrate of 512.9 is shown as "512KB/s".
                playManagerProxy?.getCustomView(
                    winIndex,
                    subWinIndex,
                    CustomViewType.IN_SURFACE_WINDOW,
                    "custom_view_player_channel_info"
                )?.let {
                    (it as PlayerChannelInfoCustomView).setBitrate("${bitrate.toInt()}KB/s")
                }
            } else if (playManagerProxy?.getSelectedWindowIndex() == winIndex) {
                // Outside the maximized top-bottom child case, only the selected window's bitrate
                // reaches the info view; other windows' reports are dropped.
                playManagerProxy?.getCustomView(
                    winIndex,
                    CustomViewType.IN_PLAY_WINDOW,
                    "preview_window_info"
                )?.let {
                    (it as PreviewWindowInfoCustomView).setBitrate("${bitrate.toInt()}KB/s")
                }
            }
        }
    }

    inner class WindowOperationListener : IOperationListener() {
        override fun onPageChange(newPage: Int, prePage: Int, type: Int) {
            super.onPageChange(newPage, prePage, type)
            // Uses -1 as the window index, the same value onRemoveWindow passes, and on a page
            // change shows page info in place of the bitrate.
            playManagerProxy?.getCustomView(
                -1,
                CustomViewType.IN_PLAY_WINDOW,
                "preview_window_info"
            )?.let {
                (it as PreviewWindowInfoCustomView).showPageInfo()
                // it is already smart-cast to PreviewWindowInfoCustomView by the cast on the line
                // above.
                it.hideBitrate()
            }
        }

        override fun onRecordBegin(index: Int) {
            super.onRecordBegin(index)
            // The window index is ignored, so recording anywhere sets a single shared record-icon
            // flag.
            triggerRecordStatus(true)
        }

        override fun onRecordEnd(index: Int, filePath: Array<out String>?) {
            super.onRecordEnd(index, filePath)
            // Any window ending a recording clears the flag, even if another window began one.
            triggerRecordStatus(false)
        }

        override fun onRemoveWindow(winIndex: Int) {
            super.onRemoveWindow(winIndex)
            // After a window is removed, the info view switches to its tip page.
            playManagerProxy?.getCustomView(
                -1,
                CustomViewType.IN_PLAY_WINDOW,
                "preview_window_info"
            )?.let {
                (it as PreviewWindowInfoCustomView).setTipPage()
            }
        }
    }

    /**
     * Does nothing unless createDevicePlayEntity has stored an entity, and it overwrites that
     * entity's winIndex with the given one.
     */
    fun updatePrivateMode(winIndex: Int, isPrivate: Boolean) {
        devicePlayEntity?.let {
            it.winIndex = winIndex
            it.isPrivacyMode = isPrivate
            // Mirrors the flag onto the proxy's window info so both copies agree before the proxy
            // is notified.
            playManagerProxy?.getPlayerWindowInfo(it.winIndex)?.let { info ->
                info.isPrivacyMode = isPrivate
            }
            // Notifies the proxy after both privacy flags are written.
            playManagerProxy?.notifyPlayInfoBeanChange(it.winIndex)
            // Entering private mode stops that window's stream; leaving it starts the stream
            // again.
            if (isPrivate) {
                playManagerProxy?.stopSingle(it.winIndex)
            } else {
                playManagerProxy?.playSingle(it.winIndex)
            }
            // Looks up the overlay with the parameter winIndex, which equals it.winIndex after the
            // assignment above.
            playManagerProxy?.getCustomView(
                winIndex,
                CustomViewType.IN_SURFACE_WINDOW,
                "player_private_mode"
            )?.let { playBaseView ->
                if (isPrivate) {
                    (playBaseView as PlayerPrivateModeCustomView).show()
                } else {
                    (playBaseView as PlayerPrivateModeCustomView).hide()
                }
            }
        }
    }

    /**
     * The window index is ignored; every window gets the same entity, or null before it is set.
     */
    override fun getDevicePlayEntityByWinIndex(winIndex: Int): DevicePlayEntity? {
        return devicePlayEntity
    }

    /**
     * isChild picks anotherChannel instead of currentChannel; a missing entity or channel gives
     * false.
     */
    override fun isPTZEnable(winIndex: Int, isChild: Boolean): Boolean {
        return if (isChild) {
            devicePlayEntity?.anotherChannel?.supportPTAndPTZ() ?: false
        } else {
            devicePlayEntity?.currentChannel?.supportPTAndPTZ() ?: false
        }
    }

    /**
     * Posts the inverse of the request, so openPrivateMode false emits closePrivateMode true; the
     * entity argument is not used.
     */
    override fun operatePrivateMode(devicePlayEntity: DevicePlayEntity, openPrivateMode: Boolean) {
        _closePrivateMode.value = !openPrivateMode
    }

    /**
     * The sleep, wake and password callbacks below have empty bodies and have no effect here.
     */
    override fun enterSleepMode(winIndex: Int) {
    }

    override fun exitSleepMode(winIndex: Int) {
    }

    override fun reWakePlayer(winIndex: Int) {
    }

    override fun verifyDevicePassword(
        winIndex: Int,
        keyErrorType: PlayKeyErrorType,
        pwd: String
    ) {
    }

}
