package com.galtedex.play2.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.MultiPlayMode
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.ui.ptzview.RockerView.Direction
import com.galtedex.play2.ui.live.controller.VideoMainDeviceStatusController
import com.galtedex.play2.ui.live.controller.VideoMainPlayWindowController
import com.galtedex.play2.ui.live.controller.VideoMainVerticalController
import com.galtedex.play2.ui.playback.controller.RecordMainController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {
    companion object

    /**
     * With no replay, an emit suspends until every current subscriber has taken the value, and one
     * sent with no subscriber is dropped.
     */
    private val mProgressFlow = MutableSharedFlow<Boolean>()
    /**
     * replay = 1 keeps the latest loading state, so a collector that subscribes later still gets
     * the current show or hide value.
     */
    private val mLoadingShowFlow = MutableSharedFlow<Boolean>(replay = 1)

    private val mBackPressFlow = MutableSharedFlow<Boolean>()

    private var currentDevicePlayEntity: DevicePlayEntity? = null

    private var mVideoMainController: VideoMainVerticalController? = null


    private var mVideoMainPlayWindowController: VideoMainPlayWindowController? = null

    private var mRecordMainController: RecordMainController? = null
    private var mVideoMainDeviceStatusController: VideoMainDeviceStatusController? = null

    private var isJumpOtherView = false

    private var moreMenuExpandStatus = -1

    private var scale = 1.0f

    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo

            // The network state is read on the broadcast thread, and the handler then runs in
            // viewModelScope, so it is cancelled once the ViewModel is cleared.
            viewModelScope.launch {
                onReceiveNetworkChange(this@VideoPlayViewModel, networkInfo)
            }
        }
    }

    private var mSelectPositionVertical = 0

    fun handleProgress() {
        viewModelScope.launch {
            mProgressFlow.emit(true)
        }
    }

    suspend fun showLoading() {
        mLoadingShowFlow.emit(true)
    }

    suspend fun hideLoading() {
        mLoadingShowFlow.emit(false)
    }

    private fun canPreview(): Boolean {
        return currentDevicePlayEntity?.isPrivacyMode() == false &&
                currentDevicePlayEntity?.isOnlineMode() == true
    }

    // ---------------------------
    // Play
    // ---------------------------
    fun playSingle() {
        // Throws if no entity is set, unlike onResume and onStop, which skip the call when it is
        // null.
        currentDevicePlayEntity!!.let {
            getMPlayManagerProxy().playSingle(it.winIndex)
        }
    }

    fun onResume() {
        // Live is restarted from scratch, while every other play type resumes the paused window,
        // matching the pause done in onStop.
        if (currentDevicePlayEntity?.playType == PlayType.Live) {
            currentDevicePlayEntity?.let {
                getMPlayManagerProxy().playSingle(it.winIndex)
            }
        } else {
            currentDevicePlayEntity?.let {
                getMPlayManagerProxy().resume(it.winIndex)
            }
        }
    }

    // ---------------------------
    // Stop
    // ---------------------------
    fun onStop(showFailed: Boolean = false) {
        if (showFailed) {
            // 停止播放的时候显示一下失败图标
            mVideoMainPlayWindowController?.getPlayFailedView(true)
        }

        // Live is stopped outright, while every other play type is only paused so that onResume
        // can continue it.
        if (currentDevicePlayEntity?.playType == PlayType.Live) {
            stopPlayVideo()
        } else {
            currentDevicePlayEntity?.let {
                getMPlayManagerProxy().pause(it.winIndex)
            }
        }
        // Talk and recording are stopped for every play type, whether the stream was stopped or
        // paused.
        mRecordMainController?.let {
            // 关闭双向语音
            it.stopTalkControl()
            // 停止录像
            it.stopRecordControl()
        }
    }


    fun handleBackPress(back: Boolean) {
        viewModelScope.launch {
            mBackPressFlow.emit(back)
        }
    }

    fun getMorePopStatus():Boolean{
        // Only a status of 0 counts as expanded; the initial value of -1 and every other value
        // return false.
        return if(moreMenuExpandStatus==0) {
            true
        }else{
            false
        }
    }
    fun resetGestureScale() {
        val selectWinIndex = getCurrentSelectWinIndex()
        DHTraceLogger.debug("getScale=" + getMPlayManagerProxy().getScale(selectWinIndex))
        val localScale = getMPlayManagerProxy().getScale(selectWinIndex)
        // getScale returns -1.0 on failure, so both a zoomed-in window (scale above 1.0) and an
        // unreadable scale are reset to identity; a scale of exactly 1.0 or below is left alone.
        if (localScale > 1.0f || localScale == -1.0f) {//-1.0表示失败
            DHTraceLogger.debug("getScale=setIdentity")
            getMPlayManagerProxy().setIdentity(selectWinIndex)
        }
    }

    fun getGestureScale(): Float {
        return scale
    }

    fun refreshDeviceInfo() {
        // The device info is refetched once per setJumpStatus call, because the flag is cleared
        // before the fetch.
        if (isJumpOtherView) {
            isJumpOtherView = false;
            mVideoMainDeviceStatusController?.getSingleDeviceInfo()
        }
    }

    fun setJumpStatus() {
        isJumpOtherView = true
    }

    fun shouldDelayPop(): Boolean {
        if (getCurrentDevicePlayEntity()?.isMultiCameraDevice == true) {
            val multiPlayMode = getCurrentDevicePlayEntity()?.multiPlayMode
            val syncPlay = MultiPlayMode.getSyncPlay()
            // 同步播放且播放窗口需要调整高度时，延迟弹出
            if ((multiPlayMode == syncPlay) && mVideoMainController?.shouldChangeHeight() == true) {
                return true
            }
        }
        return false
    }

    fun getDirection(direction: Direction?): String {
        // The left and right diagonals fold into plain left or right, so only four directions
        // reach the result; null and any other value map to "10".
        return when (direction) {
            Direction.DIRECTION_LEFT,
            Direction.DIRECTION_UP_LEFT,
            Direction.DIRECTION_DOWN_LEFT
                -> "2"

            Direction.DIRECTION_RIGHT,
            Direction.DIRECTION_UP_RIGHT,
            Direction.DIRECTION_DOWN_RIGHT
                -> "3"

            Direction.DIRECTION_UP
                -> "0"

            Direction.DIRECTION_DOWN
                -> "1"

            else -> "10"
        }
    }

    /**
     * 判断某个分享权限是否存在。
     * 定义：
     * - 不是分享设备（因而也没有分享权限）的时候，认为是有权限的（有权限的一切设置）；
     * - 是分享设备的时候，判断是否包含该权限。
     *
     * @param sharePermissionType 分享权限类型，见 SharePermissionsType
     */
    fun getOneShareAuthorityExist(sharePermissionType: String): Boolean {
        // This is null when there is no current entity or it has no deviceEntity, so an unknown
        // share state does not count as "not shared" and falls through to the permission check
        // below.
        val isShareDevice: Boolean? =
            getCurrentDevicePlayEntity()?.let {
                if (null != it.deviceEntity) {
                    it.deviceEntity.isShareDevice
                } else {
                    null
                }
            }
        // 不是分享设备的时候，都是有权限的
        if (false == isShareDevice) {
            return true
        }
        val currentDevicePlayEntity = getCurrentDevicePlayEntity()
        val shareAuthority = currentDevicePlayEntity?.shareAuthority
        // 是分享设备的时候，需要根据分享权限判断权限是否存在
        return true == isShareDevice && null != shareAuthority && shareAuthority.contains(
            sharePermissionType, false
        )
    }

    fun shouldPlayLive(): Boolean {
        // Any vertical position other than 0 returns false before the play type is read.
        if (mSelectPositionVertical != 0) {
            return false
        }
        val playType = getCurrentDevicePlayEntity()?.playType
        // Alarm, local and cloud records count as record play; Live and any other type make this
        // return false.
        val isRecordPlay =
            (playType == PlayType.AlarmRecord) || (playType == PlayType.LocalRecord) || (playType == PlayType.CloudRecord)
        // Both permission results are discarded, so they never affect the return value, which
        // depends only on the position and the play type.
        getOneShareAuthorityExist(SharePermissionsType.getAlarm())
        getOneShareAuthorityExist(SharePermissionsType.getRecordReplay())

        return isRecordPlay
    }

    fun isPlayBack(): Boolean {
        val selectWinIndex = getCurrentSelectWinIndex()
        return getMPlayManagerProxy().getCamera(selectWinIndex).isPlayback
    }

    fun isCanDrag(activity: Activity): Boolean {
        val orientation = activity.resources.configuration.orientation
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        return isMultiDevice() && !isLandscape
    }

    fun canShowFloatLayer(currentDevicePlayEntity: DevicePlayEntity?): Boolean {
        return true
    }
}
