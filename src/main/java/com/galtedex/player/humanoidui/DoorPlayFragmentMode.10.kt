package com.galtedex.player.humanoidui

import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.PlayManagerProxy
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DoorPlayFragmentMode : BaseViewModel() {
    private lateinit var mPlayManager: PlayManagerProxy
    lateinit var playList: ArrayList<PlayInfoBean>
    private var oldIndex = 0
    val mSipCallState = MutableSharedFlow<PlayInfoBean>()
    /**
     * 当前窗口是否在当前页面
     */
    fun isInCurPage(winIndex: Int): Boolean {
        // True when the window's position falls in [currentPage * pageCellNumber, (currentPage +
        // 1) * pageCellNumber); with 4 cells per page, page 1 covers positions 4 to 7.
        return mPlayManager.currentPage * mPlayManager.pageCellNumber <= mPlayManager
            .getWindowPositionByIndex(winIndex) && (mPlayManager.currentPage + 1) * mPlayManager
            .pageCellNumber > mPlayManager.getWindowPositionByIndex(winIndex)
    }

    private val mDeviceStatus = MutableSharedFlow<Pair<Int, String>>()

    /**
     * 窗口设备状态提示
     */
    fun setPlayStatusCustomView(page: Int) {
        // First position on the given page; positions are mapped back to window indexes because
        // windows can sit at other positions.
        val startWin: Int = page * mPlayManager.pageCellNumber
        for (i in 0 until mPlayManager.pageCellNumber) {
            val index = mPlayManager.getWindowIndexByPosition(startWin + i)
            // Skips cells that have no matching entry in playList, so empty windows get no status.
            if (index < playList.size) {
                // Offline is tested against secondKey while online uses key; the first matching
                // branch wins, so an offline device never reports sleep, privacy or recording.
                if (playList[index].onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(Pair(index, (DevicePlayerStatus.OFFLINE.key)))
                    }
                } else if (playList[index].onlineStatus == DevicePlayerStatus.ONLINE.key) {
                    // An online device only reports playback failure here, so the sleep, privacy
                    // and recording branches below are reached only when the status is neither
                    // offline nor online.
                    if (playList[index].devicePlayerStatus == DevicePlayerStatus.PLAYER_FAILED.key)
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mDeviceStatus.emit(
                                Pair(
                                    index,
                                    DevicePlayerStatus.PLAYER_FAILED.key
                                )
                            )
                        }
                } else if (playList[index].isSleep) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(Pair(index, DevicePlayerStatus.SLEEP.key))
                    }
                } else if (playList[index].isPrivacy) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(Pair(index, DevicePlayerStatus.PRIVACY_OPEN.key))
                    }
                } else if (playList[index].isRecording) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(Pair(index, DevicePlayerStatus.RECORD_OPEN.key))
                    }
                }
            }
        }
    }

    fun resetBarFunctionState(playInfoBean: PlayInfoBean) {
        playInfoBean.voice = false
        mPlayManager.closeAudio(playInfoBean.index)
        if (playInfoBean.sipCallState == SipCallState.Open) {
            playInfoBean.sipCallState = SipCallState.Close
            // The talk is stopped on oldIndex, not on playInfoBean.index, while audio is closed on
            // the bean's own index.
            mPlayManager.stopTalk(oldIndex)
            // Emits the bean after its state is set to Close, so collectors see the closed state.
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mSipCallState.emit(playInfoBean) }
        }
        if (playInfoBean.isRecording) {
            //关闭录像倒计时
            stopRecordCountDown(playInfoBean.index)
            playInfoBean.isRecording = false
            stopRecord(oldIndex)
        }
    }

    val currentPage: Int
        get() = mPlayManager.getCurrentPage()
    val pageCount: Int
        get() = mPlayManager.getPageCount()
}
