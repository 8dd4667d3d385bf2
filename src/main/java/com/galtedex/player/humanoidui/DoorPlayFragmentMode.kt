/*
 * Runs a door-station video player screen as a view model. It sets up a PlayManagerProxy and turns
 * its page, window, gesture, play-status, data and talk callbacks into changes on the shared
 * PlayInfoBean list. It then publishes those changes through replaying flows, which the UI
 * collects through the ui* properties. User actions such as play and stop, pause and resume,
 * audio, talk, speed, stream switching, snapshots and local recording go through handle* methods;
 * each one calls the player and then emits the changed bean. Pushed device messages are matched
 * against playList to start, stop or mark windows. The expected order is iniData, then
 * initPlayWindowView, then play.
 */
package com.galtedex.player.humanoidui

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Log
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.inner.Camera
import com.entity.WindowSpeed
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.MoveEventBean
import com.galtedex.player.bean.PlayToolUIBean
import com.galtedex.player.config.PlayWindowInfo
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.Pair
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import android.view.MotionEvent
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.ITalkListener
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.common.TalkResultType
import com.android.dhsdk.play.windowcomponent.entity.ControlType
import com.android.dhsdk.play.windowcomponent.entity.Direction
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.DevType
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SipCallState
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import android.content.Context
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.galtedex.core.utils.FileUtil
import com.galtedex.player.ui.playcustomview.PlayRecordCustomView
import com.galtedex.play2.util.ConvertUtil
import kotlinx.coroutines.withContext
import com.galtedex.core.utils.Utils
import com.galtedex.player.R
import com.ralrevel.constant.SpeedSource
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.play.StreamBean
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.player.utils.managers.StreamManagerUtil
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevAbility
import com.ralrevel.constant.LoginConfigs
import android.os.Environment
import com.ralrevel.bean.play.PushMsgInfo
import kotlinx.coroutines.delay
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.bean.res.GetMenuBean

/**
 * Open so subclasses can extend it. State lives in plain mutable fields that are shared between
 * the player listener callbacks and coroutines launched on Main or IO, so most emissions are
 * posted through viewModelScope rather than made inline.
 */
open class DoorPlayFragmentMode : BaseViewModel() {
    internal val mTAG: String = "PlayFragmentMode"

    private var mPageChangeWinType: Int = -1

    // 是否在视频移动
    internal var isStartMoving: Boolean = false

    /**
     * Supplies the cell count and the page passed to PlayManagerProxy.init in initPlayWindowView.
     */
    private val mWindowInfo: PlayWindowInfo = PlayWindowInfo()

    /*保存不同窗口码率对象*/
    val windowSpeedList = ArrayList<WindowSpeed>()

    /**
     * 所有事件的统一.
     */
    internal val mPageChange = MutableSharedFlow<PlayInfoBean>(replay = 1)

    internal val mIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>(replay = 1)

