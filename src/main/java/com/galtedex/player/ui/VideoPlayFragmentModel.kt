package com.galtedex.player.ui

import android.graphics.RectF
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.inner.PlayBackInfo
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.entity.WindowSpeed
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.Resolution
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.MoveEventBean
import com.galtedex.player.bean.PlayToolUIBean
import com.galtedex.player.config.PlayWindowInfo
import com.galtedex.player.ui.controller.WindowSpeedCalculator
import com.galtedex.player.ui.event.VideoPlayAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.Lazy
import kotlin.Pair
import java.util.ArrayList
import java.util.LinkedHashMap

open class VideoPlayFragmentModel : BaseViewModel() {
    private var oldIndex = 0
    private var selIndex = 0
    private var mPageChangeWinType = 0
    private var isSpilt = false
    private var lastToken: String? = null

    private var bOutPlayRange = false
    private var delayWork: Job? = null
    private var nowWork: Job? = null
    private var recordCountDownJob: Job? = null
    private var duration = 0
    private var lastRecordBeginTimeAutoPlay: Int? = null
    private var recordBeginTimePlayedByUser: Int? = null
    private var mCurrentPlaybackInfo: PlayBackInfo? = null
    private var mPlayViewToolUIHideStatus = false
    private var mRecordSelectIndex = 0

    /**
     * Volatile because this flag may be read and written from different threads; it gives
     * visibility only, so a check followed by a set is not atomic.
     */
    @Volatile
    var onSelectWinIndexChange:Boolean = false

    lateinit var mPlayManager: PlayManagerProxy

    var speedCalculator: WindowSpeedCalculator? = null

    private lateinit var mWindowInfo : PlayWindowInfo

    private var playSpeed = 0.0
    var playInfoBean: PlayInfoBean? = null
    var playList: ArrayList<PlayInfoBean>? = null

    private var seekTouchRegion: RectF? = null

    private lateinit var windowSpeedList: ArrayList<WindowSpeed>

    private var playModel: PlayModel? = null

    /**
     * Each public MutableSharedFlow is paired with a private read-only SharedFlow; all of them are
     * lateinit, so touching one before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mPageChange: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiPageChange: SharedFlow<PlayInfoBean>

    lateinit var mIndicatorRefresh: MutableSharedFlow<Pair<Int, Int>>
    private lateinit var uiIndicatorRefresh: SharedFlow<Pair<Int, Int>>

    lateinit var mSplitIndicatorRefresh: MutableSharedFlow<Pair<Int, Int>>
    private lateinit var uiSplitIndicatorRefresh: SharedFlow<Pair<Int, Int>>

    lateinit var mBtnPlayStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiBtnPlayStatus: SharedFlow<PlayInfoBean>

    private lateinit var mBtnRecordPlayStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiBtnRecordPlayStatus: SharedFlow<PlayInfoBean>

    lateinit var mBtnVoiceStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiBtnVoiceStatus: SharedFlow<PlayInfoBean>

    private lateinit var mBtnBadeStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiBtnBadeStatus: SharedFlow<PlayInfoBean>

    private lateinit var mSpeedStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiSpeedStatus: SharedFlow<PlayInfoBean>

    lateinit var mPlayerStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiPlayerStatus: SharedFlow<PlayInfoBean>

    lateinit var mBitrateIconVisible: MutableSharedFlow<Boolean>
    private lateinit var uiBitrateIconVisible: SharedFlow<Boolean>

    private lateinit var mScreenRecodingStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiScreenRecodingStatus: SharedFlow<PlayInfoBean>

    private lateinit var mScreenRecodingPath: MutableSharedFlow<Array<String>>
    private lateinit var uiScreenRecodingPath: SharedFlow<Array<String>>

    private lateinit var mPlayCaptureLayout: MutableSharedFlow<CaptureInfo>
    private lateinit var uiPlayCaptureLayout: SharedFlow<CaptureInfo>

    lateinit var mDeviceInfoChange: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiDeviceInfoChange: SharedFlow<PlayInfoBean>

    private lateinit var mBitRate: MutableSharedFlow<String>
    private lateinit var uiBitRate: SharedFlow<String>

    lateinit var mResolutionMode: MutableSharedFlow<Resolution>
    private lateinit var resolutionMode: SharedFlow<Resolution>

    private lateinit var mWindowPrivacy: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiWindowPrivacy: SharedFlow<PlayInfoBean>

    lateinit var mSipCallState: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiSipCallState: SharedFlow<PlayInfoBean>

    lateinit var mUIEnterAction: MutableSharedFlow<PlayToolUIBean>
    private lateinit var uiEnterAction: SharedFlow<PlayToolUIBean>

    private lateinit var mPlayKeyError: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiPlayKeyError: SharedFlow<PlayInfoBean>

    private lateinit var mCloudStorage: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiCloudStorage: SharedFlow<PlayInfoBean>

    private lateinit var mFlow: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiFlow: SharedFlow<PlayInfoBean>

    private lateinit var mPushDeviceStatus: MutableSharedFlow<Pair<String, PlayInfoBean>>
    private lateinit var uiPushDeviceStatus: SharedFlow<Pair<String, PlayInfoBean>>

    private lateinit var mNoRecord: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiNoRecord: SharedFlow<PlayInfoBean>

    private lateinit var mNoPlay: MutableSharedFlow<String>
    private lateinit var uiNoPlay: SharedFlow<String>

    private lateinit var mBtnPTZStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var uiBtnPTZStatus: SharedFlow<PlayInfoBean>

    lateinit var mPlayBackProgress: MutableSharedFlow<Int>//进度条更新
    private lateinit var uiProgress: SharedFlow<Int>//进度条更新

    private lateinit var mPlayBackFileChange: MutableSharedFlow<PlayBackInfo>
    private lateinit var uiPlaybackFileChange: SharedFlow<PlayBackInfo>

    lateinit var mPlayTime: MutableSharedFlow<Long>
    private lateinit var uiPlayTime: SharedFlow<Long>

    lateinit var mMoveEvent: MutableSharedFlow<MoveEventBean>
    private lateinit var uiMoveProgressEvent: SharedFlow<MoveEventBean>

    private lateinit var mDeviceStatus: MutableSharedFlow<Pair<Int, String>>
    private lateinit var uiDeviceStatus: SharedFlow<Pair<Int, String>>


    /**
     * LinkedHashMap keeps entries in insertion order, so iterating over the windows' recording
     * paths follows the order in which recording began.
     */
    private lateinit var mRecordPathMap: LinkedHashMap<Int, Array<String>>
    private lateinit var mRecordPathMapMulti: LinkedHashMap<Int, Array<String>>
    /**
     * Keyed by window index; each value is the start time of that window's local recording, from
     * which elapsed recording time can be derived.
     */
    private lateinit var mLocalRecordStartTimeMap: LinkedHashMap<Int, Long>

