package com.ralrevel.play.ui.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.ITalkListener
import com.android.dhsdk.play.common.TalkResultType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.google.gson.Gson
import com.fendarel.SMBProviderManager
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.play.PtzMoveInfo
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MultiWindowPreviewViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    companion object

    /**
     * 横屏下设置的splitScreen值
     */
    var splitScreenSpanCountLandscape = -1

    /**
     * 竖屏下设置的splitScreen值
     */
    var splitScreenSpanCountPortrait = -1

    /* 当前播放windowMode */
    val playWindowMode: StateFlow<PlayWindowMode> = TODO()

    /* 是否已经显示过引导图 */
    private var isGuideShow = false

    /* 当前所选中的窗口对于的DevicePlayEntity */
    var currentDevicePlayEntity: DevicePlayEntity? = null

    inner class MultiWindowOperationListener : IOperationListener() {
        override fun onWindowDBClick(winIndex: Int, screenNo: Int): Boolean {
            viewModelScope.launch {
                notifyWindowDoubleClick(winIndex)
            }
            // Returning true reports the double click as handled to the SDK, while the
            // notification runs later on viewModelScope.
            return true
        }

        override fun onWindowSelected(nWinIndex: Int) {
            super.onWindowSelected(nWinIndex)
            // Reselecting the already selected window does nothing, so its audio and toolbar state
            // are left as they are.
            if (nWinIndex != getCurrentSelectWinIndex()) {
                resetCurrentWindowStatus()
                val position = playManagerProxy.getWindowPositionByIndex(nWinIndex)
                // The position is bounds-checked against the group list; when it is out of range,
                // currentDevicePlayEntity keeps its previous value.
                if (position < devicePlayEntitiesInGroup.size) {
                    currentDevicePlayEntity = devicePlayEntitiesInGroup[position]
                }
                val devicePlayEntity = currentDevicePlayEntity
                if (devicePlayEntity != null) {
                    // 如果此前有声音播放的窗口，而当前并不在对讲状态，此时会打开新窗口的声音
                    if (playManagerProxy.getTalkingIndex() == -1 && devicePlayEntity.isOperateAudioOpened) {
                        operateAudio(
                            devicePlayEntity,
                            getPositionByMenuItemKey(MultiWindowBottomBarItemKey.AUDIO), true
                        )
                    }
                    updateBottomToolbar(devicePlayEntity)
                }
            }
        }

        /**
         * Status is reset only when the window being unselected is the one currently selected.
         */
        override fun onWindowUnSelected(nWinIndex: Int) {
            super.onWindowUnSelected(nWinIndex)
            val selectedIndex = getCurrentSelectWinIndex()
            if (selectedIndex == nWinIndex) {
                resetCurrentWindowStatus()
            }
        }

        override fun onPlayWindowModeChange(playWindowMode: PlayWindowMode?) {
            super.onPlayWindowModeChange(playWindowMode)
            viewModelScope.launch {
                notifyPlayWindowModeChanged(playWindowMode)
            }
            // With split screen disabled, a mode change restores audio for the selected window and
            // no span count is stored.
            if (getSplitScreenModeEnable().not()) {
                currentDevicePlayEntity?.run {
                    viewModelScope.launch {
                        restoreCurrentWindowAudio(this@run)
                    }
                }
            } else if (playWindowMode != null) {
                // Mode 3 stores the landscape span count and persists it through the play
                // provider; every other mode updates only the in-memory portrait count.
                if (playWindowMode.mode == 3) {
                    splitScreenSpanCountLandscape = playWindowMode.spanCount
                    SMBProviderManager.getPlayProvider()
                        .saveSplitScreenSpanCount(splitScreenSpanCountLandscape)
                } else {
                    splitScreenSpanCountPortrait = playWindowMode.spanCount
                }
            }
        }

        override fun onRecordEnd(nWinIndex: Int, data: Array<out String>?) {
            super.onRecordEnd(nWinIndex, data)
            // A null file array skips both the record-state update and the file saving.
            data?.also {
                viewModelScope.launch {
                    updateRecordState(this@MultiWindowPreviewViewModel)
                }
                viewModelScope.launch {
                    saveRecordFiles(this@MultiWindowPreviewViewModel, data)
                }
            }
        }


        override fun onTalkStop(winIndex: Int) {
            super.onTalkStop(winIndex)

            getDevicePlayEntityByWinIndex(winIndex)?.apply {
                // 对讲关闭后更新底部对讲按钮状态
                val talkMenuItem = generateBottomMenuItem(
                    MultiWindowBottomBarItemKey.TALK,
                    this
                )
                viewModelScope.launch {
                    notifyTalkStopped(talkMenuItem)
                }

                // After a talk stops, audio is reopened only for the currently selected entity,
                // and only if its audio had been on.
                if (this@MultiWindowPreviewViewModel.currentDevicePlayEntity == this && isOperateAudioOpened) {
                    operateAudio(
                        this,
                        getPositionByMenuItemKey(MultiWindowBottomBarItemKey.AUDIO), true
                    )
                }
            }
        }

        override fun onIVSInfo(
            winIndex: Int,
            info: Int,
            json: String?,
            pImgBuffer: ByteArray?,
            dwBufferSize: Long,
            dwOffset: Long,
            dwImgBufferSize: Long
        ) {
            super.onIVSInfo(
                winIndex,
                info,
                json,
                pImgBuffer,
                dwBufferSize,
                dwOffset,
                dwImgBufferSize
            )
            // Only a non-empty image buffer is read; it is taken as UTF-8 JSON carrying PTZ limit
            // status, and other buffers are skipped.
            if (pImgBuffer != null && pImgBuffer.isNotEmpty()) {
                try {
                    // 解析ptz限位信息
                    val originInfo = String(pImgBuffer, Charsets.UTF_8)
                    // The "PtzLimitStatus" text check runs before Gson so that buffers without
                    // limit data are never parsed.
                    if (!TextUtils.isEmpty(originInfo) && originInfo.contains("PtzLimitStatus")) {
                        val ptzMoveInfo =
                            Gson().fromJson(originInfo, PtzMoveInfo::class.java)
                        val ptzLimitStatus: List<Boolean>? =
                            ptzMoveInfo.ptz?.ptzLimitStatus
                        // Only a two-element limit list is forwarded; null or any other size is
                        // dropped without notifying.
                        if (ptzLimitStatus != null && ptzLimitStatus.size == 2) {
                            viewModelScope.launch {
                                notifyPtzLimitStatus(ptzLimitStatus)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        override fun onWindowVisibleChanged(winIndex: Int, isVisible: Boolean) {
            super.onWindowVisibleChanged(winIndex, isVisible)
            // Visibility is forwarded only for the selected window; the guide check below runs for
            // any window.
            if (winIndex == getCurrentSelectWinIndex()) {
                viewModelScope.launch {
                    notifyWindowVisible(isVisible)
                }
            }
            // isGuideShow is set before the launch, so the guide is requested once per ViewModel
            // no matter how often visibility changes.
            if (!isGuideShow) {
                isGuideShow = true
                viewModelScope.launch {
                    showGuide()
                }
            }
        }
    }

    inner class MultiWindowTalkResultListener : ITalkListener() {
        override fun onTalkResult(
            winIndex: Int,
            talkResutl: TalkResultType?,
            devSn: String?,
            errorCode: Int
        ) {
            super.onTalkResult(winIndex, talkResutl, devSn, errorCode)
            val devicePlayEntity = currentDevicePlayEntity
            // Talk results for windows other than the current entity are ignored entirely,
            // including menu updates.
            if (devicePlayEntity != null && winIndex == devicePlayEntity.winIndex) {
                when (talkResutl) {
                    TalkResultType.eTalkSuccess -> {
                        viewModelScope.launch {
                            showTalkSuccess()
                        }
                    }
                    // A busy line and any other non-success result, including null, stop talk on
                    // that window; only eTalkSuccess keeps it running.
                    TalkResultType.eTalkBusyLine -> {
                        viewModelScope.launch {
                            showTalkBusyLine()
                        }
                        playManagerProxy.stopTalk(winIndex)
                    }
                    else -> {
                        viewModelScope.launch {
                            showTalkFailed()
                        }
                        playManagerProxy.stopTalk(winIndex)
                    }
                }

                // 更新底部音频按钮状态
                val audioMenuItem = generateBottomMenuItem(
                    MultiWindowBottomBarItemKey.AUDIO,
                    devicePlayEntity
                )
                // A position of -1 means the menu has no AUDIO item, so no update is launched.
                getPositionByMenuItemKey(MultiWindowBottomBarItemKey.AUDIO).run {
                    if (this > -1) {
                        viewModelScope.launch {
                            updateAudioMenuItem(this@run, audioMenuItem)
                        }
                    }
                }

                // 更新底部对讲按钮状态
                val talkMenuItem = generateBottomMenuItem(
                    MultiWindowBottomBarItemKey.TALK,
                    devicePlayEntity
                )
                // A position of -1 means the menu has no TALK item, so no update is launched.
                getPositionByMenuItemKey(MultiWindowBottomBarItemKey.TALK).run {
                    if (this > -1) {
                        viewModelScope.launch {
                            updateTalkMenuItem(this@run, talkMenuItem)
                        }
                    }
                }
            }
        }
    }

    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectMgr =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo may be null when there is no connection; the value is passed on as
            // it is, null included.
            connectMgr.activeNetworkInfo.also {
                viewModelScope.launch {
                    handleNetworkChange(it)
                }
            }
        }

    }

}
