package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.entity.CloudRecordByTokenInfo
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.RecordBean
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.utils.ConvertUtil
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class VideoPlayFragmentModel : BaseViewModel() {

    lateinit var mPlayManager: PlayManagerProxy

    var selIndex = 0

    var playingRecord: VideoRecordBean? = null
        set(value) {
            // Assigning the new value first lets refreshDownloadStatus() read the record that is
            // now playing, not the previous one.
            field = value
            refreshDownloadStatus()
        }

    fun removePlayFailOrTimeoutView(winIndex: Int, subWinIndex: Int) {
        PlayStatusViewUtil.get()?.hideCustomView(winIndex, subWinIndex, "FAIL_OR_TIMEOUT")
    }

    fun removeOffLineView(
        winIndex: Int,
        includeSubWin: Boolean = false
    ) {
        // Sub-window 0 is always cleared; sub-window 1 is cleared only when includeSubWin is true.
        removeOffLineView(winIndex, 0)
        if (includeSubWin) {
            removeOffLineView(winIndex, 1)
        }
    }

    fun removeOffLineView(winIndex: Int, subWinIndex: Int) {
        PlayStatusViewUtil.get()?.hideCustomView(winIndex, subWinIndex, "OFFLINE")
    }

    fun addMoveProgressView(view: CustomBaseView) {
        // The move-progress view is keyed by window 1, the selected index and "MOVE";
        // getMoveProgressView and removeMoveProgressView use the same key.
        mPlayManager.addCustomView(1, selIndex, view, "MOVE")
    }

    fun getMoveProgressView(): CustomBaseView? =
        mPlayManager.getCustomView(1, selIndex, "MOVE")

    fun removeMoveProgressView() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // View changes have to run on the main thread
            withContext(Dispatchers.Main) {
                mPlayManager.removeCustomView(1, selIndex, "MOVE")
            }
        }
    }

    private fun alarmMessagePlaybackByTime(
        beginTime: Int,
        endTime: Int,
        cloudRecordByTokenInfo: CloudRecordByTokenInfo,
        playInfoBean: PlayInfoBean,
    ): Camera {
        val recordBeans = ArrayList<RecordBean>()
        val recordBean = RecordBean()
        recordBean.run {
            thumbUrl = cloudRecordByTokenInfo.thumbUrl
            size = cloudRecordByTokenInfo.size
            encryptMode = cloudRecordByTokenInfo.encryptMode
            startTime = beginTime
            this.endTime = endTime
            channelId = playInfoBean.channelId
            recordId = cloudRecordByTokenInfo.recordId
            recordType = 1000
            // An empty region id is skipped, and fileName is set only when the id contains "|";
            // then fileName takes the part before the first "|", so "a|b" gives "a".
            cloudRecordByTokenInfo.recordRegionId.takeIf { it.isNotEmpty() }?.run {
                if (contains("|")) {
                    fileName = split("|")[0]
                }
            }
        }
        recordBeans.add(recordBean)
        // The single built record replaces any record files the PlayInfoBean already held, and the
        // bean itself is changed for the caller too.
        playInfoBean.recordFiles = recordBeans
        playInfoBean.cloud = true
        // needBeginTime is set to beginTime, so playback starts at the start of the requested
        // range.
        playInfoBean.needBeginTime = beginTime
        return ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, false)
    }

    fun handleQueryRecord(
        lcToken: String?,
        cloudToken: String?,
        alarmId: String?,
        alarmType: Int,
        deviceId: String,
        createTime: Long,
        shareModel: VideoHandlerShareViewModel,
        specifiedMode: CellWindowMode? = null,
    ): Job = safeLaunchOnIo {
        queryRecord(
            lcToken, cloudToken,
            alarmId, alarmType, deviceId, createTime, shareModel, specifiedMode
        )
        // This runs only after queryRecord returns without throwing, because an exception ends the
        // launched block first.
        shareModel.resetByRecordPlay(true)
    }

}