    /**
     * Each pair holds a window index and that window's current recording time text, so one flow
     * can serve every window.
     */
    private lateinit var _recordTime: MutableSharedFlow<Pair<Int, String>> //保存广播播放实况的时候，每个windows当前的播放录制时间
    private lateinit var mRecordTime: SharedFlow<Pair<Int, String>>
    /**
     * Each pair holds a window index and whether recording started or stopped for that window.
     */
    private lateinit var _recordEvent: MutableSharedFlow<Pair<Int, Boolean>>
    private lateinit var recordEvent: SharedFlow<Pair<Int, Boolean>>

    lateinit var  mPlayAction: MutableSharedFlow<VideoPlayAction>
    private lateinit var  playAction: SharedFlow<VideoPlayAction>
    private var voiceState = false//对讲的状态

    /**
     * A StateFlow, unlike the SharedFlow fields, always holds a current value and drops an
     * emission equal to the one it holds, so re-setting the same window mode notifies no one.
     */
    lateinit var mCellWindowMode: MutableStateFlow<CellWindowMode>
    private lateinit var  cellWindowMode: StateFlow<CellWindowMode>

    /**
     * Kept apart from mCellWindowMode so the earlier layout is still known after the state flow
     * has moved on.
     */
    var mLastCellWindowMode: CellWindowMode? = null//记录上一次的窗口格式

    /**
     * StateFlow, so a collector that subscribes late still gets the latest main bitrate text at
     * once.
     */
    lateinit var mMainBitrate: MutableStateFlow<String>
    private lateinit var  mainBitrate: StateFlow<String>

    lateinit var mSubBitrate: MutableStateFlow<String>
    private lateinit var  subBitrate: StateFlow<String>

    private lateinit var mTAG: String
    private lateinit var OFFLINE: String
    private lateinit var STATE_DHHTTP_LHTS_CONNECT_FAILED: String
    private var jumpFromMessage = false

    private var deviceId: String? = null//设备ID
    private var direct: String? = null

    private lateinit var networkChangeReceiverDelegate: Lazy<Any>

    var mFlingChangePageEnable = false
    var isStartMoving = false//是否开始滑动view
    var tempDistanceX = 0f
    /**
     * Evaluated when the model is constructed, so SmartSdk.context must already be set before this
     * class is created; the threshold is 500 dp converted to pixels for the current screen
     * density.
     */
    private val FLIP_DISTANCE = SystemUtils.dp2px(SmartSdk.context, 500f)

    private val mOperationListener = object {}
    private val mTalkListener = object {}
    private var mTempPlayBackList: MutableList<PlayBackInfo>? = null
    private val mMediaPlayListener = object {}
    private var playingRecord: VideoRecordBean? = null

    private lateinit var _downloading: MutableStateFlow<Int>
    /**
     * A getter, not a stored copy, so every read returns the _downloading flow itself, viewed as
     * read-only.
     */
    private  val uiDownloadingRed: StateFlow<Int>
        get() = _downloading

    private lateinit var _howingVoice: MutableSharedFlow<Int>
    /**
     * Likewise exposes _howingVoice read-only; reading it before _howingVoice is assigned throws.
     */
    private  val uiHowingVoice: SharedFlow<Int>
        get() = _howingVoice

    /**
     * lateinit, so reading this before it is assigned throws.
     */
    lateinit var downloadMap:Map<String,Boolean>

    companion object {
        const val MAIN_WINDOW_INDEX = 0

        const val SUB_WINDOW_INDEX = 1

        // Sentinel for "both windows"; foreachSubWin expands it to MAIN_WINDOW_INDEX then
        // SUB_WINDOW_INDEX.
        const val MAIN_AND_SUB = -1

        // Runs the block for the given window, or for both windows when MAIN_AND_SUB is passed
        inline fun Int.foreachSubWin(block: (Int) -> Unit) = when (this) {
            // MAIN_AND_SUB is -1, so it can never clash with a real window index; the main window
            // always runs before the sub window, which matters if the block depends on state set
            // for the main window.
            MAIN_AND_SUB -> {
                block(MAIN_WINDOW_INDEX)
                block(SUB_WINDOW_INDEX)
            }
            else -> {
                // Any value other than MAIN_AND_SUB is passed through unchecked, so an index
                // outside 0 and 1 still reaches the block once; callers must keep the index in
                // range.
                block(this)
            }
        }
    }
}
