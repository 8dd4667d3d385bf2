package com.galtedex.player.humanoidui

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Log
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.camera.inner.Camera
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

/**
 * View model for the door playback page. Player, gesture and talk callbacks arrive keyed by window
 * index and are turned into per-topic flows that the UI collects. Every index a callback receives
 * must be a valid position in playList.
 */
class DoorPlayFragmentMode : BaseViewModel() {
    internal val mTAG: String = "PlayFragmentMode"

    private val REPLAY = "replay" // 回放
    private val PLAY = "play"// 播放
    private val REFRESH = "refresh"// 刷新
    private val MOVE = "move"// 处理控制事件
    private val NORECORD = "norecord"// 无录像
    private val OFFLINE = "offline"// 离线


    /**
     * -1 means no window is tied to a page or record change.
     */
    private var mPageChangeWinType: Int = -1

    // 当前正在播放的窗口
    private var selIndex: Int = -1

    // 上一次选中窗口(只有在切换窗口和退出播放时使用，不予其他地方混淆使用)
    private var oldIndex: Int = -2

    // 是否在视频移动
    internal var isStartMoving: Boolean = false

    private lateinit var mPlayManager: PlayManagerProxy

    private val mWindowInfo: PlayWindowInfo = PlayWindowInfo()

    internal lateinit var playList: ArrayList<PlayInfoBean>
    internal lateinit var playInfoBean: PlayInfoBean
    private var playSpeed: Double = 0.0

    private val windowSpeedList = ArrayList<WindowSpeed>()

    private var voice: Boolean = false

    /**
     * 所有事件的统一.
     */
    internal val mPageChange = MutableSharedFlow<PlayInfoBean>(replay = 1)
    private val uiPageChange: SharedFlow<PlayInfoBean> = mPageChange.asSharedFlow()

    internal val mIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>(replay = 1)
    private val uiIndicatorRefresh: SharedFlow<Pair<Int, Int>> = mIndicatorRefresh.asSharedFlow()

