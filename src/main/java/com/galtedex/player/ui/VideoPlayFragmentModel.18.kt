package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.camera.inner.PlayBackInfo
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.google.gson.Gson
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.allowAutoReplayOnPlayback
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.ChannelAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.DeviceAbilityHelper.isDeviceAndChannels
import com.galtedex.core.utils.DeviceAbilityHelper.supportAudioTalk
import com.galtedex.core.utils.DeviceAbilityHelper.supportSiren
import com.galtedex.core.utils.DeviceAbilityHelper.supportWhiteLight
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.player.R
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.ui.playback.download.CameraVideoRecord
import com.galtedex.player.ui.playback.download.RecordDownloadManager
import com.galtedex.player.ui.playback.download.StartDownloadResult
import com.galtedex.player.ui.playback.download.copyNewForVideoRecord
import com.galtedex.player.utils.ConvertUtil
import com.galtedex.player.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

open class VideoPlayFragmentModel : BaseViewModel() {

    companion object {
        /**
         * 遍历子窗口，-1 表示两个子窗口（0 和 1）
         */
        fun Int.foreachSubWin(block: (Int) -> Unit) {
            // -1 stands for both sub-windows, which are always visited in the order 0, then 1.
            if (this == -1) {
                block(0)
                block(1)
            } else {
                block(this)
            }
        }
    }

    lateinit var playInfoBean: PlayInfoBean

    var mTempPlayBackList: List<PlayBackInfo> = ArrayList()

    /**
     * Holds the begin time of the record last reloaded automatically in binocular playback. It is
     * null when none is pending.
     */
    var lastRecordBeginTimeAutoPlay: Int? = null

    var mCurrentPlaybackInfo: PlayBackInfo? = null

    private var playingRecord: VideoRecordBean? = null

    /**
     * 用户选择回放的录像记录的起始时间
     */
    private var recordBeginTimePlayedByUser: Int? = null

    /**
     * The badge count of active downloads. It starts at 0 and is updated only by
     * registerDownloadStatus.
     */
    val uiDownloadingRed: StateFlow<Int> = MutableStateFlow(0)

    val uiHowingVoice: SharedFlow<Int> = MutableSharedFlow()


    /**
     * 横屏操作菜单：SmartPSS 接入使用固定菜单，其他按设备与通道能力生成
     */
    fun getHorizontalMenu(
        playInfoBean: PlayInfoBean,
    ): ArrayList<GetMenuBean> {
        val arrayList: ArrayList<GetMenuBean> = ArrayList()
        val ability = playInfoBean.ability
        val channelAbility = playInfoBean.channelAbility

        // The SmartPSS branch returns early with a fixed list. Pan-tilt and talk are always listed
        // there, and light and siren are never listed.
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            arrayList.add(GetMenuBean("云台", ChannelAbility.PT, playInfoBean, playInfoBean.index))
            arrayList.add(GetMenuBean("声音", "Voice", playInfoBean, playInfoBean.index))
            arrayList.add(
                GetMenuBean(
                    "对讲", ChannelAbility.audioTalk, playInfoBean, playInfoBean.index
                )
            )
            arrayList.add(
                GetMenuBean(
                    "截屏", "Capture", playInfoBean, playInfoBean.index
                )
            )
            arrayList.add(
                GetMenuBean(
                    "录屏", "Recording", playInfoBean, playInfoBean.index
                )
            )
            // The stream item depends on currentPlayInfoBean, not the playInfoBean parameter, so
            // it can differ from the channel the menu is built for.
            arrayList.add(
                if (currentPlayInfoBean.supportVQS())
                    GetMenuBean(
                        "码流", "BINO_CULAR_RESOLUTION_MODE", playInfoBean, playInfoBean.index
                    )
                else
                    GetMenuBean("码流", "Bade", playInfoBean, playInfoBean.index)
            )
            return arrayList
        }

        if (playInfoBean.supportPTAndPTZ()) {
            arrayList.add(GetMenuBean("云台", ChannelAbility.PT, playInfoBean, playInfoBean.index))
        }

