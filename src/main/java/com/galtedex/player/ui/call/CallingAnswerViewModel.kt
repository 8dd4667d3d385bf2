/*
 * Runs the screen for answering a doorbell call. iniData loads the device's channels on the IO
 * dispatcher. initPlayWindowView builds a PlayManagerProxy with its listeners, and play then
 * starts the stream. Answer, open-door and hang-up requests go through YLPlayerAdapterImpl, and
 * their results are sent to the UI as shared flows. UI intents and push messages are not handled
 * directly: each is launched on viewModelScope and passed to helper collectors and handlers in
 * this package. Call setPlayWindowSize and initPlayWindowView before play.
 */
package com.galtedex.player.ui.call

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.ITalkListener
import com.android.dhsdk.play.InnerCustomSupport
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.WindowAnimAttrs
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.common.TalkResultType
import com.android.dhsdk.play.common.WindowCountPerPage
import com.android.dhsdk.play.common.logger.DHPlayerLog
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.talberel.autonet.smbplayandroid.bean.CheckDeviceStatusParam
import com.talberel.autonet.smbplayandroid.bean.CheckDeviceStatusResp
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallAnswerParam
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallAnswerResp
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallHangUpParam
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallHangUpResp
import com.talberel.autonet.smbplayandroid.bean.GetChannelListParam
import com.talberel.autonet.smbplayandroid.bean.GetChannelListResp
import com.talberel.autonet.smbplayandroid.bean.OpenDoorParam
import com.talberel.autonet.smbplayandroid.bean.OpenDoorResp
import com.talberel.base.business.BusinessException
import com.ralrevel.bean.play.ChannelInfo
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.PushMsgInfo
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.getDp
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.R
import com.galtedex.player.projson.YLPlayerAdapterImpl
import com.galtedex.player.ui.controller.WindowSpeedCalculator
import com.galtedex.player.utils.ConvertUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.obrotia.aliyun.push.IPushMessageListener
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage

class CallingAnswerViewModel : BaseViewModel(), IPushMessageListener {

    companion object {
        private const val TAG = "CallingAnswerViewModel"
    }

    /**
     * Every dispatchIntent emits into this flow and init collects it with CallingIntentCollector.
     * Intents are therefore handled one after another on viewModelScope.
     */
    private val _intent = MutableSharedFlow<CallingIntent>()

    /**
     * Internal so that helper classes in this package can emit states. There is no replay, so a
     * state emitted while nothing collects uiState is dropped.
     */
    internal val _uiState = MutableSharedFlow<CallingUiState>()
    var uiState: SharedFlow<CallingUiState> = _uiState

    internal val _action = MutableSharedFlow<CallingAction>()
    var action: SharedFlow<CallingAction> = _action

    internal var mBitrate = MutableSharedFlow<Pair<Int, String>>()
    val bitrate: SharedFlow<Pair<Int, String>> = mBitrate

    internal var mChannelList = MutableSharedFlow<List<GetChannelListResp.DataBean>>()
    val channelList: SharedFlow<List<GetChannelListResp.DataBean>> = mChannelList

    /**
     * initPlayWindowView replaces this with a fresh instance each time it runs. Listeners and the
     * calculator attached before that stay with the old instance.
     */
    private var mPlayManager = PlayManagerProxy()
    private var calculator: WindowSpeedCalculator? = null
    /**
     * Both stay 0 until setPlayWindowSize is called. play reads them only for the multi-channel
     * TopBottom layout.
     */
    private var playWindowWidth: Int = 0
    private var playWindowOneCellHeight: Int = 0
    /**
     * Compared against incoming pushes in isCurrentDevicePush. An empty channel id makes any
     * channel of the device match.
     */
    private var mDeviceId = ""
    private var mChannelId = ""
    internal var mPlayInfoBean: PlayInfoBean? = null

    /**
     * alreadyAnswer is reset by iniData. The other two flags are read by answer and release.
     */
    internal var alreadyAnswer: Boolean = false
    internal var isAnswering: Boolean = false
    internal var isTalking: Boolean = false

