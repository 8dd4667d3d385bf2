package com.galtedex.player.ui

import android.graphics.RectF
import android.text.TextUtils
import android.view.MotionEvent
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dahua.dhplaycomponent.IMediaPlayListener
import com.android.dahua.dhplaycomponent.IOperationListener
import com.android.dhsdk.play.ITalkListener
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.inner.PlayBackInfo
import com.android.dahua.dhplaycomponent.common.TalkResultType
import com.android.dhsdk.play.windowcomponent.entity.ControlType
import com.android.dhsdk.play.windowcomponent.entity.Direction
import com.entity.WindowSpeed
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.PtzMoveInfo
import com.ralrevel.bean.play.Resolution
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.PlayModel
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.PlayToolUIBean
import com.galtedex.player.config.PlayWindowInfo
import com.galtedex.player.utils.fromJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class VideoPlayFragmentModel : BaseViewModel() {


    private val mTAG: String = "VideoPlayFragmentModel"
    private val OFFLINE = "OFFLINE"
    private val STATE_DHHTTP_LHTS_CONNECT_FAILED = "504036"

    var mPageChangeWinType: Int = -1

    var mPlayManager: PlayManagerProxy = PlayManagerProxy()

    val mWindowInfo = PlayWindowInfo()

    var playSpeed = 1.0
    var playInfoBean = PlayInfoBean()
    var playList = ArrayList<PlayInfoBean>()

    /**
     * Set by onSelectWinIndexChange and read by onWindowSelected. It is volatile because it is
     * read alongside work launched on the IO dispatcher.
     */
    @Volatile
    var onSelectWinIndexChange: Boolean = false

    var tempDistanceX = 0f
    var isStartMoving = false

    private var seekTouchRegion = RectF()


    private val windowSpeedList = ArrayList<WindowSpeed>()


    /**
     * True when the last tapped window index was at or past the end of playList.
     */
    private var bOutPlayRange = false //点击的播放窗口超出播放列表范围

    private var playModel = PlayModel.Live

    val mPageChange = MutableSharedFlow<PlayInfoBean>()
    val uiPageChange: SharedFlow<PlayInfoBean> = mPageChange

    val mIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>()
    val uiIndicatorRefresh: SharedFlow<Pair<Int, Int>> = mIndicatorRefresh

    val mSplitIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>()
    val uiSplitIndicatorRefresh: SharedFlow<Pair<Int, Int>> = mSplitIndicatorRefresh

    val mBtnPlayStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnPlayStatus: SharedFlow<PlayInfoBean> = mBtnPlayStatus

    private val mBtnRecordPlayStatus = MutableSharedFlow<PlayInfoBean>()
    private val uiBtnRecordPlayStatus: SharedFlow<PlayInfoBean> = mBtnRecordPlayStatus

    val mBtnVoiceStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnVoiceStatus: SharedFlow<PlayInfoBean> = mBtnVoiceStatus

    private val mBtnBadeStatus = MutableSharedFlow<PlayInfoBean>()
    private val uiBtnBadeStatus: SharedFlow<PlayInfoBean> = mBtnBadeStatus

    private val mSpeedStatus = MutableSharedFlow<PlayInfoBean>()
    private val uiSpeedStatus: SharedFlow<PlayInfoBean> = mSpeedStatus

    val mPlayerStatus = MutableSharedFlow<PlayInfoBean>()
    private val uiPlayerStatus: SharedFlow<PlayInfoBean> = mPlayerStatus

    val mBitrateIconVisible = MutableSharedFlow<Boolean>()
    private val uiBitrateIconVisible: SharedFlow<Boolean> = mBitrateIconVisible

    private val mScreenRecodingStatus = MutableSharedFlow<PlayInfoBean>()
    private val uiScreenRecodingStatus: SharedFlow<PlayInfoBean> = mScreenRecodingStatus

    private val mScreenRecodingPath = MutableSharedFlow<Array<String>>()
    private val uiScreenRecodingPath: SharedFlow<Array<String>> = mScreenRecodingPath

    private val mPlayCaptureLayout = MutableSharedFlow<CaptureInfo>()
    private val uiPlayCaptureLayout: SharedFlow<CaptureInfo> = mPlayCaptureLayout

    val mDeviceInfoChange = MutableSharedFlow<PlayInfoBean>()
    private val uiDeviceInfoChange: SharedFlow<PlayInfoBean> = mDeviceInfoChange

    private val mBitRate = MutableSharedFlow<String>()
    private val uiBitRate: SharedFlow<String> = mBitRate

    val mResolutionMode = MutableSharedFlow<Resolution>()
    private val resolutionMode: SharedFlow<Resolution> = mResolutionMode

    //窗口隐私状态
    private val mWindowPrivacy = MutableSharedFlow<PlayInfoBean>()
    private val uiWindowPrivacy: SharedFlow<PlayInfoBean> = mWindowPrivacy

    val mSipCallState = MutableSharedFlow<PlayInfoBean>()
    private val uiSipCallState: SharedFlow<PlayInfoBean> = mSipCallState

    val mUIEnterAction = MutableSharedFlow<PlayToolUIBean>()
    private val uiEnterAction: SharedFlow<PlayToolUIBean> = mUIEnterAction

    //密钥错误
    private val mPlayKeyError = MutableSharedFlow<PlayInfoBean>()
    private val uiPlayKeyError: SharedFlow<PlayInfoBean> = mPlayKeyError

    //是否开通云存储
    private val mCloudStorage = MutableSharedFlow<PlayInfoBean>()
    private val uiCloudStorage: SharedFlow<PlayInfoBean> = mCloudStorage

    //播放流量提示
    private val mFlow = MutableSharedFlow<PlayInfoBean>()
    private val uiFlow: SharedFlow<PlayInfoBean> = mFlow

    //设备状态变更
    private val mPushDeviceStatus = MutableSharedFlow<Pair<String, PlayInfoBean>>()
    private val uiPushDeviceStatus: SharedFlow<Pair<String, PlayInfoBean>> = mPushDeviceStatus

    private val mNoRecord = MutableSharedFlow<PlayInfoBean>()
    private val uiNoRecord: SharedFlow<PlayInfoBean> = mNoRecord

    private val mNoPlay = MutableSharedFlow<String>()
    private val uiNoPlay: SharedFlow<String> = mNoPlay

    // ptz状态
    private val mBtnPTZStatus = MutableSharedFlow<PlayInfoBean>()
    private val uiBtnPTZStatus: SharedFlow<PlayInfoBean> = mBtnPTZStatus

    // 回放进度
    val mPlayBackProgress = MutableSharedFlow<Int>()
    private val uiProgress: SharedFlow<Int> = mPlayBackProgress

    // 回放列表文件切换
    private val mPlayBackFileChange = MutableSharedFlow<PlayBackInfo>()
    val uiPlaybackFileChange: SharedFlow<PlayBackInfo> = mPlayBackFileChange

    // 回放实时显示时间
    val mPlayTime = MutableSharedFlow<Long>()
    val uiPlayTime: SharedFlow<Long> = mPlayTime

    val mMoveEvent = MutableSharedFlow<PlayInfoBean>()
    private val uiMoveProgressEvent: SharedFlow<PlayInfoBean> = mMoveEvent

    val mDeviceStatus = MutableSharedFlow<PlayInfoBean>()
    private val uiDeviceStatus: SharedFlow<PlayInfoBean> = mDeviceStatus

    //--------------------------------------------------
    private val mRecordPathMap = LinkedHashMap<String, String>() // 单路录像录像文件地址
    private val mRecordPathMapMulti = LinkedHashMap<String, String?>() // 多路录像录像文件地址
    private val mLocalRecordStartTimeMap = LinkedHashMap<String, Long>() // 本地录像开始时间

    var isSpilt = false

    private val _recordTime = MutableSharedFlow<String>()
    val mRecordTime = _recordTime.asSharedFlow()

    private val _recordEvent = MutableSharedFlow<Int>()
    val recordEvent = _recordEvent.asSharedFlow()

    sealed class PlayAction {
        data class Single(val model: PlayModel, val index: Int) : PlayAction()
        data class Split(val model: PlayModel) : PlayAction()
    }

    private val mPlayAction = MutableSharedFlow<PlayAction>()
    val playAction: SharedFlow<PlayAction> = mPlayAction

    private val mCellWindowMode = MutableStateFlow(CellWindowMode.PicInPic)
    val cellWindowMode = mCellWindowMode.asStateFlow()
    private var mLastCellWindowMode = CellWindowMode.PicInPic

    /**
     * Bitrates are shown as text, starting at "0KB/s" until the first value arrives.
     */
    private val mMainBitrate = MutableStateFlow("0KB/s")
    val mainBitrate = mMainBitrate.asStateFlow()

    private val mSubBitrate = MutableStateFlow("0KB/s")
    val subBitrate = mSubBitrate.asStateFlow()

    private val networkChangeReceiver by lazy { NetworkChangeReceiver() }

    /**
     * 播放翻页
     */
    private var mFlingChangePageEnable = true
    /**
     * Drag distance in pixels that must be exceeded before the scroll work runs.
     */
    private val FLIP_DISTANCE = 50

    private val mOperationListener = object : IOperationListener() {
        override fun onBeforePageChange() {
            super.onBeforePageChange()
            // When leaving a page the current window type is saved, so the page-change work can
            // use it; if the type is not 0 the manager is switched back to window type 0 first.
            viewModelScope.launch {
                mPageChangeWinType = mPlayManager.playWindowType
                if (mPageChangeWinType != 0) {
                    mPlayManager.switchPlayWindow(0)
                    mPlayManager.swicthPageInBefore()
                }
            }
        }

        override fun onPageChange(newPage: Int, prePage: Int, type: Int) {
            super.onPageChange(newPage, prePage, type)
            DHTraceLogger.debug(
                "406176",
                "onPageChange newPage->" + newPage + ",prePage->" + prePage + ",type:" + type + ",isSpilt：" + isSpilt + ",mPlayManager.currentPage:" + mPlayManager.getCurrentPage() + ",mPlayManager.pageCount:" + mPlayManager.getPageCount() + ",mPageChangeWinType:" + mPageChangeWinType
            )
            // Runs synchronously, before any of the page-change work below is launched.
            setPlayStatusCustomView(newPage)

            DHTraceLogger.debug("pageChange 当前的typo", type.toString())
            viewModelScope.launch(Dispatchers.Main + getExceptionHandler()) {
                onPageChangeWork(this@VideoPlayFragmentModel)
            }

            // In split mode every page change except type 2 is handed to the split work, and the
            // single-window selection below is skipped.
            if (isSpilt && type != 2) {
                viewModelScope.launch(Dispatchers.Main + getExceptionHandler()) {
                    onPageChangeSplitWork(this@VideoPlayFragmentModel)
                }
                return
            }
            // In single mode only type 0 page changes update the selection.
            if (type != 0) {
                return
            }
            // A page index past the end of playList has no bean; such pages are flagged
            // isOutOfSize instead of being selected.
            if (newPage < playList.size) {
                selIndex = newPage
                oldIndex = prePage
                playInfoBean = playList[selIndex]
                playInfoBean.index = selIndex
                playInfoBean.isOutOfSize = false
                DHTraceLogger.debug("406176", "onPageChange playInfoBean,channelId->" + playInfoBean.channelId)
                val streamPlayed = mPlayManager.isStreamPlayed(newPage)
                playInfoBean.updatePlay(streamPlayed)
                // The ONLINE device status is only kept when the device is neither sleeping nor in
                // privacy mode. In both of those cases the stream is marked closed by user before
                // it is stopped.
                if (playInfoBean.onlineStatus == DevicePlayerStatus.ONLINE.getSecondKey()) {
                    if (playInfoBean.isSleep) {
                        playInfoBean.updateDeviceStatus(DevicePlayerStatus.SLEEP.getKey())
                        mPlayManager.setCloseByUser(newPage, true)
                        mPlayManager.stopSingle(newPage, true)
                    } else if (playInfoBean.isPrivacy) {
                        playInfoBean.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.getKey())
                        mPlayManager.setCloseByUser(newPage, true)
                        mPlayManager.stopSingle(newPage, true)
                    } else {
                        playInfoBean.updateDeviceStatus(DevicePlayerStatus.ONLINE.getKey())
                    }
                } else {
                    playInfoBean.updateDeviceStatus(DevicePlayerStatus.OFFLINE.getKey())
                    mPlayManager.stopSingle(newPage, true)
                }

                viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                    onPageChangeInfoWork(this@VideoPlayFragmentModel)
                }

                //重置其他功能逻辑
                if (prePage < playList.size) {
                    resetBarFunctionState(playList[prePage])
                } else {
                    DHTraceLogger.debug(
                        "406176",
                        "onPageChange isSpilt：" + isSpilt + ",prePage:" + prePage + " playList.size->" + playList.toString()
                    )
                }
            } else {
                playInfoBean.isOutOfSize = true
                viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                    onPageChangeOutOfRangeWork(this@VideoPlayFragmentModel)
                }
            }
        }

        override fun onSelectWinIndexChange(newWinIndex: Int, oldWinIndex: Int) {
            super.onSelectWinIndexChange(newWinIndex, oldWinIndex)
            DHTraceLogger.debug(
                "406176",
                "onSelectWinIndexChange newWinIndex->" + newWinIndex + ",oldWinIndex:->" + oldWinIndex + ",onSelectWinIndexChange:" + onSelectWinIndexChange + ",isSpilt:" + isSpilt
            )
            // Window selection changes are only handled in split mode; in single mode page changes
            // drive the selection instead.
            if (!isSpilt) {
                return
            }

            // This flag is set before the selection is applied, and onWindowSelected reads it to
            // skip its own selection work.
            onSelectWinIndexChange = true

            if (newWinIndex < playList.size) {
                selIndex = newWinIndex
                oldIndex = oldWinIndex
                // This check cannot pass, because newWinIndex was already checked against
                // playList.size just above.
                if (selIndex >= playList.size) {
                    selIndex = 0
                }
                playInfoBean = playList[selIndex]
                playInfoBean.index = selIndex
                playInfoBean.isOutOfSize = false

                // In split mode the window index is used as the playList index.
                val streamPlayed = mPlayManager.isStreamPlayed(selIndex)
                playInfoBean.updatePlay(streamPlayed)
                if (playInfoBean.onlineStatus == DevicePlayerStatus.ONLINE.getSecondKey()) {
                    if (playInfoBean.isSleep) {
                        playInfoBean.updateDeviceStatus(DevicePlayerStatus.SLEEP.getKey())
                        mPlayManager.setCloseByUser(newWinIndex, true)
                        mPlayManager.stopSingle(newWinIndex, true)
                    } else if (playInfoBean.isPrivacy) {
                        playInfoBean.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.getKey())
                        mPlayManager.setCloseByUser(newWinIndex, true)
                        mPlayManager.stopSingle(newWinIndex, true)
                    } else {
                        playInfoBean.updateDeviceStatus(DevicePlayerStatus.ONLINE.getKey())
                    }
                } else {
                    playInfoBean.updateDeviceStatus(DevicePlayerStatus.OFFLINE.getKey())
                    mPlayManager.stopSingle(newWinIndex, true)
                }

                // isSpilt is always true at this point because of the early return above, so the
                // else branch never runs.
                if (isSpilt) {
                    viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                        onSelectWinIndexChangeSplitWork(this@VideoPlayFragmentModel)
                    }
                } else {
                    DHTraceLogger.debug("406176", "onSelectWinIndexChange 非四分屏，不处理")
                }

                viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                    onSelectWinIndexChangeRefreshWork(this@VideoPlayFragmentModel)
                }

                //重置一些功能逻辑
                if (oldWinIndex < playList.size) {
                    resetBarFunctionState(playList[oldWinIndex])
                } else {
                    DHTraceLogger.debug(
                        "406176",
                        "onSelectWinIndexChange 重置一些功能逻辑 isSpilt：" + isSpilt + ",oldWinIndex:" + oldWinIndex + " playList.size->" + playList.toString()
                    )
                }
            } else if (isSpilt) {
                viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                    onSelectWinIndexChangeNotSplitWork(this@VideoPlayFragmentModel)
                }
            }
        }

        override fun onTouch(winIndex: Int, ev: MotionEvent?) {
            super.onTouch(winIndex, ev)
            // Only ACTION_UP triggers work while fling paging is off; DOWN and MOVE are ignored,
            // and a null event is ignored.
            if (!mFlingChangePageEnable) {
                val action = ev?.getAction();
                if (action != null && action == MotionEvent.ACTION_DOWN) {
                } else if (action != null && action == MotionEvent.ACTION_MOVE) {
                } else if (action != null && action == MotionEvent.ACTION_UP) {

                    viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                        onTouchWork(this@VideoPlayFragmentModel)
                    }
                }
            }
        }


        override fun onScrollMoving(
            winIndex: Int,
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float,
            dir: Direction?
        ) {
            super.onScrollMoving(winIndex, e1, e2, distanceX, distanceY, dir)
            if (!mFlingChangePageEnable) {
                // Only runs while paging by fling is off; the drag is then treated as a seek
                // gesture and accumulated, not as a page flip.
                val first = mPlayManager.getPlayWindowSize().first as Int
                val second = mPlayManager.getPlayWindowSize().second as Int
                // 计算窗口点击区域
                seekTouchRegion.left = 0f
                seekTouchRegion.top = 0f
                // first * 8 / 8f equals first, so the seek region always spans the whole play
                // window, from (0,0) to its width and height.
                seekTouchRegion.right = first * 8 / 8f
                seekTouchRegion.bottom = second * 8 / 8f
                // 判断是否在可移动区域内
                val canFindStartPoint = (isStartMoving
                        || (e1?.let {
                    seekTouchRegion.contains(
                        it.x, it.y
                    )
                } == true))
                if (!canFindStartPoint) {
                    return
                }
                // distanceX is summed across move events. With FLIP_DISTANCE 50, moves of 20, 20
                // and 15 reach 55 and fire the work; a single move of 20 does not. The sum is not
                // reset here.
                tempDistanceX += distanceX
                if (Math.abs(tempDistanceX) > FLIP_DISTANCE) {
                    viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                        onScrollMovingWork(this@VideoPlayFragmentModel)
                    }
                }
            }
        }

        override fun onControlClick(nWinIndex: Int, type: ControlType?) {
            super.onControlClick(nWinIndex, type)
            // Refresh replays the selected index, not nWinIndex, and marks the play button as
            // playing before the UI work is launched.
            if (type == ControlType.Control_Reflash) {
                mPlayManager.playSingle(selIndex)
                playInfoBean.setBtnPlayStatus(BtnPlayStatus.getPlay())

                viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                    onControlClickWork(this@VideoPlayFragmentModel)
                }
            }

        }

        /**
         * 播放窗口点击后事件回调
         * @param position 播放窗口索引
         */
        override fun onWindowSelected(position: Int) {
            super.onWindowSelected(position)
            DHTraceLogger.debug(
                "406176",
                "onWindowSelected position:" + position + "，onSelectWinIndexChange:" + onSelectWinIndexChange + ",selIndex:" + selIndex + ",playList.siz：" + playList.size
            )
            // The refresh work below runs for every tap, whether or not the window has a channel.
            if (position < playList.size) {
                bOutPlayRange = false
                // Selection work runs here only when onSelectWinIndexChange has not already
                // handled this tap.
                if (!onSelectWinIndexChange) {
                    viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                        onWindowSelectedWork(this@VideoPlayFragmentModel)
                    }
                }
            } else {
                // Records that the tapped window has no channel in playList; the split-number
                // callback logs this value.
                bOutPlayRange = true
                DHTraceLogger.info("406176", "onWindowSelected 点击了非视频通道。。。")
            }

            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                onWindowSelectedRefreshWork(this@VideoPlayFragmentModel)
            }
        }

        override fun onSplitNumber(
            nCurCellNumber: Int,
            nCurPage: Int,
            nPreCellNumber: Int,
            nPrePage: Int
        ) {
            super.onSplitNumber(nCurCellNumber, nCurPage, nPreCellNumber, nPrePage)
            DHTraceLogger.debug(
                "406176",
                "onSplitNumber nCurCellNumber:" + nCurCellNumber + ",nCurPage->" + nCurPage + ",nPreCellNumber->" + nPreCellNumber + " nPrePage->" + nPrePage + ",bOutPlayRange:" + bOutPlayRange
            )
            DHTraceLogger.debug(
                "406176",
                "当前播放的下标->" + selIndex + ", getCurrentPage下标->" + getCurrentPage() + ",getPageCount():" + getPageCount()
            )
            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                onSplitNumberWork(this@VideoPlayFragmentModel)
            }

            // Called between the two launches, so it runs on the calling thread and does not wait
            // for the first background job.
            setPlayStatusCustomView(nCurPage)

            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                onSplitNumberRefreshWork(this@VideoPlayFragmentModel)
            }

        }

        override fun onCellWindowModeChanged(
            winIndex: Int,
            oldMode: CellWindowMode?,
            newMode: CellWindowMode?
        ) {
            super.onCellWindowModeChanged(winIndex, oldMode, newMode)
            // A change is only forwarded when both the old and the new mode are known.
            if (null == newMode) {
                return
            }
            if (null == oldMode) {
                return
            }
            DHTraceLogger.debug("406176", "onCellWindowChanged, oldMode = $oldMode, newMode = $newMode")
            viewModelScope.launch {
                onCellWindowModeChangedWork(this@VideoPlayFragmentModel, oldMode, newMode, winIndex)
            }
        }

        override fun onNoMorePage(isHead: Boolean) {
            super.onNoMorePage(isHead)
            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                onNoMorePageWork(isHead, this@VideoPlayFragmentModel)
            }
        }

        override fun onWindowDBClick(winIndex: Int, type: Int): Boolean {
            viewModelScope.launch() {
                onWindowDBClickWork(this@VideoPlayFragmentModel)
            }
            // The return value is false in split mode and true otherwise; the callback work is
            // launched in both cases.
            return if (isSpilt) {
                false
            } else {
                true
            }
        }

        override fun onIVSInfo(winIndex: Int, pBuf: ByteArray?) {
            super.onIVSInfo(winIndex, pBuf)
            DHTraceLogger.debug("406176", "onIVSInfo winIndex:" + winIndex + ",pBuf:" + pBuf)
            // A null or empty buffer carries no IVS data and is dropped.
            if (pBuf == null || pBuf.isEmpty()) {
                DHTraceLogger.debug("406176", "onIVSInfo  pBuf is empty!")
                return
            }
            // The buffer is read as UTF-8 JSON. Only payloads that mention PtzLimitStatus are
            // parsed, and parse errors are caught so one bad frame does not break the callback.
            try {
                val pBufToString: String = pBuf.toString(Charsets.UTF_8)
                if (!TextUtils.isEmpty(pBufToString)) {
                    DHTraceLogger.debug("406176", "pBufToString: $pBufToString")
                    if (pBufToString.contains("PtzLimitStatus")) {
                        val ivsInfo = pBufToString.fromJson(PtzMoveInfo::class.java)
                        val ptzLimitStatus = ivsInfo.ptz?.ptzLimitStatus
                        // Work is only triggered for a two-element status where at least one axis
                        // is at 1 or -1. For example [0,1] triggers it and [0,0] does not.
                        if ((ptzLimitStatus?.size == 2) && ((ptzLimitStatus[0] == 1 || ptzLimitStatus[0] == -1)
                                    || (ptzLimitStatus[1] == 1 || ptzLimitStatus[1] == -1))
                        ) {
                            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                                onIVSInfoWork(this@VideoPlayFragmentModel)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val mTalkListener = object : ITalkListener() {
        override fun onTalkResult(
            winIndex: Int,
            talkResultType: TalkResultType?,
            code: String?,
            type: Int
        ) {
            super.onTalkResult(winIndex, talkResultType, code, type)
            DHTraceLogger.debug(
                "406176",
                "onTalkResult winIndex:" + winIndex + ",talkResultType:" + talkResultType + ",code:" + code + ",type:" + type
            )
            // A talk that succeeds on a window other than the selected bean's index is stopped
            // right away and shown as closed, so only the selected window keeps talk open.
            if (talkResultType == TalkResultType.eTalkSuccess) {
                if (playInfoBean.index != winIndex) {
                    playInfoBean.setSipCallState(SipCallState.Close)
                    mPlayManager.stopTalk(winIndex)
                    viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                        onTalkResultStopWork(this@VideoPlayFragmentModel)
                    }
                } else {
                    playInfoBean.setSipCallState(SipCallState.Open)
                    viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                        onTalkResultOpenWork(this@VideoPlayFragmentModel)
                    }
                }
            } else if (talkResultType == TalkResultType.eTalkFailed || talkResultType == TalkResultType.eTalkBusyLine) {
                mPlayManager.stopTalk(winIndex)
                // A busy line is shown as onCalling, any other failure as Fail; the talk is
                // stopped in both cases.
                val isTalking: Boolean = talkResultType == TalkResultType.eTalkBusyLine

                playInfoBean.setSipCallState(if (isTalking) SipCallState.onCalling else SipCallState.Fail)

                viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                    onTalkResultFailWork(this@VideoPlayFragmentModel)
                }
            }
        }
    }

    private val mTempPlayBackList: MutableList<PlayBackInfo> = mutableListOf()

    private val mMediaPlayListener = object : IMediaPlayListener() {
    }

    private val _downloading = MutableStateFlow(0)
    val uiDownloadingRed = _downloading.asStateFlow()

    private val _howingVoice = MutableSharedFlow<Boolean>(0)
    val uiHowingVoice = _howingVoice.asSharedFlow()

    private val downloadMap: MutableMap<String, Any> = mutableMapOf()

}
