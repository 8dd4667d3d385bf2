/*
 * Backs a screen where the user draws person-motion detection regions over a live channel view.
 * The screen holds the channel's play info, runs a one-window player, and reads and writes the
 * regions drawn on top of the video. initData picks the region type from the channel's abilities
 * and seeds the play-info state. initPlayWindowView builds and binds the player manager that play,
 * pause and the stream calls then act on. Player callbacks change the shared play-info value in
 * place and re-send it on the status flow, while password, privacy and window-privacy events each
 * use their own shared flow.
 */
package com.galtedex.player.ui.setting.motion

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.IMediaPlayListener
import com.chad.library.adapter.base2.util.toInt
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.common.WindowCountPerPage
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.talberel.autonet.smbplayandroid.bean.DetectionRegionConfigParam
import com.talberel.autonet.smbplayandroid.bean.GetChannelListParam
import com.talberel.autonet.smbplayandroid.bean.GetChannelListResp
import com.talberel.autonet.smbplayandroid.bean.QueryDetectionRegionParam
import com.talberel.autonet.smbplayandroid.bean.SetCameraPrivacyStatusParam
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.StreamBean
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.player.bean.req.GetPrivacyReq
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.config.PlayWindowInfo
import com.galtedex.player.projson.YLPlayerAdapterImpl
import com.galtedex.player.ui.setting.motion.view.Point
import com.galtedex.player.utils.ConvertUtil
import com.galtedex.player.utils.PlayStatusViewOnMotionUtil
import com.galtedex.player.utils.PlayStatusViewUtil
import com.galtedex.player.utils.managers.StreamManagerUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PersonMotionViewModel : BaseViewModel() {
    /**
     * Window index used by play, stop, rewake and the view-hiding calls; nothing here changes it,
     * so they all target window 0.
     */
    private var selIndex: Int = 0
    var region:List<ArrayList<*>>? = null
    val TAG = PersonMotionViewModel::class.java.name
    /**
     * Replaced by initPlayWindowView, so only the instance created there is initialised and has
     * the status listener attached.
     */
    internal var mPlayManager = PlayManagerProxy()
    private val mWindowInfo = PlayWindowInfo()
    /**
     * Callbacks change fields of the current value rather than setting a new object, so StateFlow
     * collectors are not notified of those changes; this is why every change is also sent on
     * _playerStatus.
     */
    internal val _playInfoBean = MutableStateFlow(PlayInfoBean())
    val mPlayInfoBeanState = _playInfoBean.asStateFlow()

    private var _regionNames = MutableStateFlow<List<String>>(arrayListOf())
    val regionNames = _regionNames.asStateFlow()

    /**
     * These shared flows have no replay, so an event sent while nothing is collecting is lost.
     */
    internal val _verifyPassword = MutableSharedFlow<PlayInfoBean>()
    val mVerifyPassword = _verifyPassword.asSharedFlow()

    private val _playKeyError = MutableSharedFlow<PlayInfoBean>()
    val mPlayKeyError = _playKeyError.asSharedFlow()

    private val _windowPrivacy = MutableSharedFlow<PlayInfoBean>()
    val mWindowPrivacy = _windowPrivacy.asSharedFlow()

    /**
     * replay = 1 lets a collector that subscribes after a privacy change still receive the latest
     * result.
     */
    private val _privacy = MutableSharedFlow<GetPrivacyReq>(replay = 1)
    val mPrivacy = _privacy.asSharedFlow()

    /**
     * Receives the same PlayInfoBean instance each time, after its status fields have been
     * changed.
     */
    internal val _playerStatus = MutableSharedFlow<PlayInfoBean>()
    val mPlayerStatus = _playerStatus.asSharedFlow()


    var smdRegion = "smdRegion"
    var intelligence = "intelligence"
    /**
     * Sent as the type of every region query and save; initData sets it to one of the two strings
     * above, and it starts as smdRegion.
     */
    var detectionRegionType = smdRegion


    /**
     * The region type prefers SMD over AI; a channel with neither is logged and still falls back
     * to intelligence. cameraStatus 0 means privacy mode, and the default of 1 means the camera is
     * not private.
     */
    fun initData(playInfoBean: PlayInfoBean, cameraStatus: Int = 1) {
        viewModelScope.launch {
            detectionRegionType =
                if (DeviceAbilityHelper.supportSMD(playInfoBean.channelAbility)) {
                    smdRegion
                } else if (DeviceAbilityHelper.supportAI(playInfoBean.channelAbility)) {
                    intelligence
                } else {
                    DHTraceLogger.warn(
                        TAG,
                        "playInfoBean channelAbility illegal, ${playInfoBean.channelAbility}"
                    )
                    intelligence
                }
            DHTraceLogger.debug("cameraStatus", cameraStatus.toString())
            // The status is chosen in order: privacy, then offline, then sleep. For example,
            // cameraStatus 0 on an offline channel gives PRIVACY_OPEN. If no case matches, the
            // incoming devicePlayerStatus is kept.
            playInfoBean.isPrivacy = cameraStatus == 0
            if (playInfoBean.isPrivacy) {
                playInfoBean.devicePlayerStatus = DevicePlayerStatus.PRIVACY_OPEN.key
            } else if (playInfoBean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
                playInfoBean.devicePlayerStatus = DevicePlayerStatus.OFFLINE.key
            } else if (playInfoBean.isSleep) {
                playInfoBean.devicePlayerStatus = DevicePlayerStatus.SLEEP.key
            }
            // The same bean goes to the state flow and to the status flow; the status flow only
            // reaches collectors that are active at that moment.
            _playInfoBean.emit(playInfoBean)
            _playerStatus.emit(playInfoBean)
        }
    }


    /**
     * Creates a fresh proxy on each call and sizes it from mWindowInfo with one window per page.
     * The listener is added last, after the other settings.
     */
    fun initPlayWindowView(context: Context, playWindow: PlayWindow) {
        mPlayManager = PlayManagerProxy()
        mPlayManager.init(
            context,
            mWindowInfo.count,
            WindowCountPerPage.ONE,
            playWindow
        )
        mPlayManager.setCellWindowBorderColor(0)
        mPlayManager.requestTimeOut = 20
        mPlayManager.setRetainEmpty(false)
        mPlayManager.setNeedIndicator(false)
        mPlayManager.setLogEnable(false)
        mPlayManager.addOnMediaPlayListener(mMediaPlayListener)
    }

    /**
     * Converts player status callbacks into play-info updates. Each failure branch sets the window
     * index, sets the status key (an empty string when the key is null), marks the bean as not
     * playing, and sends it on _playerStatus.
     */
    private val mMediaPlayListener: IMediaPlayListener =
        object : IMediaPlayListener() {
            override fun onPlayStatusCallback(
                winIndex: Int,
                subWinIndex: Int,
                type: PlayStatusType?,
            ) {
                super.onPlayStatusCallback(winIndex, subWinIndex, type)
                // The numeric code comes from the type's code and falls back to 0 when the
                // conversion gives null.
                handlePlayStatus(winIndex, subWinIndex, type, type?.code.toInt() ?: 0)
            }
            // Codes 8001..8999 mean the device is asleep; the part above 8000 is the sleep time
            private fun judgmentSleep(winIndex: Int, code: Int) {
                // For example, code 8030 gives a sleepTime of 30. Codes 8000 and 9000 fall outside
                // the range, so the state is left unchanged.
                if (code in 8001 until 9000) {
                    val sleepTime = code - 8000
                    _playInfoBean.value.index = winIndex
                    _playInfoBean.value.devicePlayerStatus = DevicePlayerStatus.SLEEP.key ?: ""
                    _playInfoBean.value.sleepTime = sleepTime
                    _playInfoBean.value.updatePlay(false)
                    // The callback is not a suspend function, so the emit runs in a coroutine on
                    // IO.
                    viewModelScope.launch(Dispatchers.IO) {
                        _playerStatus.emit(_playInfoBean.value)
                    }
                }
            }
            // Every status that is not listed falls through to the empty else branch and is
            // ignored.
            private fun handlePlayStatus(winIndex: Int, subIndex: Int, type: PlayStatusType?, code: Int) {
                println(
                    "播放回调。。。。。。。。。。。 winIndex  " + winIndex
                            + "  subindex " + subIndex + "  type " + type?.name + "   code " + code
                            + "  "
                )
                when (type) {
                    PlayStatusType.ePlayFailed -> {
                        _playInfoBean.value.index = winIndex
                        _playInfoBean.value.devicePlayerStatus = DevicePlayerStatus.PLAYER_FAILED.key ?: ""
                        _playInfoBean.value.updatePlay(false)

                        // Only a play failure also stops the window. Play-over, timeout and key
                        // errors leave the window to the manager.
                        mPlayManager.stopSingle(winIndex, true)
                        viewModelScope.launch(Dispatchers.IO) {
                            _playerStatus.emit(_playInfoBean.value)
                        }
                    }
                    PlayStatusType.ePlayOver -> {
                        _playInfoBean.value.index = winIndex
                        _playInfoBean.value.devicePlayerStatus = DevicePlayerStatus.PLAYER_OVER.key ?: ""
                        _playInfoBean.value.updatePlay(false)
                        viewModelScope.launch(Dispatchers.IO) {
                            _playerStatus.emit(_playInfoBean.value)
                        }
                    }
                    PlayStatusType.eStatusTimeOut -> {
                        _playInfoBean.value.index = winIndex
                        _playInfoBean.value.devicePlayerStatus = DevicePlayerStatus.PLAYER_TIME_OUT.key ?: ""
                        _playInfoBean.value.updatePlay(false)
                        viewModelScope.launch(Dispatchers.IO) {
                            _playerStatus.emit(_playInfoBean.value)
                        }
                    }
                    PlayStatusType.ePlaySleep -> {
                        judgmentSleep(winIndex, code)
                    }
                    // HTTP, HLS and RTSP key errors all map to the same PLAYER_KEY_ERROR status.
                    PlayStatusType.ePlayDhHttpKeyError -> {
                        _playInfoBean.value.index = winIndex
                        _playInfoBean.value.devicePlayerStatus =
                            DevicePlayerStatus.PLAYER_KEY_ERROR.key ?: ""
                        _playInfoBean.value.updatePlay(false)
                        viewModelScope.launch(Dispatchers.IO) {
                            _playerStatus.emit(_playInfoBean.value)
                        }
                    }
                    /**
                     * 密码错误
                     */
                    PlayStatusType.eplayHlsKeyError -> {
                        _playInfoBean.value.index = winIndex
                        _playInfoBean.value.devicePlayerStatus =
                            DevicePlayerStatus.PLAYER_KEY_ERROR.key ?: ""
                        _playInfoBean.value.updatePlay(false)
                        viewModelScope.launch(Dispatchers.IO) {
                            _playerStatus.emit(_playInfoBean.value)
                        }
                    }

                    /**
                     * 密码错误
                     */
                    PlayStatusType.eplayRtspKeyMismatch -> {
                        _playInfoBean.value.index = winIndex
                        _playInfoBean.value.devicePlayerStatus =
                            DevicePlayerStatus.PLAYER_KEY_ERROR.key ?: ""
                        _playInfoBean.value.updatePlay(false)
                        viewModelScope.launch(Dispatchers.IO) {
                            _playerStatus.emit(_playInfoBean.value)
                        }
                    }

                    /**
                     * 从线上取流失败-数据定位错误
                     */
                    PlayStatusType.eSeekFailed -> {
                        // A seek failure is reported with the play-failed status.
                        _playInfoBean.value.index = winIndex
                        _playInfoBean.value.devicePlayerStatus =
                            DevicePlayerStatus.PLAYER_FAILED.key ?: ""
                        _playInfoBean.value.updatePlay(false)
                        viewModelScope.launch(Dispatchers.IO) {
                            _playerStatus.emit(_playInfoBean.value)
                        }
                    }

                    /**
                     * 没有当前片段
                     */
                    PlayStatusType.eStatusUnknown -> {
                        // Only this one code shows a toast; any other unknown status is ignored.
                        if (code == 39893) {
                            ToastUtils.showShortText(Utils.getApp(), "没有当前片段")
                        }
                    }

                    // The overlays are hidden on the main thread because they are views. A played
                    // callback that carries a sleep-range code is handled as sleep, not as
                    // playing.
                    PlayStatusType.eStreamPlayed -> {
                        viewModelScope.launch(Dispatchers.Main) {
                            removePlayFailOrTimeoutView()
                            removeOffLineView(winIndex)
                        }
                        if (code in 8001 until 9000) {
                            judgmentSleep(winIndex, code)
                        } else {
                            _playInfoBean.value.index = winIndex
                            _playInfoBean.value.devicePlayerStatus =
                                DevicePlayerStatus.PLAYER_PLAYED.key ?: ""
                            _playInfoBean.value.updatePlay(true)
                            viewModelScope.launch(Dispatchers.IO) {
                                _playerStatus.emit(_playInfoBean.value)
                            }
                        }

                    }
                    else -> {}
                }
            }
        }

    /**
     * Releases the player before the base class clears the view model.
     */
    override fun onCleared() {
        onDestroy()
        super.onCleared()
    }

    /**
     * Removes all cameras, stops window selIndex, and then uninitialises the manager, so no window
     * is still bound when the manager is released.
     */
    private fun onDestroy() {
        mPlayManager.removeAllCamera()
        mPlayManager.stopSingle(
            selIndex
        )
        mPlayManager.unInitPlayManager()
    }

    fun pause() {
        mPlayManager.pauseAll()
    }

    fun resume() {
        mPlayManager.resumeAll()
    }

    /**
     * Builds a camera from the current play info and the configured stream array, puts it in
     * window selIndex, and switches to that page. The close-by-user flag is set while this happens
     * and cleared at the end.
     */
    fun play() {
        val cameraList = com.galtedex.play2.util.ConvertUtil.convert2PlayInfoList(
            arrayListOf(_playInfoBean.value),
            ConvertUtil.getInstance().playStreamArray, "personMotion"
        )

        val camera = cameraList?.first()
        if (camera == null) {
            DHTraceLogger.info(
                "PersonMotionViewModel",
                "play camera=null"
            )
            return
        }

        mPlayManager.addCamera(selIndex, camera)
        mPlayManager.setCloseByUser(selIndex, true)
        mPlayManager.switchToPage(selIndex)
        // Playback only starts when the channel is not private, not asleep, and has an
        // onlineStatus that is neither null nor the offline key. For example, a null onlineStatus
        // adds the camera but does not play it.
        if (!_playInfoBean.value.isPrivacy && !_playInfoBean.value.isSleep) {
            val devicePlayerStatus: String? = _playInfoBean.value.onlineStatus
            if (devicePlayerStatus != null) {
                if (devicePlayerStatus != DevicePlayerStatus.OFFLINE.secondKey) {
                    mPlayManager.playSingle(selIndex)
                }
            }
        }

        mPlayManager.setCloseByUser(selIndex, false)
    }


    /**
     * Makes a blocking adapter call, which observeDirectDrawResult runs on IO. It returns an empty
     * list when there is no device id, and also when the response or its region info is null.
     */
    fun getMotionList(req: QueryDetectionRegionParam): List<List<Point>> {
        val pointList: MutableList<MutableList<Point>> = ArrayList()
        if (TextUtils.isEmpty(_playInfoBean.value.deviceId)) {
            return pointList
        }
        req.deviceId = _playInfoBean.value.deviceId
        req.channelId = _playInfoBean.value.channelId.toString()
        req.type = detectionRegionType
        val queryDetectionRegionResp = YLPlayerAdapterImpl.get().queryDetectionRegion(req)
        val rtRegionBeans = queryDetectionRegionResp?.data?.regionInfo

        // Each region's points become one inner list, in the order the response gives them.
        val pointLists: MutableList<List<Point>> = rtRegionBeans?.map {
            val pointList = it.region.map {
                Point.listToPoint(it.x, it.y)
            }
            pointList
        }?.toMutableList()?: arrayListOf()

        // The names come from the same region list, so name i belongs to point list i. They are
        // emitted on viewModelScope and may reach collectors after the points have already been
        // returned.
        viewModelScope.launch {
            _regionNames.emit(rtRegionBeans?.map { it.regionName }?: arrayListOf())
        }

        return pointLists
    }

    /**
     * Pairs regions with names by index; a region without a name is saved with an empty string.
     * For example, three regions with two names gives a third region named "". Coordinates are
     * converted with toInt.
     */
    fun saveConfig(regionLayerList: List<List<Point>>, regionLayerNameList: ArrayList<String>) {
        val model = DetectionRegionConfigParam()
        model.regionInfo = regionLayerList.mapIndexed { index, pointList ->
            val name = regionLayerNameList.getOrNull(index) ?: ""
            val regionBeanList = pointList.map {
                DetectionRegionConfigParam.RegionInfoBean.RegionBean(
                    it.x.toInt(),
                    it.y.toInt(),
                )
            }.toMutableList()
            DetectionRegionConfigParam.RegionInfoBean(name, regionBeanList)
        }.toMutableList()
        model.type = detectionRegionType
        model.deviceId = _playInfoBean.value.deviceId
        model.channelId = _playInfoBean.value.channelId.toString()
        YLPlayerAdapterImpl.get().detectionRegionConfig(model)
    }

    /**
     * Requests one device-channel pair using a key built as device id, a dollar sign, then channel
     * id. For example, device "A1" and channel "0" give "A1$0". It keeps the first entry whose
     * channelId matches, or null if none does.
     */
    fun getChannelList(deviceId: String, channelId: String): PlayInfoBean {
        val adapter = YLPlayerAdapterImpl.get()
        val params = GetChannelListParam()
        params.devChnIds = arrayListOf("$deviceId\$$channelId")
        val response = adapter.getChannelList(params)
        val data = response.data.firstOrNull { it.channelId == channelId }
        return buildPlayInfoBean(data)
    }

    /**
     * With a null entry, channelId and accessSource are 0, and encrypt and isAlarm are false.
     * onlineStatus and csStatus become the string "null", because toString is called on a null
     * value. An alarm status of 1 means an alarm.
     */
    private fun buildPlayInfoBean(bean: GetChannelListResp.DataBean?): PlayInfoBean {
        val playInfoBean = PlayInfoBean()
        playInfoBean.channelId = bean?.getChannelId()?.toIntOrNull() ?: 0
        playInfoBean.deviceId = bean?.getDeviceId()
        playInfoBean.channelAbility = bean?.getChannelAbility()
        playInfoBean.channelName = bean?.getChannelName()
        playInfoBean.accessSource = bean?.getAccessSource() ?: 0
        playInfoBean.encrypt = bean?.isEncrypt ?: false
        playInfoBean.ability = bean?.getDevAbility()
        playInfoBean.onlineStatus = bean?.getOnlineStatus().toString()
        playInfoBean.isAlarm = (bean?.getAlarmStatus() ?: 0) == 1
        playInfoBean.csStatus = bean?.getCsStatus().toString()

        if (bean != null) {
            // Copies bateMode and resolutions from the cached play info for the same device.
            getPlayInfoBeanFromCache(bean)?.let { cached ->
                playInfoBean.bateMode = cached.bateMode
                playInfoBean.resolutions = cached.resolutions
            }
        }
        return playInfoBean
    }

    /**
     * Merges both provider lists and returns the first entry with the same device id; the channel
     * is not compared.
     */
    private fun getPlayInfoBeanFromCache(bean: GetChannelListResp.DataBean): PlayInfoBean? {
        val playInfoBeans = SMBProviderManager.getHomeProvider()
            .getAllPlayInfo()
        playInfoBeans.addAll(SMBProviderManager.getHomeProvider().getAllHongDunPlayInfo())
        return playInfoBeans.firstOrNull { it.deviceId == bean.getDeviceId() }
    }

    /**
     * 密码错误，发送事件
     */
    fun handlePlayKeyError(pwd: String) {
        // Stores the typed password on the current play info, where handleVerifyPswResult later
        // reads it.
        viewModelScope.launch(Dispatchers.IO) {
            _playInfoBean.value.verifyPassword = pwd
            _playKeyError.emit(_playInfoBean.value)
        }
    }

    /**
     *验证 密码
     */
    fun verifyPassword(playInfoBean: PlayInfoBean) {
        // Sends the bean that was passed in, not the stored play info.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            _verifyPassword.emit(playInfoBean)
        }
    }

    /**
     * 验证成功
     */
    fun handleVerifyPswResult() {
        // Promotes the password stored by handlePlayKeyError to the login password, so it depends
        // on handlePlayKeyError having been called first. It then reloads the camera and saves the
        // password for the device.
        _playInfoBean.value.devLoginPassword = _playInfoBean.value.verifyPassword
        viewModelScope.launch(Dispatchers.IO) {
            upCameraAndPlay()
            DeviceDataManagerUtil.addOrUpdatePwd(
                _playInfoBean.value.deviceId.toString(),
                _playInfoBean.value.verifyPassword.toString()
            )
        }
    }

    /**
     * Acts on the manager's selected window rather than selIndex, and only plays when updating the
     * camera info returns 0.
     */
    private fun upCameraAndPlay() {
        val winIndex = mPlayManager.selectedWindowIndex
        val camera =
            com.galtedex.play2.util.ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(_playInfoBean.value,
                "personMotion"
            )
        val result = mPlayManager.onlyUpdateCameraInfo(winIndex, camera)
        if (result == 0) {
            mPlayManager.playSingle(winIndex)
        }
    }

    fun reWakePlayer() {
        mPlayManager.rewake(
            selIndex
        )
    }

    fun playVideo() {
        mPlayManager.playSingle(
            selIndex
        )
    }

    fun stopPlayVideo() {
        mPlayManager.stopSingle(
            selIndex
        )
    }

    /**
     * The change counts as successful only when the adapter returns exactly "true". Either way,
     * handlePrivacy sends the result with its success flag. Collecting the flow is what runs the
     * block.
     */
    suspend fun handleSetCameraStatus(
        getMenuBean: GetMenuBean, deviceId: String, channelId: String,
        enableType: String, enable: String, winIndex: Int, menuIndex: Int,
    ) {
        launchCatchFlow({
            if (setCameraPrivacyStatus(deviceId, channelId, enableType, enable) == "true") {
                handlePrivacy(getMenuBean, winIndex, enable, menuIndex, true)
            } else {
                handlePrivacy(getMenuBean, winIndex, enable, menuIndex, false)
            }
        }).collect { }
    }

    /**
     * Sends one privacy request built from the four given values and returns the adapter's raw
     * string reply.
     */
    private fun setCameraPrivacyStatus(
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String,
    ): String {
        val adapter = YLPlayerAdapterImpl.get()
        val params = SetCameraPrivacyStatusParam()
        params.channelId = channelId
        params.deviceId = deviceId
        params.enableType = enableType
        params.enable = enable
        return adapter.setCameraPrivacyStatus(params)
    }

    /**
     * 弹窗隐私开关
     */
    fun handleWindowPrivacy() {
        // Sends the current play info so a collector can open the privacy dialog.
        viewModelScope.launch(Dispatchers.IO) {
            _windowPrivacy.emit(_playInfoBean.value)
        }
    }


    /**
     * Packs the menu, window, menu index, requested value and outcome into one request, and emits
     * it on the replayed privacy flow.
     */
    private suspend fun handlePrivacy(
        getMenuBean: GetMenuBean, index: Int, enable: String, menuIndex: Int, success: Boolean,
    ) {
        val bean = GetPrivacyReq()
        bean.getMenuBean = getMenuBean
        bean.index = index
        bean.enable = enable
        bean.menuIndex = menuIndex
        bean.success = success
        _privacy.emit(bean)
    }


    /**
     * 获取播放器
     */
    fun getPlayManager(): PlayManagerProxy {
        // Returns whichever proxy initPlayWindowView created last.
        return mPlayManager
    }

    /**
     * Only a bateMode of 1 is changed to 0 and restarts the stream. The stream record is added
     * either way, keeping StreamBean's default bateMode when no switch happened.
     */
    fun handleMainStreamSwitch() {
        val streamBean = StreamBean()
        val playInfoBean: PlayInfoBean = playinfo
        streamBean.channelId = playInfoBean.channelId.toString()
        streamBean.deviceId = playInfoBean.deviceId.toString()
        if (playInfoBean.bateMode == 1) {
            playInfoBean.bateMode = 0
            changeStreamType()
            streamBean.bateMode = 0
        }
        StreamManagerUtil.addMapStream(streamBean)
    }

    /**
     * Stops the selected window if it is playing and updates its camera info. Only when that
     * update returns 0 does it hide the overlays and replay on the main thread.
     */
    private fun changeStreamType() {
        val playInfoBean: PlayInfoBean = playinfo
        val selectedIndex: Int = mPlayManager.getSelectedWindowIndex()
        if (mPlayManager.isPlaying(selectedIndex)) {
            mPlayManager.stopSingle(selectedIndex)
        }
        val camera =
            com.galtedex.play2.util.ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(playInfoBean,
                "personMotion"
            )
        if (0 == mPlayManager.onlyUpdateCameraInfo(selectedIndex, camera)) {
            viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                removePlayFailOrTimeoutView()
                PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                mPlayManager.playSingle(selectedIndex)
            }
        }
    }

    /**
     * Reads the current value each time, so callers share and change the same instance as the
     * callbacks.
     */
    val playinfo: PlayInfoBean
        get() = _playInfoBean.value

    /**
     * Each overlay is hidden by its tag on window selIndex.
     */
    fun removePausedView() {
        PlayStatusViewOnMotionUtil.get()?.hideCustomView(selIndex,"PAUSED")
    }
    fun removePlayFailOrTimeoutView () {
        PlayStatusViewOnMotionUtil.get()?.hideCustomView(selIndex,"FAIL_OR_TIMEOUT")
    }
    /**
     * Uses its own parameter, which shadows the field, so callers choose the window.
     */
    fun removeOffLineView(selIndex:Int){
        PlayStatusViewOnMotionUtil.get()?.hideCustomView(selIndex,"OFFLINE")
    }

    /**
     * (can show video, window index) of the play window, following the play info. While it can,
     * the activity re-applies the page split (mWinConfigure) and lays the window out again at its
     * layout size (mTickLayoutParams as in activity_person_motion: the screen's width, 16:9 high).
     */
    val observeWindowLocationData = mPlayInfoBeanState.map { it.canPreview() to it.index }
    /**
     * Taken from mWindowInfo on each read, the same page setting used when the manager is
     * initialised.
     */
    val mWinConfigure: WindowCountPerPage get() = mWindowInfo.page
    val mTickLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * The detection regions saved on the device (slot coordinates), read once the play info of a
     * channel is set, for the activity to draw.
     */
    val observeDirectDrawResult = mPlayInfoBeanState.filter { !it.deviceId.isNullOrEmpty() }
        .map { getMotionList(QueryDetectionRegionParam()) }.flowOn(Dispatchers.IO)
}