    internal val mBtnPlayStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)
    private val uiBtnPlayStatus: SharedFlow<PlayInfoBean> = mBtnPlayStatus.asSharedFlow()

    internal val mRecordCountDown = MutableStateFlow(-1L)
    private val uiRecordCountDown: StateFlow<Long> = mRecordCountDown.asStateFlow()

    private val mNoPlay = MutableSharedFlow<String>(replay = 1)
    private val uiNoPlay = mNoPlay.asSharedFlow()

    private val mBtnRecordPlayStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)
    private val uiBtnRecordPlayStatus = mBtnRecordPlayStatus.asSharedFlow()

    internal val mBtnVoiceStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)
    private val uiBtnVoiceStatus = mBtnVoiceStatus.asSharedFlow()

    private val mBtnBadeStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)
    private val uiBtnBadeStatus = mBtnBadeStatus.asSharedFlow()

    private val mSpeedStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)
    private val uiSpeedStatus = mSpeedStatus.asSharedFlow()

    internal val mPlayerStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)
    private val uiPlayerStatus = mPlayerStatus.asSharedFlow()

    internal val mBitrateIconVisible = MutableSharedFlow<Boolean>(replay = 1)
    private val uiBitrateIconVisible = mBitrateIconVisible.asSharedFlow()

    private val mScreenRecodingStatus = MutableSharedFlow<PlayInfoBean>(replay = 1)
    private val uiScreenRecodingStatus = mScreenRecodingStatus.asSharedFlow()

    //录屏的'录屏'结束后,返回的录屏文件路径
    private val mScreenRecodingPath = MutableSharedFlow<Array<String>>(replay = 1)
    private val uiScreenRecodingPath = mScreenRecodingPath.asSharedFlow()

    //抓拍
    private val mPlayCaptureLayout = MutableSharedFlow<CaptureInfo>(replay = 1)
    private val uiPlayCaptureLayout = mPlayCaptureLayout.asSharedFlow()

    internal val mDeviceInfoChange = MutableSharedFlow<PlayInfoBean>(replay = 1)
    private val uiDeviceInfoChange = mDeviceInfoChange.asSharedFlow()

    internal val mBitRate = MutableSharedFlow<String>(replay = 1)
    private val uiBitRate = mBitRate.asSharedFlow()

    internal val mSipCallState = MutableSharedFlow<PlayInfoBean>(replay = 1)
    private val uiSipCallState = mSipCallState.asSharedFlow()

    internal val mSplitIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>(replay = 1)
    private val uiSplitIndicatorRefresh = mSplitIndicatorRefresh.asSharedFlow()

    internal val mUIEnterAction = MutableSharedFlow<PlayToolUIBean>(replay = 1)
    private val uiEnterAction = mUIEnterAction.asSharedFlow()

    private val mPlayKeyError = MutableSharedFlow<PlayInfoBean>(replay = 1)
    private val uiPlayKeyError = mPlayKeyError.asSharedFlow()

    //主动拉流UI刷新
    private val mCamera = MutableSharedFlow<Camera>(replay = 1)
    private val uiCamera = mCamera.asSharedFlow()

    //主动推流UI刷新
    private val mPushDeviceStatus = MutableSharedFlow<Pair<String, PlayInfoBean>>(replay = 1)
    private val uiPushDeviceStatus = mPushDeviceStatus.asSharedFlow()

    //SDK视频控制事件
    internal val mMoveEvent = MutableSharedFlow<MoveEventBean>(replay = 1)
    private val uiMoveProgressEvent = mMoveEvent.asSharedFlow()

    //设备状态事件
    private val mDeviceStatus = MutableSharedFlow<Pair<Int, String>>(replay = 1)
    private val uiDeviceStatus = mDeviceStatus.asSharedFlow()

    //==================================================================================================================


    //UI暂停回放公共工具的定时器
    private var recordCountDownJob: Job? = null
    private var delayWork: Job? = null
    private var nowWork: Job? = null

    //移动控制事件能处理的区域距离
    internal var tempDistanceX = 0f
    private val FLIP_DISTANCE = 50

    private var seekTouchRegion: RectF? = null

    //UI公共工具栏的显隐配置
    private var mPlayViewToolUIHideStatus: Boolean = false


    // 是否按下界外
    private var bOutPlayRange: Boolean = false

    //用于标记录像文件播放的起始时间
    //标记录像文件播放的起始时间,相减能获得录像文件时间戳
    internal val mLocalRecordStartTimeMap = LinkedHashMap<Int, Long>()
    /**
     * Filled by onRecordPlayVideoSource and read when that window's record playback ends.
     */
    private val mRecordPathMap = LinkedHashMap<Int, Array<String>>()
    private var mFlingChangePageEnable = false
    private var isSpilt: Boolean = false

    // 手势状态
    @Volatile
    internal var onSelectWinIndexChange = false

    private val mOperationListener = object : OperationListener {
        override fun onCapture(bitmap: Bitmap?, index: Int) {
            val w = bitmap!!.width
            val h = bitmap.height
            val info = CaptureInfo(bitmap, index)
            info.setWidth(w)
            info.setHeight(h)
            launch {
                mPlayCaptureLayout.emit(info)
            }
        }

        override fun onDoubleClick(index: Int) {
            launch { mPageChange.emit(playList[index]) }
        }

        override fun onEnlarge(index: Int) {
            mPageChangeWinType = 1
            mPageChangeWinType = -1
        }

        override fun onVoice(index: Int) {
            //打开声音的开关服务
            dealVold(index)
        }

        override fun onException(info: ExceptionInfo?) {}

        override fun onVideoMove(index: Int, distanceX: Float, distanceY: Float) {
            // Push streams ignore drag movement of the video.
            if (playList[index].isPush) return
            dealWindowMove(index, distanceX, distanceY)
        }

        override fun onDragPtzLeft(index: Int, startX: Float, endX: Float, isLand: Boolean) {
            dealMoveTo(index, MOVE_LEFT)
        }

        override fun onDragPtzUp(index: Int, startY: Float, endY: Float, isLand: Boolean) {
            dealMoveTo(index, MOVE_TOP)
        }

        override fun onDragPtzRight(index: Int, startX: Float, endX: Float, isLand: Boolean) {
            dealMoveTo(index, MOVE_RIGHT)
        }

        override fun onDragPtzDown(index: Int, startY: Float, endY: Float, isLand: Boolean) {
            dealMoveTo(index, MOVE_BOTTOM)
        }

        override fun onStartMove(index: Int) {
            startMove(index)
        }
    }

    //直播拉流回调监听
    private val mMediaPlayListener = object : MediaPlayListener {
        override fun onIndicatorChange(index: Int, status: Int) {

        }

        override fun onPlayStatus(index: Int, bPlay: Boolean) {
            launch { mBtnPlayStatus.emit(playList[index].playStatus(bPlay)) }
        }

        override fun onVoiceStatus(index: Int, bVoiceOpened: Boolean) {
            launch { mBtnVoiceStatus.emit(playList[index].voiceStatus(bVoiceOpened)) }
        }

        override fun onBitRateStatus(index: Int, bHighBitRate: Boolean) {
            launch { mBtnBadeStatus.emit(playList[index].rateStatus(bHighBitRate)) }
        }

        override fun bitRateIconVisible(description: Pair<Int, Boolean>?) {
            // True only when the first value is 2 and the second is true or null. A null
            // description gives false, because null == 2 is false.
            launch { mBitrateIconVisible.emit(description?.second != false && description?.first == 2) }
        }

        //分辨率透传
        override fun onDeviceBitRate(index: Int, description: Description?) {
            description ?: return
            launch { mBitRate.emit(description.bitRate) }
        }

        // Maps player speed codes to multipliers, for example code 4 gives 2.0 and code 3 gives
        // 0.25. Codes outside 2..7 leave playSpeed at its previous value, so the last multiplier
        // carries over.
        override fun onSpeedStatus(index: Int, speed: Int) {
            //播放器倍速状态
            val info = playList[index]
            info.playSpeed = speed
            if (speed == 2) playSpeed = 0.5
            if (speed == 3) playSpeed = 0.25
            if (speed == 4) playSpeed = 2.0
            if (speed == 5) playSpeed = 4.0
            if (speed == 6) playSpeed = 8.0
            if (speed == 7) playSpeed = 16.0
            info.playbackMultiplier = playSpeed
            // Any speed report marks the window as being in record playback.
            info.bPlayRecord = true
            launch { mSpeedStatus.emit(info) }
        }

        override fun onIsPlayback(index: Int, isPlayback: Boolean) {
            //UI切换到播放屏幕
            playList[index].let {
                it.bPlayRecord = isPlayback
                it.setRecodeUIStatus(!isPlayback)
                it.bPlayStatus = true
                launch { mPlayerStatus.emit(it) }
            }
        }

        override fun onTotalTimeChange(index: Int, totalTime: Long, currentTime: Long) {
            val info = playList[index]
            info.setTime(totalTime, currentTime)
            launch { mBtnRecordPlayStatus.emit(info) }
        }

        override fun onRecordPlayEvent(index: Int, sipEvent: Pair<Int, String>?) {
            // Expects a non-null event. Only its message text is forwarded.
            launch { mNoPlay.emit(sipEvent!!.second) }
        }

        override fun onCaptureChange(index: Int, bPic: Boolean, path: String) {
            //抓拍的处理
            launch { mPageChangeWinType = index }
            if (bPic) {
                Log.e("ee", "屏幕录制图片保存到路径")
                // Path events are two-element arrays of a kind ("image" or "video") followed by
                // the path. The record-end branch also emits through this flow.
                launch { mScreenRecodingPath.emit(arrayOf("image", path)) }

            } else {
                Log.e("ee", "屏幕录制视频保存到路径")
                launch { mScreenRecodingPath.emit(arrayOf("video", path)) }
            }
        }

        override fun onCloudPlayEnd(uuid: String) {
            //云录像直播转回放的无处理
            launch { mNoPlay.emit(uuid) }
        }

        //录屏的'开始录屏'提示的时间标签
        override fun onShowRecordTimer(index: Int, isNeedOpen: Boolean) {
            //最近会话录像
            playInfoBean = playList[index]
            if (isNeedOpen) {
                launch { mScreenRecodingStatus.emit(playList[index].open()) }
            } else {
                launch { mScreenRecodingStatus.emit(playList[index].close()) }
            }
            launch { mPageChangeWinType = index }
        }

        // A missing-record message goes out when the ending window is the selected one, or when no
        // window is selected (selIndex -1). After that, only the selected window continues.
        override fun onRecordPlayEnd(bNoRecordFile: Boolean, index: Int, sip: Pair<Int, String>) {
            //录像或本地录像结束
            //因为手机面板最近会话只开一路
            if (bNoRecordFile) {
                if (selIndex == index || selIndex == -1) {
                    launch { mNoPlay.emit(sip.second) }
                }
            }
            if (index != selIndex)
                return
            // Recorded paths are emitted only if a start time exists for this window and a file
            // was produced. Any other end of the selected window reports sip.second through
            // mNoPlay.
            if (mLocalRecordStartTimeMap.containsKey(index) && !bNoRecordFile) {
                val recordPaths = mRecordPathMap[index]
                // This relies on onRecordPlayVideoSource having stored paths for this index before
                // the record ends.
                launch { mScreenRecodingPath.emit(recordPaths!!) }
            } else {
                launch { mNoPlay.emit(sip.second) }
            }
        }

        override fun onRecordPlayStart() {
            launch { mIndicatorRefresh.emit(Pair(PlayerDefine.ECameraStatus.HCL, PlayerDefine.INDICATOR_LOAD)) }
        }

        override fun onRecordPlayProgress(index: Int, total: Long, current: Long) {
            //录像回放，本地录像回放的参数返回
            if (index == selIndex) {
                val old = playList[index]
                old.setTime(total, current)
                launch { mBtnRecordPlayStatus.emit(old) }
            }
        }

        override fun onRecodeCatchStatus(index: Int, startTime: Long, isStart: Boolean) {
            //        提示的显隐,暂不实现
        }

        override fun onRecordPlayVideoSource(index: Int, file: Array<String>) {
            //录像回放，本地录像回放的参数返回
            mRecordPathMap[index] = file
        }

        override fun onAllMute(isSilence: Boolean) {
            //暂不处理
        }

        override fun showPlayOption(index: Int) {
            //最近会话，手机面板的UI和timer
            launch { mDeviceStatus.emit(Pair(index, "")) }

        }
    }

    private val mTalkListener = object : TalkListener {
        override fun handleSipCallEvent(info: SipCallInfo) {
        }

        override fun onRecordPlayEvent(index: Int, sipEvent: Pair<Int, String>?) {
        }
    }

}