    internal val mBtnPlayStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)

    /**
     * Starts at -1, and stopRecordCountDown resets it to 0. As a StateFlow it keeps only the
     * latest value and drops an emission equal to the current one.
     */
    internal val mRecordCountDown = MutableStateFlow(-1L)

    /**
     * Emitted by handlePlay when the bean is in privacy mode, so the UI can tell the user that
     * playback is refused.
     */
    private val mNoPlay = MutableSharedFlow<String>(replay = 1)

    private val mBtnRecordPlayStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)

    internal val mBtnVoiceStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)

    private val mBtnBadeStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)

    private val mSpeedStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)

    internal val mPlayerStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)

    /**
     * Becomes true when the selected window starts streaming or when play or resume is pressed,
     * and false on stop or pause.
     */
    internal val mBitrateIconVisible = MutableSharedFlow<Boolean>(replay = 1)

    private val mScreenRecodingStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)

    //录屏的'录屏'结束后,返回的录屏文件路径
    private val mScreenRecodingPath = MutableSharedFlow<Array<String>>(replay = 1)

    //抓拍
    private val mPlayCaptureLayout = MutableSharedFlow<CaptureInfo>(replay = 1)

    internal val mDeviceInfoChange = MutableSharedFlow<PlayInfoBean>(replay = 1)

    internal val mBitRate = MutableSharedFlow<String>(replay = 1)

    /**
     * Receives the bean whenever sipCallState changes through a talk start, stop or disable, or
     * through a bar reset.
     */
    internal val mSipCallState = MutableSharedFlow<PlayInfoBean>(replay = 1)

    internal val mSplitIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>(replay = 1)

    internal val mUIEnterAction = MutableSharedFlow<PlayToolUIBean>(replay = 1)

    /**
     * Receives the bean after handlePlayKeyError has stored the entered password in
     * verifyPassword.
     */
    private val mPlayKeyError = MutableSharedFlow<PlayInfoBean>(replay = 1)

    //主动拉流UI刷新
    private val mCamera = MutableSharedFlow<Camera>(replay = 1)
    private val uiCamera = mCamera.asSharedFlow()

    //主动推流UI刷新
    private val mPushDeviceStatus = MutableSharedFlow<Pair<String, PlayInfoBean>>(replay = 1)

    //SDK视频控制事件
    internal val mMoveEvent = MutableSharedFlow<MoveEventBean>(replay = 1)

    //设备状态事件
    private val mDeviceStatus = MutableSharedFlow<Pair<Int, String>>(replay = 1)

    //==================================================================================================================

    //UI暂停回放公共工具的定时器
    var recordCountDownJob: Job? = null
    /**
     * countStartEnterTime manages both delayWork and nowWork and cancels them before launching new
     * ones. A null delayWork means no delayed job has ever been started.
     */
    private var delayWork: Job? = null
    private var nowWork: Job? = null

    //移动控制事件能处理的区域距离
    internal var tempDistanceX = 0f
    /**
     * Threshold for tempDistanceX. Once the absolute sum passes 50, that scroll event and each
     * later one launch scrollMovingEmit. For example, deltas of 20, 20 and 15 reach 55 and trigger
     * it on the third event.
     */
    private val FLIP_DISTANCE = 50

    // 是否按下界外
    private var bOutPlayRange: Boolean = false

    //用于标记录像文件播放的起始时间
    //标记录像文件播放的起始时间,相减能获得录像文件时间戳
    /*本地录像开始时间*/
    internal val mLocalRecordStartTimeMap = LinkedHashMap<Int, Long>()
    /*本地录像路径*/
    private val mRecordPathMap = LinkedHashMap<Int, Array<String>>()
    /**
     * When true, the touch and scroll handling in onTouch and onScrollMoving is skipped.
     */
    private var mFlingChangePageEnable = false

    // 手势状态
    @Volatile
    var onSelectWinIndexChange = false

    /**
     * Split-mode flag. It decides which onPageChange types are handled and whether
     * onSelectWinIndexChange does anything. It also decides whether pushed status changes act on
     * every matching window or only on the selected one.
     */
    var isSpilt = false

    /**
     * initPlayWindowView replaces this with a fresh instance, so callers of getPlayManager should
     * fetch it after that call.
     */
    var mPlayManager: PlayManagerProxy = PlayManagerProxy()

    /*当前播放设备信息*/
    var playInfoBean = PlayInfoBean()

    /*当前窗格播放bean对象信息*/
    var playList = ArrayList<PlayInfoBean>()

    /*用于快退、快进功能触摸区域*/
    private var seekTouchRegion = RectF()

    /**
     * Read-only views that the fragment collects. They share the replay cache of the backing flows
     * above.
     */
    val uiPageChange: SharedFlow<PlayInfoBean> = mPageChange

    val uiIndicatorRefresh: SharedFlow<Pair<Int, Int>> = mIndicatorRefresh

    val uiBtnPlayStatus: SharedFlow<PlayInfoBean> = mBtnPlayStatus

    val uiRecordCountDown: StateFlow<Long> = mRecordCountDown

    val uiNoPlay: SharedFlow<String> = mNoPlay

    val uiBtnRecordPlayStatus: SharedFlow<PlayInfoBean> = mBtnRecordPlayStatus

    val uiBtnVoiceStatus: SharedFlow<PlayInfoBean> = mBtnVoiceStatus

    val uiBtnBadeStatus: SharedFlow<PlayInfoBean> = mBtnBadeStatus

    val uiSpeedStatus: SharedFlow<PlayInfoBean> = mSpeedStatus

    val uiPlayerStatus: SharedFlow<PlayInfoBean> = mPlayerStatus

    val uiBitrateIconVisible: SharedFlow<Boolean> = mBitrateIconVisible

    val uiScreenRecodingStatus: SharedFlow<PlayInfoBean> = mScreenRecodingStatus

    val uiScreenRecodingPath: SharedFlow<Array<String>> = mScreenRecodingPath

    val uiPlayCaptureLayout: SharedFlow<CaptureInfo> = mPlayCaptureLayout

    val uiDeviceInfoChange: SharedFlow<PlayInfoBean> = mDeviceInfoChange

    val uiBitRate: SharedFlow<String> = mBitRate

    val uiSipCallState: SharedFlow<PlayInfoBean> = mSipCallState

    val uiSplitIndicatorRefresh: SharedFlow<Pair<Int, Int>> = mSplitIndicatorRefresh

    val uiEnterAction: SharedFlow<PlayToolUIBean> = mUIEnterAction

    val uiPlayKeyError: SharedFlow<PlayInfoBean> = mPlayKeyError

    val uiPushDeviceStatus: SharedFlow<Pair<String, PlayInfoBean>> = mPushDeviceStatus

    val uiMoveProgressEvent: SharedFlow<MoveEventBean> = mMoveEvent

    val uiDeviceStatus: SharedFlow<Pair<Int, String>> = mDeviceStatus

    /**
     * Receives layout and gesture events from the player and turns them into changes of selIndex,
     * oldIndex and playInfoBean plus UI events; initPlayWindowView registers it.
     */
    private val mOperationListener = object : IOperationListener() {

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
            // Overlays for the windows on the new page are refreshed before any type filtering, so
            // every page change re-emits device status, including the types that are then ignored.
            setPlayStatusCustomView(newPage)
            DHTraceLogger.debug("pageChange 当前的typo", "$type")

            // Non-split mode acts only on type 0. Split mode ignores type 2 and hands every other
            // type to ModePageChange on Main, returning before the selection fields below are
            // touched.
            if (!isSpilt) {
                if (type != 0) return
            } else {
                if (type == 2) return
                viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                    ModePageChange(this@DoorPlayFragmentMode)()
                }
                return
            }
            /*通过 index下标过滤掉不在设备列表里面的下标*/
            if (newPage >= playList.size) {

                // Example: with three entries, newPage 3 is past the end, so pageChangeEmit runs
                // instead of a selection change. The out-of-size flag lands on the previously
                // selected bean.
                playInfoBean.isOutOfSize = true
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    pageChangeEmit()
                }
                return
            } else {
                // oldIndex keeps the previous page so that resetBarFunctionState can stop talk and
                // recording on it.
                selIndex = newPage
                oldIndex = prePage
                playInfoBean = playList[selIndex]
                playInfoBean.index = selIndex
                playInfoBean.isOutOfSize = false
                DHTraceLogger.debug(mTAG,
                    "onPageChange playInfoBean,channelId->${playInfoBean.channelId}")

                DHTraceLogger.debug("322865 当前的play->", "${playInfoBean}")
                // isPlay is taken from the player's stream state for this page rather than from
                // the stored bean.
                val playing = mPlayManager.isStreamPlayed(newPage)
                DHTraceLogger.debug("playing 1333->", "$playing")
                playInfoBean.isPlay = playing

                // Status is chosen in the order online-and-sleeping, online-with-privacy, online,
                // offline. Sleep and privacy mark the window as closed by the user and stop it;
                // offline stops it without that mark.
                if (playInfoBean.onlineStatus == DevicePlayerStatus.ONLINE.secondKey) {
                    //设备在线时可以设置 休眠/隐私模式
                    if (playInfoBean.isSleep) {
                        playInfoBean.devicePlayerStatus = DevicePlayerStatus.SLEEP.key?:""
                        mPlayManager?.setCloseByUser(newPage, true)
                        mPlayManager?.stopSingle(newPage, true)

                    } else if (playInfoBean.isPrivacy) {
                        playInfoBean.devicePlayerStatus =
                            DevicePlayerStatus.PRIVACY_OPEN.key?:""
                        mPlayManager?.setCloseByUser(newPage, true)
                        mPlayManager?.stopSingle(newPage, true)

                    } else {
                        playInfoBean.devicePlayerStatus = DevicePlayerStatus.ONLINE.key?:""
                    }
                } else {
                    //不在线时不能设置 休眠/隐私模式
                    playInfoBean.devicePlayerStatus = DevicePlayerStatus.OFFLINE.key?:""
                    mPlayManager?.stopSingle(newPage, true)
                }

                viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                    pageChangeIndicatorEmit()
                }

                // prePage is checked separately because the previous page may have had no playList
                // entry, in which case nothing is reset.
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
            // The flag is set before the split check, so it also becomes true in non-split mode.
            onSelectWinIndexChange = true
            DHTraceLogger.debug(mTAG,
                "onSelectWinIndexChange newWinIndex->$newWinIndex,oldWinIndex:->$oldWinIndex,onSelectWinIndexChange:$onSelectWinIndexChange,isSpilt:$isSpilt")
            if (!isSpilt) return
            /*通过 index下标过滤掉不在设备列表里面的下标*/
            if (newWinIndex < playList.size) {
                selIndex = newWinIndex
                oldIndex = oldWinIndex
                if (selIndex >= playList.size) selIndex = 0
                playInfoBean = playList[selIndex]
                playInfoBean.index = selIndex
                playInfoBean.isOutOfSize = false

                val playing = mPlayManager.isStreamPlayed(selIndex)
                playInfoBean.isPlay = playing

                // Same status rules as in onPageChange, applied to the tapped window index.
                if (playInfoBean.onlineStatus == DevicePlayerStatus.ONLINE.secondKey) {
                    //设备在线时可以设置 休眠/隐私模式
                    if (playInfoBean.isSleep) {
                        playInfoBean.devicePlayerStatus = DevicePlayerStatus.SLEEP.key?:""
                        mPlayManager?.setCloseByUser(newWinIndex, true)
                        mPlayManager?.stopSingle(newWinIndex, true)

                    } else if (playInfoBean.isPrivacy) {
                        playInfoBean.devicePlayerStatus =
                            DevicePlayerStatus.PRIVACY_OPEN.key?:""
                        mPlayManager?.setCloseByUser(newWinIndex, true)
                        mPlayManager?.stopSingle(newWinIndex, true)

                    } else {
                        playInfoBean.devicePlayerStatus = DevicePlayerStatus.ONLINE.key?:""
                    }
                } else {
                    //不在线时不能设置 休眠/隐私模式
                    playInfoBean.devicePlayerStatus = DevicePlayerStatus.OFFLINE.key?:""
                    mPlayManager?.stopSingle(newWinIndex, true)
                }

                if (isSpilt) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        selectWinPageChangeEmit()
                    }
                } else {
                    DHTraceLogger.debug(mTAG, "onSelectWinIndexChange 非四分屏，不处理")

                }

                // selectWinCountStart is launched for every in-range selection.
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    selectWinCountStart()
                }

                // As in onPageChange, a previous window without a playList entry is only logged
                // and not reset.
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
                    selectWinOutOfSizeEmit()
                }
            }
        }

        /**
         * 预览区域触摸事件处理
         * @param winIndex 窗口索引
         * @param ev 触摸事件
         */
        override fun onTouch(winIndex: Int, ev: MotionEvent?) {
            // Only ACTION_UP acts: lifting the finger ends a seek drag through emitMoveEndEvent.
            // Down and move are ignored here, and movement is tracked by onScrollMoving instead.
            super.onTouch(winIndex, ev)
            if (!mFlingChangePageEnable && playInfoBean.isPlay) {
                when (ev?.action) {
                    MotionEvent.ACTION_DOWN -> {
                    }

                    MotionEvent.ACTION_MOVE -> {
                    }

                    MotionEvent.ACTION_UP -> {
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            emitMoveEndEvent()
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
                // Example: an 800x480 window gives a region from (100, 60) to (700, 420). A scroll
                // whose first touch lies in the outer border is dropped unless a move is already
                // in progress.
                val width = mPlayManager.playWindowSize.first
                val height = mPlayManager.playWindowSize.second
                seekTouchRegion.left = width / 8f
                seekTouchRegion.top = height / 8f
                seekTouchRegion.right = width * 7 / 8f
                seekTouchRegion.bottom = height * 7 / 8f

                // A null e1 counts as outside the region.
                val contains = if (e1 != null) seekTouchRegion.contains(e1.x, e1.y) else false
                if (!isStartMoving && !contains) {
                    return
                }
                // The sum is not cleared in this method, so it keeps growing across the events of
                // a drag.
                tempDistanceX += distanceX
                if (abs(tempDistanceX) > FLIP_DISTANCE) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        scrollMovingEmit()
                    }
                }
            }
        }

        override fun onControlClick(curWinIndex: Int, controlType: ControlType) {
            super.onControlClick(curWinIndex, controlType)
            // A tap on the refresh control restarts the selected window and marks the button as
            // playing before ModeControlClick runs.
            if (controlType == ControlType.Control_Reflash) {
                mPlayManager.playSingle(selIndex)
                playInfoBean.btnPlayStatus = BtnPlayStatus.play
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    ModeControlClick(this@DoorPlayFragmentMode)()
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
            // logWindowSelected runs only for in-range taps that were not preceded by
            // onSelectWinIndexChange. resetSelectWinIndexChange is launched for every tap, in
            // range or not.
            if (position < playList.size) {
                bOutPlayRange = false
                if (!onSelectWinIndexChange) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        logWindowSelected()
                    }
                }

            } else {
                bOutPlayRange = true
                DHTraceLogger.info(mTAG, "onWindowSelected 点击了非视频通道。。。")
            }

            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                resetSelectWinIndexChange()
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
            // syncSelectedPlayInfo is queued on Main while the overlays for nCurPage refresh at
            // once on the calling thread. splitNumberLaunch follows on IO, and the two coroutines
            // have no ordering guarantee between them.
            viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                syncSelectedPlayInfo()
            }
            setPlayStatusCustomView(nCurPage)
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                splitNumberLaunch()
            }
        }

        /**
         * 没有更多页面通知
         */
        override fun onNoMorePage(isHead: Boolean) {
            super.onNoMorePage(isHead)

            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                // isHead is passed straight on to ModeNoMorePage.
                ModeNoMorePage(this@DoorPlayFragmentMode)(isHead)
            }
        }
    }

    /**
     * 对讲结果监听
     */
    private val mTalkListener = object : ITalkListener() {

        // Receives the result of startTalk from handleSipTalk. It closes audio on the selected
        // window and clears isVoice whatever the result, then sets sipCallState to Open on success
        // or Fail on failure. Any other result leaves sipCallState as it was, for example still
        // Loading.
        override fun onTalkResult(winIndex: Int, result: TalkResultType?, msg: String?, type: Int) {
            super.onTalkResult(winIndex, result, msg, type)
            mPlayManager?.closeAudio(mPlayManager.getSelectedWindowIndex())

            playInfoBean.isVoice = false
            if (result == TalkResultType.eTalkSuccess) {//开启成功
                playInfoBean.sipCallState = SipCallState.Open
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    emitSipCallState()
                }
            } else if (result == TalkResultType.eTalkFailed) {//开启失败
                playInfoBean.sipCallState = SipCallState.Fail
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    emitTalkResultStates()
                }
            }
        }
    }

    /**
     * 播放状态事件监听
     */
    private val mMediaPlayListener = object : IMediaPlayListener() {

        // Translates per-window stream states into devicePlayerStatus and isPlay on
        // playList[winIndex] and emits that bean. The listener also handles the bitrate and
        // resolution callbacks below.
        override fun onPlayStatusCallback(winIndex: Int, subWinIndex: Int, type: PlayStatusType?) {
            super.onPlayStatusCallback(winIndex, subWinIndex, type)
            // The status code travels on the status type itself.
            val codeStr = type?.code
            // A missing or non-numeric code becomes -1, which falls outside every numeric range
            // tested below.
            val code = codeStr?.toIntOrNull() ?: -1
            DHTraceLogger.info("onPlayStatusCallback","$type,$code")
            // Callbacks for windows that have no playList entry are dropped before any indexing.
            if (winIndex >= playList.size) {
                DHTraceLogger.info(mTAG, "onPlayStatusCallback 播放通道角标越界！！！！！！！")
                return
            }

            // info is the same object as playList[winIndex], so the isSleep writes through
            // playList below change info as well.
            val info = playList[winIndex]
            when (type) {
                PlayStatusType.eStreamPlayed -> {
                    applyPlayWindowSettings(winIndex, info)
                    viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                        // The bitrate icon is shown only if the window that started is the
                        // selected one when the Main coroutine runs.
                        if (winIndex == mPlayManager.selectedWindowIndex) {
                            mBitrateIconVisible.emit(true)
                        }
                    }
                    // A started stream whose code lies in 8001..8999 is reported as about to
                    // sleep, with the remainder after 8000 as sleepTime; for example, code 8030
                    // gives 30.
                    if (code in 8001..8999) {//设备准备休眠
                        val sleepTime = code - 8000
                        info.index = winIndex
                        info.devicePlayerStatus = DevicePlayerStatus.WILLSLEEP.key?:""
                        info.sleepTime = sleepTime
                        info.isPlay = false
                        viewModelScope.launch(Dispatchers.IO) {
                            emitPlayStatusAndResetBitRate(info)
                        }

                    } else {
                        playList[winIndex].isSleep = false     //标志位 sleep操作改为false
                        info.index = winIndex
                        info.devicePlayerStatus = DevicePlayerStatus.PLAYER_PLAYED.key?:""
                        info.isPlay = true
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mPlayerStatus.emit(info)
                        }
                    }

                }

                PlayStatusType.ePlayFailed -> {
                    playList[winIndex].isSleep = false     //标志位 sleep操作改为false
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_FAILED.key?:""
                    info.isPlay = false
                    // ePlayFailed also stops the window, unlike ePlayOver, which only reports.
                    mPlayManager?.stopSingle(winIndex)
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mPlayerStatus.emit(info)
                    }
                }

                PlayStatusType.ePlayOver -> {
                    playList[winIndex].isSleep = false     //标志位 sleep操作改为false
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_OVER.key?:""
                    info.isPlay = false
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mPlayerStatus.emit(info)
                    }
                }

                PlayStatusType.ePlaySleep -> {
                    // ePlaySleep is acted on only with a code in the same range; other codes are
                    // ignored.
                    if (code in 8001..8999) {//设备准备休眠
                        val sleepTime = code - 8000
                        info.index = winIndex
                        info.devicePlayerStatus = DevicePlayerStatus.WILLSLEEP.key?:""
                        info.sleepTime = sleepTime
                        info.isPlay = false
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            ModePlayStatusCallback(this@DoorPlayFragmentMode)(info)
                        }
                    }
                }
                // The three key-mismatch types, and the seek failure below, all map to
                // PLAYER_KEY_ERROR.
                PlayStatusType.ePlayDhHttpKeyError -> {    //播放大华http秘钥不匹配
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_KEY_ERROR.key?:""
                    info.isPlay = false
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        ModePlayStatusCallback(this@DoorPlayFragmentMode)(info)
                    }
                }

                PlayStatusType.eplayRtspKeyMismatch -> {    //播放大华rtsp秘钥不匹配
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_KEY_ERROR.key?:""
                    info.isPlay = false
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        ModePlayStatusCallback(this@DoorPlayFragmentMode)(info)
                    }
                }

                PlayStatusType.eplayHlsKeyError -> {    //播放大华hls秘钥不匹配
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_KEY_ERROR.key?:""
                    info.isPlay = false
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        ModePlayStatusCallback(this@DoorPlayFragmentMode)(info)
                    }
                }

                // Seek failure reuses PLAYER_KEY_ERROR but goes through emitPlayStatus instead of
                // ModePlayStatusCallback.
                PlayStatusType.eSeekFailed -> {    //seek 失败
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_KEY_ERROR.key?:""
                    info.isPlay = false
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        emitPlayStatus(info)
                    }
                }

                PlayStatusType.eStatusUnknown -> {        //Rtsp 服务端返回的错误代码
                    // Only codes starting with tk, in any letter case, are handled; other unknown
                    // statuses are ignored.
                    if (codeStr?.lowercase(Locale.ROOT)?.startsWith("tk") == true) {
                        playList[winIndex].isSleep = false     //标志位 sleep操作改为false
                        info.index = winIndex
                        info.devicePlayerStatus = DevicePlayerStatus.PLAYER_FAILED.key?:""
                        info.isPlay = false
                        mPlayManager?.stopSingle(winIndex)
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mPlayerStatus.emit(info)
                        }
                    }
                }
                PlayStatusType.eStatusTimeOut -> {    //播放超时
                    info.index = winIndex
                    info.devicePlayerStatus = DevicePlayerStatus.PLAYER_TIME_OUT.key?:""
                    info.isPlay = false
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        emitPlayStatus(info)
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
            // isContaint becomes true whenever winIndex already has an entry, whether or not it
            // is the selected window.
            var isContaint = false
            for (i in windowSpeedList.indices) {
                if (windowSpeedList[i].windowIndex == winIndex) isContaint = true
                if (selectedIndex == winIndex && windowSpeedList[i].windowIndex == winIndex) {
                    val windowSpeed = windowSpeedList[i]
                    windowSpeed.totalLen += len
                    // Throttle: at most one bitrate text per second per entry, and only while the
                    // window is playing. The last-send time is reset even when calcBitrate returns
                    // -1.
                    if (System.currentTimeMillis() - windowSpeed.getmLastSendTime() > 1000
                        && mPlayManager?.isPlaying(winIndex) == true) {
                        /*当前码率*/
                        val bitrate = windowSpeed.calcBitrate
                        if (bitrate != -1) {
                            // Values above 1000 are scaled with integer division: 2345 becomes 23,
                            // then 2.3, shown as 2.3MB/s. A value of 1000 or less is shown as it
                            // is, for example 850KB/s.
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
                }
            }
            if (!isContaint) {
                // The len of the first callback seeds the new entry.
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
            // The proportion is set for door and entrance devices and for any portrait frame such
            // as 720x1280. The device type is read from the selected bean, not from
            // playList[winIndex].
            if (playInfoBean.devType == DevType.door || playInfoBean.devType == DevType.entrance || width < height) {
                mPlayManager?.setViewProportion(winIndex, width, height)
            }
        }
    }

    // 自定义view的标识
    val REPLAY = "REPLAY"
    val PLAY = "PLAY"
    val REFRESH = "REFRESH"
    val MOVE = "MOVE"
    val NORECORD = "NORECORD"
    val OFFLINE = "OFFLINE"

    // 当前播放的下标
    var selIndex = 0
    var oldIndex = 0
    /**
     * Audio state saved when a talk starts and restored when the talk stops.
     */
    var voice = false
    /**
     * Mirrors the last speed chosen in handleSpeedSwitch.
     */
    var playSpeed = 1.0
    /**
     * Whether the tool bar is hidden. countStartEnterTime reads it to choose between an immediate
     * enter, a delayed one, or both.
     */
    var mPlayViewToolUIHideStatus = false

    /**
     * 数据初始化
     */
    fun iniData(selIndex: Int, playInfoBean: PlayInfoBean, playList: ArrayList<PlayInfoBean>) {
        // The list is stored by reference, so changes the caller makes to it are seen here and the
        // other way round. play and the listener callbacks read these three fields.
        this.selIndex = selIndex
        this.playInfoBean = playInfoBean
        this.playList = playList
        DHTraceLogger.info(mTAG, "iniData $selIndex  拉流信息->$playInfoBean")
    }

    //初始化播放框架
    fun initPlayWindowView(context: Context, playWindow: PlayWindow) {
        // The player is rebuilt on every call. Listeners are added only after init, which takes
        // the cell count and page from mWindowInfo.
        mPlayManager = PlayManagerProxy()

        mPlayManager.init(context, mWindowInfo.count, mWindowInfo.page, playWindow)

        // -0x1000000 is the ARGB int 0xFF000000, which is opaque black.
        mPlayManager.setCellWindowBorderColor(-0x1000000)
        mPlayManager.setRequestTimeOut(10)
        mPlayManager.setRetainEmpty(false)
        mPlayManager.setNeedIndicator(false)
        mPlayManager.setScreenShotEnable(true)
        //是否显示停止播放后最后一帧画面
        mPlayManager.showLastFrameStopPlay(true)
        //最大化情况下是否显示实际页码
        mPlayManager.setShowRealPageWhenMaxWin(true)
        //窗口交换
        mPlayManager.setWindowSwapEnable(false)

        mPlayManager.addOnOperationListener(mOperationListener as IOperationListener)

        mPlayManager.setLogEnable(true)//是否打开日志
        //注册回调
        mPlayManager.addOnMediaPlayListener(mMediaPlayListener);
        //设置对讲监听器
        mPlayManager.setOnTalkListener(mTalkListener);
    }

    /**
     * 截图
     */
    fun handleLastSnap(): Int {
        // Takes a snapshot of the selected window without the shutter sound and saves it to the
        // device's snap path; returns the result code of snapShot.
        val path = FileUtil.get().getVideoSnapPath(playInfoBean.deviceId, 0)
        val index = mPlayManager.getSelectedWindowIndex()
        DHTraceLogger.debug(mTAG, " 最后一帧画面截图的地址->$path")
        return mPlayManager.snapShot(index, path, false);
    }

    fun onDestroy() {

        mPlayManager!!.stopSingle(selIndex)
        mPlayManager!!.unInitPlayManager()
        mPlayManager!!.removeAllCamera()
    }

    fun getCurrentPlayInfoBean(): PlayInfoBean {
        return playInfoBean
    }

    fun getPlayManager(): PlayManagerProxy {
        return mPlayManager
    }

    /*********************联网播放********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/
    /**
     *  播放视频
     */
    fun play()  {
        // The selected window is maximised at once on the calling thread. Camera conversion then
        // runs on IO, and the cameras are added and started on Main. A null or empty conversion
        // result leaves the window without cameras.
        mPlayManager.maximizeWindow(selIndex);
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            DHTraceLogger.info("322865", "play 当前播放的下标->" + selIndex)
            val playStreamArray: ArrayList<PlayInfoBean>? = com.galtedex.player.utils.ConvertUtil.getInstance().getPlayStreamArray()
            val listMap: MutableList<Camera>? = ConvertUtil.convert2PlayInfoList(playList, playStreamArray, "doorPlay")

            if (null == listMap || listMap.isEmpty()) {
                DHTraceLogger.info(mTAG, "play null or empty convert2PlayInfoList :$listMap")
                return@launch;
            }

            withContext(Dispatchers.Main) {
                addCamerasAndPlay(listMap)
            }
        }
    }

    /*********************联网播放结束********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

    //增加回看的buffer

    fun addReplayView( view: CustomBaseView) {
        // Overlays are attached at position 0 for the window that selIndex names at call time. The
        // remove methods below hide them by the same key instead of deleting them.
        mPlayManager.addCustomView(0, selIndex, view, REPLAY)

    }

    //增加拉流loading
    fun addPlayView( view: CustomBaseView) {
        mPlayManager.addCustomView(0, selIndex, view, PLAY)

    }

    //增加刷新
    fun addRefreshView(view: CustomBaseView, selIndex: Int) {
        // Unlike addReplayView and addPlayView, this takes the window index from the caller.
        mPlayManager.addCustomView(0, selIndex, view, REFRESH)
    }
    //增加离线
    fun addOffLineView(view: CustomBaseView, selIndex: Int) {
        DHTraceLogger.debug("playCallBack->", "当前的添加的离线view->$selIndex");
        mPlayManager.addCustomView(0, selIndex, view, OFFLINE)
    }

    //增加回放时间

    fun addRecordView(view: CustomBaseView, selIndex: Int) {
        mPlayManager.addCustomView(0, selIndex, view, "KEY_Custom_Play_Record_Time")
    }

    /**
     * Returns null when no record overlay exists. A first child of any other type makes this cast
     * throw.
     */
    fun getRecordView() : PlayRecordCustomView? {
        return mPlayManager.getCustomView(0, selIndex, "KEY_Custom_Play_Record_Time")?.getChildAt(0) as PlayRecordCustomView?
    }
    /**
     * Called from stopRecordCountDown with the window whose recording ended.
     */
    private fun removeRecordView(selIndex: Int) {
        mPlayManager.hideCustomView(0, selIndex, "KEY_Custom_Play_Record_Time")
    }

    fun removeReplayView() {
        mPlayManager.hideCustomView(0, selIndex, REPLAY)
    }

    fun removePlayView() {
        mPlayManager.hideCustomView(0, selIndex, PLAY)
    }
    fun removeNoRecordView() {
        mPlayManager.hideCustomView(0, selIndex, NORECORD)
    }
    fun removeRefreshView() {
        mPlayManager.hideCustomView(0, selIndex, REFRESH)
    }
    /**
     * 移除离线
     */
    fun removeOffLineView(selIndex: Int) {
        mPlayManager.hideCustomView(0, selIndex, OFFLINE)
    }

    fun addMoveProgressView(view: CustomBaseView) {
        mPlayManager.addCustomView(0, selIndex, view, MOVE);
    }
    fun getMoveProgressView() : CustomBaseView? {
        // The player holds the added view inside its own overlay, as that overlay's first child.
        return mPlayManager.getCustomView(0, selIndex, MOVE)?.getChildAt(0) as? CustomBaseView
    }
    /**
     * Posts the hide to Main through an IO coroutine, so it can be called from any thread and
     * takes effect later.
     */
    fun removeMoveProgressView() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            withContext(Dispatchers.Main) {
                //移除滑动条
                mPlayManager.hideCustomView(0, selIndex, MOVE)
            }
        }
    }

    /**
     * Schedules showing the tool UI now and hiding it later. Each call first cancels both jobs, so
     * a new call replaces the earlier ones. cancel keeps the reference, so delayWork is null only
     * until the first launch, and the first-selection path runs once per view model.
     */
    fun countStartEnterTime(onWindowSelected: Boolean) {

        /*
         * 选中状态、切换状态、页面首次进入，都通过延迟任务来隐藏UI。
         * */
        viewModelScope.launch {
            delayWork?.cancel()
            nowWork?.cancel()

            if (onWindowSelected) { //选中
                //首次选中：此前还没有启动过延迟任务
                if (delayWork == null) {
                    //首次展示 隐藏逻辑特殊处理
                    delayWork = viewModelScope.launch {
                        delayThenEnterWithLog()
                    }

                } else {

                    //非首次选中
                    DHTraceLogger.debug("leer", "窗口选中 非第一次，mPlayViewToolUIHideStatus：$mPlayViewToolUIHideStatus")
                    if (mPlayViewToolUIHideStatus) { //工具栏已隐藏：立即处理并再启动延迟任务
                        nowWork = viewModelScope.launch {
                            enterNow()
                        }
                        delayWork = viewModelScope.launch {
                            delayThenEnter()
                        }

                    } else { //工具栏未隐藏：只立即处理
                        nowWork = viewModelScope.launch {
                            enterNow()
                        }
                    }
                }

            } else { //窗口切换选中
                DHTraceLogger.debug("leer", "窗口切换选中 mPlayViewToolUIHideStatus：$mPlayViewToolUIHideStatus")
                if (mPlayViewToolUIHideStatus) { //工具栏已隐藏：立即处理并再启动延迟任务
                    nowWork = viewModelScope.launch {
                        enterNow()
                    }
                    delayWork = viewModelScope.launch {
                        delayThenEnter()
                    }
                } else {
                    //工具栏未隐藏：只启动延迟任务
                    delayWork = viewModelScope.launch {
                        delayThenEnter()
                    }
                }
            }

            DHTraceLogger.debug(
                "leer",
                "end countStartEnterTime mPlayViewToolUIHideStatus:$mPlayViewToolUIHideStatus，onSelectWinIndexChange:$onSelectWinIndexChange"
            )
        }

    }

    /**
     * Toggles audio on the selected window, or shows a tip and refuses while a talk is open. The
     * new isVoice is emitted in both directions.
     */
    fun handleVoiceSwitch() {
        //打开语音时需要判断当前是否正在通话
        if (playInfoBean.sipCallState == SipCallState.Open) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mTipState.emit(Utils.getApp().getString(R.string.tip_sip_open_text))
            }

        } else {
            if (playInfoBean.isVoice) {
                playInfoBean.isVoice = false
                mPlayManager.closeAudio(selIndex)
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mBtnVoiceStatus.emit(playInfoBean)
                }
            } else {
                playInfoBean.isVoice = true
                mPlayManager.openAudio(selIndex)
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mBtnVoiceStatus.emit(playInfoBean)
                }
            }
        }

    }

    /**
     * 倍速切换
     */
    fun handleSpeedSwitch() {
        // Steps the speed through 2.0, 4.0, 0.25, 0.5 and 1.0 by matching the current value
        // against the SpeedSource constants; for example, a bean at SpeedSource.Double moves to
        // 4.0. A value that matches none leaves the bean, playSpeed and the player unchanged.
        when (playInfoBean.speed) {
            SpeedSource.Normal -> {
                playInfoBean.speed = 2.0
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mSpeedStatus.emit(playInfoBean) }
                playSpeed = 2.0
                mPlayManager.setPlaySpeed(selIndex, 2f)
            }

            SpeedSource.Double -> {
                playInfoBean.speed = 4.0
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mSpeedStatus.emit(playInfoBean) }
                playSpeed = 4.0
                mPlayManager.setPlaySpeed(selIndex, 4f)
            }

            SpeedSource.Quadruple -> {
                playInfoBean.speed = 0.25
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mSpeedStatus.emit(playInfoBean) }
                playSpeed = 0.25
                mPlayManager.setPlaySpeed(selIndex, 0.25f)
            }

            SpeedSource.Quarter -> {
                playInfoBean.speed = 0.5
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mSpeedStatus.emit(playInfoBean) }
                playSpeed = 0.5
                mPlayManager.setPlaySpeed(selIndex, 0.5f)
            }

            SpeedSource.Half -> {
                playInfoBean.speed = 1.0
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mSpeedStatus.emit(playInfoBean) }
                playSpeed = 1.0
                mPlayManager.setPlaySpeed(selIndex, 1f)
            }
        }
    }

    /**
     * The index comes from the caller and need not be the selected window.
     */
    fun setAudio(selIndex: Int, audio: Boolean) {
        if (audio) {
            mPlayManager.openAudio(selIndex)
        } else {
            mPlayManager.closeAudio(selIndex)
        }
    }

    /**
     * 截屏
     */
    fun handleScreenCapture(snapPath: String, isPlaySound: Boolean = true): Int {
        // Returns -1 without taking a snapshot when the stream on the selected window has not
        // started; otherwise returns the code from snapShot.
        if (!mPlayManager.isStreamPlayed(mPlayManager.selectedWindowIndex)) {
            return -1
        }
        val index: Int = mPlayManager.selectedWindowIndex
        DHTraceLogger.info(mTAG, " 截屏的地址->$snapPath")
        return mPlayManager.snapShot(index, snapPath, isPlaySound)
    }

    /**
     * 录屏
     */
    fun handleScreenRecording(context: Context) {
        // Toggles recording on the player's selected window, using the bean's isRecording to
        // choose between start and stop.
        if (playInfoBean.isRecording) {
            //结束
            stopRecord(mPlayManager.selectedWindowIndex)
        } else {
            startRecord(mPlayManager.selectedWindowIndex)
        }
    }

    /**
     * 播放/停止
     */
    fun handlePlay() {
        // Privacy blocks both play and stop. Otherwise recording, talk, the loading and refresh
        // overlays and PTZ are all cleared before the toggle.
        if (playInfoBean.isPrivacy) {
            //隐私模式，通知无法播放
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mNoPlay.emit("") }
        } else {
            //停止录屏、本地录像
            stopRecordControl()

            //停止对讲
            stopTalkControl()

            //移除播放视图
            removePlayView()

            //停止-刷新
            removeRefreshView()

            //停止-云台
            playInfoBean.isPTZ = false

            // Stopping keeps the last frame on screen; starting replays the selected window.
            if (playInfoBean.isPlay) {
                //停止
                playInfoBean.btnPlayStatus = BtnPlayStatus.stop
                playInfoBean.isPlay = false
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mBtnPlayStatus.emit(
                        playInfoBean
                    )
                    mBitrateIconVisible.emit(false)
                }
                mPlayManager.showLastFrameStopPlay(true)
                mPlayManager.stopSingle(selIndex)
            } else {
                //播放
                playInfoBean.btnPlayStatus = BtnPlayStatus.play
                playInfoBean.isPlay = true
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mBtnPlayStatus.emit(
                        playInfoBean
                    )
                    mBitrateIconVisible.emit(true)
                }
                mPlayManager.playSingle(selIndex)
            }
        }
    }

    // This file holds one section of the DoorPlayFragmentMode view model, covering
    // record and talk control, password verification, stream switching and
    // playback resume. The members it relies on but does not declare here are:
    //   fun getCurrentPlayInfoBean(): PlayInfoBean
    //   private fun changeStreamType()
    //   private fun upCameraAndPlay()
    //   private fun stopRecord(index: Int)
    //   fun setPlayStatusCustomView(page: Int)

    fun handleRecordPlay() {
        // Same teardown and toggle as handlePlay, but it pauses and resumes the stream instead of
        // stopping and restarting it, and it skips the privacy check and the overlay cleanup.
        stopRecordControl()
        stopTalkControl()
        if (playInfoBean.isPlay) {
            playInfoBean.btnPlayStatus = BtnPlayStatus.stop
            playInfoBean.isPlay = false
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBtnRecordPlayStatus.emit(playInfoBean)
                mBitrateIconVisible.emit(false)
            }
            mPlayManager.pause(selIndex)
        } else {
            playInfoBean.btnPlayStatus = BtnPlayStatus.play
            playInfoBean.isPlay = true
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBtnRecordPlayStatus.emit(playInfoBean)
                mBitrateIconVisible.emit(true)
            }
            mPlayManager.resume(selIndex)
        }
    }

    fun handlePlayKeyError(pwd: String) {
        // The entered password is only staged in verifyPassword here; handleVerifyPswResult
        // commits it.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            playInfoBean.verifyPassword = pwd
            mPlayKeyError.emit(playInfoBean)
        }
    }

    fun handleVerifyPswResult() {
        // The password is committed before the coroutine starts, so the bean given to
        // upCameraAndPlay already carries it. The two stores are updated afterwards on IO.
        playInfoBean.devLoginPassword = playInfoBean.verifyPassword
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            upCameraAndPlay()
            SMBProviderManager.multiWindowPlayProvider.updateDevicePwd(
                playInfoBean.deviceId.toString(),
                playInfoBean.verifyPassword.toString()
            )

            DeviceDataManagerUtil.addOrUpdatePwd(
                playInfoBean.deviceId.toString(),
                playInfoBean.verifyPassword.toString()
            )
        }
    }

    fun reWakePlayer(selIndex: Int) {
        mPlayManager.rewake(selIndex)
    }

    fun playVideo(selIndex: Int) {
        mPlayManager.playSingle(selIndex)
    }

    fun playCurrentPage() {
        mPlayManager.playCurpage()
    }

    /**
     * Plays the whole current page only when the selected bean is neither in privacy nor asleep
     * and is not offline. Otherwise it marks that window as closed by the user and refreshes the
     * status overlays, passing its index.
     */
    fun onResumePlayCurrentPage() {
        val currentPlayInfoBean = getCurrentPlayInfoBean()

        if ( !currentPlayInfoBean.isPrivacy &&
            !currentPlayInfoBean.isSleep &&
            currentPlayInfoBean.onlineStatus != DevicePlayerStatus.OFFLINE.secondKey  ) {
            playCurrentPage()
        } else {
            mPlayManager.setCloseByUser(currentPlayInfoBean.index,true)
            setPlayStatusCustomView(currentPlayInfoBean.index)
        }
    }

    fun stopAllVideo() {
        mPlayManager.stopAll()
    }

    /**
     * Stops recording on selIndex when the bean says it is recording; it runs before play, stream
     * and talk changes.
     */
    fun stopRecordControl() {
        if (playInfoBean.isRecording) {
            stopRecord(selIndex)
        }
    }

    /**
     * Closes an open talk and restores the audio state saved in voice when the talk began,
     * reopening audio if it had been on.
     */
    fun stopTalkControl() {
        if (playInfoBean.sipCallState == SipCallState.Open) {
            playInfoBean.sipCallState = SipCallState.Close
            mPlayManager.stopTalk(mPlayManager.selectedWindowIndex)
            playInfoBean.isVoice = voice
            if (playInfoBean.isVoice) {
                mPlayManager.openAudio(mPlayManager.selectedWindowIndex)
            }
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mSipCallState.emit(playInfoBean)
                mBtnVoiceStatus.emit(playInfoBean)
            }
        }
    }

    /**
     * Besides the toggle, any value other than 0 becomes 0; for example, 1 and 2 both go to 0. The
     * stream is switched before the button event, and the choice is stored for this device and
     * channel through StreamManagerUtil.
     */
    fun handleStreamSwitch() {
        stopRecordControl()
        stopTalkControl()

        val bean = StreamBean()
        bean.channelId = playInfoBean.channelId.toString()
        bean.deviceId = playInfoBean.deviceId.toString()

        // Toggle the bitrate mode between 0 and 1
        if (playInfoBean.bateMode == 0) {
            playInfoBean.bateMode = 1
            changeStreamType()
            bean.bateMode = 1
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBtnBadeStatus.emit(playInfoBean)
            }
        } else {
            playInfoBean.bateMode = 0
            changeStreamType()
            bean.bateMode = 0
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBtnBadeStatus.emit(playInfoBean)
            }

        }
        StreamManagerUtil.addMapStream(bean)
    }

    /**
     * 恢复到主码流播发
     */
    fun handleMainStreamSwitch() {
        //先停止录像
        stopRecordControl()
        //停止对讲
        stopTalkControl()
        val bean = StreamBean()
        bean.channelId = "${playInfoBean.channelId}"
        bean.deviceId = "${playInfoBean.deviceId}"
        // Switches only when the mode is 1. The bean is stored through StreamManagerUtil whether
        // or not a switch happened, and it carries mode 0 only when one did.
        if (playInfoBean.bateMode == 1) {
            playInfoBean.bateMode = 0
            changeStreamType()
            bean.bateMode = 0
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBtnBadeStatus.emit(playInfoBean)
            }
        }

        StreamManagerUtil.addMapStream(bean)
    }

    /**
     * 切换码流类型
     *
     */
    private fun changeStreamType() {
        // Stops the selected window only if it is playing, then swaps in camera info built from
        // the bean without an RTSP URL. It replays on Main only when the update returns 0; any
        // other result leaves the window stopped.
        val selectedWindowIndex = mPlayManager.getSelectedWindowIndex()
        if(mPlayManager.isPlaying(selectedWindowIndex)) {
            mPlayManager.stopSingle(selectedWindowIndex)
        }
        val camera = ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(playInfoBean, "doorPlay")
        val res = mPlayManager.onlyUpdateCameraInfo(selectedWindowIndex, camera)
        if (res == 0) {
            viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                removeRefreshView()
                mPlayManager.playSingle(selectedWindowIndex)
            }
        }
    }

    private fun upCameraAndPlay() {
        // Same update as changeStreamType, without stopping first or removing the refresh overlay;
        // a non-zero result skips playback. handleVerifyPswResult calls it from an IO coroutine.
        val selectedWindowIndex = mPlayManager.getSelectedWindowIndex()
        val camera = ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(playInfoBean, "doorPlay")
        val res = mPlayManager.onlyUpdateCameraInfo(selectedWindowIndex, camera)
        if (res == 0)
            mPlayManager.playSingle(selectedWindowIndex)
    }

    fun handleSipTalk() {
        val audioTalkAbility = playInfoBean.ability
        // Talk is allowed when onlineStatus is "1" and ability lists AudioTalk. Beans with
        // smartPss access skip this check; any other bean that fails it is set to Disable and
        // stops here.
        val breakToTalk = playInfoBean.onlineStatus == "1" &&
                audioTalkAbility != null && audioTalkAbility.contains(ChannelAbility.AudioTalk)
        //检测是否具有对讲功能
        if (!breakToTalk) {
            if (playInfoBean.accessSource != AccessSource.smartPss) {
                playInfoBean.sipCallState = SipCallState.Disable
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mSipCallState.emit(playInfoBean)
                }
                return
            }
        }

        // Further taps are ignored while a start is still waiting for onTalkResult.
        if (playInfoBean.sipCallState == SipCallState.Loading)
            return

        if (playInfoBean.sipCallState == SipCallState.Open) {
            playInfoBean.sipCallState = SipCallState.Close
            mPlayManager.stopTalk(mPlayManager.getSelectedWindowIndex())
            playInfoBean.isVoice = voice
            if (playInfoBean.isVoice)
                mPlayManager.openAudio(mPlayManager.getSelectedWindowIndex())
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mSipCallState.emit(playInfoBean)
                mBtnVoiceStatus.emit(playInfoBean)
            }
        } else {
            // The current audio state is saved so that stopping the talk can restore it; the
            // result of startTalk arrives in mTalkListener.
            voice = playInfoBean.isVoice
            playInfoBean.sipCallState = SipCallState.Loading
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mSipCallState.emit(playInfoBean)
            }

            // Channel talk is picked when either the channel ability or channelAbility lists
            // channelTalk; the device talk type is used only when neither does. A null list
            // counts as not listing it.
            val talkType = if (playInfoBean.ability?.contains(DevAbility.ChannelTalk) == true) {
                "channel"
            } else {
                if (playInfoBean.channelAbility?.contains(DevAbility.ChannelTalk) == true) {
                    "channel"
                } else {
                    "device"
                }
            }
            val talk: AudioBaseTalk =
                ConvertUtil.convertPlayInfoBean2Talk(playInfoBean, talkType, "talk", "doorPlay")
            mPlayManager.startTalk(mPlayManager.getSelectedWindowIndex(), talk)
        }
    }

    /**
     * 开始录像
     */
    private fun startRecord(selectWindex: Int) {
        // Recording needs a started, unpaused stream and must pass the checks in checkFirst;
        // otherwise the call does nothing.
        if (mPlayManager.isStreamPlayed(selectWindex) && !mPlayManager.isPause(selectWindex)) {
            if (!checkFirst(selectWindex))
                return
            val recordPath = FileUtil.get().createRecordPath(LoginConfigs.user_name)
            // The path array is kept per window so that stopRecord can report the saved file.
            mRecordPathMap[selectWindex] = recordPath
            mPlayManager.startRecord(selectWindex, recordPath, 0)
            val startRecordTime = System.currentTimeMillis()
            mLocalRecordStartTimeMap[selectWindex] = startRecordTime
            playInfoBean.isRecording = true
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mScreenRecodingPath.emit(recordPath)
                mScreenRecodingStatus.emit(playInfoBean)
            }
            startRecordCountDown()
        }
    }

    private fun stopRecord(index: Int) {
        playInfoBean.isRecording = false
        mPlayManager.stopRecord(index)
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mScreenRecodingStatus.emit(playInfoBean)
            val captureInfo = CaptureInfo()
            captureInfo.captureSuccess = true
            // Reads element 1 of the array that startRecord stored for this index.
            captureInfo.path = mRecordPathMap.get(index)!![1]
            mPlayCaptureLayout.emit(captureInfo)
        }
        stopRecordCountDown(index)
    }

    /**
     * 开始录屏倒计时
     */
    private fun startRecordCountDown() {
        // Marks the selected window with RECORD_OPEN, then ticks once a second on Main through
        // emitRecordCountDown until isRecording turns false. stopRecordCountDown also cancels the
        // job directly.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mDeviceStatus.emit(Pair(selIndex, DevicePlayerStatus.RECORD_OPEN.key ?: ""))
        }
        recordCountDownJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            var duration: Long = 0
            if (!playInfoBean.isRecording) {
                return@launch
            }
            delay(1000)
            while (true) {
                duration++
                withContext(Dispatchers.Main) {
                    emitRecordCountDown()
                }
                if (!playInfoBean.isRecording) {
                    break
                }
                delay(1000)
            }
        }
    }

    /**
     * 停止录屏倒计时
     */
    private fun stopRecordCountDown(winIndex: Int) {
        // Also clears isRecording, so a loop that is still running would exit on its next check
        // before the cancel takes effect.
        mRecordCountDown.value = 0
        playInfoBean.isRecording = false
        recordCountDownJob?.cancel()
        removeRecordView(winIndex)
    }

    suspend fun seekByTime(seek: Int) {
        // seek is widened to Long before it reaches the player, and it always applies to selIndex.
        mPlayManager.seekByTime(selIndex, seek * 1L)
    }

    /**
     * Checks, in order, that the window is playing, that external storage reports "mounted", and
     * that FileUtil.checkSDCard passes. The first check fails silently; each later failure shows a
     * tip. Any failure returns false.
     */
    private fun checkFirst(currentWinId: Int): Boolean {
        val isWorking: Boolean = mPlayManager.isPlaying(currentWinId)
        if (!isWorking) {
            return false
        }
        //判断sd卡是否存在
        if (Environment.getExternalStorageState() != "mounted") {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mTipState.emit("无存储卡")
            }
            return false
        }
        val Sdstatus: Boolean = FileUtil.get().checkSDCard()
        if (!Sdstatus) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mTipState.emit("内存卡已满")
            }
            return false
        }
        return true
    }

    /**
     * 处理推送消息
     */
    fun handlePushMsg(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug("playCallBack", "当前推送的类型->" + pushMsgInfo.msgType)
        // Types 107, 108 and 109 map directly to privacy close, privacy open and delete. Type 3 is
        // routed by its event, and any other type is ignored.
        when (pushMsgInfo.msgType) {
            "107" -> dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.PRIVACY_CLOSE.key ?: "")
            "108" -> dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.PRIVACY_OPEN.key ?: "")
            "109" -> dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.DELETE.key ?: "")
            "3" -> dealPushDeviceStatus(pushMsgInfo)
            else -> {}
        }
    }

    /**
     * 处理设备推送状态
     */
    private fun dealPushDeviceStatus(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug(
            "406176",
            "DoorPlayFragmentModel === dealPushDeviceStatus === 当前设备推送类型:" + pushMsgInfo.event,
        )
        // Only events equal to the ONLINE, OFFLINE, DELETE or SLEEP keys are handled; any other
        // event does nothing.
        when (pushMsgInfo.event) {
            DevicePlayerStatus.ONLINE.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.ONLINE.key ?: "")
            }
            DevicePlayerStatus.OFFLINE.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.OFFLINE.key ?: "")
            }
            DevicePlayerStatus.DELETE.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.DELETE.key ?: "")
            }
            DevicePlayerStatus.SLEEP.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.SLEEP.key ?: "")
            }
        }
    }

    /**
     * 处理推送来的设备状态：找到匹配设备（及通道）的播放窗口，按状态更新并控制播放或停止
     */
    private fun dealDevicesStatus(pushMsgInfo: PushMsgInfo, status: String) {
        // Windows are matched by deviceId, and also by channelId when the push carries one; a push
        // for device D with no channel hits every window of D. In split mode every match gets the
        // player calls and emissions. Otherwise only the match at selIndex gets them, although
        // OFFLINE, SLEEP and privacy flags are still written on every match, and DELETE stops
        // every match.
        DHTraceLogger.debug("playCallBack","当前推送的设备deviceId->${pushMsgInfo.deviceId}  channelId->${pushMsgInfo.channelId}" +
                " 当前停留页面的下标->${selIndex}")
        // A labelled return inside this lambda skips only the current item, so a repeated SLEEP
        // or privacy push on one matching window still lets later matches be handled.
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
                    // In split mode an online device stays closed if privacy or sleep is set.
                    // Otherwise it is reopened, and it starts playing only when its window lies on
                    // the current page.
                    if (isSpilt) {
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
                            if (isInCurPage(playerInfo.index)) {
                                mPlayManager!!.playSingle(playerInfo.index)
                            }
                        }
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mPlayerStatus.emit(playerInfo)
                        }
                    } else {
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
                            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                mPlayerStatus.emit(playerInfo)
                            }
                        }
                    }
                } else if (status == DevicePlayerStatus.OFFLINE.key) {
                    playerInfo.devicePlayerStatus = DevicePlayerStatus.OFFLINE.key ?: ""
                    playerInfo.onlineStatus = DevicePlayerStatus.OFFLINE.secondKey
                    DHTraceLogger.debug("playCallBack","OFFLINE 当前推送的设备下标->${playerInfo.index}    当前停留页面的下标->${selIndex}")
                    if (isSpilt) {
                        mPlayManager!!.stopSingle(playerInfo.index,true)
                        mPlayManager!!.setCloseByUser(playerInfo.index, true)
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mPlayerStatus.emit(playerInfo)
                        }
                    } else {
                        if (playerInfo.index == selIndex) {
                            mPlayManager!!.stopSingle(playerInfo.index,true)
                            mPlayManager!!.setCloseByUser(playerInfo.index, true)
                            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                mPlayerStatus.emit(playerInfo)
                            }
                        }
                    }
                } else if (status == DevicePlayerStatus.DELETE.key) {
                    DHTraceLogger.debug(
                        "playCallBack",
                        "DELETE 当前推送的设备下标->" + playerInfo.index + "    当前停留页面的下标->" + selIndex
                    )
                    // DELETE stops every matching window in either mode and is reported through
                    // mPushDeviceStatus instead of mPlayerStatus.
                    mPlayManager!!.stopSingle(playerInfo.index,true)
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mPushDeviceStatus.emit(Pair(DevicePlayerStatus.DELETE.key ?:"",playerInfo))
                    }
                } else if (status == DevicePlayerStatus.SLEEP.key) {
                    // A duplicate SLEEP push is ignored for this window; other matching windows
                    // are still handled.
                    if (playerInfo.isSleep) return@forEachIndexed
                    playerInfo.isSleep = true
                    playerInfo.devicePlayerStatus = DevicePlayerStatus.SLEEP.key
                    DHTraceLogger.debug("playCallBack","SLEEP 当前推送的设备下标->${playerInfo.index}    当前停留页面的下标->${selIndex}")
                    if (isSpilt) {
                        mPlayManager!!.stopSingle(playerInfo.index,true)
                        mPlayManager!!.setCloseByUser(playerInfo.index, true)
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mPlayerStatus.emit(playerInfo)
                        }
                    } else {
                        if (playerInfo.index == selIndex) {
                            mPlayManager!!.stopSingle(playerInfo.index,true)
                            mPlayManager!!.setCloseByUser(playerInfo.index, true)
                            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                mPlayerStatus.emit(playerInfo)
                            }
                        }
                    }
                } else if (status == DevicePlayerStatus.PRIVACY_OPEN.key) {
                    // A duplicate PRIVACY_OPEN push is ignored for this window; remaining windows
                    // are still handled.
                    if (playerInfo.isPrivacy) return@forEachIndexed
                    playerInfo.isPrivacy = true
                    playerInfo.devicePlayerStatus = DevicePlayerStatus.PRIVACY_OPEN.key
                    DHTraceLogger.debug("playCallBack","PRIVACY_OPEN 当前推送的设备下标->${playerInfo.index}    当前停留页面的下标->${selIndex}")
                    // Privacy only marks the window as closed by the user; unlike SLEEP, it does
                    // not stop the stream here.
                    if (isSpilt) {
                        mPlayManager!!.setCloseByUser(playerInfo.index, true)
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mPlayerStatus.emit(playerInfo)
                        }
                    } else {
                        if (playerInfo.index == selIndex) {
                            mPlayManager!!.setCloseByUser(playerInfo.index, true)
                            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                mPlayerStatus.emit(playerInfo)
                            }
                        }
                    }
                } else if (status == DevicePlayerStatus.PRIVACY_CLOSE.key) {
                    // A PRIVACY_CLOSE push is only acted on if privacy was on. If not, this window
                    // is skipped and remaining windows are still handled.
                    if (!playerInfo.isPrivacy) return@forEachIndexed
                    playerInfo.isPrivacy = false
                    playerInfo.devicePlayerStatus =DevicePlayerStatus.PRIVACY_CLOSE.key
                    DHTraceLogger.debug("playCallBack",
                        "PRIVACY_CLOSE 当前推送的设备下标->" + playerInfo.index + "    当前停留页面的下标->" + selIndex
                    )
                    // Playback starts before the closed-by-user mark is cleared.
                    if (isSpilt) {
                        mPlayManager!!.playSingle(playerInfo.index)
                        mPlayManager!!.setCloseByUser(playerInfo.index, false)
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mPlayerStatus.emit(playerInfo)
                        }
                    } else {
                        if (playerInfo.index == selIndex) {
                            mPlayManager!!.playSingle(playerInfo.index)
                            mPlayManager!!.setCloseByUser(playerInfo.index, false)
                            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                mPlayerStatus.emit(playerInfo)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 当前窗口是否在当前页面
     */
    fun isInCurPage(winIndex: Int): Boolean {
        // Compares the window's position, not its index. Example: with 4 cells per page on page 1,
        // positions 4 to 7 count as the current page.
        return mPlayManager.currentPage * mPlayManager.pageCellNumber <= mPlayManager
            .getWindowPositionByIndex(winIndex) && (mPlayManager.currentPage + 1) * mPlayManager
            .pageCellNumber > mPlayManager.getWindowPositionByIndex(winIndex)
    }

    /**
     * 窗口设备状态提示
     */
    fun setPlayStatusCustomView(page: Int) {
        // Walks the positions of the given page; for example, page 2 with 4 cells covers positions
        // 8 to 11. Each position is mapped to a window index, and at most one status is emitted
        // for each index that has a playList entry; a window that matches no branch emits nothing.
        val startWin: Int = page * mPlayManager.pageCellNumber
        for (i in 0 until mPlayManager.pageCellNumber) {
            val index = mPlayManager.getWindowIndexByPosition(startWin + i)
            if (index < playList.size) {
                // Offline and online are both tested against secondKey; the first matching
                // branch wins, so an offline device never reports sleep, privacy or recording.
                if (playList[index].onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(Pair(index, (DevicePlayerStatus.OFFLINE.key ?: "")))
                    }
                } else if (playList[index].onlineStatus == DevicePlayerStatus.ONLINE.secondKey
                    && playList[index].devicePlayerStatus == DevicePlayerStatus.PLAYER_FAILED.key) {
                    // An online device whose playback failed reports only that failure; other
                    // online devices go on to the sleep, privacy and recording branches below.
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mDeviceStatus.emit(
                                Pair(
                                    index,
                                    DevicePlayerStatus.PLAYER_FAILED.key ?: ""
                                )
                            )
                        }
                } else if (playList[index].isSleep) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(Pair(index, DevicePlayerStatus.SLEEP.key ?: ""))
                    }
                } else if (playList[index].isPrivacy) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(Pair(index, DevicePlayerStatus.PRIVACY_OPEN.key ?: ""))
                    }
                } else if (playList[index].isRecording) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(Pair(index, DevicePlayerStatus.RECORD_OPEN.key ?: ""))
                    }
                }
            }
        }
    }

    fun resetBarFunctionState(playInfoBean: PlayInfoBean) {
        // Tears down per-window features as the selection leaves this bean: audio off, open talk
        // closed, recording stopped. The talk and recording stops use oldIndex rather than the
        // bean's index.
        playInfoBean.isVoice = false
        mPlayManager.closeAudio(playInfoBean.index)
        if (playInfoBean.sipCallState == SipCallState.Open) {
            playInfoBean.sipCallState = SipCallState.Close
            mPlayManager.stopTalk(oldIndex)
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mSipCallState.emit(playInfoBean) }
        }
        if (playInfoBean.isRecording) {
            //关闭录像倒计时
            stopRecordCountDown(playInfoBean.index)
            playInfoBean.isRecording = false
            stopRecord(oldIndex)
        }
    }

    /**
     * Both properties read from the player on every access.
     */
    val currentPage: Int
        get() = mPlayManager.getCurrentPage()
    val pageCount: Int
        get() = mPlayManager.getPageCount()

    //获取横向菜单
    fun getHorizontalMenu(playInfoBean: PlayInfoBean): ArrayList<GetMenuBean> {
        // Builds the toolbar menu in display order. smartPss beans get a fixed set of six entries.
        // Other beans always get Play, Voice, Capture, Recording and Bade, plus PT, WhiteLight,
        // Siren and AudioTalk when listed. isDeviceAndChannels picks the string that is checked:
        // channelAbility when true, ability otherwise. These are substring tests, and a null
        // string adds nothing.
        val getMenu = ArrayList<GetMenuBean>()
        val ability: String? = playInfoBean.ability
        val channelAbility: String? = playInfoBean.channelAbility
        //SmartPss接入
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            getMenu.add(GetMenuBean("播放", "Play", playInfoBean, playInfoBean.index))
            getMenu.add(GetMenuBean("声音", "Voice", playInfoBean, playInfoBean.index))
            getMenu.add(GetMenuBean("云台", ChannelAbility.PT, playInfoBean, playInfoBean.index))
            getMenu.add(GetMenuBean("对讲", ChannelAbility.AudioTalk, playInfoBean, playInfoBean.index))
            getMenu.add(GetMenuBean("截屏", "Capture", playInfoBean, playInfoBean.index))
            getMenu.add(GetMenuBean("录屏", "Recording", playInfoBean, playInfoBean.index))
        } else {
            getMenu.add(GetMenuBean("播放", "Play", playInfoBean, playInfoBean.index))
            if (DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)) {
                if (channelAbility != null && channelAbility.contains(ChannelAbility.PT)) {
                    getMenu.add(GetMenuBean("云台", ChannelAbility.PT, playInfoBean, playInfoBean.index))
                }
            } else {
                if (ability != null && ability.contains(ChannelAbility.PT)) {
                    getMenu.add(GetMenuBean("云台", ChannelAbility.PT, playInfoBean, playInfoBean.index))

                }
            }
            if (DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)) {
                if (channelAbility != null && channelAbility.contains(ChannelAbility.WhiteLight)) {
                    getMenu.add(GetMenuBean("警戒灯", ChannelAbility.WhiteLight, playInfoBean, playInfoBean.index))
                }
            } else {
                if (ability != null && ability.contains(ChannelAbility.WhiteLight)) {
                    getMenu.add(GetMenuBean("警戒灯", ChannelAbility.WhiteLight, playInfoBean, playInfoBean.index))
                }
            }
            if (DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)) {
                if (channelAbility != null && channelAbility.contains(ChannelAbility.Siren)) {
                    getMenu.add(GetMenuBean("警笛", ChannelAbility.Siren, playInfoBean, playInfoBean.index))
                }
            } else {
                if (ability != null && ability.contains(ChannelAbility.Siren)) {
                    getMenu.add(GetMenuBean("警笛", ChannelAbility.Siren, playInfoBean, playInfoBean.index))
                }
            }
            getMenu.add(GetMenuBean("声音", "Voice", playInfoBean, playInfoBean.index))
            if (DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)) {
               if (channelAbility!= null&& channelAbility.contains(ChannelAbility.AudioTalk)){
                   getMenu.add(GetMenuBean("对讲", ChannelAbility.AudioTalk, playInfoBean, playInfoBean.index))
               }
            } else {
                if (ability != null && ability.contains(ChannelAbility.AudioTalk)) {
                    getMenu.add(GetMenuBean("对讲", ChannelAbility.AudioTalk, playInfoBean, playInfoBean.index))
                }
            }
            getMenu.add(GetMenuBean("截屏", "Capture", playInfoBean, playInfoBean.index))
            getMenu.add(GetMenuBean("录屏", "Recording", playInfoBean, playInfoBean.index))
            getMenu.add(GetMenuBean("码流", "Bade", playInfoBean, playInfoBean.index))
        }
        return getMenu
    }

    //触发阴影隐藏
    fun triggerShadowHide() {
        // Uses the window-switch path of countStartEnterTime, which only restarts the delayed job
        // unless the bar is already hidden.
        countStartEnterTime(false)
    }
    fun  getSingleDeviceInfo(){
        // Errors from fetchSingleDeviceInfo go to onSingleDeviceInfoError through the catch
        // callback of launchCatchFlow, and the values are collected by a DeviceInfoCollector bound
        // to this view model.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            launchCatchFlow({ fetchSingleDeviceInfo() },
                    catchCallback = { onSingleDeviceInfoError(it) }).collect(DeviceInfoCollector(this@DoorPlayFragmentMode))
        }
    }
}