        // Both branches check white light the same way. The device/channel split matters only for
        // the siren below.
        if (isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)) {
            if (supportWhiteLight(ability, channelAbility)) {
                arrayList.add(
                    GetMenuBean(
                        "警戒灯", ChannelAbility.whiteLight, playInfoBean, playInfoBean.index
                    )
                )
            }
        } else {
            if (supportWhiteLight(ability, channelAbility)) {
                arrayList.add(
                    GetMenuBean(
                        "警戒灯", ChannelAbility.whiteLight, playInfoBean, playInfoBean.index
                    )
                )
            }
        }

        if (isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)) {
            // 设备带通道时按通道能力判断警笛
            if (supportSiren(playInfoBean.channelAbility)) {
                arrayList.add(
                    GetMenuBean("警笛", ChannelAbility.siren, playInfoBean, playInfoBean.index)
                )
            }
        } else {
            // Without channels, siren support is read from the device ability instead of the
            // channel ability.
            if (supportSiren(playInfoBean.ability)) {
                arrayList.add(
                    GetMenuBean("警笛", ChannelAbility.siren, playInfoBean, playInfoBean.index)
                )
            }
        }

        // Voice, capture, recording and stream are always added, so the list is never empty.
        arrayList.add(GetMenuBean("声音", "Voice", playInfoBean, playInfoBean.index))

        if (supportAudioTalk(
                playInfoBean.accessSource,
                playInfoBean.ability,
                playInfoBean.channelAbility,
                isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)
            )
        ) {
            arrayList.add(
                GetMenuBean(
                    "对讲", ChannelAbility.audioTalk, playInfoBean, playInfoBean.index
                )
            )
        }

        arrayList.add(
            GetMenuBean(
                "截屏", "Capture", playInfoBean, playInfoBean.index
            )
        )
        arrayList.add(
            GetMenuBean(
                "录屏", "Recording", playInfoBean, playInfoBean.index
            )
        )

        arrayList.add(
            if (currentPlayInfoBean.supportVQS())
                GetMenuBean(
                    "码流", "BINO_CULAR_RESOLUTION_MODE", playInfoBean, playInfoBean.index
                )
            else
                GetMenuBean("码流", "Bade", playInfoBean, playInfoBean.index)
        )

        return arrayList
    }

    /**
     * The record being played is sent to RecordDownloadManager, and each start result gets its own
     * toast. The callback runs only when the task already exists.
     */
    fun downloadPlayingRecord(callback: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {

            DHTraceLogger.debug("406176", "downloadPlayingRecord === 录像下载参数：" + Gson().toJson(getPlayingRecord()))
            // Nothing happens when no record is playing. The log line above still runs and
            // serializes null.
            val playingRecord = getPlayingRecord() ?: return@launch

            // With no network, a failure toast is shown but execution continues to startDownload.
            if (!NetworkUtils.isConnectedAvailableNetwork(Utils.getApp())) {
                ToastUtils.showShortText(
                    Utils.getApp(), Utils.getApp().getString(
                        R.string.tip_download_fail
                    )
                )
            }
            val videoDownloadInfo = CameraVideoRecord(
                playInfoBean.copyNewForVideoRecord(playingRecord), playingRecord
            )
            when (RecordDownloadManager.startDownload(
                videoDownloadInfo,
                playInfoBean.multiFlag
            )) {
                // Added and already running both count as success for the user.
                StartDownloadResult.TaskAdded, StartDownloadResult.TaskRunning -> {
                    ToastUtils.showShortText(
                        Utils.getApp(),
                        R.string.download_task_add_success
                    )
                }

                StartDownloadResult.TaskAlreadyExist -> {
                    callback?.invoke()
                }

                StartDownloadResult.TaskExceedMaximum -> {
                    ToastUtils.showShortText(
                        Utils.getApp(), R.string.download_task_count_limit_hint
                    )
                }

                StartDownloadResult.TaskRunFail -> {
                    ToastUtils.showShortText(
                        Utils.getApp(), R.string.download_task_execute_fail
                    )
                }

                else -> {}
            }
        }
    }

    /**在双目回放时，如果其中一个子窗口的录像播放失败，
     * 将其重加载为指定的开始时间(该时间为播放错误的录像的开始时间)
     *
     * @param winIndex 窗口索引
     * @param recordBeginTime 播放错误的录像的开始时间
     * @param recordEndTime 播放错误的录像的结束时间
     */
    internal fun reloadIfAnyBinocularWindowFail(
        winIndex: Int, recordBeginTime: Int?, recordEndTime: Int?
    ) {
        if (recordBeginTime == null) return
        if (recordEndTime == null) return

        // 非双目回放或没有窗口在播放时直接跳出
        if (!playInfoBean.multiFlag) return
        if (!playInfoBean.isAnyWindowPlaying) return
        // Skips the reload when the failed record is the one the user picked, so a failure there
        // is left for the user to handle.
        if (recordBeginTime == recordBeginTimePlayedByUser) return

        // This failure is the record that was just auto-replayed. The marker is cleared and
        // nothing is reloaded, so the same record is never retried twice in a row.
        if (recordBeginTime == lastRecordBeginTimeAutoPlay) {
            lastRecordBeginTimeAutoPlay = null
            return
        }

        // Window 1 is checked after window 0 and overwrites it. When both sub-windows are stopped
        // and allow auto-replay, the reload starts from window 1.
        var fromWinIndex: Int? = null
        if (!playInfoBean.isPlay && playInfoBean.devicePlayerStatus.allowAutoReplayOnPlayback()) {
            fromWinIndex = 0
        }
        if (!playInfoBean.isSubWindowPlay && playInfoBean.subWindowDevicePlayerStatus.allowAutoReplayOnPlayback()) {
            fromWinIndex = 1
        }

        if (fromWinIndex != null) {
            // needBeginTime is set before the conversions so both the main and the child camera
            // are built starting at the failed record.
            playInfoBean.needBeginTime = recordBeginTime
            val camera = ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, false)
            camera.childCamera = ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, true)
            // The begin time is recorded before the reload so the next failure of this same record
            // hits the early return above.
            lastRecordBeginTimeAutoPlay = recordBeginTime
            updateSubWindowRecord(camera, winIndex, fromWinIndex)
        }
    }


    /**
     * 通过当前时间 获取到正在播放的录像
     */
    private fun getCurrentVideoBean(
        curValue: Int, recordData: List<VideoRecordBean>?
    ): VideoRecordBean? {
        if (recordData != null) {
            for (videoRecordBean in recordData) {
                val starTime = ((videoRecordBean.getStartTime()?.time ?: 0L) / 1000).toInt()
                val endTime = ((videoRecordBean.getEndTime()?.time ?: 0L) / 1000).toInt()
                // A missing start or end time becomes 0 here, not -1, so the -1 checks only catch
                // times that are exactly -1 seconds. A curValue of 0 never matches any record.
                if (curValue != 0 && starTime != -1 && endTime != -1) {
                    // Both bounds are inclusive, and the first record in list order wins. If a
                    // record ends at 100 and the next starts at 100, curValue 100 returns the
                    // earlier one.
                    if (starTime <= curValue && curValue <= endTime) {
                        return videoRecordBean
                    }
                }
            }
        }
        return null
    }

    /**
     * 通过当前时间 获取到正在播放的录像
     *
     * 本地录像放宽开始、结束时间的匹配范围
     */
    private fun getCurrentLocalVideoBean(
        curValue: Int, recordData: List<VideoRecordBean>?
    ): VideoRecordBean? {
        if (recordData != null) {
            for (videoRecordBean in recordData) {
                // The window is widened 10000 s before the start and 50000 s after the end. A
                // record spanning 1000–2000 matches any curValue from -9000 to 52000, so
                // neighbouring records can overlap and the first one in the list wins.
                val starTime = ((videoRecordBean.getStartTime()?.time ?: 0L) / 1000).toInt() - 10000
                val endTime = ((videoRecordBean.getEndTime()?.time ?: 0L) / 1000).toInt() + 50000
                if (curValue != 0 && starTime != -1 && endTime != -1) {
                    if (starTime <= curValue && curValue <= endTime) {
                        return videoRecordBean
                    }
                }
            }
        }
        return null
    }


    /**
     * 注册下载状态
     */
    fun registerDownloadStatus() {
        // Runs on IO for as long as the ViewModel lives. Every throttled download event replaces
        // the badge value with the current number of downloading cameras, not a delta. It should
        // be called only once per ViewModel, since each call starts another collector.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            RecordDownloadManager.downloadJobEventThrottleFlow.collect {
                (uiDownloadingRed as MutableStateFlow).emit(
                    RecordDownloadManager.downloadingCamerasSafely().size
                )
            }
        }
    }

}
