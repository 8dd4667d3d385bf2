package com.galtedex.player.humanoidui

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.IMediaPlayListener
import com.android.dahua.dhplaycomponent.IOperationListener
import com.android.dhsdk.play.ITalkListener
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.entity.WindowSpeed
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.FileUtil
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.MoveEventBean
import com.galtedex.player.bean.PlayToolUIBean
import com.galtedex.player.config.PlayWindowInfo
import com.galtedex.player.ui.playcustomview.PlayRecordCustomView
import com.galtedex.player.utils.ConvertUtil
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the playback state for one page and exposes it to the UI through flows. iniData and
 * initPlayWindowView must both run before any other method, because playInfoBean, playList and
 * mPlayManager are lateinit and throw UninitializedPropertyAccessException until they are set.
 */
open class DoorPlayFragmentMode : BaseViewModel() {
    private val mTAG = "DoorPlayFragmentMode"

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
    var voice = false
    var playSpeed = 1.0
    var isSpilt = false
    var mPlayViewToolUIHideStatus = false
    var recordCountDownJob: Job? = null
    val windowSpeedList = ArrayList<WindowSpeed>()

    private val mWindowInfo = PlayWindowInfo()
    private lateinit var playInfoBean: PlayInfoBean
    private lateinit var playList: ArrayList<PlayInfoBean>

    /**
     * Replay of 1 means a collector that subscribes late still gets the last page. The flows below
     * only have an extra buffer of 1, so tryEmit succeeds without suspending, but a collector that
     * subscribes later never sees earlier values.
     */
    val uiPageChange: SharedFlow<PlayInfoBean> = MutableSharedFlow<PlayInfoBean>(1)

    //更新窗口的指示标志
    val uiIndicatorRefresh: SharedFlow<Pair<Int, Int>> = MutableSharedFlow<Pair<Int, Int>>(extraBufferCapacity = 1)

    val uiSplitIndicatorRefresh: SharedFlow<Pair<Int, Int>> = MutableSharedFlow<Pair<Int, Int>>(extraBufferCapacity = 1)
    // 更新播放按钮状态
    val uiBtnPlayStatus: SharedFlow<PlayInfoBean> = MutableSharedFlow<PlayInfoBean>(extraBufferCapacity = 1)

    // 录像倒计时
    val uiRecordCountDown: StateFlow<Long> = MutableStateFlow(0L)

    val uiNoPlay: SharedFlow<String> = MutableSharedFlow<String>(extraBufferCapacity = 1)

    val uiBtnRecordPlayStatus: SharedFlow<PlayInfoBean> = MutableSharedFlow<PlayInfoBean>(extraBufferCapacity = 1)

    // 更新语音按钮状态
    val uiBtnVoiceStatus: SharedFlow<PlayInfoBean> = MutableSharedFlow<PlayInfoBean>(extraBufferCapacity = 1)

    // 更新清晰度按钮状态
    val uiBtnBadeStatus: SharedFlow<PlayInfoBean> = MutableSharedFlow<PlayInfoBean>(extraBufferCapacity = 1)
    // 更新倍速按钮状态
    val uiSpeedStatus: SharedFlow<PlayInfoBean> = MutableSharedFlow<PlayInfoBean>(extraBufferCapacity = 1)

    // 播放状态
    val uiPlayerStatus: SharedFlow<PlayInfoBean> = MutableSharedFlow<PlayInfoBean>(extraBufferCapacity = 1)

    // 码率icon刷新
    val uiBitrateIconVisible: SharedFlow<Boolean> = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    // 码率显示
    val uiBitRate: SharedFlow<String> = MutableSharedFlow<String>(extraBufferCapacity = 1)

    // 录屏状态
    val uiScreenRecodingStatus: SharedFlow<PlayInfoBean> = MutableSharedFlow<PlayInfoBean>(extraBufferCapacity = 1)

    // 截图 录屏路径
    val uiScreenRecodingPath: SharedFlow<Array<String>> = MutableSharedFlow<Array<String>>(extraBufferCapacity = 1)

    val uiPlayCaptureLayout: SharedFlow<CaptureInfo> = MutableSharedFlow<CaptureInfo>(extraBufferCapacity = 1)

    val uiDeviceInfoChange: SharedFlow<PlayInfoBean> = MutableSharedFlow<PlayInfoBean>(extraBufferCapacity = 1)

    val uiSipCallState: SharedFlow<PlayInfoBean> = MutableSharedFlow<PlayInfoBean>(extraBufferCapacity = 1)

    val uiEnterAction: SharedFlow<PlayToolUIBean> = MutableSharedFlow<PlayToolUIBean>(extraBufferCapacity = 1)

    val uiPlayKeyError: SharedFlow<PlayInfoBean> = MutableSharedFlow<PlayInfoBean>(extraBufferCapacity = 1)

    val uiCamera: SharedFlow<Camera> = MutableSharedFlow<Camera>(extraBufferCapacity = 1)

    // 设备推送状态更新流
    val uiPushDeviceStatus: SharedFlow<Pair<String, PlayInfoBean>> = MutableSharedFlow<Pair<String, PlayInfoBean>>(extraBufferCapacity = 1)

    val uiMoveProgressEvent: SharedFlow<MoveEventBean> = MutableSharedFlow<MoveEventBean>(extraBufferCapacity = 1)

