/*
 * A shared ViewModel that serves as an event hub for the player screens. Most methods wrap their
 * arguments and emit them on a private MutableSharedFlow, which is exposed read-only to
 * collectors. Flows created with replay = 1 hand their latest value to late subscribers, while the
 * other flows drop any event that arrives with no collector. Device operations (privacy, white
 * light, siren, PTZ reset, dormant location, version lookup, storage check) call
 * YLPlayerAdapterImpl inside launchCatchFlow and report back through request beans or callbacks;
 * their string results count as success only when equal to "true". The storage check runs in this
 * order: handleVedioDeviceCheck gates on needCheckStorageDisk, then devicemanageStorage, which
 * leads to the SD-card event or tip and then the version lookup. The push listener receives pushes
 * only between initListener and onCleared.
 */
package com.galtedex.player.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.smbplayandroid.bean.DevicemanageStorageParam
import com.talberel.autonet.smbplayandroid.bean.DevicemanageStorageResp
import com.galtedex.player.projson.YLPlayerAdapterImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import android.content.Intent
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp
import com.talberel.autonet.smbplayandroid.bean.ControlResetPTZParam
import com.talberel.autonet.smbplayandroid.bean.ControlResetPTZResp
import com.talberel.autonet.smbplayandroid.bean.GetDeviceCameraStatusParam
import com.talberel.autonet.smbplayandroid.bean.SetCameraPrivacyStatusParam
import com.talberel.autonet.smbplayandroid.bean.SetDeviceCameraStatusParam
import com.talberel.autonet.smbplayandroid.bean.SetDeviceSirenStartParam
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.google.gson.Gson
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.CloudStorageState
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.play.DeviceDataManagerUtil
import com.ralrevel.play.view.PTZRockerView as RockerView
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.GuideInfo
import com.galtedex.player.bean.req.GetDeviceStatusReq
import com.galtedex.player.bean.req.GetPrivacyReq
import com.galtedex.player.bean.req.GetPtzDirectionReq
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.bean.res.MessagePlayBean
import com.galtedex.player.ui.event.SnapScene
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import org.obrotia.aliyun.push.IPushMessageListener
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage

/**
 * Open, with an open playModel, so a subclass can change the mode that verifyPassword and
 * handlePlayModelStatus read.
 */
open class VideoHandlerShareViewModel : BaseViewModel() {
    /**
     * Runs the countdown in viewModelScope and returns no Job, so only clearing the ViewModel
     * stops it. Example: duration 5 and interval 2 tick 5, 3 and 1; onEnd then runs about 6
     * seconds after start. interval must be positive, because Kotlin's step rejects zero or
     * negative values.
     */
    fun countDownCoroutine(
        interval: Int,
        duration: Int,
        onStart: ((Int) -> Unit)? = null,
        onTick: (Int) -> Unit,
        onEnd: (() -> Unit)? = null
    ) {
        // The flow is cold: nothing is counted until launchIn starts collecting it.
        flow {
            (duration downTo 0 step interval).forEach {
                emit(it)
                // The delay also follows the last emitted value, so onEnd arrives one full
                // interval after the final tick.
                delay((interval * 1000).toLong())
            }
        }
            .onStart { onStart?.invoke(duration) }
            .onEach { onTick(it) }
            // onEnd only fires when the countdown finished without an error or cancellation
            .onCompletion { if (it == null) onEnd?.invoke() }
            .launchIn(viewModelScope)
    }

    /**
     * The catch takes every Exception so that any failure of the storage request still falls back
     * to the version check.
     */
    @Suppress("TooGenericExceptionCaught")
    fun devicemanageStorage(needCheckVerson: Boolean, deviceId: String) = viewModelScope.launch {
        try {
            // A null response is treated like an empty list by the size check below.
            val deviceStorage  = fetchDeviceStorage(deviceId)
            // storageDeviceListSize arrives as a string. A null or non-numeric value becomes 0, so
            // only a parsed count of 1 or more takes the storage branch. For example, "2" takes
            // it, while "abc" falls to the version check.
            if ((deviceStorage?.storageDeviceListSize?.toIntOrNull() ?: 0) > 0) {
                // These two children run concurrently. The SD-card event is not delayed by the
                // tip's one-second wait.
                launch { emitSdcardCheck(deviceId) }
                launch { showStorageTipThenCheck(needCheckVerson, deviceId) }
            } else {
                launch { checkDeviceVersion(needCheckVerson, deviceId) }
            }
        } catch (e: Exception) {
            // Rethrowing keeps cancellation of viewModelScope working instead of treating it as a
            // storage failure.
            if (e is CancellationException) throw e
            // Failing to read storage still runs the version check when it was requested.
            launch { checkDeviceVersion(needCheckVerson, deviceId) }
        }
    }

    /**
     * Sends the device id with a fixed index of "1". The adapter may return null, and the caller
     * handles that case.
     */
    private suspend fun fetchDeviceStorage(deviceId: String): DevicemanageStorageResp? {
        return YLPlayerAdapterImpl.get().devicemanageStorage(
            DevicemanageStorageParam().apply {
                this.deviceId = deviceId
                index = "1"
            }
        )
    }

    /**
     * Wraps device and channel ids for the adapter's PTZ reset call. handlePTZReset interprets the
     * nullable response.
     */
    private suspend fun controlResetPtz(deviceId: String, channelId: String): ControlResetPTZResp? {
        val params = ControlResetPTZParam().apply {
            this.deviceId = deviceId
            this.channelId = channelId
        }
        return YLPlayerAdapterImpl.get().controlPTZReset(params)
    }

    /**
     * The adapter takes a list of devices, so the single id is wrapped in a one-element list.
     * handleDeviceVersion later picks the matching entry back out.
     */
    private suspend fun batchSearchDeviceVersion(deviceId: String): BatchSearchDeviceVersionResp? {
        val deviceIds = ArrayList<String>()
        deviceIds.add(deviceId)
        return YLPlayerAdapterImpl.get().batchSearchDeviceVersion(deviceIds)
    }

    /** "true" when the device accepted the entered password. */
    private suspend fun verifyDevicePassword(playInfoBean: PlayInfoBean): String =
        VerifyPasswordCall(playInfoBean)()?.success.toString()

    /**
     * mDeviceSdcardCheck has no replay, so the device id is lost if nobody is collecting
     * deviceSdcardCheck at this moment.
     */
    private suspend fun emitSdcardCheck(deviceId: String) {
            mDeviceSdcardCheck.emit(deviceId)
    }

