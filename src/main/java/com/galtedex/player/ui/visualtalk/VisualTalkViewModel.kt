/*
 * Drives one video-intercom call screen: it feeds call events into a StateMachine built with this
 * instance and turns the results into StateFlow and SharedFlow values that the UI collects.
 * Network calls for invite, accept, cancel, hangup, password checks and play info run through
 * launchCatchFlow, with a separate collector and error handler for each. Push messages and
 * connectivity broadcasts arrive through callbacks and become state-machine events or flow
 * emissions. Audio focus, speaker, microphone, camera and a per-second duration timer are managed
 * here and handed to the two child player view models when they are set. init(context) has to run
 * before anything else, because it registers the listeners and the receiver that onCleared later
 * releases.
 */
package com.galtedex.player.ui.visualtalk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbplayandroid.bean.CheckDeviceStatusParam
import com.talberel.autonet.smbplayandroid.bean.GetChannelListParam
import com.talberel.autonet.smbplayandroid.bean.GetChannelListResp
import com.talberel.base.business.BusinessException
import com.google.gson.Gson
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.projson.YLPlayerAdapterImpl
import com.galtedex.player.ui.CallStatusManager
import com.galtedex.player.ui.visualtalk.fsm.Event
import com.galtedex.player.ui.visualtalk.fsm.Params
import com.galtedex.player.ui.visualtalk.fsm.State
import com.galtedex.player.ui.visualtalk.fsm.StateMachine
import com.galtedex.player.ui.visualtalk.fsm.TalkingState
import com.galtedex.player.utils.AudioProxy
import java.net.SocketTimeoutException
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import org.obrotia.aliyun.push.IPushMessageListener
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage

/**
 * Implements the IVisualTalkRepository callbacks and listens for push messages; the lazy
 * stateMachine receives this object as its constructor argument.
 */
