/*
 * Turns the playback SDK's talk result into UI updates on the shared view model. It acts only when
 * the result is for the window currently selected. It first emits a tip: on success it also
 * changes audio and stops music, otherwise it stops the talk. It then rebuilds the AUDIO and TALK
 * toolbar items and pushes them to the bottom-bar flow. Each emit is launched in the view model's
 * scope because emitting suspends, while this callback runs outside a coroutine.
 */
package com.galtedex.play2.ui.live.callback

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.ITalkListener
import com.android.dhsdk.play.common.TalkResultType
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.galtedex.core.utils.Utils
import com.galtedex.play2.ui.VideoPlayViewModel
import kotlinx.coroutines.launch

class PlayLiveTalkCallBack(
    videoPlayViewModel: VideoPlayViewModel
) {

    /**
     * The listener holds only the constructor's view model, so each result is applied to whatever
     * state that model has when the result arrives.
     */
    val mTalkListener: ITalkListener = object : ITalkListener() {
        override fun onTalkResult(winIndex: Int, talkResultType: TalkResultType?, code: String?, type: Int) {
            super.onTalkResult(winIndex, talkResultType, code, type)
            DHTraceLogger.debug("SMBPlay", "onTalkResult winIndex:$winIndex,talkResultType:$talkResultType,code:$code,type:$type")
            // A result that arrives while no entity is selected is dropped, and a result for any
            // other window is ignored by the check below.
            val currentDevicePlayEntity: DevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity ?: return
            if (winIndex == currentDevicePlayEntity.winIndex) {
                when (talkResultType) {
                    TalkResultType.eTalkSuccess -> {
                        videoPlayViewModel.viewModelScope.launch {
                            videoPlayViewModel.mTipState.emit((Utils.getContext().getString(R.string.tip_sip_open)))
                        }
                        // Audio is adjusted and music stopped only after a successful talk opens.
                        videoPlayViewModel.operateAudio(0, false, false)
                        videoPlayViewModel.mVideoMainController?.tryStopMusicAction()
                    }

                    TalkResultType.eTalkBusyLine -> {
                        videoPlayViewModel.viewModelScope.launch {
                            videoPlayViewModel.mTipState.emit(Utils.getContext().getString(R.string.tip_sip_busy))
                        }
                        // Busy line and every other result type, null included, stop the talk on
                        // the reporting window.
                        videoPlayViewModel.playManager.stopTalk(winIndex)
                    }

                    else -> {
                        videoPlayViewModel.viewModelScope.launch {
                            videoPlayViewModel.mTipState.emit(Utils.getContext().getString(R.string.tip_sip_open_fail))
                        }
                        videoPlayViewModel.playManager.stopTalk(winIndex)
                    }
                }

                // Both items are rebuilt after the branch for every result type. If the controller
                // or the item is null, that update is skipped.
                val audioItem =
                    videoPlayViewModel.playLiveToolBarFixController?.generateToolBarMenuItem(MultiWindowBottomBarItemKey.AUDIO, currentDevicePlayEntity)
                audioItem?.let {
                    val position: Int? = videoPlayViewModel.playLiveToolBarFixController?.getPositionByMenuItemKey(MultiWindowBottomBarItemKey.AUDIO)

                    // A null or negative position means the key has no slot on the bar, so nothing
                    // is emitted.
                    if ((position != null) && (position > -1)) {
                        videoPlayViewModel.viewModelScope.launch {
                            videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(Pair(position, it))
                        }
                    }
                }

                val talkItem: MultiWindowBottomMenuItem? =
                    videoPlayViewModel.playLiveToolBarFixController?.generateToolBarMenuItem(MultiWindowBottomBarItemKey.TALK, currentDevicePlayEntity)

                talkItem?.let {
                    val position: Int? = videoPlayViewModel.playLiveToolBarFixController?.getPositionByMenuItemKey(MultiWindowBottomBarItemKey.TALK)

                    // The clicked flag is set for every result type, failures included, before the
                    // position check.
                    talkItem.clicked = true

                    if ((position != null) && (position > -1)) {
                        videoPlayViewModel.viewModelScope.launch {
                            videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(Pair(position, it))
                        }
                    }
                }
            }
        }
    }
}