    /**
     * Shows the storage tip first, waits one second, and only then starts the optional version
     * check, so the two never fire in the same instant.
     */
    private suspend fun showStorageTipThenCheck(needCheckVerson: Boolean, deviceId: String) {
            mTip.emit("存储卡识别中，暂无录像")
            delay(1000L)
            if (needCheckVerson) {
                handleDeviceVersion(deviceId)
            }
    }

    /**
     * Skips the version request entirely when the caller passed needCheckVerson = false.
     */
    private suspend fun checkDeviceVersion(needCheckVerson: Boolean, deviceId: String) {
        if (needCheckVerson) {
            handleDeviceVersion(deviceId)
        }
    }

    /**
     * Public mutable flag; nothing in this class reads it.
     */
    var isSuper = false
    open var playModel = PlayModel.Live
    /**
     * Set to true in handleVedioDeviceCheck before the storage request. needCheckStorageDisk
     * checks it, so the disk check runs at most once per ViewModel instance.
     */
    private var hasCheckSdCard = false
    private var checkSdCardTime = 0L
    /**
     * Holds the raw status string last passed to getCloudStorageState, even when that string maps
     * to CloudStorageState.None.
     */
    var shareCsStatus = ""

    /**
     * needCheckStorageDisk compares each device against this id. The check is only allowed for the
     * device stored here, and null matches only a device whose id is also null.
     */
    var firstDeviceId: String? = null

    /**
     * No replay: a direction sent by setControl reaches only collectors active at that moment, and
     * emit suspends until they accept it.
     */
    private val mCurrentDirection = MutableSharedFlow<GetPtzDirectionReq>()
    val uiDirectionFunction: SharedFlow<GetPtzDirectionReq> = mCurrentDirection
    private val mTurnCollection = MutableSharedFlow<String>()
    val uiTurnCollection: SharedFlow<String> = mTurnCollection
    /**
     * replay = 1 lets a screen that subscribes after a push still receive the most recent
     * PushMsgInfo.
     */
    private val mPushMsgInfo = MutableSharedFlow<PushMsgInfo>(replay = 1)
    val mPushMsgInfoFlow: SharedFlow<PushMsgInfo> = mPushMsgInfo
    /**
     * Internal and mutable so the push listener can emit incoming notifications; UI code reads the
     * replaying view mUIPushCalling.
     */
    internal val pushCalling = MutableSharedFlow<Map<String, String>>(replay = 1)
    val mUIPushCalling: SharedFlow<Map<String, String>> = pushCalling
    internal val visualTalkPushCalling =
        MutableSharedFlow<Map<String, String>>(replay = 1)
    val mUIVisualTalkPushCalling: SharedFlow<Map<String, String>> = visualTalkPushCalling
    private val mPrivacy = MutableSharedFlow<GetPrivacyReq>(replay = 1)
    val mUiPrivacy: SharedFlow<GetPrivacyReq> = mPrivacy
    /**
     * Emitted only after a successful privacy switch, carrying the enable string together with the
     * affected PlayInfoBean.
     */
    private val mPrivacyStatus = MutableSharedFlow<Pair<String, PlayInfoBean?>>(replay = 1)
    val mPrivacyHandle: SharedFlow<Pair<String, PlayInfoBean?>> = mPrivacyStatus

    private val mWhiteLight = MutableSharedFlow<GetDeviceStatusReq>(replay = 1)
    val mUiWhiteLight: SharedFlow<GetDeviceStatusReq> = mWhiteLight

    private val mAlarm = MutableSharedFlow<GetDeviceStatusReq>(replay = 1)
    val mUiAlarm: SharedFlow<GetDeviceStatusReq> = mAlarm

    private val mControlPTZReset = MutableSharedFlow<GetDeviceStatusReq>(replay = 1)
    val mUiControlPTZReset: SharedFlow<GetDeviceStatusReq> = mControlPTZReset

    /**
     * Fed by handleDeviceVersion with the entry whose deviceId matches the queried device; replay
     * keeps the last match for late subscribers.
     */
    internal val mDeviceVersion =
        MutableSharedFlow<BatchSearchDeviceVersionResp.DataBean.DeviceVersionListBean>(replay = 1)
    val mUiDeviceVersion: SharedFlow<BatchSearchDeviceVersionResp.DataBean.DeviceVersionListBean> =
        mDeviceVersion

    private val mVideoUIFunction = MutableSharedFlow<VideoUIFunction>()
    val uiVideoUIFunction: SharedFlow<VideoUIFunction> = mVideoUIFunction

    private val mVideoUIFunctionArgs = MutableSharedFlow<Pair<VideoUIFunction, Intent?>>()
    val uiVideoUIFunctionArgs: SharedFlow<Pair<VideoUIFunction, Intent?>> = mVideoUIFunctionArgs

    /**
     * Replays the last PlayInfoBean, including null, to any new collector.
     */
    private val mPlayInfoBean = MutableSharedFlow<PlayInfoBean?>(replay = 1)
    val uiPlayInfoBean: SharedFlow<PlayInfoBean?> = mPlayInfoBean

    private val mScreenStatus = MutableSharedFlow<Pair<Boolean, Boolean>>()
    val uiScreenOrientation: SharedFlow<Pair<Boolean, Boolean>> = mScreenStatus

    /**
     * Replays the last status bean; setDeviceStatus and stopRecordClickEvent both write here.
     */
    private val mPlayerStatus = MutableSharedFlow<PlayInfoBean?>(replay = 1)
    val uiPlayerStatus: SharedFlow<PlayInfoBean?> = mPlayerStatus

    private val mPlayModelChange = MutableSharedFlow<PlayModel>()
    val uiPlayModelChange: SharedFlow<PlayModel> = mPlayModelChange

    private val mPlayMessageBean = MutableSharedFlow<MessagePlayBean>()
    val uiPlayMessageBean: SharedFlow<MessagePlayBean> = mPlayMessageBean

    private val mCloudRecord = MutableSharedFlow<Pair<Int, List<VideoRecordBean>>>()
    val uiCloudRecord: SharedFlow<Pair<Int, List<VideoRecordBean>>> = mCloudRecord

    private val mLocalRecord = MutableSharedFlow<Pair<Int, List<VideoRecordBean>>>()
    val uiLocalRecord: SharedFlow<Pair<Int, List<VideoRecordBean>>> = mLocalRecord

    private val mHidePop = MutableSharedFlow<String>()
    val uiHidePop: SharedFlow<String> = mHidePop

    private val mHandleNoRecord = MutableSharedFlow<Boolean>()
    val uiHandleNoRecord: SharedFlow<Boolean> = mHandleNoRecord

