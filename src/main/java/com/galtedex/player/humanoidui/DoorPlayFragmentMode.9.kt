package com.galtedex.player.humanoidui

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds the per-window play state. Device status pushes are matched against playList, and the
 * matching windows are driven through mPlayManager.
 */
open class DoorPlayFragmentMode : BaseViewModel() {

    private var isSpilt = false
    private var selIndex = 0
    private var playList: ArrayList<PlayInfoBean> = ArrayList()
    private lateinit var mPlayManager: PlayManagerProxy
    //播放状态变化后通知出去
    lateinit var mPlayerStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var mPushDeviceStatus: MutableSharedFlow<Pair<String,PlayInfoBean>>
    /**
     * 处理推送来的设备状态：找到匹配设备（及通道）的播放窗口，按状态更新并控制播放或停止
     */
    private fun dealDevicesStatus(pushMsgInfo: PushMsgInfo, status: String) {
        DHTraceLogger.debug("playCallBack","当前推送的设备deviceId->${pushMsgInfo.deviceId}  channelId->${pushMsgInfo.channelId}" +
                " 当前停留页面的下标->${selIndex}")
        // A bare return inside this lambda leaves dealDevicesStatus entirely, not just one item.
        // So a repeated SLEEP or privacy push on the first matching window skips all later matches
        // too.
        playList.forEachIndexed { _, playerInfo ->
            if (if (pushMsgInfo.channelId == null) { playerInfo.deviceId == pushMsgInfo.deviceId} else {
                    (playerInfo.deviceId == pushMsgInfo.deviceId
                            && pushMsgInfo.channelId == playerInfo.channelId.toString())
            }) {
                if (status == DevicePlayerStatus.ONLINE.key) {//设备上线
                    DHTraceLogger.debug("playCallBack","ONLINE 当前推送的设备下标->${playerInfo.index}    " +
                            "当前停留页面的下标->${selIndex}    " +
                            "当前睡眠模式->${playerInfo.isSleep}    " +
                            "当前的隐私模式->${playerInfo.isPrivacy}")
                    if (isSpilt) {
                        // Privacy is checked before sleep, so a window with both flags set ends in
                        // PRIVACY_OPEN and stays closed.
                        if (playerInfo.isPrivacy) {
                            playerInfo.devicePlayerStatus = DevicePlayerStatus.PRIVACY_OPEN.key
                            mPlayManager!!.setCloseByUser(playerInfo.index, true)
                        } else if (playerInfo.isSleep) {
                            playerInfo.devicePlayerStatus = DevicePlayerStatus.SLEEP.key
                            mPlayManager!!.setCloseByUser(playerInfo.index, true)
                        } else {
                            // The key can be null, so an empty string is stored instead.
                            playerInfo.devicePlayerStatus = DevicePlayerStatus.ONLINE.key ?: ""
                            playerInfo.onlineStatus = DevicePlayerStatus.ONLINE.secondKey
                            mPlayManager!!.setCloseByUser(playerInfo.index, false)
                            // Even when the device comes online, only windows on the current split
                            // page start playing. The others are just reopened for later.
                            if (isInCurPage(playerInfo.index)) {
                                mPlayManager!!.playSingle(playerInfo.index)
                            }
                        }
                        // Each window gets its own coroutine, so the order of emissions across
                        // windows is not guaranteed.
                        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                            mPlayerStatus.emit(playerInfo)
                        }
                    } else {
                        // In single-window mode, a window that is not selected keeps its old
                        // status fields on ONLINE.
                        if (playerInfo.index == selIndex) {
                            if (playerInfo.isPrivacy) {
                                playerInfo.devicePlayerStatus = DevicePlayerStatus.PRIVACY_OPEN.key
                                mPlayManager!!.setCloseByUser(playerInfo.index, true)
                            } else if (playerInfo.isSleep) {
                                playerInfo.devicePlayerStatus = DevicePlayerStatus.SLEEP.key
                                mPlayManager!!.setCloseByUser(playerInfo.index, true)
                            } else {
                                playerInfo.devicePlayerStatus = DevicePlayerStatus.ONLINE.key ?: ""
                                playerInfo.onlineStatus = DevicePlayerStatus.ONLINE.secondKey
                                mPlayManager!!.setCloseByUser(playerInfo.index, false)
                                mPlayManager!!.playSingle(playerInfo.index)
                            }
                            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                                mPlayerStatus.emit(playerInfo)
                            }
                        }
                    }
                } else if (status == DevicePlayerStatus.OFFLINE.key) {
                    // The OFFLINE status is written to every matching window, even ones that are
                    // not shown. Only visible ones are stopped.
                    playerInfo.devicePlayerStatus = DevicePlayerStatus.OFFLINE.key ?: ""
                    playerInfo.onlineStatus = DevicePlayerStatus.OFFLINE.secondKey
                    DHTraceLogger.debug("playCallBack","OFFLINE 当前推送的设备下标->${playerInfo.index}    当前停留页面的下标->${selIndex}")
                    if (isSpilt) {
                        // Stopping and then marking the window closed by the user keeps it from
                        // being replayed until an ONLINE or PRIVACY_CLOSE push reopens it.
                        mPlayManager!!.stopSingle(playerInfo.index,true)
                        mPlayManager!!.setCloseByUser(playerInfo.index, true)
                        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                            mPlayerStatus.emit(playerInfo)
                        }
                    } else {
                        if (playerInfo.index == selIndex) {
                            mPlayManager!!.stopSingle(playerInfo.index,true)
                            mPlayManager!!.setCloseByUser(playerInfo.index, true)
                            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                                mPlayerStatus.emit(playerInfo)
                            }
                        }
                    }
                } else if (status == DevicePlayerStatus.DELETE.key) {
                    DHTraceLogger.debug(
                        "playCallBack",
                        "DELETE 当前推送的设备下标->" + playerInfo.index + "    当前停留页面的下标->" + selIndex
                    )
                    // A delete stops every matching window whatever the mode or page. It reports
                    // on mPushDeviceStatus instead of mPlayerStatus, so the observer can remove
                    // the window.
                    mPlayManager!!.stopSingle(playerInfo.index,true)
                    viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                        mPushDeviceStatus.emit(Pair(DevicePlayerStatus.DELETE.key ?:"",playerInfo))
                    }
                } else if (status == DevicePlayerStatus.SLEEP.key) {
                    // A duplicate SLEEP push is ignored. Because this returns from the whole
                    // method, other matching windows are not handled either.
                    if (playerInfo.isSleep) return
                    // The flag is set even for windows that are not visible, so a later ONLINE
                    // push puts them into SLEEP.
                    playerInfo.isSleep = true
                    playerInfo.devicePlayerStatus = DevicePlayerStatus.SLEEP.key
                    DHTraceLogger.debug("playCallBack","SLEEP 当前推送的设备下标->${playerInfo.index}    当前停留页面的下标->${selIndex}")
                    if (isSpilt) {
                        mPlayManager!!.stopSingle(playerInfo.index,true)
                        mPlayManager!!.setCloseByUser(playerInfo.index, true)
                        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                            mPlayerStatus.emit(playerInfo)
                        }
                    } else {
                        if (playerInfo.index == selIndex) {
                            mPlayManager!!.stopSingle(playerInfo.index,true)
                            mPlayManager!!.setCloseByUser(playerInfo.index, true)
                            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                                mPlayerStatus.emit(playerInfo)
                            }
                        }
                    }
                } else if (status == DevicePlayerStatus.PRIVACY_OPEN.key) {
                    // A duplicate PRIVACY_OPEN push is ignored, and the method exits for all
                    // remaining windows.
                    if (playerInfo.isPrivacy) return
                    playerInfo.isPrivacy = true
                    playerInfo.devicePlayerStatus = DevicePlayerStatus.PRIVACY_OPEN.key
                    DHTraceLogger.debug("playCallBack","PRIVACY_OPEN 当前推送的设备下标->${playerInfo.index}    当前停留页面的下标->${selIndex}")
                    if (isSpilt) {
                        // Privacy only marks the window closed. Unlike SLEEP or OFFLINE,
                        // stopSingle is not called here.
                        mPlayManager!!.setCloseByUser(playerInfo.index, true)
                        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                            mPlayerStatus.emit(playerInfo)
                        }
                    } else {
                        if (playerInfo.index == selIndex) {
                            mPlayManager!!.setCloseByUser(playerInfo.index, true)
                            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                                mPlayerStatus.emit(playerInfo)
                            }
                        }
                    }
                } else if (status == DevicePlayerStatus.PRIVACY_CLOSE.key) {
                    // A PRIVACY_CLOSE push is only acted on if privacy was on. If not, the method
                    // exits for all remaining windows.
                    if (!playerInfo.isPrivacy) return
                    playerInfo.isPrivacy = false
                    playerInfo.devicePlayerStatus =DevicePlayerStatus.PRIVACY_CLOSE.key
                    DHTraceLogger.debug("playCallBack",
                        "PRIVACY_CLOSE 当前推送的设备下标->" + playerInfo.index + "    当前停留页面的下标->" + selIndex
                    )
                    if (isSpilt) {
                        // Playback restarts before the closed-by-user mark is cleared. In split
                        // mode this happens even for windows outside the current page, unlike
                        // ONLINE.
                        mPlayManager!!.playSingle(playerInfo.index)
                        mPlayManager!!.setCloseByUser(playerInfo.index, false)
                        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                            mPlayerStatus.emit(playerInfo)
                        }
                    } else {
                        if (playerInfo.index == selIndex) {
                            mPlayManager!!.playSingle(playerInfo.index)
                            mPlayManager!!.setCloseByUser(playerInfo.index, false)
                            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                                mPlayerStatus.emit(playerInfo)
                            }
                        }
                    }
                }
            }
        }

    }

}
