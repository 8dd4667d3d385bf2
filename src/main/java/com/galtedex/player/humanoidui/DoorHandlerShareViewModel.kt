/*
 * Shares player-screen state between observers through coroutine flows held in a ViewModel.
 * Callers send values through the handle and set methods, which emit on private mutable flows
 * exposed as read-only SharedFlow or StateFlow. Push messages reach a listener that initListener
 * registers and onCleared removes; each is parsed into PushMsgInfo and emitted. Status updates
 * also drive the online flag through a collector started in init. verifyPassword queries the
 * adapter on the IO dispatcher and emits the bean marked with the result.
 */
package com.galtedex.player.humanoidui

import androidx.lifecycle.viewModelScope

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.projson.YLPlayerAdapterImpl

import org.obrotia.aliyun.push.IPushMessageListener
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class DoorHandlerShareViewModel : BaseViewModel() {

    /**
     * A plain var rather than a flow, so changing it notifies no collector; it starts as Live.
     */
    var playModel: PlayModel = PlayModel.Live

    /**
     * A replay of one lets a screen that starts collecting late still receive the latest push.
     */
    private val mPushMsgInfo = MutableSharedFlow<PushMsgInfo>(replay = 1)
    val mPushMsgInfoFlow: SharedFlow<PushMsgInfo> = mPushMsgInfo

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and a
     * value sent while nothing collects is lost.
     */
    private val mVerifyPassword = MutableSharedFlow<PlayInfoBean>()
    val uiVerifyPassword: SharedFlow<PlayInfoBean> = mVerifyPassword

    private val mDeviceInfoChange = MutableSharedFlow<PlayInfoBean>()
    val uiDeviceInfoChange: SharedFlow<PlayInfoBean> = mDeviceInfoChange

    private val mBackPress = MutableSharedFlow<Boolean>()
    val uiBackPress: SharedFlow<Boolean> = mBackPress

    private val mPlayInfoBean = MutableSharedFlow<PlayInfoBean>(replay = 1)
    val uiPlayInfoBean: SharedFlow<PlayInfoBean> = mPlayInfoBean

    private val mPlayerStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)
    val uiPlayerStatus: SharedFlow<PlayInfoBean> = mPlayerStatus

    private val mIsDeviceOnline = MutableStateFlow(false)
    val uiDeviceOnline: StateFlow<Boolean> = mIsDeviceOnline

    init {
        // 根据播放状态同步设备在线状态
        viewModelScope.launch {
            uiPlayerStatus.collect {
                // Online only when the status code equals ONLINE's secondKey; a StateFlow drops a
                // value equal to its current one, so repeated identical statuses do not notify
                // collectors again.
                mIsDeviceOnline.emit(it.onlineStatus == DevicePlayerStatus.ONLINE.secondKey)
            }
        }
    }

    fun handleDeviceInfoChange(playInfoBean: PlayInfoBean) {
        viewModelScope.launch {
            mDeviceInfoChange.emit(playInfoBean)
        }
    }

    fun handleBackPress(back: Boolean) {
        viewModelScope.launch {
            mBackPress.emit(back)
        }
    }

    suspend fun handlePlayInfoBean(playInfoBean: PlayInfoBean) {
        mPlayInfoBean.emit(playInfoBean)
    }

    suspend fun setDeviceStatus(playInfoBean: PlayInfoBean) {
        mPlayerStatus.emit(playInfoBean)
    }
    /**
     * Held here, as PushManager keeps listeners only weakly; removed in onCleared.
     */
    private val pushMessageListener = object : IPushMessageListener {
        override fun onPushMessage(pushMessage: PushMessage?) {
            // A message that gives no push info is skipped.
            val pushMsgInfo = PushMsgInfo.fromPushContent(pushMessage?.content) ?: return
            // Launched because emit suspends and this callback cannot; once onCleared cancels the
            // scope, no further push is emitted.
            viewModelScope.launch { dealPushEvent(pushMsgInfo) }
        }

        override fun onNotificationArrive(map: Map<String, String>?) {
        }
    }

    /**
     * Registers the one listener, so calling this again, as a recreated activity does, adds
     * nothing and every push is parsed and emitted once.
     */
    fun initListener() {
        PushManager.getInstance().addListener(pushMessageListener)
    }

    override fun onCleared() {
        PushManager.getInstance().removeListener(pushMessageListener)
        super.onCleared()
    }
    private suspend fun dealPushEvent(pushMsgInfo: PushMsgInfo) {
        mPushMsgInfo.emit(pushMsgInfo)
    }

    suspend fun verifyPassword(playInfoBean: PlayInfoBean) {
        withContext(Dispatchers.IO + exceptionHandler) {
            val resp = YLPlayerAdapterImpl.get().verifyPassword(playInfoBean.deviceId.toString(), playInfoBean.verifyPassword.toString())
            // A null response counts as failure, just like success being false; either way the
            // caller's bean is changed in place and that same object is emitted, so collectors
            // read isVerifySuccess.
            if (resp != null && resp.success) {
                // 校验成功
                playInfoBean.isVerifySuccess = true
                mVerifyPassword.emit(playInfoBean)
            } else {
                // 校验失败
                playInfoBean.isVerifySuccess = false
                mVerifyPassword.emit(playInfoBean)
            }
        }
    }

}