    val uiDeviceStatus: SharedFlow<Pair<Int, String>> = MutableSharedFlow<Pair<Int, String>>(extraBufferCapacity = 1)
    /**
     * 数据初始化
     */
    fun iniData(selIndex: Int, playInfoBean: PlayInfoBean, playList: ArrayList<PlayInfoBean>) {
        this.selIndex = selIndex
        this.playInfoBean = playInfoBean
        this.playList = playList
        DHTraceLogger.info(mTAG, "iniData $selIndex  拉流信息->$playInfoBean")
    }

    //播放管理
    lateinit var mPlayManager: PlayManagerProxy

    private val mOperationListener = object : IOperationListener() {
    }

    private val mTalkListener = object : ITalkListener() {
    }

    private val mMediaPlayListener = object : IMediaPlayListener() {
    }

    //初始化播放框架
    fun initPlayWindowView(context: Context, playWindow: PlayWindow) {
        mPlayManager = PlayManagerProxy()

        // The window count and page come from a fresh PlayWindowInfo, so the layout is whatever
        // that class defaults to.
        mPlayManager.init(context, mWindowInfo.getCount(), mWindowInfo.getPage(), playWindow)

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

        // Listeners are attached after the cell settings above and before any stream starts, so no
        // early callback is missed.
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
        // The file path is built from the current device id. snapShot's Int result is passed
        // straight back to the caller.
        val path = FileUtil.get().getVideoSnapPath(playInfoBean.deviceId, 0)
        val index = mPlayManager.getSelectedWindowIndex()
        DHTraceLogger.debug(mTAG, " 最后一帧画面截图的地址->$path")
        return mPlayManager.snapShot(index, path, false);
    }

    fun onDestroy() {

        // The stream for the current index is stopped before the manager is uninitialized and its
        // cameras are removed. The !! adds no check on a lateinit property, so this throws if
        // initPlayWindowView never ran.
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
        mPlayManager.maximizeWindow(selIndex);
        // maximizeWindow runs at once on the calling thread. The conversion runs on IO and the
        // actual playback is switched back to Main. selIndex is read when the coroutine runs, not
        // when play() is called.
        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            DHTraceLogger.info("322865", "play 当前播放的下标->" + selIndex)
            val playStreamArray: ArrayList<PlayInfoBean> = ConvertUtil.getInstance().getPlayStreamArray()
            val listMap: ArrayList<Pair<PlayInfoBean, Camera>>? = ConvertUtil.convert2PlayInfoList(playList, playStreamArray, "doorPlay")

            // A null or empty conversion result ends the coroutine without playing anything, but
            // the window has already been maximized above.
            if (null == listMap || listMap.isEmpty()) {
                DHTraceLogger.info(mTAG, "play null or empty convert2PlayInfoList :$listMap")
                return@launch;
            }

            withContext(Dispatchers.Main) {
                playOnMain(listMap)
            }
        }
    }

    /*********************联网播放结束********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/


    //增加回看的buffer

    fun addReplayView( view: CustomBaseView) {
        // Custom views are found by the tag string. Adding, getting and hiding a view must use the
        // same tag and the same first two arguments, or the hide call will not find it.
        mPlayManager.addCustomView(0, selIndex, view, REPLAY)

    }

    //增加拉流loading
    fun addPlayView( view: CustomBaseView) {
        mPlayManager.addCustomView(0, selIndex, view, PLAY)

    }

    //增加刷新
    fun addRefreshView(view: CustomBaseView, selIndex: Int) {
        mPlayManager.addCustomView(0, selIndex, view, REFRESH)
    }
    //增加离线
    fun addOffLineView(view: CustomBaseView, selIndex: Int) {
        DHTraceLogger.debug("playCallBack->", "当前的添加的离线view->$selIndex");
        mPlayManager.addCustomView(0, selIndex, view, OFFLINE)
    }

    //增加回放时间

    fun addRecordView(view: CustomBaseView, selIndex: Int) {
        // This key is a literal rather than a constant, so it must be kept identical in
        // getRecordView and removeRecordView.
        mPlayManager.addCustomView(0, selIndex, view, "KEY_Custom_Play_Record_Time")
    }

    fun getRecordView() : PlayRecordCustomView? {
        // Returns null when no view is registered under the key. A view of another type under the
        // same key throws ClassCastException.
        return mPlayManager.getCustomView(0, selIndex, "KEY_Custom_Play_Record_Time") as PlayRecordCustomView?
    }
    private fun removeRecordView(selIndex: Int) {
        // hideCustomView is used to remove the view, as in the other remove methods below.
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
    fun getMoveProgressView() : CustomBaseView {
        // The return type is non-null, so calling this before addMoveProgressView depends on what
        // getCustomView returns for an unknown tag.
        return mPlayManager.getCustomView(0, selIndex, MOVE);
    }
    fun removeMoveProgressView() {
        // Hiding is posted to Main asynchronously, so the view may still be visible when this
        // returns. The cell index is the selIndex value at the time the coroutine runs.
        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            withContext(Dispatchers.Main) {
                //移除滑动条
                mPlayManager.hideCustomView(0, selIndex, MOVE)
            }
        }
    }

}