    /**
     * The push listener added here is removed in onCleared, after release.
     */
    init {
        PushManager.getInstance().addListener(this)
        viewModelScope.launch {
            _intent.collect(CallingIntentCollector(this@CallingAnswerViewModel))
        }
    }

    fun setPlayWindowSize(width: Int, height: Int) {
        playWindowWidth = width
        playWindowOneCellHeight = height
    }

    fun dispatchIntent(intent: CallingIntent) {
        viewModelScope.launch { _intent.emit(intent) }
    }

    /**
     * Stores the ids for push matching, then loads the channel list off the main thread.
     */
    fun iniData(deviceId: String, channelId: String, multiFlag: Boolean, channelIds: ArrayList<String>) {
        alreadyAnswer = false
        mDeviceId = deviceId
        mChannelId = channelId
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                loadChannels(deviceId, multiFlag, channelId, channelIds)
            }
        }
    }

    /**
     * Chooses the main camera. In multi-channel mode it is the first channel that is not the
     * calling one; otherwise it is the calling channel itself. Example: channels 1, 2 and 3 with
     * channelId "2" and multiFlag true give channel 1 as main and channel 2 as secondChannel. With
     * multiFlag false, channel 2 becomes main. Returns null when no channel matches. A channel id
     * that does not parse becomes 0 for the main camera and 1 for the second.
     */
    internal fun buildPlayInfoBean(
        bean: List<GetChannelListResp.DataBean>,
        multiFlag: Boolean,
        channelId: String,
        channelIds: ArrayList<String>
    ): PlayInfoBean? {
        // 多通道时主画面取非呼叫通道，呼叫通道作为第二画面
        val mainCamera = bean.firstOrNull {
            if (multiFlag) it.channelId != channelId else it.channelId == channelId
        } ?: return null
        return PlayInfoBean().apply {
            this.channelId = mainCamera.getChannelId().toIntOrNull() ?: 0
            deviceId = mainCamera.getDeviceId()
            channelAbility = mainCamera.getChannelAbility()
            channelName = mainCamera.getChannelName()
            accessSource = mainCamera.getAccessSource()
            encrypt = mainCamera.isEncrypt
            ability = mainCamera.getDevAbility()
            onlineStatus = mainCamera.getOnlineStatus().toString()
            this.multiFlag = multiFlag
            csStatus = mainCamera.getCsStatus().toString()
            accessSource = mainCamera.getAccessSource()
            index = 0
            // The second picture is attached only when multiFlag is set and channelIds is
            // non-empty. If the calling channel is missing from the list, secondChannel is left
            // unset.
            if (multiFlag && channelIds.isNotEmpty()) {
                bean.firstOrNull { it.channelId == channelId }?.let {
                    secondChannel = ChannelInfo(
                        it.getDeviceId(),
                        it.getChannelId()?.toIntOrNull() ?: 1,
                        it.getDevAbility(),
                        it.getChannelAbility(),
                        it.getChannelName(),
                        false,
                        it.getOnlineStatus().toString(),
                        it.getCsStatus().toString(),
                        false,
                        0
                    )
                }
            }
        }
    }

    /**
     * Sets up one window per page, no border colour and no indicator, with a request timeout of
     * 20. Each window's received byte counts go to WindowSpeedCalculator, which reports the
     * bitrate back through reportBitrate.
     */
    fun initPlayWindowView(context: Context, playWindow: PlayWindow, isMultiFlag: Boolean) {
        mPlayManager = PlayManagerProxy()
        mPlayManager.init(context, 1, WindowCountPerPage.ONE, playWindow)
        mPlayManager.setCellWindowBorderColor(0)
        mPlayManager.setRequestTimeOut(20)
        mPlayManager.setRetainEmpty(false)
        mPlayManager.setNeedIndicator(false)
        calculator = WindowSpeedCalculator(mPlayManager) { bitrate, winIndex ->
            viewModelScope.launch { reportBitrate(winIndex, bitrate) }
        }
        mPlayManager.addOnOperationListener(object : IOperationListener() {
            override fun onWindowSelected(winIndex: Int) {
                super.onWindowSelected(winIndex)
                viewModelScope.launch { reportWindowSelected() }
            }
        })
        mPlayManager.addOnMediaPlayListener(object : IMediaPlayListener() {
            override fun onReceiveData(winIndex: Int, subIndex: Int, dataLength: Int) {
                super.onReceiveData(winIndex, subIndex, dataLength)
                calculator?.receiveData(winIndex, subIndex, dataLength)
            }

            override fun onPlayStatusCallback(
                winIndex: Int,
                subIndex: Int,
                type: PlayStatusType?,
            ) {
                super.onPlayStatusCallback(winIndex, subIndex, type)
                DHTraceLogger.info(
                    "406176",
                    "$TAG === initPlayWindowView === playStatusCallback winIndex: $winIndex, subWinIndex: $subIndex, type: $type"
                )
                when (type) {
                    PlayStatusType.eStreamPlayed -> {
                        DHPlayerLog.info("406176", "$TAG === addOnMediaPlayListener === 播放成功")
                    }
                    // A timeout and a play failure are both passed to reportPlayFailed with the
                    // sub-window index. The key errors below are only logged.
                    PlayStatusType.eStatusTimeOut, PlayStatusType.ePlayFailed -> {
                        viewModelScope.launch { reportPlayFailed(subIndex) }
                    }
                    PlayStatusType.ePlayDhHttpKeyError, PlayStatusType.eplayRtspKeyMismatch, PlayStatusType.eplayHlsKeyError -> {
                        DHPlayerLog.info("406176", "$TAG === addOnMediaPlayListener === 播放失败")
                    }
                    else -> {
                        DHPlayerLog.info("406176", "$TAG === addOnMediaPlayListener === type=$type")
                    }
                }
            }
        })
        // When a talk result arrives, audio on the selected window is closed before
        // handleTalkResult runs.
        mPlayManager.setOnTalkListener(object : ITalkListener() {
            override fun onTalkResult(
                winIndex: Int,
                resultType: TalkResultType,
                message: String,
                talkCode: Int,
            ) {
                super.onTalkResult(winIndex, resultType, message, talkCode)
                mPlayManager.closeAudio(mPlayManager.selectedWindowIndex)
                viewModelScope.launch { handleTalkResult(resultType, message) }
            }
        })
    }

    fun getPlayerManager(): PlayManagerProxy {
        return mPlayManager
    }

    /**
     * Stops talking first if a talk is active. It then removes cameras, stops window 0 and
     * uninitialises the manager. onCleared calls it.
     */
    fun release() {
        DHPlayerLog.info("406176", "$TAG === release ===")
        if (isTalking) mPlayManager.stopTalk(mPlayManager.selectedWindowIndex)
        isTalking = false
        mPlayManager.removeAllCamera()
        mPlayManager.stopSingle(0)
        mPlayManager.unInitPlayManager()
    }

    override fun onCleared() {
        super.onCleared()
        release()
        PushManager.getInstance().removeListener(this)
    }

    fun pause() {
        mPlayManager.pauseAll()
    }

    fun resume() {
        mPlayManager.resumeAll()
    }

    /**
     * Does nothing until mPlayInfoBean has been built. The bean is converted to a camera list with
     * the "calling" source, and only the first camera is added to window 0.
     */
    fun play() {
        val bean = mPlayInfoBean ?: return
        val list = com.galtedex.play2.util.ConvertUtil.convert2PlayInfoList(
            arrayListOf(bean),
            ConvertUtil.getInstance().playStreamArray,
            "calling"
        )
        val camera = list?.first()
        if (camera == null) {
            DHTraceLogger.info("406176", "$TAG === play === camera=null")
        } else {
            DHTraceLogger.info("406176", "$TAG === play === 拉流")
            mPlayManager.setCustomSupportProxy(CallCustomSupport())
            mPlayManager.addCamera(0, camera)
            // Window 0 is marked as closed by the user while the camera is added and possibly
            // started, and the mark is cleared afterwards.
            mPlayManager.setCloseByUser(0, true)
            mPlayManager.setSplitMode(list.size, 1)
            mPlayManager.switchToPage(0)
            // For a device in privacy or sleep mode the camera is still added, but no stream is
            // started.
            if (!bean.isPrivacy && !bean.isSleep) {
                mPlayManager.playSingle(0)
            }
            mPlayManager.setCloseByUser(0, false)
            // In multi-channel mode the cell is switched to a TopBottom layout at twice the
            // single-cell height. Example: width 360 with a cell height of 200 gives a 360×400
            // window.
            if (bean.multiFlag) {
                mPlayManager.changeCellWindowMode(
                    0,
                    CellWindowMode.TopBottom,
                    false,
                    WindowAnimAttrs(null, playWindowWidth, playWindowOneCellHeight * 2)
                )
            }
        }
    }

    /**
     * Sets picture-in-picture margins of 4dp on each axis and a 1dp child border in the cell
     * border colour.
     */
    class CallCustomSupport : InnerCustomSupport() {
        override fun picInPicMargin(): IntArray =
            intArrayOf(getDp(4), getDp(4))

        override fun childBorderColor(): Int = R.color.cell_window_border_color

        override fun childBorderWidth(): Int = getDp(1)
    }

    /**
     * In multi-channel mode there is one id per entry of channelIds, formed as deviceId, a dollar
     * sign, then the entry. In single-channel mode there is one id built from deviceId, the
     * character with code 0x24, then channelId.
     */
    internal fun getChannelList(multiFlag: Boolean, deviceId: String, channelId: String, channelIds: ArrayList<String>):GetChannelListResp{
        return YLPlayerAdapterImpl.get().getChannelList(
            GetChannelListParam().apply {
                devChnIds = if (multiFlag) channelIds.map { "$deviceId\$$it" } else ArrayList<String>().apply {
                    add("$deviceId${0x24.toChar()}${channelId}")
                }
            }
        )
    }

    /**
     * Returns at once while isAnswering is set. Otherwise it runs the answer request with start
     * and stop loading hooks and an error callback, and AnswerResultCollector consumes the result.
     */
    internal fun answer() {
        if (!isAnswering) {
            viewModelScope.launch {
                launchCatchFlow(
                    { CallAnswerRequest(this@CallingAnswerViewModel)() },
                    { StartAnsweringLoading(this@CallingAnswerViewModel).run() },
                    { StopAnsweringLoading(this@CallingAnswerViewModel).run() },
                    AnswerErrorCallback(this@CallingAnswerViewModel),
                ).collect(AnswerResultCollector(this@CallingAnswerViewModel))
            }
        }
    }

    /**
     * Runs openDoorCall as a caught flow, and CallingAnswerViewModelOpenCollector handles the
     * response.
     */
    internal fun open() {
        viewModelScope.launch {
            launchCatchFlow(
                { openDoorCall() },
            ).collect(CallingAnswerViewModelOpenCollector(this@CallingAnswerViewModel))
        }
    }

    /**
     * FINISH is emitted first, so the screen is asked to close before the hang-up request runs on
     * IO.
     */
    internal fun handUp() {
        viewModelScope.launch {
            _action.emit(CallingAction.FINISH())
            withContext(Dispatchers.IO) {
                DoorbellHangUp(this@CallingAnswerViewModel).run()
            }
        }
    }

    /**
     * Uses the device id of the built play bean, not mDeviceId.
     */
    internal fun callAnswer(): DoorbellCallAnswerResp {
        return YLPlayerAdapterImpl.get().doorbellCallAnswer(DoorbellCallAnswerParam().apply {
            deviceId = mPlayInfoBean?.deviceId ?: ""
        })
    }

    @Throws(BusinessException::class)
    internal fun doorbellHandUp(): DoorbellCallHangUpResp {
        DHPlayerLog.info("406176", "$TAG === doorbellHandUp === 挂断")
        return YLPlayerAdapterImpl.get().doorbellHandUp(DoorbellCallHangUpParam().apply {
            deviceId = mPlayInfoBean?.deviceId ?: ""
        })
    }

    internal fun checkDeviceStatus(deviceId: String): CheckDeviceStatusResp {
        DHPlayerLog.info("406176", "$TAG === checkDeviceStatus === 检查设备当前状态")
        return YLPlayerAdapterImpl.get().checkDeviceStatus(CheckDeviceStatusParam().apply {
            this.deviceId = deviceId
        })
    }

    internal fun openDoor(): OpenDoorResp {
        return YLPlayerAdapterImpl.get().openDoor(OpenDoorParam().apply {
            deviceId = mPlayInfoBean?.deviceId ?: ""
        })
    }

    fun handleSipTalk(){
        val playInfoBean = mPlayInfoBean ?: return
        // Sets bateMode to 5 when the ability string contains either AudioEncodeControlV2 or AECV,
        // and to 0 otherwise, including when ability is null. Example: ability "Talk,AECV" gives
        // 5.
        playInfoBean.bateMode = if ((playInfoBean.ability?.contains("AudioEncodeControlV2") == true || playInfoBean.ability?.contains("AECV")?:false)) {
            5
        } else {
            0
        }

        // The talk starts on whichever window is currently selected, the same index that release
        // and stopSipTalk use.
        val talk = com.galtedex.play2.util.ConvertUtil.convertPlayInfoBean2Talk(playInfoBean,playInfoBean.getDevTalkType(),"call","calling")
        DHTraceLogger.info("CallingAnswerViewModel", "开始对讲")
        mPlayManager.startTalk(mPlayManager.selectedWindowIndex,talk)
    }

    /**
     * Returns true only when the start or stop sampling call returns 0.
     */
    fun operateMicrophone(open:Boolean):Boolean{
        val sampleAudio = if (open) mPlayManager.startSampleAudio()  else mPlayManager.stopSampleAudio()
        return sampleAudio==0
    }

    fun stopSipTalk(){
        // Stops the talk only if the selected window reports that it is talking, so calling this
        // again does nothing.
        if (mPlayManager.isTalking(mPlayManager.selectedWindowIndex)){
            mPlayManager.stopTalk(mPlayManager.selectedWindowIndex)
        }
    }

    fun stopAll(){
        mPlayManager.stopAll()
    }

    /**
     * Adding and hiding both use the "REFRESH" tag on window 0, sub-index 0. removeRefreshView
     * hides the view rather than removing it.
     */
    fun addRefreshView(view: CustomBaseView){
        mPlayManager.addCustomView(0,0,view,"REFRESH")
    }

    fun removeRefreshView(){
        mPlayManager.hideCustomView(0,0,"REFRESH")
    }

    fun getPlayManager(): PlayManagerProxy {
        return mPlayManager
    }

    override fun onNotificationArrive(map: Map<String, String>) {

    }

    /**
     * The message may be null and is passed on unchanged to handlePushMessage on viewModelScope.
     */
    override fun onPushMessage(pushMessage: PushMessage?) {
        viewModelScope.launch { handlePushMessage(pushMessage) }
    }

    fun alreadyAnswer(): Boolean {
        return alreadyAnswer
    }

    /**
     * Example: with mDeviceId "D1" and mChannelId "2", a push for D1 on channel "2" matches and
     * one on channel "3" does not. With an empty mChannelId, every push for D1 matches.
     */
    internal fun isCurrentDevicePush(pushInfo: PushMsgInfo): Boolean {
        return pushInfo.deviceId == mDeviceId && (mChannelId.isEmpty() || mChannelId == pushInfo.channelId)
    }
}
