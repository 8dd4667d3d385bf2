package com.galtedex.player.humanoidui

import android.graphics.RectF
import android.view.MotionEvent
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.IMediaPlayListener
import com.android.dahua.dhplaycomponent.IOperationListener
import com.android.dhsdk.play.ITalkListener
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dahua.dhplaycomponent.common.TalkResultType
import com.android.dhsdk.play.windowcomponent.entity.ControlType
import com.android.dhsdk.play.windowcomponent.entity.Direction
import com.entity.WindowSpeed
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.DevType
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.MoveEventBean
import com.galtedex.player.bean.PlayToolUIBean
import com.galtedex.player.config.PlayWindowInfo
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class DoorPlayFragmentMode : BaseViewModel() {
    val mTAG = "DoorPlayFragmentMode"

    private val REPLAY = "REPLAY"
    private val PLAY = "PLAY"
    private val REFRESH = "REFRESH"
    private val MOVE = "MOVE"
    private val NORECORD = "NORECORD"
    private val OFFLINE = "OFFLINE"

    var isStartMoving = false

    @Volatile
    var onSelectWinIndexChange = false
    private var tempDistanceX = 0f

    private var mFlingChangePageEnable = true
    private var bOutPlayRange = false
    var isSpilt = false

    var mPlayManager: PlayManagerProxy = PlayManagerProxy()

    /*预览窗口信息*/
    private val mWindowInfo = PlayWindowInfo()

    /*播放速度*/
    private var playSpeed = 1.0

    /*当前播放设备信息*/
    var playInfoBean = PlayInfoBean()

    /*当前窗格播放bean对象信息*/
    var playList = ArrayList<PlayInfoBean>()

    /*用于快退、快进功能触摸区域*/
    private var seekTouchRegion = RectF()

    /*保存不同窗口码率对象*/
    val windowSpeedList = ArrayList<WindowSpeed>()

    /*本地录像路径*/
    private val mRecordPathMap = LinkedHashMap<Int, Array<String>>()

    /*本地录像开始时间*/
    private val mLocalRecordStartTimeMap = LinkedHashMap<Int, Long>()

    private var mPageChangeWinType = -1

    private val mPageChange = MutableSharedFlow<PlayInfoBean>()
    val uiPageChange: SharedFlow<PlayInfoBean> = mPageChange

    private val mIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>()
    val uiIndicatorRefresh: SharedFlow<Pair<Int, Int>> = mIndicatorRefresh

    private val mBtnPlayStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnPlayStatus: SharedFlow<PlayInfoBean> = mBtnPlayStatus

    private val mRecordCountDown = MutableStateFlow(0L)
    val uiRecordCountDown: StateFlow<Long> = mRecordCountDown

    private val mNoPlay = MutableSharedFlow<String>()
    val uiNoPlay: SharedFlow<String> = mNoPlay

    private val mBtnRecordPlayStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnRecordPlayStatus: SharedFlow<PlayInfoBean> = mBtnRecordPlayStatus

    private val mBtnVoiceStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnVoiceStatus: SharedFlow<PlayInfoBean> = mBtnVoiceStatus

    private val mBtnBadeStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnBadeStatus: SharedFlow<PlayInfoBean> = mBtnBadeStatus

    private val mSpeedStatus = MutableSharedFlow<PlayInfoBean>()
    val uiSpeedStatus: SharedFlow<PlayInfoBean> = mSpeedStatus

    private val mPlayerStatus = MutableSharedFlow<PlayInfoBean>()
    val uiPlayerStatus: SharedFlow<PlayInfoBean> = mPlayerStatus

    private val mBitrateIconVisible = MutableSharedFlow<Boolean>()
    val uiBitrateIconVisible: SharedFlow<Boolean> = mBitrateIconVisible

    private val mScreenRecodingStatus = MutableSharedFlow<PlayInfoBean>()
    val uiScreenRecodingStatus: SharedFlow<PlayInfoBean> = mScreenRecodingStatus

    private val mScreenRecodingPath = MutableSharedFlow<Array<String>>()
    val uiScreenRecodingPath: SharedFlow<Array<String>> = mScreenRecodingPath

    private val mPlayCaptureLayout = MutableSharedFlow<CaptureInfo>()
    val uiPlayCaptureLayout: SharedFlow<CaptureInfo> = mPlayCaptureLayout

    private val mDeviceInfoChange = MutableSharedFlow<PlayInfoBean>()
    val uiDeviceInfoChange: SharedFlow<PlayInfoBean> = mDeviceInfoChange

    private val mBitRate = MutableSharedFlow<String>()
    val uiBitRate: SharedFlow<String> = mBitRate

    private val mSipCallState = MutableSharedFlow<PlayInfoBean>()
    val uiSipCallState: SharedFlow<PlayInfoBean> = mSipCallState

    private val mSplitIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>()
    val uiSplitIndicatorRefresh: SharedFlow<Pair<Int, Int>> = mSplitIndicatorRefresh

    private val mUIEnterAction = MutableSharedFlow<PlayToolUIBean>()
    val uiEnterAction: SharedFlow<PlayToolUIBean> = mUIEnterAction

    private val mPlayKeyError = MutableSharedFlow<PlayInfoBean>()
    val uiPlayKeyError: SharedFlow<PlayInfoBean> = mPlayKeyError

    private val mCamera = MutableSharedFlow<Camera>()
    val uiCamera: SharedFlow<Camera> = mCamera

    private val mPushDeviceStatus = MutableSharedFlow<Pair<String, PlayInfoBean>>()
    val uiPushDeviceStatus: SharedFlow<Pair<String, PlayInfoBean>> = mPushDeviceStatus

    private val mMoveEvent = MutableSharedFlow<MoveEventBean>()
    val uiMoveProgressEvent: SharedFlow<MoveEventBean> = mMoveEvent

    private val mDeviceStatus = MutableSharedFlow<Pair<Int, String>>()
    val uiDeviceStatus: SharedFlow<Pair<Int, String>> = mDeviceStatus


    private val mOperationListener = object : IOperationListener {

        override fun onPageChange(newPage: Int, prePage: Int, type: Int) {
            super.onPageChange(newPage, prePage, type)
            DHTraceLogger.debug("421934",  "onPageChange")
            DHTraceLogger.debug(mTAG,  "onPageChange newPage->$newPage,prePage->$prePage,type:$type,"
                                              + "isSpilt："
                                              + isSpilt
                                              + ",mPlayManager.currentPage:"
                                              + mPlayManager.getCurrentPage()
                                              + ",mPlayManager.pageCount:"
                                              + mPlayManager.getPageCount()
                                              + ",mPageChangeWinType:"
                                              + mPageChangeWinType)
            setPlayStatusCustomView(newPage)
            DHTraceLogger.debug("pageChange 当前的typo", "$type")

            // Outside split mode, only type 0 page changes are handled. In split mode every type
            // except 2 is ignored here, because window selection is handled by
            // onSelectWinIndexChange.
            if (!isSpilt) {
                if (type != 0) return
            } else {
                if (type == 2) return
                viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                }
                return
            }
            /*通过 index下标过滤掉不在设备列表里面的下标*/
            if (newPage >= playList.size) {

                playInfoBean.isOutOfSize = true
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                }
                return
            } else {
                selIndex = newPage
                oldIndex = prePage
                playInfoBean = playList[selIndex]
                playInfoBean.index = selIndex
                playInfoBean.isOutOfSize = false
                DHTraceLogger.debug(mTAG,
                    "onPageChange playInfoBean,channelId->${playInfoBean.channelId}")

                DHTraceLogger.debug("322865 当前的play->", "${playInfoBean}")
                val playing = mPlayManager.isStreamPlayed(newPage)
                DHTraceLogger.debug("playing 1333->", "$playing")
                playInfoBean.isPlay = playing

                // Sleep and privacy flags count only while the device is online. In both states
                // the stream is stopped and marked as closed by the user. An offline device is
                // stopped without the closed-by-user mark.
                if (playInfoBean.onlineStatus == DevicePlayerStatus.ONLINE.getSecondKey()) {
                    //设备在线时可以设置 休眠/隐私模式
                    if (playInfoBean.isSleep) {
                        playInfoBean.devicePlayerStatus = DevicePlayerStatus.SLEEP.getKey()?:""
                        mPlayManager?.setCloseByUser(newPage, true)
                        mPlayManager?.stopSingle(newPage, true)

                    } else if (playInfoBean.isPrivacy) {
                        playInfoBean.devicePlayerStatus =
                            DevicePlayerStatus.PRIVACY_OPEN.getKey()?:""
                        mPlayManager?.setCloseByUser(newPage, true)
                        mPlayManager?.stopSingle(newPage, true)

                    } else {
                        playInfoBean.devicePlayerStatus = DevicePlayerStatus.ONLINE.getKey()?:""
                    }
                } else {
                    //不在线时不能设置 休眠/隐私模式
                    playInfoBean.devicePlayerStatus = DevicePlayerStatus.OFFLINE.getKey()?:""
                    mPlayManager?.stopSingle(newPage, true)
                }

                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                }

                // Bar state is reset on the previously shown channel only when prePage is a real
                // entry in playList.
                if (prePage < playList.size) {
                    val oldInfo = playList[prePage]
                    resetBarFunctionState(oldInfo)
                } else {
                    DHTraceLogger.debug(mTAG,
                        "onPageChange isSpilt：$isSpilt,prePage:$prePage"
                                + " playList.size->$playList")
                }
            }
        }

        override fun onSelectWinIndexChange(newWinIndex: Int, oldWinIndex: Int) {
            super.onSelectWinIndexChange(newWinIndex, oldWinIndex)
            // Set before the split check, so onWindowSelected can tell that this selection was
            // already handled. Once set, it is never cleared in this class.
            onSelectWinIndexChange = true
            DHTraceLogger.debug(mTAG,
                "onSelectWinIndexChange newWinIndex->$newWinIndex,oldWinIndex:->$oldWinIndex,onSelectWinIndexChange:$onSelectWinIndexChange,isSpilt:$isSpilt")
            if (!isSpilt) return
            /*通过 index下标过滤掉不在设备列表里面的下标*/
            if (newWinIndex < playList.size) {
                selIndex = newWinIndex
                oldIndex = oldWinIndex
                // This guard can never fire, because the enclosing branch already requires
                // newWinIndex < playList.size.
                if (selIndex >= playList.size) selIndex = 0
                playInfoBean = playList[selIndex]
                playInfoBean.index = selIndex
                playInfoBean.isOutOfSize = false

                val playing = mPlayManager.isStreamPlayed(selIndex)
                playInfoBean.isPlay = playing

                if (playInfoBean.onlineStatus == DevicePlayerStatus.ONLINE.getSecondKey()) {
                    //设备在线时可以设置 休眠/隐私模式
                    if (playInfoBean.isSleep) {
                        playInfoBean.devicePlayerStatus = DevicePlayerStatus.SLEEP.getKey()?:""
                        mPlayManager?.setCloseByUser(newWinIndex, true)
                        mPlayManager?.stopSingle(newWinIndex, true)

                    } else if (playInfoBean.isPrivacy) {
                        playInfoBean.devicePlayerStatus =
                            DevicePlayerStatus.PRIVACY_OPEN.getKey()?:""
                        mPlayManager?.setCloseByUser(newWinIndex, true)
                        mPlayManager?.stopSingle(newWinIndex, true)

                    } else {
                        playInfoBean.devicePlayerStatus = DevicePlayerStatus.ONLINE.getKey()?:""
                    }
                } else {
                    //不在线时不能设置 休眠/隐私模式
                    playInfoBean.devicePlayerStatus = DevicePlayerStatus.OFFLINE.getKey()?:""
                    mPlayManager?.stopSingle(newWinIndex, true)
                }

                if (isSpilt) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    }
                } else {
                    DHTraceLogger.debug(mTAG, "onSelectWinIndexChange 非四分屏，不处理")

                }

                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                }

                // Bar state is reset on the previous window only when oldWinIndex is a real entry
                // in playList, so no stale index is read.
                if (oldWinIndex < playList.size) {
                    val oldInfo = playList[oldWinIndex]
                    resetBarFunctionState(oldInfo)
                } else {
                    DHTraceLogger.debug(mTAG,
                        "onSelectWinIndexChange 重置一些功能逻辑 isSpilt：$isSpilt,oldWinIndex:$oldWinIndex"
                                + " playList.size->$playList")
                }
            } else if (isSpilt) {
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                }
            }
        }

        /**
         * 预览区域触摸事件处理
         * @param winIndex 窗口索引
         * @param ev 触摸事件
         */
        override fun onTouch(winIndex: Int, ev: MotionEvent?) {
            super.onTouch(winIndex, ev)
            // Touch and seek gestures are handled only when page fling is disabled and the current
            // channel is playing.
            if (!mFlingChangePageEnable && playInfoBean.isPlay) {
                when (ev?.action) {
                    MotionEvent.ACTION_DOWN -> {
                    }

                    MotionEvent.ACTION_MOVE -> {
                    }

                    MotionEvent.ACTION_UP -> {
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        }
                    }
                }
            }
        }

        /**
         * 快进快退滑动处理
         *
         * @param winIndex 窗口索引
         * @param e1 The first down motion event that started the scrolling.
         * @param e2 The move motion event that triggered the current onScroll.
         * @param distanceX The distance along the X axis that has been scrolled since the last  callback to onScroll(..). This is the amount by which the X
         *     coordinate of the item has moved left since the last call to onScroll(..).
         * @param distanceY The distance along  the Y axis that has been scrolled since the last callback to onScroll(..). This is the amount by which the  Y
         *     coordinate of the item has moved up since the last call to onScroll(..).
         */
        override fun onScrollMoving(winIndex: Int, e1: MotionEvent?, e2: MotionEvent?,
            distanceX: Float, distanceY: Float, dir: Direction?) {
            super.onScrollMoving(winIndex, e1, e2, distanceX, distanceY, dir)

            if (!mFlingChangePageEnable && playInfoBean.isPlay) {
                val width = mPlayManager.playWindowSize.first
                val height = mPlayManager.playWindowSize.second
                // Seek gestures must start within the central area of the play window, inset one
                // eighth of its size on each side. For an 800x400 window that area is 100..700 by
                // 50..350.
                seekTouchRegion.left = width / 8f
                seekTouchRegion.top = height / 8f
                seekTouchRegion.right = width * 7 / 8f
                seekTouchRegion.bottom = height * 7 / 8f

                val contains = if (e1 != null) seekTouchRegion.contains(e1.x, e1.y) else false
                // Once a seek move has started, it continues even if the original touch-down point
                // lies outside the central region.
                if (!isStartMoving && !contains) {
                    return
                }
                // Horizontal scroll is accumulated across callbacks. Action is taken only after
                // the total passes FLIP_DISTANCE (50 px) in either direction, so small jitters are
                // ignored.
                tempDistanceX += distanceX
                if (abs(tempDistanceX) > FLIP_DISTANCE) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

                    }
                }
            }
        }


        override fun onControlClick(curWinIndex: Int, controlType: ControlType) {
            super.onControlClick(curWinIndex, controlType)
            if (controlType == ControlType.Control_Reflash) {
                // Refresh restarts the current selIndex stream, not curWinIndex, and the button is
                // set to play before any status callback arrives.
                mPlayManager.playSingle(selIndex)
                playInfoBean.btnPlayStatus = BtnPlayStatus.play
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                }
            }

        }

        /**
         * 窗口选择改变
         */
        override fun onWindowSelected(position: Int) {
            super.onWindowSelected(position)
            DHTraceLogger.debug(mTAG,
                "onWindowSelected position:$position，onSelectWinIndexChange:$onSelectWinIndexChange,selIndex:$selIndex,playList.siz：${playList.size}")
            // A selected position beyond playList marks bOutPlayRange, meaning a cell with no
            // channel was chosen.
            if (position < playList.size) {
                bOutPlayRange = false
                if (!onSelectWinIndexChange) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    }
                }

            } else {
                bOutPlayRange = true
                DHTraceLogger.info(mTAG, "onWindowSelected 点击了非视频通道。。。")
            }

            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            }
        }


        /**
         * 页面索引切换通知
         *
         * @param nCurCellNumber cur分屏数
         * @param nCurPage 当前页面
         * @param nPreCellNumber 之前分屏数
         * @param nPrePage 之前页面
         */
        override fun onSplitNumber(nCurCellNumber: Int, nCurPage: Int, nPreCellNumber: Int,
            nPrePage: Int) {
            super.onSplitNumber(nCurCellNumber, nCurPage, nPreCellNumber, nPrePage)
            DHTraceLogger.debug(mTAG,
                "onSplitNumber nCurCellNumber:$nCurCellNumber,nCurPage->$nCurPage,nPreCellNumber->$nPreCellNumber nPrePage->$nPrePage,bOutPlayRange:$bOutPlayRange")
            DHTraceLogger.debug(mTAG,
                "当前播放的下标->$selIndex, getCurrentPage下标->${currentPage},getPageCount():${pageCount}")
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            }
            setPlayStatusCustomView(nCurPage)
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            }
        }

        /**
         * 没有更多页面通知
         */
        override fun onNoMorePage(isHead: Boolean) {
            super.onNoMorePage(isHead)

            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            }
        }
    }

    /**
     * 对讲结果监听
     */
    private val mTalkListener = object : ITalkListener {

        override fun onTalkResult(winIndex: Int, result: TalkResultType?, msg: String?, type: Int) {
            super.onTalkResult(winIndex, result, msg, type)
            // Audio on the selected window is closed, and isVoice is cleared, whatever the talk
            // result.
            mPlayManager?.closeAudio(mPlayManager.getSelectedWindowIndex())


            playInfoBean.isVoice = false
            // Only success and failure change sipCallState. Any other result leaves it as it was.
            if (result == TalkResultType.eTalkSuccess) {//开启成功
                playInfoBean.sipCallState = SipCallState.Open
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                }
            } else if (result == TalkResultType.eTalkFailed) {//开启失败
                playInfoBean.sipCallState = SipCallState.Fail
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                }
            }
        }
    }

    /**
     * 播放状态事件监听
     */
    private val mMediaPlayListener = object : IMediaPlayListener {

        override fun onPlayStatusCallback(winIndex: Int, subWinIndex: Int, type: PlayStatusType?,
            code: Int, codeStr: String?) {
            super.onPlayStatusCallback(winIndex, type, code)
            DHTraceLogger.info("onPlayStatusCallback","$type,$code")
            // Play-status callbacks can carry a window index beyond the device list, for example
            // for empty cells. These are dropped so that playList is never indexed out of range.
            if (winIndex >= playList.size) {
                DHTraceLogger.info(mTAG, "onPlayStatusCallback 播放通道角标越界！！！！！！！")
                return
            }


            val info = playList[winIndex]
            when (type) {
                PlayStatusType.eStreamPlayed -> {

                    viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                        if (winIndex == mPlayManager.selectedWindowIndex) {
                            mBitrateIconVisible.emit(true)
                        }
                    }
                    // Codes 8001..8999 on a played stream announce that the device will sleep; the
                    // countdown is code - 8000, so 8030 gives a sleepTime of 30. Such a stream is
                    // marked as not playing.
                    if (code in 8001..8999) {//设备准备休眠
                        // ePlaySleep uses the same 8001..8999 countdown encoding as a played
                        // stream. Codes outside that range are ignored.
                        val sleepTime = code - 8000
                        info.index = winIndex
                        info.devicePlayerStatus = DevicePlayerStatus.WILLSLEEP.getKey()?:""
                        info.sleepTime = sleepTime
                        info.isPlay = false
                        viewModelScope.launch(Dispatchers.IO) {
                        }

                    } else {
                        // Every other played callback clears isSleep and marks the channel as
                        // playing, so a later page or window change does not stop it as a sleeping
                        // device.
                        playList[winIndex].isSleep = false     //标志位 sleep操作改为false
                        info.index = winIndex
                        info.devicePlayerStatus = DevicePlayerStatus.PLAYER_PLAYED.getKey()?:""
                        info.isPlay = true
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mPlayerStatus.emit(info)
                        }
                    }

                }

                PlayStatusType.ePlayFailed -> {
                    playList[winIndex].isSleep = false     //标志位 sleep操作改为false
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_FAILED.getKey()?:""
                    info.isPlay = false
                    // A failed stream is stopped explicitly so the window does not keep retrying.
                    // Play over does not stop the stream.
                    mPlayManager?.stopSingle(winIndex)
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mPlayerStatus.emit(info)
                    }
                }

                PlayStatusType.ePlayOver -> {
                    playList[winIndex].isSleep = false     //标志位 sleep操作改为false
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_OVER.getKey()?:""
                    info.isPlay = false
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mPlayerStatus.emit(info)
                    }
                }

                PlayStatusType.ePlaySleep -> {
                    if (code in 8001..8999) {//设备准备休眠
                        val sleepTime = code - 8000
                        info.index = winIndex
                        info.devicePlayerStatus = DevicePlayerStatus.WILLSLEEP.getKey()?:""
                        info.sleepTime = sleepTime
                        info.isPlay = false
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        }
                    }
                }
                PlayStatusType.ePlayDhHttpKeyError -> {    //播放大华http秘钥不匹配
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_KEY_ERROR.getKey()?:""
                    info.isPlay = false
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    }
                }

                PlayStatusType.eplayRtspKeyMismatch -> {    //播放大华rtsp秘钥不匹配
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_KEY_ERROR.getKey()?:""
                    info.isPlay = false
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    }
                }

                PlayStatusType.eplayHlsKeyError -> {    //播放大华hls秘钥不匹配
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_KEY_ERROR.getKey()?:""
                    info.isPlay = false
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    }
                }

                PlayStatusType.eSeekFailed -> {    //seek 失败
                    info.index = winIndex
                    // A failed seek is reported with the same key-error status as the key-mismatch
                    // cases above.
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_KEY_ERROR.getKey()?:""
                    info.isPlay = false
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    }
                }

                PlayStatusType.eStatusUnknown -> {        //Rtsp 服务端返回的错误代码
                    // An unknown status is treated as a failure only when the server's code string
                    // starts with "tk", matched in any case through Locale.ROOT. Any other unknown
                    // code leaves the channel state unchanged.
                    if (codeStr?.lowercase(Locale.ROOT)?.startsWith("tk") == true) {
                        playList[winIndex].isSleep = false     //标志位 sleep操作改为false
                        info.index = winIndex
                        info.devicePlayerStatus = DevicePlayerStatus.PLAYER_FAILED.getKey()?:""
                        info.isPlay = false
                        mPlayManager?.stopSingle(winIndex)
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mPlayerStatus.emit(info)
                        }
                    }
                }
                PlayStatusType.eStatusTimeOut -> {    //播放超时
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_TIME_OUT.getKey()?:""
                    info.isPlay = false
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    }
                }
                else -> {}

            }

        }

        /**
         * 播放时间回调
         *
         * @param winIndex 窗口索引
         * @param timestamp 播放时间戳，当前播放时间点
         */
        override fun onPlayTime(winIndex: Int, timestamp: Long) {
            super.onPlayTime(winIndex, timestamp)
            DHTraceLogger.debug("onPlayTime", "$timestamp")
            if (mFlingChangePageEnable) {
            }
        }

        /**
         * 当前播放文件的文件信息
         *
         * @param index 通道
         * @param fileInfoJson json格式的文件信息
         */
        override fun onPlaybackFileChanged(index: Int, fileInfoJson: String?) {
            super.onPlaybackFileChanged(index, fileInfoJson)
        }

        /**
         * 显示当前码流
         * @param winIndex 实际的窗口索引
         * @param bitrate 码率
         */
        override fun onShowBitrate(winIndex: Int, bitrate: Float) {
            super.onShowBitrate(winIndex, bitrate)
            DHTraceLogger.info(mTAG, "当前码率->$bitrate")
        }


        /**
         * 播放状态为成功时，当收到播放数据后，会通过此方法回调回来接收数据
         * @param winIndex 实际的窗口索引
         * @param len 数据长度
         */
        override fun onReceiveData(winIndex: Int, len: Int) {
            super.onReceiveData(winIndex, len)

            /* 当前选中通道 */
            val selectedIndex = mPlayManager.getSelectedWindowIndex()
            // isContaint also becomes true only when winIndex is the selected window. A
            // non-selected window therefore keeps failing the check and appending a new
            // WindowSpeed on every callback.
            var isContaint = false
            for (i in windowSpeedList.indices) {
                if (selectedIndex == winIndex && windowSpeedList[i].windowIndex == winIndex) {
                    val windowSpeed = windowSpeedList[i]
                    windowSpeed.totalLen += len
                    // Bitrate is sampled at most once per second for the selected window, and only
                    // while that window is still playing. Data that arrives in between only adds
                    // to totalLen.
                    if (System.currentTimeMillis() - windowSpeed.getmLastSendTime() > 1000
                        && mPlayManager?.isPlaying(winIndex) == true) {
                        /*当前码率*/
                        val bitrate = windowSpeed.calcBitrate
                        // A calcBitrate of -1 means there is no figure to show, so nothing is
                        // emitted. The send time is still reset below, which starts a new
                        // one-second window.
                        if (bitrate != -1) {
                            // Values above 1000 are shown in MB/s with one decimal: bitrate / 100
                            // uses integer division, then * 1.0 / 10 gives tenths, so 2345 becomes
                            // 23, then 2.3 "MB/s". Values of 1000 or less are shown as they are in
                            // KB/s.
                            val bitrateMessage = if (bitrate > 1000f) {
                                "${(bitrate / 100 * 1.0 / 10)}MB/s"
                            } else {
                                "${bitrate}KB/s"
                            }
                            DHTraceLogger.info("onReceiveData", "onReceiveData selectedIndex->$selectedIndex,bitrate:$bitrate")
                            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                mBitRate.emit(bitrateMessage)
                            }
                        }
                        windowSpeed.setmLastSendTime(System.currentTimeMillis())
                    }
                    isContaint = true
                }
            }
            // The first data for a window with no entry in windowSpeedList creates its entry,
            // seeded with this len. A window that is not selected and has no entry gets one on its
            // first callback, but its length is only counted while it is the selected window.
            if (!isContaint) {
                val windowSpeed = WindowSpeed(winIndex, len)
                windowSpeedList.add(windowSpeed)
            }
        }


        /**
         * 收到分辨率回调
         * @param winIndex 实际的窗口索引
         * @param width 宽度
         * @param height 高度
         */
        override fun onResolutionChanged(winIndex: Int, width: Int, height: Int) {
            super.onResolutionChanged(winIndex, width, height)
            DHTraceLogger.debug(msg = "DoorPlayFragment onResolutionChanged winIndex:$winIndex,width:$width,"
                                              + "height:$height，playInfoBean.devType:${playInfoBean.devType}")
            // Door and entrance devices always take the stream's own aspect ratio. Other devices
            // take it only for portrait streams, where width < height.
            if (playInfoBean.devType == DevType.door || playInfoBean.devType == DevType.entrance || width < height) {
                mPlayManager?.setViewProportion(winIndex, width, height)
            }
        }
    }

    /**
     * This is the threshold in pixels of accumulated horizontal scroll before a seek step is
     * triggered.
     */
    private val FLIP_DISTANCE = 50
}