    private val mCloudStorage = MutableSharedFlow<Int>()
    val uiCloudStorage: SharedFlow<Int> = mCloudStorage

    private val mFlow = MutableSharedFlow<Int>()
    val uiFlow: SharedFlow<Int> = mFlow

    private val mSpilt = MutableSharedFlow<Int>()
    val uiSpilt: SharedFlow<Int> = mSpilt

    /**
     * No replay: a password result emitted while nobody collects uiVerifyPassword is dropped.
     */
    internal val mVerifyPassword = MutableSharedFlow<PlayInfoBean?>()
    val uiVerifyPassword: SharedFlow<PlayInfoBean?> = mVerifyPassword

    private val mDeviceInfoChange = MutableSharedFlow<PlayInfoBean?>()
    val uiDeviceInfoChange: SharedFlow<PlayInfoBean?> = mDeviceInfoChange

    private val mSnapPathRequest = MutableSharedFlow<Pair<String, SnapScene>>()
    val uiSnapPathRequest: SharedFlow<Pair<String, SnapScene>> = mSnapPathRequest

    private val mSnapPathResult = MutableSharedFlow<CaptureInfo?>()
    val uiSnapPathResult: SharedFlow<CaptureInfo?> = mSnapPathResult

    private val mRefreshData = MutableSharedFlow<Unit>()
    val uiRefreshData: SharedFlow<Unit> = mRefreshData

    internal val mDisMissPop = MutableSharedFlow<Boolean>()
    val uiDisMissPop: SharedFlow<Boolean> = mDisMissPop

    /**
     * Internal so helpers such as updateTip and the storage flow can show tip text; without
     * replay, a tip shown with no collector is lost.
     */
    internal val mTip = MutableSharedFlow<String>()
    val uiTip: SharedFlow<String> = mTip

    private val mPlayUIFunctionControl = MutableSharedFlow<Boolean>()
    val uiPlayUIFunctionControl: SharedFlow<Boolean> = mPlayUIFunctionControl

    private val mCruisePlanControl = MutableSharedFlow<Boolean>()
    val uiCruisePlanControl: SharedFlow<Boolean> = mCruisePlanControl

    private val mConfigurationChanged = MutableSharedFlow<Boolean>()
    val uiConfigurationChanged: SharedFlow<Boolean> = mConfigurationChanged

    /**
     * Replays the last picked playback time in milliseconds, so a timeline created later can seek
     * to it.
     */
    private val mPlayBackTimePicker = MutableSharedFlow<Long>(replay = 1)
    val uiPlayBackTimePicker: SharedFlow<Long> = mPlayBackTimePicker

    private val mLandAlarm = MutableSharedFlow<PlayInfoBean>()
    val uiLandAlarm: SharedFlow<PlayInfoBean> = mLandAlarm

    private val mBackPress = MutableSharedFlow<Boolean>()
    val uiBackPress: SharedFlow<Boolean> = mBackPress

    private val mMessageSyncReq = MutableSharedFlow<Boolean>()
    val uiMessageSyncReq: SharedFlow<Boolean> = mMessageSyncReq

    private val _ptzTabChangedEvent = MutableSharedFlow<Unit>()
    val ptzTabChangedEvent: SharedFlow<Unit> = _ptzTabChangedEvent

    private val _guideInfoFlow = MutableSharedFlow<GuideInfo?>()
    val guideInfoFlow: SharedFlow<GuideInfo?> = _guideInfoFlow.asSharedFlow()

    private val mUpdatePlayBackSeekBar = MutableSharedFlow<Date>()
    val updatePlayBackSeekBar: SharedFlow<Date> = mUpdatePlayBackSeekBar

    private val mVisualTalk = MutableSharedFlow<Unit>()
    val uiVisualTalk: SharedFlow<Unit> = mVisualTalk

    private val mTurnTab = MutableSharedFlow<Boolean>()
    val uiTureTab: SharedFlow<Boolean> = mTurnTab

    private val mDeviceSdcardCheck = MutableSharedFlow<String>()
    val deviceSdcardCheck: SharedFlow<String> = mDeviceSdcardCheck

    /**
     * A StateFlow, so re-emitting the current mode is ignored and new collectors start from
     * PlayModel.Live.
     */
    private val mPlayModelStatus = MutableStateFlow<PlayModel>(PlayModel.Live)
    val uiPlayModelStatus: StateFlow<PlayModel> = mPlayModelStatus

    suspend fun updatePlayBackSeekBar(date: Date) {
        mUpdatePlayBackSeekBar.emit(date)
    }

    suspend fun onPtzTabChanged() {
        _ptzTabChangedEvent.emit(Unit)
    }

    /**
     * Publishes the open playModel property. A value equal to the current state produces no new
     * event.
     */
    fun handlePlayModelStatus() {
        viewModelScope.launch {
            mPlayModelStatus.emit(playModel)
        }
    }

    fun handleTurnTabCollection() {
        viewModelScope.launch {
            mTurnTab.emit(true)
        }
    }

    private val mMessageNext = MutableSharedFlow<Int>()
    val uiMessageNext: SharedFlow<Int> = mMessageNext
    /**
     * Suspends until every current collector of uiMessageNext has taken the index.
     */
    suspend fun handleMessageIndex(index: Int) {
        DHTraceLogger.debug("ReplayCustomView", "handle")
        mMessageNext.emit(index)
    }

    suspend fun updateSpecifiedTime(time: Long) {
        mPlayBackTimePicker.emit(time)
    }

    suspend fun configurationChanged(configChange: Boolean) {
        mConfigurationChanged.emit(configChange)
    }

    /**
     * The listener must be removed here. Otherwise PushManager keeps a reference to this cleared
     * ViewModel and keeps launching into its cancelled scope.
     */
    override fun onCleared() {
        // Remove it when you don't need it to avoid memory leaks
        PushManager.getInstance().removeListener(pushMessageListener)
        super.onCleared()
    }

