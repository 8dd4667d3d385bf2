package com.galtedex.play2.ui

import androidx.lifecycle.viewModelScope
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import kotlin.Pair
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    //多窗播放情况
    private val mMultiPlayModeFlow = MutableSharedFlow<String>()
    /**
     * The Int in each pair goes along with the item it updates; this class does not read or check
     * it.
     */
    private val mUpdateBottomBarItemFlow = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()

    /**
     * One replayed value lets a collector that subscribes late still receive the most recent menu
     * list; the other flows have no replay and drop values emitted while nobody collects.
     */
    private val mMenuItemListFlow = MutableSharedFlow<List<MultiWindowBottomMenuItem>>(
        replay = 1,
    )

    fun emitMultiPlayModeFlow(value: String) {
        // emit suspends until subscribers take the value, so it runs in a coroutine and callers on
        // the main thread return immediately; the coroutine is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            mMultiPlayModeFlow.emit(value)
        }
    }

    fun emitUpdateBottomBarItemPrivateFlow(value: Pair<Int, MultiWindowBottomMenuItem>) {
        viewModelScope.launch {
            mUpdateBottomBarItemFlow.emit(value)
        }
    }


    fun emitMenuItemListPrivateFlow(value: List<MultiWindowBottomMenuItem>) {
        viewModelScope.launch {
            mMenuItemListFlow.emit(value)
        }
    }

    private val mLiveLayerUIInVisibleFlow = MutableSharedFlow<Boolean>()

    fun emitLandscapeRecordToLiveFlow(value: Boolean) {
        viewModelScope.launch {
            mLandscapeRecordToLiveFlow.emit(value)
        }
    }

    internal fun emitInvisibleLiveLayerUIFlow(inVisible: Boolean) {
        viewModelScope.launch {
            mLiveLayerUIInVisibleFlow.emit(inVisible)
        }
    }

    /**
     * Declared after the function that uses it; that works because the function runs only after
     * construction has finished.
     */
    private val mLandscapeRecordToLiveFlow = MutableSharedFlow<Boolean>()
    private val mLandscapeRecordTimeLineFlow = MutableSharedFlow<Boolean>()

    fun emitLandscapeRecordTimeLineFlow(value: Boolean) {
        viewModelScope.launch {
            mLandscapeRecordTimeLineFlow.emit(value)
        }
    }

    private var mDownLoadRecordListFlow = MutableSharedFlow<Boolean>()
    private var mDownloadTaskListFlow = MutableSharedFlow<Boolean>()

    fun emitDownloadTaskListFlow(value: Boolean) {
        viewModelScope.launch {
            mDownloadTaskListFlow.emit(value)
        }
    }

    fun emitDownLoadRecordListFlow(value: Boolean) {
        viewModelScope.launch {
            mDownLoadRecordListFlow.emit(value)
        }
    }

    private val mRecordCuteFlow = MutableSharedFlow<Boolean>()

    fun emitRecordCuteFlow(value: Boolean) {
        viewModelScope.launch {
            mRecordCuteFlow.emit(value)
        }
    }

}