class VisualTalkViewModel : BaseViewModel(),IVisualTalkRepository,
    IPushMessageListener {
    /**
     * visualTalkInvite and getDevicePlayInfo refuse to run while this is null or empty, and push
     * messages are matched against it.
     */
    internal var deviceId: String? = null
    internal var channelId: String? = null
    internal var companyId: String? = null
    internal var callId: String? = null
    internal var deviceModel: String? = null
    /**
     * When true, the device allows calling only: the only-call layout is shown, the toolbar is
     * kept hidden and DEVICE_ACCEPT carries code 1.
     */
    internal var onlyCallAuthority = false

    /**
     * cancelOrHangUp treats 1 as refusing an incoming call and 0 as cancelling an outgoing one;
     * getTalkType maps 1 to "call" and every other value to "talk".
     */
    internal var callType: Int = 0
    /**
     * Created on first access, so the first processEvent call or updateState builds it.
     */
    internal val stateMachine:StateMachine by lazy {
        StateMachine(this)
    }

    /**
     * Cancelled when the device answers ("answer" push) and in onCleared.
     */
    internal val appCallCountDownTimer:VisualTalkCallCountDownTimer by lazy {
        VisualTalkCallCountDownTimer(this)
    }

    /**
     * Started by getDevicePlayInfo and cancelled on accept, refuse and onCleared.
     */
    private val pendingCountDownTimer:VisualTalkViewModelPendingCountDownTimer by lazy {
        VisualTalkViewModelPendingCountDownTimer(this)
    }
    /**
     * One Timer for the duration counter; onCleared cancels it.
     */
    private val timer:Timer by lazy {
        Timer()
    }

    /**
     * Kept so onCleared can unregister the receiver with the same context that registered it.
     */
    private var context: Context? = null
    /**
     * Stops repeated failure reports from restarting the play-failed countdown.
     */
    private var isPlayFailedCounting=false

    private var receiver:NetworkChangeReceiver?=null
    /**
     * visualTalkStartPlayVideo forwards this value to requestPlay only when it is non-null.
     */
    internal val playInfoBeanPrivate = MutableStateFlow<PlayInfoBean?>(null)
    val playInfoBean: StateFlow<PlayInfoBean?> = playInfoBeanPrivate
    /**
     * A replay of 1 lets a collector that subscribes late still receive the last image URL.
     */
    internal val onlyCallDeviceModelImageUrlPrivate=MutableSharedFlow<String?>(1)
    val onlyCallDeviceModelImageUrl: SharedFlow<String?> = onlyCallDeviceModelImageUrlPrivate

    //    仅呼叫中仅呼叫界面的显示状态 true:显示 false:不显示
    private val onlyCallLayoutShowPrivate = MutableStateFlow(false)
    val onlyCallLayoutShow: StateFlow<Boolean> = onlyCallLayoutShowPrivate

    //    仅呼叫中顶部mToolbar的显示状态 true:显示 false:不显示
    private val toolbarShowPrivate = MutableStateFlow(false)
    val toolbarShow: StateFlow<Boolean> = toolbarShowPrivate

    /**
     * The microphone, speaker and camera flags start as on, on and off.
     */
    private val micStatusPrivate = MutableStateFlow(true)
    val micStatus: StateFlow<Boolean> = micStatusPrivate

    private val speakerStatusPrivate = MutableStateFlow(true)
    val speakerStatus: StateFlow<Boolean> = speakerStatusPrivate
    private val cameraStatusPrivate = MutableStateFlow(false)
    val cameraStatus: StateFlow<Boolean> = cameraStatusPrivate

    internal val allowAppAcceptPrivate = MutableStateFlow(false)
    val allowAppAccept: StateFlow<Boolean> = allowAppAcceptPrivate

    /**
     * A replay of 1 keeps the last emitted state in replayCache, which cancelOrHangUp reads to
     * tell whether a call is in progress.
     */
    private val currentStatePrivate = MutableSharedFlow<State>(1)
    val currentState: SharedFlow<State> = currentStatePrivate


    /**
     * With no replay and no buffer, an emission made while nothing is collecting is dropped.
     */
    internal val finishActivityPrivate = MutableSharedFlow<Unit>()
    val finishActivity: SharedFlow<Unit> = finishActivityPrivate
    private val requestTalkPrivate = MutableSharedFlow<Unit>()
    val requestTalk: SharedFlow<Unit> = requestTalkPrivate
    private val requestPlayPrivate = MutableSharedFlow<PlayInfoBean>()
    val requestPlay: SharedFlow<PlayInfoBean> = requestPlayPrivate


    private val pushMsgInfoPrivate = MutableSharedFlow<PushMsgInfo?>()
    val pushMsgInfo: SharedFlow<PushMsgInfo?> = pushMsgInfoPrivate
    private val pushCallingPrivate = MutableSharedFlow<Map<String, String>>()
    val pushCalling: SharedFlow<Map<String, String>> = pushCallingPrivate

    internal val talkingTimeStrPrivate = MutableStateFlow<String?>(null)
    val talkingTimeStr: StateFlow<String?> = talkingTimeStrPrivate
    private val ptzClosePrivate = MutableSharedFlow<Unit>()
    val ptzClose: SharedFlow<Unit> = ptzClosePrivate

    //   网络状态 true:连接 false：未连接
    internal val networkStatusPrivate=MutableStateFlow(true)
    val networkStatus: StateFlow<Boolean> = networkStatusPrivate

    /**
     * Replay of 1 keeps the last loading flag for new collectors; the public type is the mutable
     * flow itself.
     */
    private val loadingShowPrivate = MutableSharedFlow<Boolean>(1)
    val loadingShow:MutableSharedFlow<Boolean> = loadingShowPrivate

    internal val verifyPwdSuccessPrivate=MutableSharedFlow<String>(1)
    val verifyPwdSuccess = verifyPwdSuccessPrivate

    internal val showPopPrivate=MutableSharedFlow<Boolean>(1)
    val showPop = showPopPrivate


    /**
     * Both are set from outside; every call on them uses ?., so while they are null those calls do
     * nothing.
     */
    var localCameraPlayerViewModel: LocalCameraPlayerViewModel?=null
    var visualTalkPlayerViewModel: VisualTalkPlayerViewModel?=null

    /**
     * Set to true once by requestTalkResult; nothing in this class sets it back to false.
     */
    private var isTalking=false

    /**
     * Registers the push listener and the connectivity receiver before the busy check, so they are
     * registered even when the call is rejected, and onCleared removes them either way.
     */
    fun init(context: Context){
        DHTraceLogger.debug("406176","VisualTalkViewModel === init")
        this.context = context
       AudioProxy.getInstance().init(context)
        //添加监听者
        PushManager.getInstance().addListener(this)
        receiver= NetworkChangeReceiver()
        // Listens for the connectivity change broadcast action; each broadcast goes to
        // NetworkChangeReceiver.
        context.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        // Claims the shared calling flag; if another call already holds it, this screen sends
        // DEVICE_CALLING_FAILED to the state machine instead.
        if (CallStatusManager.isCallingBusy().not()) {
            CallStatusManager.setCalling(true)
        } else {
            stateMachine.processEvent(
                Event.DEVICE_CALLING_FAILED,
                Params(msg = "已有其他通话进行中")
            )
        }
    }

    /**
     * readCallArguments runs in a launched coroutine, so the call fields may still be unset when
     * this returns.
     */
    fun parseArguments(arguments: Bundle?) {
        DHTraceLogger.debug("406176","VisualTalkViewModel === parseArguments ===" + "arguments：")
        viewModelScope.launch {
            readCallArguments(arguments)
        }
    }


    /**
     * Publishes the current state first; with no deviceId it reports APP_CALL_FAILED and sends no
     * request, otherwise failures go to onInviteError and results to CallIdCollector.
     */
    override fun visualTalkInvite(){
        DHTraceLogger.debug("406176","VisualTalkViewModel === visualTalkInvite ===")
        updateState()
        if(deviceId.isNullOrEmpty()) {
            stateMachine.processEvent(
                Event.APP_CALL_FAILED,
                Params(msg = "参数错误")
            )
            return
        }
        viewModelScope.launch {
            launchCatchFlow(
                requestBlock = { requestVisualTalkInvite() },
                catchCallback = { onInviteError(it) }
            ).collect(CallIdCollector(this@VisualTalkViewModel))
        }
    }

    override fun visualTalkFinish(params: Params?) {
        viewModelScope.launch {
            finishVisualTalk(params)
        }
    }

    /**
     * Loads the device's play info while the call is waiting.
     */
    override fun visualTalkPending() {
        getDevicePlayInfo()
    }

    /**
     * For only-call devices the only-call layout is hidden before playback is requested; if
     * playInfoBean has not loaded yet, nothing is requested.
     */
    override fun visualTalkStartPlayVideo() {
        DHTraceLogger.debug("406176","VisualTalkViewModel === visualTalkStartPlayVideo === onlyCallAuthority：$onlyCallAuthority")
        //说明是仅呼叫，音频播放 ,需要修改页面状态

        if(onlyCallAuthority) {
            viewModelScope.launch {
                onlyCallLayoutShowPrivate.emit(false)
            }
        }
        viewModelScope.launch {
            playInfoBean.value?.let {
                requestPlayPrivate.emit(it)
            }
        }
    }

    /**
     * Only signals the UI to start talking; the outcome comes back through requestTalkResult.
     */
    override fun visualTalkTalking() {
        viewModelScope.launch {
            requestTalkPrivate.emit(Unit)
        }
    }

    fun notifyPtzClose(){
        viewModelScope.launch {
            ptzClosePrivate.emit(Unit)
        }
    }

    fun notifyActivityOnStop(){
        viewModelScope.launch {
            stateMachine.processEvent(Event.ACTIVITY_FINISH, Params(88))
        }
    }

    /**
     * 回传视频流的播放结果
     */
    fun notifyStreamPlayResult(result: Boolean) {
        // A success cancels the failure countdown, clears the flag and sends STREAM_PLAY_SUCCESS.
        // A failure starts the countdown only if it is not already running, so three failures in a
        // row start it once, while a success in between lets the next failure start it again.
        if(result) {
            playFailedCountDownTimer.cancel()
            isPlayFailedCounting =false
            viewModelScope.launch {
                stateMachine.processEvent(Event.STREAM_PLAY_SUCCESS)
            }

        }else {
            if(!isPlayFailedCounting) {
                playFailedCountDownTimer.start()
                isPlayFailedCounting =true
            }
        }
    }

    /**
     * 摄像头权限已授予，打开摄像头状态
     */
    fun notifyCameraPermissionGranted() {
        viewModelScope.launch {
            cameraStatusPrivate.emit(true)
        }
    }

    /**
     * 更新麦克风权限状态
     */
    fun notifyMicrophonePermissionStatus (isGranted : Boolean) {
        viewModelScope.launch {
            micStatusPrivate.emit(isGranted)
        }
    }

    /**
     * 设备控制onlyCall权限处理
     */
    internal fun handleOnlyCallAuth(onlyCall: Boolean) {
        DHTraceLogger.debug("406176","VisualTalkViewModel === handleOnlyCallAuth === onlyCall：$onlyCall")
        //仅呼叫权限，默认为false
        onlyCallAuthority = onlyCall
        viewModelScope.launch {
            onlyCallLayoutShowPrivate.emit(onlyCall)
        }
    }

    /**
     * 设备密码错误对话框-密码校验
     */
    suspend fun verifyPassword(text:String) {
        DHTraceLogger.debug("406176","VisualTalkViewModel === verifyPassword === 密码校验")
        viewModelScope.launch {
            showLoading()
            launchCatchFlow(
                requestBlock = { verifyPasswordRequest(text) },
                completeCallback = { verifyPasswordHide() },
                catchCallback = VerifyPasswordErrorHandler(this@VisualTalkViewModel)
            ).collect(VerifyPasswordCollector(this@VisualTalkViewModel,text))
        }
}
    /**
     * 设备密码校验&&更新本地数据
     */
    fun handleVerifyPswResult(pwd: String) {
        visualTalkPlayerViewModel?.updateDevicePwd(pwd)
        viewModelScope.launch(Dispatchers.Main+exceptionHandler) {
            deviceId?.let {
                SMBProviderManager.getMultiWindowPlayProvider().updateDevicePwd(it, pwd)
                DeviceDataManagerUtil.addOrUpdatePwd(it,pwd)
            }
        }
    }

    /**
     * The pending countdown starts before the deviceId check, so it runs even when
     * DEVICE_CALLING_FAILED is sent; otherwise play info is loaded and handed to
     * GetDevicePlayInfoCollector.
     */
    private fun  getDevicePlayInfo(){
        updateState()
        pendingCountDownTimer.start()
        if(deviceId.isNullOrEmpty()){
            stateMachine.processEvent(Event.DEVICE_CALLING_FAILED, Params(msg = "参数错误"))
            DHTraceLogger.debug("406176", "VisualTalkViewModel === getDevicePlayInfo === 参数错误，deviceId：$deviceId")
            return
        }
        viewModelScope.launch {
            launchCatchFlow(
                requestBlock = { loadDevicePlayInfo(this@VisualTalkViewModel) },
                catchCallback = GetDevicePlayInfoCatchHandler(this@VisualTalkViewModel)
            ).collect(GetDevicePlayInfoCollector(this, this@VisualTalkViewModel))
        }
    }

    /**
     * 获取仅呼叫设备对应的图标
     */
    fun getOnlyCallDeviceTypeImageUrl(){
        DHTraceLogger.debug("406176","VisualTalkViewModel === getOnlyCallDeviceTypeImageUrl === deviceId:${deviceId}")
        if(deviceId.isNullOrEmpty()&&deviceModel.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            launchCatchFlow(
                requestBlock = { getOnlyCallDeviceTypeImageUrlCoroutine() },
                catchCallback = GetOnlyCallImageUrlErrorHandler
            ).collect(GetOnlyCallImageUrlCollector(this@VisualTalkViewModel))
        }
    }

    fun getTalkType()=if (callType == 1) "call" else "talk"



    /**
     * The first success marks the call as talking, publishes the state, shows the toolbar unless
     * the call is only-call, starts the duration timer, sends REQUEST_TALKING_SUCCESS, applies the
     * current speaker flag and requests audio focus; later successes are ignored. A failure always
     * stops talk, but reports REQUEST_TALKING_FAILED only if talking never started.
     */
    fun requestTalkResult(result:Boolean) {
        DHTraceLogger.debug("406176","VisualTalkViewModel === requestTalkResult === result：$result")
        if (result) {
            if (isTalking.not()) {
                isTalking=true
                updateState()
                if(onlyCallAuthority.not()) {
                    viewModelScope.launch {
                        toolbarShowPrivate.emit(true)
                    }
                }
                startTimerTask()
                stateMachine.processEvent(Event.REQUEST_TALKING_SUCCESS)
                operateSpeaker(speakerStatus.value)
                requestCallFocus()
            }
        } else {
            DHTraceLogger.debug("406176","VisualTalkViewModel === stopTalk ===")
            visualTalkPlayerViewModel?.stopTalk()
            if(isTalking.not()){
                stateMachine.processEvent(Event.REQUEST_TALKING_FAILED, Params(msg = "建立通话失败"))
            }
        }
    }


    /**
     * Requests voice-call audio focus. A transient or permanent loss gives focus back and calls
     * onAudioFocusLost; other focus changes are ignored. If the request is refused, the screen is
     * asked to close.
     */
    private fun requestCallFocus(){
        val result=AudioProxy.getInstance().requestFocus(
            AudioManager.STREAM_VOICE_CALL,
            object : AudioManager.OnAudioFocusChangeListener {
                override fun onAudioFocusChange(focusChange: Int) {
                    if(focusChange== AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                        || focusChange== AudioManager.AUDIOFOCUS_LOSS){
                        AudioProxy.getInstance().abandonAudioFocus(this)
                        viewModelScope.launch {
                            onAudioFocusLost(this@VisualTalkViewModel)
                        }
                    }
                }

            }
        )
        DHTraceLogger.debug("406176","VisualTalkViewModel === requestCallFocus === result：$result")
        if(result.not()) {
            viewModelScope.launch {
                finishActivityPrivate.emit(Unit)
            }
        }
    }

    /**
     * During a call, a mic that is currently on leads to openAudio and one that is off leads to
     * startTalk with the current talk type; outside a call only the flag flips.
     */
    fun switchMicStatus(){
        if(isTalking) {
            if (micStatusPrivate.value) {
                visualTalkPlayerViewModel?.openAudio()
            } else {
                visualTalkPlayerViewModel?.startTalk(getTalkType())
            }
        }
        viewModelScope.launch {
            micStatusPrivate.emit(!micStatus.value)
        }
    }

    /**
     * The audio route is switched to the negated flag before the flag itself is updated.
     */
    fun switchSpeakerStatus(){
        operateSpeaker(speakerStatusPrivate.value.not())
        viewModelScope.launch {
            speakerStatusPrivate.emit(!speakerStatus.value)
        }
    }

    /**
     * Capture and stream media are switched according to the current flag before the flag is
     * toggled.
     */
    fun switchCameraStatus(){
        if(cameraStatus.value) {
            localCameraPlayerViewModel?.stopCaptureVideo()
            visualTalkPlayerViewModel?.setStreamMediaEnable(false)
        }else {
            localCameraPlayerViewModel?.startCaptureVideo()
            visualTalkPlayerViewModel?.setStreamMediaEnable(true)
        }
        viewModelScope.launch {
            cameraStatusPrivate.emit(!cameraStatus.value)
        }
    }

    /**
     * 取消呼叫、拒接、主动挂断
     */
    fun cancelOrHangUp(){
        DHTraceLogger.debug("406176","VisualTalkViewModel === cancelOrHangUp === currentStatePrivate.replayCache[0]：${currentStatePrivate.replayCache.getOrNull(0)}")
        // An empty replay cache, meaning no state has been published yet, counts as not talking
        // and takes the else branch.
        if(currentStatePrivate.replayCache.isNotEmpty() && currentStatePrivate.replayCache.get(0) is TalkingState){
            viewModelScope.launch {
                DHTraceLogger.debug("406176","VisualTalkViewModel === cancelOrHangUp === 请求hangup接口")
                launchCatchFlow(
                    requestBlock = { requestVisualTalkHangUp(this@VisualTalkViewModel) },
                    catchCallback = VisualTalkHangUpErrorHandler
                ).collect(VisualTalkHangUpCollector)
            }
            // The hangup event goes to the state machine at once, without waiting for the request
            // result.
            stateMachine.processEvent(Event.APP_HANGUP)
        } else {
            // Refusing only cancels the pending countdown and sends the event; cancelling also
            // sends a cancel request. Any callType other than 0 or 1 does nothing here.
            if(callType == 1){
                DHTraceLogger.debug("406176","VisualTalkViewModel === cancelOrHangUp === 拒接，callId：$callId")
                pendingCountDownTimer.cancel()
                stateMachine.processEvent(Event.APP_REFUSE)
            }else if(callType == 0){
                DHTraceLogger.debug("406176","VisualTalkViewModel === cancelOrHangUp === 取消呼叫，callId：$callId")
                viewModelScope.launch {
                    launchCatchFlow(
                        requestBlock = { requestVisualTalkCancel(this@VisualTalkViewModel) },
                        catchCallback = VisualTalkCancelErrorHandler
                    ).collect(VisualTalkCancelCollector)
                }
                stateMachine.processEvent(Event.APP_CALL_CANCEL)
            }
        }


    }

    /**
     * The state machine is told before the accept request is sent, and its outcome goes to
     * VisualTalkAcceptCollector.
     */
    fun appAccept(){
        DHTraceLogger.debug("406176","VisualTalkViewModel === appAccept === 点击了接听按钮")
        stateMachine.processEvent(Event.APP_ACCEPT_REQUEST)
        pendingCountDownTimer.cancel()
        viewModelScope.launch {
            launchCatchFlow(
                requestBlock = { requestVisualTalkAccept(this@VisualTalkViewModel) },
                catchCallback = VisualTalkAppAcceptErrorHandler(this@VisualTalkViewModel)
            ).collect(VisualTalkAcceptCollector(this@VisualTalkViewModel))
        }
    }

    fun isTalking()=isTalking

    fun setToolbar(show: Boolean) {
        viewModelScope.launch {
            toolbarShowPrivate.emit(show)
        }
    }

    fun errorKeyWhenTalking(){
        stateMachine.processEvent(Event.DEVICE_PWD_ERR,Params(msg = "设备密码被修改，对讲结束"))
    }


    /**
     * Started by notifyStreamPlayResult on the first failure and cancelled on success or in
     * onCleared.
     */
    private val playFailedCountDownTimer by lazy {
        VisualTalkViewModelPlayFailedCountDownTimer(this)
    }

    /**
     * 获取错误信息
     * @param throwable ()
     * @return String
     */
    internal fun getErrorMsg(throwable: Throwable): String {
        var msg = "操作失败"
        if (throwable.cause is SocketTimeoutException) {
            msg = "请求超时"
        } else if (throwable.cause is BusinessException) {
            (throwable.cause as BusinessException).errorMessage?.let {
                msg = it
            }
        } else if (throwable is BusinessException) {
            throwable.errorMessage?.let {
                msg = it
            }
        }
        DHTraceLogger.debug("406176","VisualTalkViewModel === getErrorMsg === ，msg:$msg throwable:${throwable.cause}")
        return msg
    }

    /**
     * The counters live inside the task, so each scheduled task counts from 0; requestTalkResult
     * schedules it only once.
     */
    private fun startTimerTask() {
        val timerTask = object : TimerTask() {
            var minutes = 0
            var seconds = 0

            // With zero delay the first run happens at once and shows 00:01. After 60 runs seconds
            // wrap to 0 and minutes become 1, giving 01:00; minutes are not capped, so past 99 the
            // text grows to three digits.
            override fun run() {
                // 增加秒数
                seconds++
                if (seconds == 60) {
                    seconds = 0
                    minutes++
                }

                // 格式化时间为 00:00 形式
                val formattedTime = String.format("%02d:%02d", minutes, seconds)

                // 更新通话时长
                viewModelScope.launch {
                    emitTalkingTime(formattedTime)
                }
            }
        }

        // 开始定时任务，每隔一秒执行一次
        timer.schedule(timerTask, 0, 1000)
    }

    /**
     * 打开或关闭扬声器
     * @param isOpen (Boolean)
     */
    private fun operateSpeaker(isOpen: Boolean) {
        DHTraceLogger.debug("406176","VisualTalkViewModel === operateSpeaker === 打开speaker")
        if (isOpen) {
            AudioProxy.getInstance().openSpeaker()
        } else {
            AudioProxy.getInstance().closeSpeaker()
        }
    }


    /**
     * Emits the machine's state as read when the coroutine runs.
     */
    private fun updateState(){
        viewModelScope.launch {
            currentStatePrivate.emit(stateMachine.currentState)
        }
    }

    private fun showLoading(){
        viewModelScope.launch {
            loadingShowPrivate.emit(true)
        }
    }
    /**
     * Only launches the emission and returns; the replay slot holds false for later collectors.
     */
    internal suspend fun hideLoading(){
        viewModelScope.launch {
            loadingShowPrivate.emit(false)
        }
    }

    /**
     * Cancels all countdowns and the duration timer, releases the audio proxy and removes the push
     * listener. The receiver is unregistered only if init stored a context.
     */
    override fun onCleared() {
        super.onCleared()
        appCallCountDownTimer.cancel()
        pendingCountDownTimer.cancel()
        playFailedCountDownTimer.cancel()
        timer.cancel()
        AudioProxy.getInstance().unInit()
        PushManager.getInstance().removeListener(this)
        context?.unregisterReceiver(receiver)
        context = null
    }

    /**
     * 接收到推送消息的回调
     * @param pushMessage () 推送的消息内容
     */
    override fun onPushMessage(pushMessage: PushMessage?) {
        // Parses the push body as a JSON object that holds "extras" and "msgType". A null payload
        // falls back to an empty string, so JSONObject throws here; a missing key makes getString
        // throw as well. Such a payload is logged and dropped.
        val info = try {
            val jsonObject = JSONObject(pushMessage?.content ?: "")
            val extras = jsonObject.getString("extras")
            val msgType = jsonObject.getString("msgType")
            // A null Gson result leaves onPushMessage without logging.
            val parsed = Gson().fromJson(extras, PushMsgInfo::class.java) ?: return
            // The top-level msgType replaces whatever the extras object carried.
            parsed.msgType = msgType
            DHTraceLogger.debug("406176","VisualTalkViewModel === onPushMessage === 消息type: $msgType, 消息内容$jsonObject")
            parsed
        } catch (e: Exception) {
            DHTraceLogger.debug("406176","VisualTalkViewModel === onPushMessage === 消息解析失败: ${e.message}")
            return
        }
        // Runs outside the try, so exceptions from handling are not caught here.
        handlePushMsg(info)
    }

    /**
     * Invite notifications (type "invite" or "103") produce a busy tip only; a null map matches
     * neither type.
     */
    override fun onNotificationArrive(map: MutableMap<String, String>?) {
//    当前处于对讲状态，拒接其他设备呼叫
        if (map?.get("msgType") == "invite" || map?.get("msgType") == "103") {
            viewModelScope.launch {
                DHTraceLogger.debug("406176","VisualTalkViewModel === onNotificationArrive === 正在通话中，拒接其他设备呼叫")
                mTipState.emit("正在通话中，拒接其他设备呼叫")
            }
        }
    }

    /**
     * Only deviceId is put into the request; the adapter's success flag is returned directly.
     */
    internal fun checkDeviceStatus(deviceId:String?,channelId:String?): Boolean {
        return YLPlayerAdapterImpl.get().checkDeviceStatus(CheckDeviceStatusParam().apply {
            this.deviceId=deviceId
        }).success
    }

    /**
     * Keeps channels whose unitType is 1 and returns the first one whose deviceId and channelId
     * strings both match, mapped to a PlayInfoBean; with no match it returns null.
     */
    internal fun getDeviceInfo(deviceId: String?,channelId: String?): PlayInfoBean? {
        val checkList = arrayListOf("$deviceId$$channelId")
        val dataSource =
            YLPlayerAdapterImpl.get().getChannelList(GetChannelListParam()).data
        val sourceList = ArrayList<GetChannelListResp.DataBean>()
        dataSource.forEach {
            if (it.unitType == 1) {
                sourceList.add(it)
            }
        }
        val bean = sourceList.filter {
            it.deviceId == deviceId && it.channelId == (channelId)
        }.firstOrNull()
        bean?.let {
            return PlayInfoBean().apply {
                // A non-numeric channel id becomes 0, so "3" gives 3 and "" gives 0.
                this.channelId = it.getChannelId().toIntOrNull() ?: 0
                this.deviceId = it.getDeviceId()
                this.channelAbility = it.getChannelAbility()
                this.channelName = it.getChannelName()
                this.accessSource = it.getAccessSource()
                this.encrypt = it.isEncrypt
                this.ability = it.getDevAbility()
                this.onlineStatus = it.getOnlineStatus().toString()
                this.multiFlag = false
                this.csStatus = it.getCsStatus().toString()
                this.accessSource = it.getAccessSource()
                this.index = 0
                this.deviceModel = it.getDeviceModel()
                this.deviceName = it.getChannelName()
            }
        }
        return null
    }

    /**
     * Returns the shareAuthority of the first channel of the first device, or null if companyId or
     * deviceId is empty, or if the list or that device's channels are null or empty.
     */
    internal fun getDeviceListAndShareDeviceByCompanyId(): List<String>? {
        DHTraceLogger.debug("406176","VisualTalkViewModel === getDeviceListAndShareDeviceByCompanyId === companyId：$companyId  === deviceId:$deviceId")
        if(companyId.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
            return null
        }
        val list =
            YLPlayerAdapterImpl.get().getDeviceListAndShareDeviceByCompanyId(companyId!!, deviceId)
        if(list == null || list.isEmpty() ) {
            return null
        }
        if (list[0].channels == null || list[0].channels.isEmpty()) {
            return null
        }
        DHTraceLogger.debug("406176","VisualTalkViewModel === getDeviceListAndShareDeviceByCompanyId === shareAuthority：${list[0].channels.get(0).shareAuthority}")
        return list[0].channels.get(0).shareAuthority
    }

    /**
     * 处理设备推送
     */
    private fun handlePushMsg(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug("406176","VisualTalkViewModel === handlePushMsg === 当前推送的类型->${pushMsgInfo.msgType}")
        if (isCurrentDevicePush(pushMsgInfo).not()) {
            DHTraceLogger.debug("406176","VisualTalkViewModel === handlePushMsg === 不是当前设备的推送消息->"+"deviceId:${pushMsgInfo.deviceId}"+" chanelId:"+pushMsgInfo.channelId)
            return
        }
        when (pushMsgInfo.msgType) {
            "answer" -> {
                appCallCountDownTimer.cancel()
                //允许拉流推送消息，之后的拉流推送消息才会被处理
                visualTalkPlayerViewModel?.setAllowStreamPush(true)
                // Code 1 marks an only-call device and 0 a normal one.
                stateMachine.processEvent(Event.DEVICE_ACCEPT,Params(code = if(onlyCallAuthority) 1 else 0, msg = "设备已接听"))
            }
            "cancel" -> {
                stateMachine.processEvent(Event.DEVICE_CALL_CANCEL,Params(msg = "设备取消呼叫"))
            }
            "hangup" -> {
                stateMachine.processEvent(Event.DEVICE_HANGUP,Params(msg = "设备已挂断"))
            }
            "refuse" -> {
                stateMachine.processEvent(Event.DEVICE_REFUSE,Params(msg = "设备拒绝接听"))
            }
            "ignoreInvite" -> {
//                ignoreInvite消息来自同事务下的其他用户，也就是其他App用户接听了该设备的呼叫
                stateMachine.processEvent(Event.DEVICE_CALLING_OTHER_ACCEPT,Params(msg = "呼叫已被接听"))
            }
            "3" -> {
                // Only delete and offline events are handled for type "3"; any other event value
                // is ignored.
                if(pushMsgInfo.event == DevicePlayerStatus.DELETE.key ) {
                    stateMachine.processEvent(Event.DEVICE_DELETED,Params(msg = "设备已被删除",code = 99))
                } else if(pushMsgInfo.event==DevicePlayerStatus.OFFLINE.key){
                    stateMachine.processEvent(Event.DEVICE_OFFLINE,Params(msg = "设备已离线"))
                }

            }
            "109" -> {
                // 设备已被删除或已被取消分享
                stateMachine.processEvent(Event.DEVICE_DELETED,Params(msg = "设备已被删除或已被取消分享",code = 99))
            }
        }
    }

    /**
     * 判断推送的数据是否是当前设备的
     */
    private fun isCurrentDevicePush(pushInfo:PushMsgInfo): Boolean {
        // Only deviceId is compared, so pushes for any channel of the same device match; while
        // deviceId is null, only pushes with a null deviceId match.
        return pushInfo.deviceId == deviceId
    }

    /**
     * An inner class, so it can launch on this view model's scope and pass the owner to
     * emitNetworkStatus.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {

// 获取ConnectivityManager
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // 获取网络信息
            val networkInfo = connectivityManager.activeNetworkInfo

            // 在这里处理网络变化的逻辑
            // networkInfo 承载了当前网络的信息
            viewModelScope.launch {
                emitNetworkStatus(networkInfo,this@VisualTalkViewModel)
            }
        }

    }


}
