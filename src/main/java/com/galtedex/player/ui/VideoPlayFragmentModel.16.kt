package com.galtedex.player.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

open class VideoPlayFragmentModel : BaseViewModel() {

    companion object {

        // -1 stands for both sub windows
        fun Int.foreachSubWin(block: (index: Int) -> Unit) {
            if (this == -1) {
                block(0)
                block(1)
            } else {
                block(this)
            }
        }
    }

    lateinit var mPlayManager: PlayManagerProxy

    /**
     * 选中的play
     */
    private var selIndex: Int = 0

    /**
     * 是否是分屏模式 true 分屏模式 false 单屏模式
     */
    private var isSpilt: Boolean = false

    /**
     * 当前播放项 支持单双屏幕模式的播放项目
     */
    lateinit var playList: ArrayList<PlayInfoBean>
    private lateinit var OFFLINE: String
    private lateinit var playModel: PlayModel
    lateinit var mPlayerStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var mPushDeviceStatus: MutableSharedFlow<Pair<String, PlayInfoBean>>
    private fun dealDevicesStatus(pushMsgInfo: PushMsgInfo, status: String) {
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === dealDevicesStatus === 当前推送的设备deviceId->" + pushMsgInfo.deviceId + "  channelId->" + pushMsgInfo.channelId + " 当前停留页面的下标->" + selIndex
        )
        playList.run {
            forEach {
                // A push with no channelId matches every channel of that device. Otherwise the
                // channel must match as well, compared as text because the item's channelId is
                // turned into a string first.
                if (if (pushMsgInfo.channelId == null) it.deviceId == pushMsgInfo.deviceId else it.deviceId == pushMsgInfo.deviceId && pushMsgInfo.channelId == it.channelId.toString()
                ) {
                    when (status) {

                        DevicePlayerStatus.ONLINE.key -> {
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === ONLINE 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex + "  当前睡眠模式->" + it.isSleep + "  当前的隐私模式->" + it.isPrivacy
                            )
                            if (it.onlineStatus == DevicePlayerStatus.ONLINE.secondKey){
                                // This return is inside an inline forEach, so it leaves
                                // dealDevicesStatus entirely. Any later items for the same device
                                // are skipped when the first match is already online.
                                return
                            }
                            // The online mark is set before the privacy and sleep checks. A
                            // repeated ONLINE push is therefore ignored even when this item ended
                            // up showing privacy or sleep rather than playing.
                            it.onlineStatus = DevicePlayerStatus.ONLINE.secondKey
                            // In split mode every matching item is updated. In single mode only
                            // the item whose index equals selIndex is touched, and the others keep
                            // their old status.
                            if (isSpilt) {
                                // Privacy is checked before sleep, so an item in both modes shows
                                // the privacy state and stays closed by user.
                                if (it.isPrivacy) {
                                    it.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.key)
                                    mPlayManager.setCloseByUser(it.index, true)
                                } else {
                                    if (it.isSleep) {
                                        it.updateDeviceStatus(DevicePlayerStatus.SLEEP.key)
                                        mPlayManager.setCloseByUser(it.index, true)
                                    } else {
                                        it.updateDeviceStatus(DevicePlayerStatus.ONLINE.key.orEmpty())
                                        it.onlineStatus = DevicePlayerStatus.ONLINE.secondKey
                                        mPlayManager.setCloseByUser(it.index, false)
                                        // In split mode playback restarts only when the item is on
                                        // the current page. Off-page items are just marked open so
                                        // they can play later.
                                        if (isInCurPage(it.index)) {
                                            mPlayManager.playSingle(it.index)
                                        }
                                    }
                                }
                                //通知刷新item
                                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                    mPlayerStatus.emit(it)
                                }
                            } else {
                                /**
                                 * 当前刷新下标处于选中状态，则播放当前设备
                                 */
                                if (it.index == selIndex) {
                                    if (it.isPrivacy) {
                                        it.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.key)
                                        mPlayManager.setCloseByUser(it.index, true)
                                    } else {
                                        if (it.isSleep) {
                                            it.updateDeviceStatus(DevicePlayerStatus.SLEEP.key)
                                            mPlayManager.setCloseByUser(it.index, true)
                                        } else {
                                            it.updateDeviceStatus(DevicePlayerStatus.ONLINE.key)
                                            it.onlineStatus = DevicePlayerStatus.ONLINE.secondKey
                                            mPlayManager.setCloseByUser(it.index, false)
                                            mPlayManager.playSingle(it.index)
                                        }
                                    }
                                    //通知刷新item
                                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                        mPlayerStatus.emit(it)
                                    }
                                }
                            }
                        }
                        DevicePlayerStatus.OFFLINE.key -> {
                            it.updateDeviceStatus(DevicePlayerStatus.OFFLINE.key)
                            it.onlineStatus = DevicePlayerStatus.OFFLINE.secondKey
                            it.updatePlay(false)
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === OFFLINE 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex
                            )
                            if (isSpilt) {
                                mPlayManager.stopSingle(it.index, true)
                                mPlayManager.setCloseByUser(it.index, true)
                                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                    mPlayerStatus.emit(it)
                                }
                            } else {
                                if (it.index == selIndex) {
                                    // For CloudRecord in single mode, an offline push keeps the
                                    // current playback running. The item is still marked offline
                                    // and emitted.
                                    if (playModel != PlayModel.CloudRecord) {
                                        mPlayManager.stopSingle(it.index, true)
                                        mPlayManager.setCloseByUser(it.index, true)
                                    }
                                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                        mPlayerStatus.emit(it)
                                    }
                                }
                            }
                        }
                        // Deletion stops the item in both split and single mode, whatever the
                        // selection. It is reported on mPushDeviceStatus instead of mPlayerStatus,
                        // tagged with the DELETE key (empty when the key is null).
                        DevicePlayerStatus.DELETE.key -> {
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === DELETE 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex
                            )
                            mPlayManager.stopSingle(it.index, true)
                            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                mPushDeviceStatus.emit(
                                    Pair(
                                        DevicePlayerStatus.DELETE.key.orEmpty(),
                                        it
                                    )
                                )
                            }
                        }
                        // The shared-device removal case follows the DELETE path but is tagged
                        // with the SHHARE_DELETE key.
                        DevicePlayerStatus.SHHARE_DELETE.key -> {
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === SHHARE_DELETE 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex
                            )
                            mPlayManager.stopSingle(it.index, true)
                            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                mPushDeviceStatus.emit(
                                    Pair(
                                        DevicePlayerStatus.SHHARE_DELETE.key.orEmpty(),
                                        it
                                    )
                                )
                            }
                        }
                        DevicePlayerStatus.SLEEP.key -> {
                            // This return leaves the whole method, not just this item. A device
                            // already asleep ends handling at its first matching item.
                            if (it.isSleep){ return }
                            // isSleep is only set here. No push handled in this method clears it,
                            // so a later ONLINE push keeps the item in the sleep state.
                            it.isSleep = true
                            it.updateDeviceStatus(DevicePlayerStatus.SLEEP.key)
                            //停止播放
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === SLEEP 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex
                            )
                            if (isSpilt) {
                                // Sleep both stops the stream and marks it closed by user, so it
                                // is not played again until an ONLINE push clears the flag.
                                mPlayManager.stopSingle(it.index, true)
                                mPlayManager.setCloseByUser(it.index, true)
                                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                    mPlayerStatus.emit(it)
                                }
                            } else {
                                if (it.index == selIndex) {
                                    mPlayManager.stopSingle(it.index, true)
                                    mPlayManager.setCloseByUser(it.index, true)
                                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                        mPlayerStatus.emit(it)
                                    }
                                }
                            }
                        }
                        // As with sleep, a repeated privacy-open push returns from the method at
                        // the first matching item already in privacy.
                        DevicePlayerStatus.PRIVACY_OPEN.key -> {
                            //开启当前的device　隐私模式
                            if (it.isPrivacy){ return }
                            it.isPrivacy = true
                            it.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.key)
                            //停止播放
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === PRIVACY_OPEN 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex
                            )
                            if (isSpilt) {
                                // Privacy only marks the stream closed by user and does not call
                                // stopSingle, unlike the offline and sleep cases.
                                mPlayManager.setCloseByUser(it.index, true)
                                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                    mPlayerStatus.emit(it)
                                }
                            } else {
                                if (it.index == selIndex) {
                                    mPlayManager.setCloseByUser(it.index, true)
                                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                        mPlayerStatus.emit(it)
                                    }
                                }
                            }
                        }
                        // A privacy-close push for an item not in privacy returns from the whole
                        // method, so later matching items are left as they are.
                        DevicePlayerStatus.PRIVACY_CLOSE.key -> {
                            //关闭当前的device　隐私模式
                            if (!it.isPrivacy){ return }
                            it.isPrivacy = false
                            it.updateDeviceStatus(DevicePlayerStatus.PRIVACY_CLOSE.key)
                            //开启播放
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === PRIVACY_CLOSE 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex
                            )
                            // The privacy view is hidden for this index in every mode, even in
                            // single mode when the item is not selected and does not start
                            // playing.
                            PlayStatusViewUtil.get()?.showPrivacyView(it.index, View.GONE)
                            if (isSpilt) {
                                // Play is requested before the closed-by-user flag is cleared. The
                                // single-screen branch uses the same order.
                                mPlayManager.playSingle(it.index)
                                mPlayManager.setCloseByUser(it.index, false)
                                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                    mPlayerStatus.emit(it)
                                }
                            } else {
                                if (it.index == selIndex) {
                                    mPlayManager.playSingle(it.index)
                                    mPlayManager.setCloseByUser(it.index, false)
                                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                        mPlayerStatus.emit(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
