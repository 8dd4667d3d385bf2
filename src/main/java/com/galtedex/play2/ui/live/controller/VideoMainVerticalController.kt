/*
 * Drives the player chrome and window sizing on the live and playback screen. It times the
 * auto-hiding of three groups of toolbar views, toggles stream audio, and resizes the play window
 * and its container when the multi-camera layout changes. Each view group (live, playback,
 * playback seek bar) pairs a hide flag, a Job and the last top/bottom view lists; a reset call
 * shows the views and arms a delayed hide, a manual call flips visibility, and while bShowGuide is
 * set an expired timer re-arms instead of hiding. changePlayWindowMode must run before
 * changePlayWindowHeightForPopUp, because it stores the lateinit views, and onCleared cancels the
 * pending jobs and animators.
 */
package com.galtedex.play2.ui.live.controller

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.WindowAnimAttrs
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.ralrevel.bean.MultiPlayMode
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.util.AppCommonUtils
import com.galtedex.play2.util.live.PlayLiveUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every timer and flow collection runs in the view model's viewModelScope, so all of them stop
 * when that scope is cancelled.
 */
class VideoMainVerticalController(
    val videoPlayViewModel: VideoPlayViewModel,
    val context: Context
) {
    val mTAG = "VideoMainController"

    /**
     * Milliseconds each auto-hide timer waits before hiding its group; 5000 gives the five seconds
     * named in the comments below.
     */
    var delayTime = 5000L
    /**
     * true means the next live toggle hides the views. Each toggle flips it, so after a tap that
     * hides the bars it reads false and no timer is armed.
     */
    var toHide = true//是否需要执行后隐藏
    /**
     * Same role for the playback group; it starts false, but a reset call sets it to true before
     * arming the timer.
     */
    var toRecordHide = false
    /**
     * Same role for the playback seek-bar group.
     */
    var toRecorSeekBardHide = true
    private var bShowGuide = false//是否显示新手指引
    /**
     * Set by the last portrait mode change on a multi-camera device, so changePlayWindowMode still
     * collapses the window once after switching to a single-camera device.
     */
    private var lastIsMulti = false

    /**
     * Pending hide timer for the live group; each new live count call cancels it before arming
     * another.
     */
    private var delayWork : Job? = null
    /**
     * Pending playback timer; the seek-bar count method and setRecordDelayStop also cancel it.
     */
    private var recordDelayWork : Job? = null
    private var recordSeekbarDelayWork : Job? = null



    /**
     * 横切动画
     */
    private var mPlayViewToolUiAnimator: AnimatorSet = AnimatorSet()

    /**
     * 实时直播的view view
     */
    private var mTopView: ArrayList<View> = ArrayList()
    /**
     * Last live lists handed to countStartLiveEnterTime, kept so startShowGuide can re-arm with
     * them; they stay empty until that method runs.
     */
    private var mBottomView: ArrayList<View> = ArrayList()
    /**
     * Last playback lists handed to countStartRecordEnterTime, reused by startShowGuide type 1.
     */
    private var mRecordTopView:ArrayList<View> = ArrayList()
    private var mRecordBottomView:ArrayList<View> = ArrayList()
    /**
     * Last seek-bar lists handed to countStartRecordSeekBarEnterTime, reused by startShowGuide
     * type 2.
     */
    private var mRecord2TopView:ArrayList<View> = ArrayList()//回放的view
    private var mRecord2BottomView:ArrayList<View> = ArrayList()

    /**
     * Portrait width and 16:9 cell height, for example 1080 and 607; the cell height is one end of
     * every height animation.
     */
    private var mPlayWindowWidth = 0
    private var mOneCellWindowHeight = 0
    /**
     * Landscape PicInPic size: a 16:9 width against a height equal to the portrait width, for
     * example 1920 x 1080.
     */
    private var mPlayWindowWidthLand = 0
    private var mOneCellWindowHeightLand = 0

    /**
     * Height of the expanded multi-camera window. It is zero here because the cell height is still
     * zero, so init recomputes it.
     */
    private var multiWindowLastHeight = mOneCellWindowHeight * 2

    /**
     * Both are set by changePlayWindowMode; reading either before that call throws
     * UninitializedPropertyAccessException, as changePlayWindowHeightForPopUp would.
     */
    lateinit var playWindowContainer: ConstraintLayout
    lateinit var playWindow: PlayWindow

    init {
        // Integer math: a 1080 px wide screen gives a 607 cell (9720 / 16 truncated), a landscape
        // width of 1920, a landscape height of 1080 and 1214 for two cells.
        mPlayWindowWidth = ScreenUtils.getScreenWidth(Utils.getContext())
        mOneCellWindowHeight = mPlayWindowWidth * 9 / 16
        mPlayWindowWidthLand = mPlayWindowWidth * 16 / 9
        mOneCellWindowHeightLand = mPlayWindowWidth
        multiWindowLastHeight = mOneCellWindowHeight * 2
        // Starts collecting the view model's multi-play-mode flow for the current entity; with no
        // entity nothing is collected.
        setMultiPlayMode(videoPlayViewModel.currentDevicePlayEntity)
    }

    /**
     * Height animation set currently in use; each new build cancels the previous set so two sets
     * never write the same layout params.
     */
    var animatorSet: AnimatorSet?  = null

    /**
     * Stops the three hide timers and both animators so none of them touches views after the owner
     * is torn down.
     */
    fun onCleared() {
        delayWork?.cancel()
        recordDelayWork?.cancel()
        recordSeekbarDelayWork?.cancel()
        animatorSet?.cancel()
        mPlayViewToolUiAnimator.removeAllListeners()
        mPlayViewToolUiAnimator.cancel()
    }

    /**
     * Orientation is judged by comparing screen width and height, not by the configuration.
     * Landscape aims for a 16:9 window that fills the height, capped at the screen width; portrait
     * keeps the full width with a 16:9 height.
     */
    fun adjustPlayWindow(playWindow: PlayWindow, rootView: ViewGroup) {
        var screenWidth = ScreenUtils.getScreenWidth(Utils.getContext())
        var screenHeight = ScreenUtils.getScreenHeight(Utils.getContext())
        val bLandscape = screenWidth > screenHeight
        if (bLandscape) {
            //横屏模式

            //1. 根据yuv数据长宽比调整窗口容器宽高
            var tmpWidth = (screenHeight * 16) / 9
            DHTraceLogger.debug(
                mTAG,
                "00 adjustPlayWindow tmpWidth:${tmpWidth},screenWidth：${screenWidth},screenHeight:${screenHeight}"
            )
            //2. 如果根据高度计算出来的宽度大于屏幕宽度，则逐步缩减到屏幕宽度
            while (tmpWidth > screenWidth){
                tmpWidth--
                DHTraceLogger.debug(
                    mTAG,
                    "01 adjustPlayWindow tmpWidth:${tmpWidth},screenWidth：${screenWidth},screenHeight:${screenHeight}"
                )
            }
            screenWidth = tmpWidth
            // Height read a second time; the root gets that exact pixel height only when it
            // exceeds the first reading, and otherwise matches its parent.
            val currentScreenHeight = ScreenUtils.getScreenHeight(Utils.getContext())
            DHTraceLogger.debug(
                mTAG,
                "11 adjustPlayWindow tmpWidth:${tmpWidth},screenWidth：${tmpWidth},screenHeight:${screenHeight}"
            )

            if(screenHeight < currentScreenHeight){
                rootView.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                rootView.layoutParams?.height =
                    ScreenUtils.getScreenHeight(Utils.getContext())
            }else{
                rootView.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                rootView.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

        } else {
            //竖屏模式

            screenHeight = (screenWidth * 9) / 16

            rootView.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            rootView.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        }
        DHTraceLogger.debug(
            mTAG,
            "22 adjustPlayWindow screenWidth:${screenWidth},screenHeight:${screenHeight},bLandscape:${bLandscape}"
        )

        //3.设置播放窗口的宽高
        val playWindowLayoutParams = playWindow.layoutParams
        playWindowLayoutParams.width = screenWidth
        playWindowLayoutParams.height = screenHeight
        // Cell heights are recomputed from the current screen width, so in landscape they follow
        // the long side: 2400 gives 1350 and 2700.
        mPlayWindowWidth = ScreenUtils.getScreenWidth(Utils.getContext())
        mOneCellWindowHeight = mPlayWindowWidth * 9 / 16
        multiWindowLastHeight = mOneCellWindowHeight * 2
    }

    /**
     * Marks the guide as showing and resets one group with its stored lists: 0 is live, 1 is
     * playback, 2 is the seek bar. Any other value only sets the flag.
     */
    suspend fun startShowGuide(type : Int){
        bShowGuide = true
        when(type){
            0->{
                countStartLiveEnterTime(true,true,mTopView,mBottomView)
            }
            1->{
                countStartRecordEnterTime(true,true,mRecordTopView,mRecordBottomView)
            }
            2->{
                countStartRecordSeekBarEnterTime(true,true,mRecord2TopView,mRecord2BottomView)
            }
        }
    }

    /**
     * With the flag cleared, the next timer expiry hides the views instead of re-arming.
     */
    fun finishShowGuide(){
        bShowGuide = false
    }

    /**
     * Cancels only the playback timer; visibility and toRecordHide stay as they are.
     */
    fun setRecordDelayStop(){
        recordDelayWork?.cancel()
    }

    /**
     * autoFlag:是否执行定时隐藏操作
     */
    suspend fun countStartLiveEnterTime(reset : Boolean = true, autoFlag : Boolean = true, topView : ArrayList<View>, bottomView : ArrayList<View>) {
        // The lists are stored first, so startShowGuide and re-armed timers act on the views from
        // the latest call. reset shows the views and restarts the cycle, while autoFlag false is a
        // user tap that flips visibility at once.
        mTopView = topView
        mBottomView = bottomView
        DHTraceLogger.debug(mTAG,"countStartLiveEnterTime reset:${reset},toHide:${toHide},autoFlag:${autoFlag}")
        // Cancelling first keeps at most one live timer pending, so a tap or a reset restarts the
        // five-second count.
        delayWork?.cancel()
        if(reset){
            toHide = true
            topView.forEach {
                it.visibility = View.VISIBLE
            }
            bottomView.forEach {
                it.visibility = View.VISIBLE
            }
            // Re-entering with reset false and toHide now true takes the delayed-hide branch.
            countStartLiveEnterTime(false,true,topView,bottomView)
            return
        }
        if(autoFlag){
            if(toHide){
                // The wait runs off the main thread; views are touched only after switching to
                // Main.
                videoPlayViewModel.viewModelScope.launch(Dispatchers.Default) {
                    delay(delayTime)
                    //是否已经进入新手指引
                    if(bShowGuide){
                        // While the guide is showing the views stay up and the timer is re-armed
                        // with the same lists.
                        countStartLiveEnterTime(false,true,topView,bottomView)
                    }else{
                        withContext(Dispatchers.Main){
                            countStartLiveEnterTimeHide(topView,bottomView)
                        }
                    }

                }.also {
                    delayWork = it
                }
            }else{
                // An auto call with toHide false flips visibility right away and arms no timer.
                videoPlayViewModel.viewModelScope.launch (Dispatchers.Main){
                    videoPlayViewModel.mPtzToBottomFlow.emit(Pair(toHide, 0))
                    topView.forEach {
                        it.visibility = if(toHide) View.GONE else View.VISIBLE
                    }
                    bottomView.forEach {
                        it.visibility = if(toHide) View.GONE else View.VISIBLE
                    }
                    toHide = !toHide
                    DHTraceLogger.debug(mTAG,"countStartLiveEnterTime 自动 立即隐藏 下一次：${toHide}")
                }
            }
        }else{
            DHTraceLogger.debug(mTAG,"countStartLiveEnterTime 手工，直接显隐,原始hide值：${toHide}")
            videoPlayViewModel.viewModelScope.launch (Dispatchers.Main){
                // The flow receives the flag before it is flipped, so true pairs with the views
                // being hidden and false with them being shown; the second value is 0 here.
                videoPlayViewModel.mPtzToBottomFlow.emit(Pair(toHide, 0))
                topView.forEach {
                    it.visibility = if(toHide) View.GONE else View.VISIBLE
                }
                bottomView.forEach {
                    it.visibility = if(toHide) View.GONE else View.VISIBLE
                }
                toHide = !toHide
                DHTraceLogger.debug(mTAG,"countStartLiveEnterTime 手工，直接显隐,下一次：${toHide}")

                // toHide is true again only when this tap showed the views, so only then is a hide
                // scheduled. With the bars visible, a tap hides them and leaves toHide false; a
                // second tap shows them and arms the timer.
                if(toHide){
                    DHTraceLogger.debug(mTAG,"countStartLiveEnterTime 用户手工点击，5s后隐藏")
                    //手工，5s后隐藏
                    videoPlayViewModel.viewModelScope.launch(Dispatchers.Default) {
                        countStartLiveEnterTimeDelay(topView, bottomView)
                    }.also {
                        delayWork = it
                    }
                }else{
                    DHTraceLogger.debug(mTAG,"countStartLiveEnterTime 手工，直接隐藏，不需要5s隐藏")
                }
            }
        }
    }

    /**
     * 进入界面，准备相关操作
     * 等待ui操作
     */
    suspend fun countStartRecordEnterTime(reset : Boolean = true, autoFlag : Boolean = true, topView : ArrayList<View>, bottomView : ArrayList<View>) {
        // Playback counterpart of countStartLiveEnterTime, using toRecordHide and recordDelayWork.
        // Its immediate toggles run on the caller's thread, so it must be called from the main
        // thread, and it emits nothing to the PTZ flow.
        DHTraceLogger.debug(mTAG,"countStartRecordEnterTime reset:${reset},toRecordHide:${toRecordHide},autoFlag:${autoFlag}")

        mRecordTopView = topView
        mRecordBottomView = bottomView
        recordDelayWork?.cancel()
        if(reset){
            toRecordHide = true
            topView.forEach {
                it.visibility = View.VISIBLE
            }
            bottomView.forEach {
                it.visibility = View.VISIBLE
            }
            countStartRecordEnterTime(false,true,topView,bottomView)
            return
        }
        if(autoFlag){
            if(toRecordHide){
                //进入5s后隐藏
                videoPlayViewModel.viewModelScope.launch(Dispatchers.Default) {
                    delay(delayTime)
                    //是否已经进入新手指引
                    if(bShowGuide){
                        countStartRecordEnterTime(false,true,topView,bottomView)
                    }else{
                        withContext(Dispatchers.Main){
                            countStartRecordEnterTimeHide(topView,bottomView)
                        }
                    }
                }.also {
                    recordDelayWork = it
                }
            }else{
                // Toggles directly on the calling thread, unlike the live version, which launches
                // on Main.
                topView.forEach {
                    it.visibility = if(toRecordHide) View.GONE else View.VISIBLE
                }
                bottomView.forEach {
                    it.visibility = if(toRecordHide) View.GONE else View.VISIBLE
                }
                toRecordHide = !toRecordHide
                DHTraceLogger.debug(mTAG,"countStartRecordEnterTime 自动 立即隐藏 下一次：${toRecordHide}")
            }
        }else{
            topView.forEach {
                it.visibility = if(toRecordHide) View.GONE else View.VISIBLE
            }
            bottomView.forEach {
                it.visibility = if(toRecordHide) View.GONE else View.VISIBLE
            }
            toRecordHide = !toRecordHide
            DHTraceLogger.debug(mTAG,"countStartRecordEnterTime 手工 直接显隐,下一次：${toRecordHide}")
            if(toRecordHide){
                DHTraceLogger.debug(mTAG,"countStartRecordEnterTime 手工，5s后隐藏")
                //手工，5s后隐藏
                recordDelayWork = videoPlayViewModel.viewModelScope.launch(Dispatchers.Default) {
                    delay(delayTime)
                    // The flag is checked again after the wait: a tap during the delay hides the
                    // views and flips it to false, so the late timer then only logs.
                    if(toRecordHide){
                        withContext(Dispatchers.Main){
                            countStartRecordEnterTimeDelay(topView,bottomView)
                        }
                    }else{
                        DHTraceLogger.debug(mTAG,"countStartRecordEnterTime 手工 延迟过程被挂断")
                    }
                }
            }else{
                DHTraceLogger.debug(mTAG,"countStartRecordEnterTime 手工，直接隐藏，不需要5s隐藏")
            }
        }
    }

    /**
     * Seek-bar counterpart, using toRecorSeekBardHide and recordSeekbarDelayWork, with the same
     * reset, auto and manual branches as the playback version.
     */
    suspend fun countStartRecordSeekBarEnterTime(reset : Boolean = true, autoFlag : Boolean = true, topView : ArrayList<View>, bottomView : ArrayList<View>) {
        DHTraceLogger.debug(mTAG,"countStartRecordSeekBarEnterTime reset:${reset},toRecorSeekBardHide:${toRecorSeekBardHide},autoFlag:${autoFlag}")

        mRecord2TopView = topView
        mRecord2BottomView = bottomView
        // Also cancels the playback group's timer, so starting this group stops any pending
        // playback hide.
        recordDelayWork?.cancel()
        recordSeekbarDelayWork?.cancel()
        if(reset){
            toRecorSeekBardHide = true
            topView.forEach {
                it.visibility = View.VISIBLE
            }
            bottomView.forEach {
                it.visibility = View.VISIBLE
            }
            countStartRecordSeekBarEnterTime(false,true,topView,bottomView)
            return
        }
        if(autoFlag){
            if(toRecorSeekBardHide){
                //进入5s后隐藏
                recordSeekbarDelayWork = videoPlayViewModel.viewModelScope.launch(Dispatchers.Default) {
                    delay(delayTime)
                    //是否已经进入新手指引
                    if(bShowGuide){
                        countStartRecordSeekBarEnterTime(false,true,topView,bottomView)
                    }else{
                        withContext(Dispatchers.Main){
                            countStartRecordSeekBarEnterTimeHide(topView,bottomView)
                        }
                    }
                }.also {
                    recordSeekbarDelayWork = it
                }
            }else{
                topView.forEach {
                    it.visibility = if(toRecorSeekBardHide) View.GONE else View.VISIBLE
                }
                bottomView.forEach {
                    it.visibility = if(toRecorSeekBardHide) View.GONE else View.VISIBLE
                }
                toRecorSeekBardHide = !toRecorSeekBardHide
                DHTraceLogger.debug(mTAG,"countStartRecordSeekBarEnterTime 自动 立即隐藏 下一次：${toRecorSeekBardHide}")
            }
        }else{
            topView.forEach {
                it.visibility = if(toRecorSeekBardHide) View.GONE else View.VISIBLE
            }
            bottomView.forEach {
                it.visibility = if(toRecorSeekBardHide) View.GONE else View.VISIBLE
            }
            toRecorSeekBardHide = !toRecorSeekBardHide
            DHTraceLogger.debug(mTAG,"countStartRecordSeekBarEnterTime 手工 直接显隐,下一次：${toRecorSeekBardHide}")
            if(toRecorSeekBardHide){
                DHTraceLogger.debug(mTAG,"countStartRecordSeekBarEnterTime 手工，5s后隐藏")
                //手工，5s后隐藏
                recordSeekbarDelayWork = videoPlayViewModel.viewModelScope.launch(Dispatchers.Default) {
                    delay(delayTime)
                    // Same check after the wait: if a tap hid the seek bar meanwhile, the flag is
                    // false and nothing is hidden.
                    if(toRecorSeekBardHide){
                        withContext(Dispatchers.Main){
                            countStartRecordSeekBarEnterTimeDelay(topView,bottomView)
                        }
                    }else{
                        DHTraceLogger.debug(mTAG,"countStartRecordSeekBarEnterTime 手工 延迟过程被挂断")
                    }
                }
            }else{
                DHTraceLogger.debug(mTAG,"countStartRecordSeekBarEnterTime 手工，直接隐藏，不需要5s隐藏")
            }
        }
    }


    /**
     * Returns true only when the entity's stream is playing and the play manager returns 0;
     * otherwise it returns false. With open null the call toggles: audio that is off gets opened
     * and audio that is on gets closed.
     */
    fun operateAudio(devicePlayEntity: DevicePlayEntity, open: Boolean? = null): Boolean {
        if (videoPlayViewModel.playManager.isStreamPlayed(devicePlayEntity.winIndex)) {
            val ret = if (open ?: !videoPlayViewModel.playManager.isOpenAudio(devicePlayEntity.winIndex)) {
                // Before opening, asks for transient audio focus so that other players that honour
                // focus pause.
                tryStopMusicAction()
                videoPlayViewModel.playManager.openAudio(devicePlayEntity.winIndex)
            } else {
                videoPlayViewModel.playManager.closeAudio(devicePlayEntity.winIndex)
            }
            if (ret == 0) {
                return true
            }
        }
        return false
    }

    /**
     * Acts only when music is already active. It uses the stream-based focus request with no
     * listener and ignores the result; any exception is logged, not thrown.
     */
    fun tryStopMusicAction(){
        val am = (Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        val vIsActivity: Boolean = am.isMusicActive()
        DHTraceLogger.debug(mTAG,"tryStopMusicAction 现在是否有音乐在播放？ vIsActivity:${vIsActivity}")
        if(vIsActivity){
            try {
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            }catch (e : Exception){
                e.printStackTrace()
                DHTraceLogger.debug(mTAG,"tryStopMusicAction 停止播放音乐失败")
            }
        }
    }

    /**
     * Collection runs in viewModelScope until that scope is cancelled; each call launches one more
     * collector.
     */
    private fun setMultiPlayMode(currentDevicePlayEntity: DevicePlayEntity?) {
        if (currentDevicePlayEntity == null) return
        videoPlayViewModel.viewModelScope.launch {
            videoPlayViewModel.uiMultiPlayModeFlow.collect(MultiPlayModeCollector(this@VideoMainVerticalController, currentDevicePlayEntity))
        }
    }

    /**
     * Collapses both views from the dialog height back to one cell over 300 ms, but only when the
     * window currently reaches below one cell height.
     */
    fun changePlayWindowHeightForPopUp() {
        if (!shouldChangeHeight()) {
            return
        }
        animatorSet = buildModeChangeAnimatorSet(
            playWindow = playWindow,
            playWindowContainer = playWindowContainer,
            isExpandAnim = false,
            fromPopUp = true,
        )
        animatorSet?.duration = 300
        animatorSet?.start()
    }

    /**
     * bottom is in parent coordinates: 1214 > 607 means the window is expanded.
     */
    fun shouldChangeHeight() = playWindow.bottom > mOneCellWindowHeight

    fun changePlayWindowMode(
        playWindow: PlayWindow,
        playWindowContainer: ConstraintLayout,
    ) {

        DHTraceLogger.debug(mTAG,"changePlayWindowMode start...............")
        this.playWindow = playWindow
        this.playWindowContainer = playWindowContainer

        // Returns early when the selected window has no info; the info is fetched again below for
        // its mode.
        videoPlayViewModel.playManager.getPlayerWindowInfo(videoPlayViewModel.selIndex) ?: return
        val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity ?: return
        val curCellWindowMode =
            videoPlayViewModel.playManager.getPlayerWindowInfo(videoPlayViewModel.selIndex).cellWindowMode

        // Proceeds only for a multi-camera device in syncPlay, or for a single-camera device right
        // after a multi-camera one. A multi-camera device in another mode, or a single-camera
        // device with lastIsMulti false, returns here.
        if (!(currentDevicePlayEntity.isMultiCameraDevice || lastIsMulti) ||
            (currentDevicePlayEntity.isMultiCameraDevice && currentDevicePlayEntity.multiPlayMode != MultiPlayMode.syncPlay)) {

            DHTraceLogger.debug(mTAG,"改变模式 =======不需要改变模式，cellWindowMode:${curCellWindowMode}")

            return
        }
        DHTraceLogger.debug(mTAG,"winIndex:${videoPlayViewModel.selIndex},cellWindowMode:${curCellWindowMode}")

        val orientation = context.resources.configuration.orientation
        // Landscape only switches a multi-camera device to PicInPic at the landscape size and
        // builds no animation; lastIsMulti is left unchanged.
        val animatorSet = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (currentDevicePlayEntity.isMultiCameraDevice) {
                val winIndex = currentDevicePlayEntity.winIndex
                // Landscape addresses the entity's winIndex, while the portrait branch below uses
                // selIndex.
                videoPlayViewModel.playManager.changeCellWindowMode(
                    winIndex,
                    CellWindowMode.PicInPic,
                    false,
                    WindowAnimAttrs(null, mPlayWindowWidthLand, mOneCellWindowHeightLand)
                )
                DHTraceLogger.debug(mTAG,"改变模式,双目 横屏 画中画, winIndex:${currentDevicePlayEntity.winIndex}")
            }
            null
        } else {
            val shouldExpandAnim = if (currentDevicePlayEntity.isMultiCameraDevice) {
                DHTraceLogger.debug(mTAG,"改变模式,双目，竖屏=======lastIsMulti:${lastIsMulti}")
                lastIsMulti = true
                videoPlayViewModel.windowModeHasChanged = false
                // Only these three modes switch to TopBottom and expand. Any other mode gets a
                // collapse from the saved height to one cell.
                if (curCellWindowMode == CellWindowMode.TopBottom ||
                    curCellWindowMode == CellWindowMode.PicInPic ||
                    curCellWindowMode == CellWindowMode.ReversePicInPic){
                    val id = AppCommonUtils.getLiveSavePrefix(
                        currentDevicePlayEntity.deviceId,
                        currentDevicePlayEntity.channelId,
                        tag = "multiHeight"
                    )
                    // Restores the height saved for this device and channel, defaulting to two
                    // stacked 16:9 cells. For a 1080 px wide screen that is 607 * 2 = 1214. It
                    // assumes the cache stores an Int under this key.
                    multiWindowLastHeight = DHCacheHelper.get(id, mOneCellWindowHeight * 2)

                    // The window mode is set at one-cell size, while the animator grows both views
                    // to multiWindowLastHeight.
                    videoPlayViewModel.playManager.changeCellWindowMode(
                        videoPlayViewModel.selIndex,
                        CellWindowMode.TopBottom,
                        false,
                        WindowAnimAttrs(null, mPlayWindowWidth, mOneCellWindowHeight)
                    )
                    DHTraceLogger.debug(mTAG,"改变模式,双目，竖屏=======topBottom:${multiWindowLastHeight}  ===id:${id}")

                    true
                } else {
                    false
                }
            } else {
                DHTraceLogger.debug(mTAG,"改变模式,单目=======lastIsMulti:${lastIsMulti}")

                // Clearing lastIsMulti makes the next single-camera call return early; this call
                // collapses from the last multi height to one cell.
                lastIsMulti = false
                false
            }
            buildModeChangeAnimatorSet(
                playWindow = playWindow,
                playWindowContainer = playWindowContainer,
                isExpandAnim = shouldExpandAnim,
                fromPopUp = false,
            )
        }
        // 100 ms here against 300 ms for the pop-up collapse; in landscape the set is null and
        // nothing runs.
        animatorSet?.duration = 100
        animatorSet?.start()
    }

    /**
     * Builds container and window animators with identical endpoints that run together, and stores
     * the set so onCleared and the next build can cancel it. Duration and start are left to the
     * caller.
     */
    fun buildModeChangeAnimatorSet(
        playWindow: PlayWindow,
        playWindowContainer: ConstraintLayout,
        isExpandAnim: Boolean,
        fromPopUp: Boolean?,
    ): AnimatorSet {
        animatorSet?.cancel()
        val animatorSet = AnimatorSet()
        val containerAnimator = buildContainerAnimator(playWindowContainer, isExpandAnim, fromPopUp)
        val playWindowAnimator = buildPlayWindowAnimator(playWindow, isExpandAnim, fromPopUp)
        animatorSet.playTogether(
            containerAnimator,
            playWindowAnimator,
        )
        this.animatorSet = animatorSet
        return animatorSet
    }

    /**
     * Expand goes from one cell to the target height and collapse reverses it. The target is the
     * dialog height only when fromPopUp is true; false or null use multiWindowLastHeight, so a
     * portrait expand at 1080 wide runs from 607 to 1214.
     */
    private fun buildContainerAnimator(
        container: ConstraintLayout,
        isExpandAnim: Boolean,
        fromPopUp: Boolean?,
    ): Animator {
        val startHeight: Int
        val endHeight: Int

        if (isExpandAnim) {
            startHeight = mOneCellWindowHeight
            endHeight = if (fromPopUp == true) {
                PlayLiveUtils.getDialogHeight(context)
            } else {
                multiWindowLastHeight
            }
        } else {
            startHeight = if (fromPopUp == true) {
                PlayLiveUtils.getDialogHeight(context)
            } else {
                multiWindowLastHeight
            }
            endHeight = mOneCellWindowHeight
        }
        DHTraceLogger.debug(mTAG,"改变模式=======buildContainerAnimator startHeight:${startHeight} ----endHeight：${endHeight}")
        val animator = ValueAnimator.ofInt(startHeight, endHeight)
        // Each frame writes the height and reassigns layoutParams, which makes the container lay
        // out again.
        animator.addUpdateListener {
            val animatorValue = it.animatedValue as Int
            DHTraceLogger.debug(mTAG,"改变模式=======buildContainerAnimator 1111:${animatorValue}")
            val layoutParams = container.layoutParams
            layoutParams.height = animatorValue
            container.layoutParams = layoutParams
        }
        return animator
    }

    /**
     * Computes the same start and end as buildContainerAnimator, so the window and the container
     * keep equal heights on every frame.
     */
    private fun buildPlayWindowAnimator(
        playWindow: PlayWindow,
        isExpandAnim: Boolean,
        fromPopUp: Boolean?,
    ): Animator {
        val startHeight: Int = when {
            isExpandAnim -> mOneCellWindowHeight
            fromPopUp == true -> {
                PlayLiveUtils.getDialogHeight(context)
            }
            else -> multiWindowLastHeight
        }
        val endHeight: Int = when {
            isExpandAnim -> {
                if (fromPopUp == true) {
                    PlayLiveUtils.getDialogHeight(context)
                } else {
                    multiWindowLastHeight
                }
            }
            else -> mOneCellWindowHeight
        }
        DHTraceLogger.debug(mTAG,"改变模式=======buildPlayWindowAnimator startHeight:${startHeight} ----endHeight：${endHeight}")

        val animator = ValueAnimator.ofInt(startHeight, endHeight)
        animator.addUpdateListener {
            val animatorValue = it.animatedValue as Int
            DHTraceLogger.debug(mTAG,"改变模式=======buildPlayWindowAnimator 2222:${animatorValue}")

            val layoutParams = playWindow.layoutParams
            layoutParams.height = animatorValue
            // Reassigning the params applies the frame's height to the play window.
            playWindow.layoutParams = layoutParams

        }
        return animator
    }
}