    private val mRecordPlayControl = MutableSharedFlow<Boolean>()
    val uiRecordPlayControl: SharedFlow<Boolean> = mRecordPlayControl
    /**
     * Launched in viewModelScope so that callers that cannot suspend can still emit.
     */
    fun resetByRecordPlay(reset: Boolean) {
        viewModelScope.launch {
            mRecordPlayControl.emit(reset)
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

    fun handleUpdateAlarm(playInfoBean: PlayInfoBean) {
        viewModelScope.launch {
            mLandAlarm.emit(playInfoBean)
        }
    }

    fun handleScreenOrientation(bLandscape: Boolean, isSpilt: Boolean) {
        viewModelScope.launch {
            mScreenStatus.emit(Pair(bLandscape, isSpilt))
        }
    }

    /**
     * Declared as a property so the same instance is passed to both addListener and
     * removeListener; PushManager calls it from outside any coroutine.
     */
    private val pushMessageListener = object : IPushMessageListener {
        // Parsing is left to PushMsgInfo.fromPushContent. A null message or content reaches it as
        // null content.
        override fun onPushMessage(pushMessage: PushMessage?) {
            // A message that gives no push info is skipped.
            val info = PushMsgInfo.fromPushContent(pushMessage?.content) ?: return

            // The callback cannot suspend, so the emit is moved into viewModelScope; it stops once
            // the ViewModel is cleared.
            viewModelScope.launch {
                dealPushEvent(info)
            }
        }

        // Routes notifications by msgType: "103" goes to pushCalling, "invite" goes to
        // visualTalkPushCalling, and a null map or any other type is ignored.
        override fun onNotificationArrive(map: Map<String, String>?) {
            if (map?.get("msgType") == "103") {
                viewModelScope.launch {
                    pushCalling.emit(map)
                }
            } else if (map?.get("msgType") == "invite") {
                viewModelScope.launch {
                    visualTalkPushCalling.emit(map)
                }
            }
        }
    }

    /**
     * Values that tell the player screen which panel to show, sent through uiVideoUIFunction or
     * uiVideoUIFunctionArgs.
     */
    enum class VideoUIFunction {
        HOME_FUNCTION, HOME_PTZ_FUNCTION, HOME_COLLECTION_POINT, HOME_CRUISE, ADD_CRUISE, TASK_DOWNLOAD, HOME_ZOOM_FOCUS, OTHER
    }

    /**
     * Must be paired with onCleared. Calling it twice may register the same listener twice,
     * depending on PushManager.
     */
    fun initListener() {
        // Register a push message receiver, don't forget to remove when you don't need it to avoid memory leaks
        PushManager.getInstance().addListener(pushMessageListener)
    }

    /**
     * 将摇杆方向转换为云台方向参数
     */
    fun getDirection(direction: RockerView.Direction?): String {
        // Both diagonals on each side collapse onto the plain left or right code. Null and every
        // unlisted direction fall through to "10".
        return when (direction) {
            RockerView.Direction.DIRECTION_LEFT,
            RockerView.Direction.DIRECTION_UP_LEFT,
            RockerView.Direction.DIRECTION_DOWN_LEFT -> "2"
            RockerView.Direction.DIRECTION_RIGHT,
            RockerView.Direction.DIRECTION_UP_RIGHT,
            RockerView.Direction.DIRECTION_DOWN_RIGHT -> "3"
            RockerView.Direction.DIRECTION_UP -> "0"
            RockerView.Direction.DIRECTION_DOWN -> "1"
            else -> "10"
        }
    }

    /**
     * Only PRESS_SHORT yields "400"; any other click type, including null, yields "300000".
     */
    fun getClickType(clickType: RockerView.ClickType?): String {
        return if (clickType == RockerView.ClickType.PRESS_SHORT) {
            "400"
        } else {
            "300000"
        }
    }

    /**
     * No replay, so the request reaches only collectors that are subscribed when it is sent.
     */
    suspend fun sendCurrentDirection(getPtzDirectionReq: GetPtzDirectionReq) {
        mCurrentDirection.emit(getPtzDirectionReq)
    }

    /**
     * replay = 1 keeps the last loading state, so a screen that subscribes mid-request still sees
     * the spinner. The public val exposes the mutable flow itself.
     */
    private val mLoadingShow = MutableSharedFlow<Boolean>(replay = 1)
    val loadingShow = mLoadingShow

    /**
     * Unlike the version above, this one takes the scope explicitly and returns the Job, so a
     * caller can cancel it or store it with addSirenAlarmCountDown.
     */
    fun countDownCoroutine(
        duration: Int,
        interval: Int = 1,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: ((Int) -> Unit)? = null,
        onEnd: (() -> Unit)? = null
    ): Job {

        // A zero or negative value is rejected here rather than inside step. Note that duration 0
        // is refused even though it would be a valid one-tick countdown.
        if (duration <= 0 || interval <= 0)
            throw IllegalArgumentException("duration or interval can not less than zero")

        // Example: duration 3 with interval 1 emits 3, 2, 1, 0 one second apart, then waits one
        // more second before completing.
        return flow {
            for (countDownTime in duration downTo 0 step interval) {
                emit(countDownTime)
                delay(interval * 1000L)
            }
        }.onEach {
            onTick.invoke(it)
        }.onStart {
            onStart?.invoke(duration)
        }.onCompletion {
            // Unlike the first countdown, onEnd runs on every completion, including cancellation
            // of the returned Job and failures.
            onEnd?.invoke()
        }.flowOn(Dispatchers.Main).launchIn(scope)
        // launchIn(scope) 等价于 scope.launch{ collect() }
        // flowOn 决定了上游的执行线程为 Dispatchers.Main
    }

    /**
     * The panel stays the same; only the value sent toggles between the PTZ panel and the home
     * panel.
     */
    suspend fun showLivePTZRootFragment(show: Boolean) {
        mVideoUIFunction.emit(if (show) VideoUIFunction.HOME_PTZ_FUNCTION else VideoUIFunction.HOME_FUNCTION)
    }

    suspend fun showZoomFocusFragment(show: Boolean) {
        mVideoUIFunction.emit(if (show) VideoUIFunction.HOME_ZOOM_FOCUS else VideoUIFunction.HOME_FUNCTION)
    }

    /**
     * Emits the constant 1 as a bare signal; collectors see no payload beyond the event itself.
     */
    suspend fun handleCloudStorage() {
        mCloudStorage.emit(1)
    }

    suspend fun handleFlow() {
        mFlow.emit(1)
    }

    suspend fun handleRefreshPlan() {
        mCruisePlanControl.emit(true)
    }

    /**
     * Emits on mVideoUIFunction without extras; the overload with an Intent uses
     * mVideoUIFunctionArgs instead, so collectors of one never see the other.
     */
    suspend fun showAddCruiseFragment(show: Boolean) {
        mVideoUIFunction.emit(if (show) VideoUIFunction.ADD_CRUISE else VideoUIFunction.HOME_CRUISE)
    }

    fun handleVisualTalk(){
        viewModelScope.launch {
            mVisualTalk.emit(Unit)
        }
    }

    fun showDownloadTaskFragment() {
        viewModelScope.launch {
            mVideoUIFunction.emit(VideoUIFunction.TASK_DOWNLOAD)
        }
    }

    /**
     * The intent travels with the panel choice, whether the panel is being opened or closed.
     */
    suspend fun showAddCruiseFragment(show: Boolean, intent: Intent? = null) {
        mVideoUIFunctionArgs.emit(
            if (show)
                Pair(VideoUIFunction.ADD_CRUISE, intent)
            else
                Pair(VideoUIFunction.HOME_CRUISE, intent)
        )
    }

    suspend fun setDeviceStatus(playInfoBean: PlayInfoBean) {
        mPlayerStatus.emit(playInfoBean)
    }

    suspend fun handlePlayModelChange(model: PlayModel) {
        mPlayModelChange.emit(model)
    }

    /**
     * Carries the window page number, not a flag, to collectors of uiSpilt.
     */
    suspend fun handleSpilt(windowPage: Int) {
        mSpilt.emit(windowPage)

    }

    suspend fun handlePlayInfoBean(playInfoBean: PlayInfoBean?) {
        mPlayInfoBean.emit(playInfoBean)
    }

    /**
     * 下发云台操作
     */
    suspend fun setControl(clickType: String, direction: String) {

        // Logs the direction code before the request is sent.
        DHTraceLogger.debug("云台操作", "下发云台操作====$direction")
        // also fills the bean's fields and apply then sends the same instance, so collectors
        // receive a fully populated request.
        GetPtzDirectionReq().also {
            it.clickType = clickType
            it.direction = direction
        }.apply {
            sendCurrentDirection(this)
        }

    }

    /**
     * Internal so the push listener can call it; the replay-1 flow keeps the latest push info.
     */
    internal suspend fun dealPushEvent(pushMsgInfo: PushMsgInfo) {
        mPushMsgInfo.emit(pushMsgInfo)
    }

    /**
     * Packs the outcome of a privacy switch, with window index and menu position, into one bean.
     * mPrivacy replays the last one.
     */
    internal suspend fun handlePrivacy(
        getMenuBean: GetMenuBean,
        index: Int,
        enable: String,
        menuIndex: Int,
        success: Boolean,
        errMsg: String?
    ) {
        GetPrivacyReq().also {
            it.getMenuBean = getMenuBean
            it.index = index
            it.enable = enable
            it.menuIndex = menuIndex
            it.success = success
            it.errMsg = errMsg
        }.apply {
            mPrivacy.emit(this)
        }

    }

    /**
     * For a multiFlag device the command targets the second channel's id instead of the given
     * channelId. The success and failure reports still carry the original menu and window indices.
     */
    suspend fun handleSetCameraStatus(
        getMenuBean: GetMenuBean,
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String,
        winIndex: Int,
        menuIndex: Int
    ) {
        var channelIdNew = channelId

        if (getMenuBean.playInfoBean.multiFlag) {
            channelIdNew = getMenuBean.playInfoBean.secondChannel.channelId.toString()
        }

        launchCatchFlow({
            // The adapter call is not suspending; it runs wherever launchCatchFlow executes its
            // block.
            val cameraStatus = setCameraPrivacyStatus(
                deviceId,
                channelIdNew,
                enableType,
                enable
            )
            val print =
                "预览页。。。隐私模式开关。。。。。。cameraStatus $cameraStatus  channelId  $channelId "
            println(print)
            // Any result other than the exact string "true", including null, is reported as a
            // failed switch with a fixed message.
            if (cameraStatus != "true") {
                handlePrivacy(getMenuBean, winIndex, enable, menuIndex, false, "操作失败")
            } else {
                handlePrivacy(getMenuBean, winIndex, enable, menuIndex, true, null)
                // Only success emits on mPrivacyStatus, so collectors of mPrivacyHandle never see
                // a failed attempt.
                mPrivacyStatus.emit(Pair(enable, getMenuBean.playInfoBean))
            }
        }) {
            // The error handler launches a fresh coroutine to report failure, carrying the
            // exception's message, which may be null.
            viewModelScope.launch {
                handlePrivacy(getMenuBean, winIndex, enable, menuIndex, false, it.message)
            }
        }.collect(SetCameraStatusCollector)
    }

    /**
     * Same packing as handlePrivacy but sent on mWhiteLight; replay keeps the last result.
     */
    internal suspend fun submitWhiteLight(
        getMenuBean: GetMenuBean,
        index: Int,
        enable: String,
        menuIndex: Int,
        success: Boolean,
        errMsg: String?
    ) {
        GetDeviceStatusReq().also {
            it.getMenuBean = getMenuBean
            it.index = index
            it.enable = enable
            it.menuIndex = menuIndex
            it.success = success
            it.errMsg = errMsg
        }.apply {
            mWhiteLight.emit(this)
        }
    }

    /**
     * Same packing sent on mAlarm, used for siren results.
     */
    internal suspend fun submitAlarm(
        getMenuBean: GetMenuBean,
        index: Int,
        enable: String,
        menuIndex: Int,
        success: Boolean,
        errMsg: String?
    ) {
        GetDeviceStatusReq().also {
            it.getMenuBean = getMenuBean
            it.index = index
            it.enable = enable
            it.menuIndex = menuIndex
            it.success = success
            it.errMsg = errMsg
        }.apply {
            mAlarm.emit(this)
        }
    }

    /**
     * Same packing sent on mControlPTZReset. On success errMsg carries a status text rather than
     * an error.
     */
    internal suspend fun submitControlPTZReset(
        getMenuBean: GetMenuBean,
        index: Int,
        enable: String,
        menuIndex: Int,
        success: Boolean,
        errMsg: String?
    ) {
        GetDeviceStatusReq().also {
            it.getMenuBean = getMenuBean
            it.index = index
            it.enable = enable
            it.menuIndex = menuIndex
            it.success = success
            it.errMsg = errMsg
        }.apply {
            mControlPTZReset.emit(this)
        }
    }

    suspend fun handleWhiteLight(
        getMenuBean: GetMenuBean,
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String,
        winIndex: Int,
        menuIndex: Int
    ) {
        // multiFlag is passed along with the ids, enableType and enable. Success again means the
        // exact string "true".
        launchCatchFlow({
            val cameraStatus = setDeviceCameraStatus(
                deviceId,
                channelId,
                enableType,
                enable,
                getMenuBean.playInfoBean.multiFlag
            )
            if (cameraStatus != "true") {
                submitWhiteLight(getMenuBean, winIndex, enable, menuIndex, false, "操作失败")
            } else {
                submitWhiteLight(getMenuBean, winIndex, enable, menuIndex, true, null)
            }
        }) {
            viewModelScope.launch {
                submitWhiteLight(getMenuBean, winIndex, enable, menuIndex, false, it.message)
            }
        }
            .collect(WhiteLightCollector)
    }

    suspend fun handleAlarm(
        getMenuBean: GetMenuBean,
        deviceId: String,
        channelId: String,
        enable: String,
        winIndex: Int,
        menuIndex: Int
    ) {
        launchCatchFlow({
            // clientLocalTime is the current epoch time in milliseconds as a decimal string. The
            // bean's isVerifySuccess and multiFlag fill the isNVRSiren and isMultiFlag parameters,
            // which choose the siren request shape.
            val sirenStatus = setDeviceSirenStart(
                deviceId,
                channelId,
                System.currentTimeMillis().toString(),
                getMenuBean.playInfoBean.isVerifySuccess,
                getMenuBean.playInfoBean.multiFlag
            )
            if (sirenStatus != "true") {
                submitAlarm(getMenuBean, winIndex, enable, menuIndex, false, "操作失败")
            } else {
                submitAlarm(getMenuBean, winIndex, enable, menuIndex, true, null)
            }
        }) {
            viewModelScope.launch {
                submitAlarm(getMenuBean, winIndex, enable, menuIndex, false, it.message)
            }
        }.collect(AlarmLogCollector)
    }

    suspend fun handlePTZReset(
        getMenuBean: GetMenuBean,
        deviceId: String,
        channelId: String,
        enable: String,
        winIndex: Int,
        menuIndex: Int
    ) {
        // The raw response goes to the collector below; thrown errors go to the lambda that
        // follows.
        launchCatchFlow({
            controlResetPtz(deviceId, channelId)
        }) {
            viewModelScope.launch {
                submitControlPTZReset(getMenuBean, winIndex, enable, menuIndex, false, it.message)
            }
        }.collect(object : FlowCollector<ControlResetPTZResp?> {
            override suspend fun emit(value: ControlResetPTZResp?) {
                // Success requires a non-null response whose success flag is set. A null response
                // reports failure with a null errMsg.
                if (value != null && value.success) {
                    submitControlPTZReset(
                        getMenuBean,
                        winIndex,
                        enable,
                        menuIndex,
                        true,
                        "复位中"
                    )
                } else {
                    submitControlPTZReset(
                        getMenuBean,
                        winIndex,
                        enable,
                        menuIndex,
                        false,
                        value?.errMsg
                    )
                }
            }
        })
    }

    suspend fun handleDeviceVersion(deviceId: String) {
        // Errors are only logged; no version event is emitted for a failed lookup.
        launchCatchFlow({
            batchSearchDeviceVersion(deviceId)
        }) {
            viewModelScope.launch {
                DHTraceLogger.debug("handleDeviceVersion", it.toString())
            }
        }.collect(object : FlowCollector<BatchSearchDeviceVersionResp?> {
            override suspend fun emit(value: BatchSearchDeviceVersionResp?) {
                // Gson serializes a null response as the text "null", so the log line appears even
                // when nothing came back.
                Gson().toJson(value).apply {
                    DHTraceLogger.debug("handleDeviceVersion", this)
                }
                // The search runs on IO with the base class's exceptionHandler; if no entry
                // matches deviceId, nothing is emitted.
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    value?.data?.deviceVersionList
                        ?.firstOrNull { it.deviceId == deviceId }
                        ?.let { mDeviceVersion.emit(it) }
                }
            }
        })
    }

    suspend fun handleMsgClick(msg: MessagePlayBean) {
        mPlayMessageBean.emit(msg)
    }

    suspend fun handleCloudRecordClick(msg: Pair<Int, List<VideoRecordBean>>) {
        mCloudRecord.emit(msg)
    }

    suspend fun handleLocalRecordClick(msg: Pair<Int, List<VideoRecordBean>>) {
        mLocalRecord.emit(msg)
    }

    suspend fun handleHidePop(hide: String) {
        mHidePop.emit(hide)
    }

    suspend fun handleDisMissPop(hide: Boolean) {
        mDisMissPop.emit(hide)
    }

    /**
     * Private: only verifyPassword shows the loading state, and hideLoading is its counterpart in
     * the completion callback.
     */
    private suspend fun showLoading() {
        mLoadingShow.emit(true)
    }

    internal suspend fun hideLoading() {
        mLoadingShow.emit(false)
    }

    suspend fun handleNoRecord() {
        mHandleNoRecord.emit(true)
    }

    /**
     * Blocking adapter call returning the device's reply string; callers compare it with "true".
     */
    private fun setCameraPrivacyStatus(
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String
    ): String? {
        val param = SetCameraPrivacyStatusParam()
        param.channelId = channelId
        param.deviceId = deviceId
        param.enableType = enableType
        param.enable = enable
        return YLPlayerAdapterImpl.get().setCameraPrivacyStatus(param)
    }

    /**
     * Fills the status parameter. The caller's isMultiFlag value does not reach the parameter
     * object.
     */
    private fun setDeviceCameraStatus(
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String,
        isMultiFlag: Boolean
    ): String? {
        val param = SetDeviceCameraStatusParam()
        param.channelId = channelId
        param.deviceId = deviceId
        param.enableType = enableType
        param.enable = enable
        return YLPlayerAdapterImpl.get().setDeviceCameraStatus(param)
    }

    /**
     * Returns the adapter's Boolean directly; getDormantLocation uses it with enableType
     * "dormantLocation".
     */
    private fun getDeviceCameraStatus(deviceId: String, channelId: String, enableType: String): Boolean {
        val param = GetDeviceCameraStatusParam()
        param.channelId = channelId
        param.deviceId = deviceId
        param.enableType = enableType
        return YLPlayerAdapterImpl.get().getDeviceCameraStatus(param)
    }

    internal fun setDeviceSirenStart(
        deviceId: String,
        channelId: String,
        clientLocalTime: String,
        isNVRSiren: Boolean,
        isMultiFlag: Boolean
    ): String? {
        val param = SetDeviceSirenStartParam()
        // multiFlag takes precedence: with both flags true, no channel list is set. Only the NVR
        // case without multiFlag sends channels, as a one-element list.
        if (isMultiFlag) {
            param.deviceId = deviceId
        } else if (isNVRSiren) {
            ArrayList<String>().add(channelId)
            param.channels = arrayListOf(channelId)
            param.deviceId = deviceId
        } else {
            param.deviceId = deviceId
        }
        // Every branch sends the same client time that the caller supplied.
        param.clientLocalTime = clientLocalTime
        return YLPlayerAdapterImpl.get().setDeviceSirenStart(param)
    }

    /**
     * CloudStorageState 协议中 \"1\" 未开通 \"2\" 即将过期
     *  \"3\" 正在使用  \"4\" 过期
     */
    fun getCloudStorageState(csStatus: String) =
        when (csStatus) {
            "2" -> {
                // "1" has no case here and, like any unknown string, falls to None. Example: "5"
                // returns None and still stores "5" in shareCsStatus.
                CloudStorageState.AlmostExpired
            }

            "3" -> {
                CloudStorageState.Normal
            }

            "4" -> {
                CloudStorageState.Expired
            }

            else -> {
                CloudStorageState.None
            }
        }.apply {
            // apply returns the state unchanged and records the raw input as a side effect on
            // every call.
            shareCsStatus = csStatus
        }

    suspend fun verifyPassword(playInfoBean: PlayInfoBean) {

        // In Live mode the password is checked by the device. In every other mode it is compared
        // against locally stored passwords.
        if (playModel == PlayModel.Live) {
            // Launched as a child coroutine, so verifyPassword returns before the device answers.
            // showLoading runs first so the spinner is up before the request.
            viewModelScope.launch {
                showLoading()
                launchCatchFlow({
                    verifyDevicePassword(playInfoBean)
                }, completeCallback = {
                    hideLoading()
                }) {
                    viewModelScope.launch {
                        mTip.emit("设备已休眠,请休眠唤醒设备后再尝试验证密码")
                        mDisMissPop.emit(false)
                    }
                }.collect { result ->
                    val success = result == "true"
                    playInfoBean.isVerifySuccess = success
                    mVerifyPassword.emit(playInfoBean)
                    if (success) {
                        mDisMissPop.emit(true)
                    } else {
                        mTip.emit("密码输入错误")
                        mDisMissPop.emit(false)
                    }
                }
            }
            return
        }

        // A null deviceId leaves devicePwds null, and then the block below emits nothing at all.
        val devicePwds = playInfoBean.deviceId?.let { DeviceDataManagerUtil.getDevicePwds(it) }
        DHTraceLogger.debug("psdList", devicePwds.toString())

        devicePwds?.apply {
            // The check passes if any stored password exactly equals verifyPassword.
            if (any { it == playInfoBean.verifyPassword }) {
                playInfoBean.isVerifySuccess = true
                mVerifyPassword.emit(playInfoBean)
                mDisMissPop.emit(true)
            } else {
                playInfoBean.isVerifySuccess = false
                mVerifyPassword.emit(playInfoBean)
                mTip.emit("密码输入错误")
                mDisMissPop.emit(false)
            }
        }

    }

    suspend fun handleScreenCaptureRequest(snapPath: String, scene: SnapScene) {
        mSnapPathRequest.emit(Pair(snapPath, scene))
    }

    suspend fun handleScreenCaptureResult(result: CaptureInfo?) {
        mSnapPathResult.emit(result)
    }

    suspend fun handlePlayUIFunctionControl(show: Boolean) {
        mPlayUIFunctionControl.emit(show)
    }

    /**
     * Keyed by deviceId, which may be null, so every device without an id shares one entry.
     */
    val countDownMap = mutableMapOf<String?, Job>()

    fun addSirenAlarmCountDown(mCountDownJob: Job, playInfoBean: PlayInfoBean) {
        // A second job for the same device replaces the stored entry in the map.
        countDownMap.put(playInfoBean.deviceId, mCountDownJob)
        DHTraceLogger.debug("addSirenAlarmCountDown", "当前报警countDown->$countDownMap")
    }

    fun handleMessageSyncBean(landscapeRefresh: Boolean) {
        // Emitted from Dispatchers.IO, and like other no-replay events it suspends until current
        // collectors accept it.
        viewModelScope.launch(Dispatchers.IO) {
            mMessageSyncReq.emit(landscapeRefresh)
        }
    }

    fun showGuide(guideInfo: GuideInfo?) {
        safeLaunchOnMain {
            _guideInfoFlow.emit(guideInfo)
        }
    }

    private fun needCheckStorageDisk(playInfoBean: PlayInfoBean): Boolean {
        // Only the device recorded in firstDeviceId may trigger the disk check; any other device
        // is skipped.
        val isFirst = firstDeviceId == playInfoBean.deviceId

        DHTraceLogger.debug(
            "479207",
            "is" +
                    "first${firstDeviceId == playInfoBean.deviceId}" +
                    "needCheckStorageDisk---是否超过1小时间隔${needCheckStorageDiskDayDuration()}" +
                    "---是否已经请求$hasCheckSdCard" +
                    "---是否选择了当天不提醒${upCheckStorageDiskOneHourDuration(playInfoBean.deviceId ?: "")}" +
                    "---是否支持设备盘检${DeviceAbilityHelper.supportCheckSDCard(playInfoBean.ability)}"
        )
        // All five must hold: SD-card ability, first device, more than an hour since the last
        // request, not yet checked in this ViewModel, and no "not today" choice for today. One
        // false skips the check.
        return (DeviceAbilityHelper.supportCheckSDCard(playInfoBean.ability)
                && isFirst
                && upCheckStorageDiskOneHourDuration(playInfoBean.deviceId ?: "")
                && !hasCheckSdCard
                && !needCheckStorageDiskDayDuration()
                )
    }

    // 是否超过1小时间隔
    private fun upCheckStorageDiskOneHourDuration(deviceId: String): Boolean {
        // Read per device from DHCacheHelper with 0 as the default. A device never requested
        // passes, since now minus 0 exceeds an hour.
        val lastRequestTime = DHCacheHelper.get("mmkv_key_device_sdcard_fix_request_time$deviceId", 0L)
        // 60 * 60 * 1000 = 3,600,000 ms. A request 59 minutes ago fails; 61 minutes ago passes.
        return (System.currentTimeMillis() - lastRequestTime) > 60 * 60 * 1000
    }

    // 是否选择了今天不提醒
    fun needCheckStorageDiskDayDuration(): Boolean {
        // True only when the stored string equals today's yyyyMMdd value, so a choice saved on an
        // earlier day expires at the next date change.
        return (DHCacheHelper.get(
            "mmkv_key_device_sdcard_fix_today_never",
            ""
        ) == getCurrentDateInYMDFormat())
    }

    // 用户选择今天不提醒时保存当前日期
    fun setCheckStorageDiskDayDuration(checked: Boolean) {
        // Unchecking stores a value that never matches a formatted date, so reminders resume at
        // once.
        val date = if (checked) {
            getCurrentDateInYMDFormat()
        } else {
            ""
        }
        // One shared key for all devices, unlike the per-device request time above.
        DHCacheHelper.set("mmkv_key_device_sdcard_fix_today_never", date)
    }

    // 获取当前日期 yyyyMMdd 格式
    fun getCurrentDateInYMDFormat(): String {
        // Uses the device's time zone and default locale. A new formatter per call means no
        // SimpleDateFormat instance is shared between threads.
        val date = Date()
        val pattern = "yyyyMMdd"
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        return sdf.format(date)
    }

    fun handleVedioDeviceCheck(playInfoBean: PlayInfoBean, needCheckVerson: Boolean = true) {
        // A null id becomes an empty string for the version lookup.
        val deviceId = playInfoBean.deviceId ?: ""
        // When the disk check is not due, only the optional version check runs, with no storage
        // request.
        if (!needCheckStorageDisk(playInfoBean)) {
            viewModelScope.launch {
                if (needCheckVerson) {
                    handleDeviceVersion(deviceId)
                }
            }
        } else {
            // The flag is set before the request starts, so a repeat call while it is in flight
            // does not start a second disk check.
            hasCheckSdCard = true
            devicemanageStorage(needCheckVerson, deviceId)
        }
    }

    fun fixStorageDisk(deviceId: String){
        // The loader runs on IO and gets this ViewModel, so it can reach the internal helpers such
        // as updateTip.
        viewModelScope.launch(Dispatchers.IO){
            FixStorageDiskLoader(deviceId, this@VideoHandlerShareViewModel).load()
        }
    }

    internal fun updateTip(msg: String) {
        viewModelScope.launch {
            mTip.emit(msg)
        }
    }

    suspend fun getDormantLocation(deviceId: String, channelId: String, callback: (Boolean) -> Unit) {
        // Errors report false. That cannot be told apart from a device that answered false.
        launchCatchFlow({
            getDeviceCameraStatus(deviceId, channelId, "dormantLocation")
        }) {
            viewModelScope.launch {
                callback(false)
            }
        }.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // The callback runs in a new coroutine, so it may happen after this emit returns
                // and after the log line.
                viewModelScope.launch {
                    callback(value)
                }
                DHTraceLogger.debug(
                    "406176",
                    "VideoHandlerShareViewModel === getDormantLocation === result:$value"
                )
            }
        })
    }

    suspend fun setDormantLocation(
        deviceId: String,
        channelId: String,
        enable: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // Logs the requested state before the request goes out.
        DHTraceLogger.debug(
            "406176",
            "VideoHandlerShareViewModel === setDormantLocation === enable:$enable"
        )
        launchCatchFlow({
            // enable becomes "true" or "false", and isMultiFlag is always false here.
            setDeviceCameraStatus(
                deviceId,
                channelId,
                "dormantLocation",
                enable.toString(),
                false
            )
        }) {
            viewModelScope.launch {
                callback(false)
            }
        }.collect(object : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                viewModelScope.launch {
                    // The callback gets true only when the device replies with the exact string
                    // "true"; null or any other reply gives false.
                    callback(value == "true")
                }
                DHTraceLogger.debug(
                    "406176",
                    "VideoHandlerShareViewModel === setDormantLocation === result:$value"
                )
            }
        })
    }

    // --- events and state used by VideoPlayFragment's observers (added by pfraga) ---
    class ToastEvent(val msg: String)

    /**
     * These flows are public and mutable so that screens can both send and collect them. The
     * MutableSharedFlow ones have no replay and drop events sent with no collector, while
     * singleDeviceInfo, singleDeviceOnState and cameraPosition keep a current value, starting at
     * null, false and 0.
     */
    val switchDefinition = MutableSharedFlow<Unit>()
    val switchMulitSpiltType = MutableSharedFlow<Boolean>()
    val snapEvent = MutableSharedFlow<Unit>()
    /** first: start (true) or stop recording, second: window index. */
    val startRecordLongClickEvent = MutableSharedFlow<Pair<Boolean, Int>>()
    val deviceListCheckAllEvent = MutableSharedFlow<Unit>()
    val showToastEvent = MutableSharedFlow<ToastEvent>()
    val singleDeviceInfo = MutableStateFlow<PlayInfoBean?>(null)
    val singleDeviceOnState = MutableStateFlow(false)
    val sharePtzLeftPressedEvent = MutableSharedFlow<Unit>()
    val sharePtzRightPressedEvent = MutableSharedFlow<Unit>()
    val sharePtzUpPressedEvent = MutableSharedFlow<Unit>()
    val sharePtzDownPressedEvent = MutableSharedFlow<Unit>()
    /** true: zoom in, false: zoom out. */
    val sharePtzPositionEvent = MutableSharedFlow<Boolean>()
    val sharePtzClose = MutableSharedFlow<Unit>()
    val shareTalkEvent = MutableSharedFlow<Unit>()
    val shareTalkEndEvent = MutableSharedFlow<Unit>()
    val wakeBatteryEvent = MutableSharedFlow<Unit>()
    val switchCaptureEvent = MutableSharedFlow<Unit>()
    /**
     * Starts at 0 and, as a StateFlow, ignores writes equal to the current value.
     */
    val cameraPosition = MutableStateFlow(0)
    /** first: window index, second: audio on. */
    val shareTalkContinousEvent = MutableSharedFlow<Pair<Int, Boolean>>()
    val moreSettingEvent = MutableSharedFlow<Unit>()
    val playPollingEvent = MutableSharedFlow<Unit>()
    val zoomEvent = MutableSharedFlow<Float>()
    val clickUIUpdate = MutableSharedFlow<Boolean>()
    val deviceNotifyRefresh = MutableSharedFlow<Unit>()
    val screenSingleClickEvent = MutableSharedFlow<Unit>()
    /** true: wake the device, false: let it sleep. */
    val intervalWakeDeviceEvent = MutableSharedFlow<Boolean>()
    val settingEvent = MutableSharedFlow<Unit>()
    val shareEventDataModel = MutableSharedFlow<String>()
    val spsInfoEvent = MutableSharedFlow<String>()
    val playResource = MutableSharedFlow<String>()

    /** A stopped recording is shown through the window's player status. */
    fun stopRecordClickEvent(playInfoBean: PlayInfoBean) {
        // Launched so non-suspending click handlers can call it. The status reaches collectors
        // through mPlayerStatus, whose replay keeps it for late subscribers.
        viewModelScope.launch { setDeviceStatus(playInfoBean) }
    }
}
