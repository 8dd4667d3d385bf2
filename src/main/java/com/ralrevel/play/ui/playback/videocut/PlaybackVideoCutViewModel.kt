/*
 * Drives the playback-cut page. setupPlayWindow reads the playback camera and its record files
 * from the intent, and closes the page when either is missing. It then fixes the clip day's
 * midnight, converts each record segment to seconds of that day and starts playback in window 0.
 * Player time callbacks become seconds-of-day progress. selectTimeChange turns a selected
 * seconds-of-day range back into timestamps and seeks there on release. setupPlayWindow must run
 * first, because the other methods rely on dayStartSecond and recordFiles, which are 0 and empty
 * until then.
 */
package com.ralrevel.play.ui.playback.videocut

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.common.RecordFileInfo
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.galtedex.core.base.BaseViewModel
import com.ralrevel.IntentDataKey
import com.ralrevel.play.ui.playback.videocut.customview.RecordCutActionCustomView
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 回放剪辑：播放传入的回放 Camera，录像时段与所选区间都以“当天第几秒”交给 VideoCutView，
 * 对外的 startTimestamp / endTimestamp 为秒级时间戳
 */
class PlaybackVideoCutViewModel : BaseViewModel() {

    /** true：没有可剪辑的录像，关闭页面 */
    val uiCloseActivityFlow = MutableSharedFlow<Boolean>()

    /** 录像时段（当天秒数，起止） */
    val recordList = MutableStateFlow<List<Pair<Int, Int>>>(emptyList())

    /** 拖动控件是否显示 */
    val dragViewVisible = MutableStateFlow(false)

    /** 播放进度（当天秒数） */
    val currentProgress = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** 所选时长（秒） */
    val selectDuration = MutableStateFlow(0L)

    /** 所选起止时间戳（秒） */
    var startTimestamp: Long = 0
    /**
     * Both are set only by selectTimeChange and stay 0 until the first selection.
     */
    var endTimestamp: Long = 0

    /**
     * Created on first use. onCleared also touches it, so it exists by the time the model is
     * cleared.
     */
    internal val playManagerProxy: PlayManagerProxy by lazy { PlayManagerProxy() }

    /** 剪辑当天 00:00:00 的时间戳（秒） */
    private var dayStartSecond: Long = 0
    /**
     * Kept for checkDownloadable after setup.
     */
    private var recordFiles: List<RecordFileInfo> = emptyList()

    fun setupPlayWindow(context: Context, intent: Intent, playWindow: PlayWindow, lifecycle: Lifecycle) {
        // A missing extra, or one of another type, leaves camera null, which closes the page
        // below.
        val camera = intent.getSerializableExtra(IntentDataKey.PLAY_RECORD_CUT_CAMERA) as? Camera
        // Runs only when camera is non-null. The child camera may itself be null.
        camera?.childCamera = intent.getSerializableExtra(IntentDataKey.PLAY_RECORD_CUT_CHILD_CAMERA) as? Camera
        // Only the three playback camera types carry record files. Any other type, or a null list,
        // yields an empty list.
        recordFiles = when (camera) {
            is CloudPBCamera -> camera.cameraParam.recordFileList
            is HttpPBCamera -> camera.cameraParam.recordFileList
            is RTSPPBCamera -> camera.cameraParam.recordFileList
            else -> null
        } ?: emptyList()
        if (camera == null || recordFiles.isEmpty()) {
            // Launched because emit suspends. The flow has no replay, so an emission made before
            // the activity collects is lost.
            viewModelScope.launch { uiCloseActivityFlow.emit(true) }
            return
        }
        val seekTime = intent.getLongExtra(IntentDataKey.PLAY_RECORD_CUT_START_TIMESTAMP, 0)
        // A positive seek time decides the day. Otherwise the first record file's begin time does.
        dayStartSecond = startOfDay(if (seekTime > 0) seekTime else recordFiles.first().beginTime.toLong())
        // Must come after dayStartSecond, which calSecondsFromDateTime subtracts. Example: a
        // record from 08:00:00 to 08:30:00 that day becomes (28800, 30600).
        recordList.value = recordFiles.map {
            Pair(calSecondsFromDateTime(it.beginTime), calSecondsFromDateTime(it.endTime))
        }

        playManagerProxy.init(context, playWindow, PlayWindowMode.LINEAR(), lifecycle)
        playManagerProxy.addOnMediaPlayListener(object : IMediaPlayListener() {
            override fun onPlayTime(winIndex: Int, timeStampS: Long) {
                // tryEmit never suspends the player callback. A value that finds the single-slot
                // buffer full is dropped. Example: a timestamp one hour after midnight emits 3600.
                currentProgress.tryEmit((timeStampS - dayStartSecond).toInt())
            }
        })
        // The custom view is attached to window 0, the same window played below.
        playManagerProxy.addCustomView(0, RecordCutActionCustomView(context,
            object : RecordCutActionCustomView.OnVideoCutCustomViewEvent {
                // 点击播放/暂停按钮：暂停中则恢复，否则暂停
                override fun onActionBtnClick(playerWindowInfo: PlayerWindowInfo) {
                    // Toggles the window that raised the event, identified by its winIndex.
                    if (playManagerProxy.isPause(playerWindowInfo.winIndex)) {
                        playManagerProxy.resume(playerWindowInfo.winIndex)
                    } else {
                        playManagerProxy.pause(playerWindowInfo.winIndex)
                    }
                }
            }))
        // The camera must be added before playSingle(0) can play it.
        playManagerProxy.addCameras(listOf(camera))
        playManagerProxy.playSingle(0)
        // Set only on the success path, so the drag control stays hidden when the page is closing.
        dragViewVisible.value = true
    }

    /**
     * 选择区间变化（当天秒数）；手指抬起时从区间起点播放
     */
    fun selectTimeChange(startSecond: Int, endSecond: Int, isHandUp: Boolean) {
        // Example: startSecond 3600 and endSecond 3660 give timestamps dayStartSecond + 3600 and +
        // 3660, and selectDuration becomes 60.
        startTimestamp = dayStartSecond + startSecond
        endTimestamp = dayStartSecond + endSecond
        selectDuration.value = endTimestamp - startTimestamp
        if (isHandUp) {
            // Seeks only when the finger lifts, not on every drag step.
            playManagerProxy.seekByTime(0, startTimestamp)
        }
    }

    /** 时间戳（秒）在剪辑当天的第几秒 */
    fun calSecondsFromDateTime(timestamp: Int): Int = (timestamp - dayStartSecond).toInt()

    /** 区间 [start, end]（秒）与某段录像有重叠才可下载 */
    fun checkDownloadable(start: Long, end: Long): Boolean =
        recordFiles.any { it.beginTime < end && it.endTime > start }

    /**
     * Uses the default Calendar, so the result is local midnight of that timestamp's day, in
     * seconds.
     */
    private fun startOfDay(timestampSecond: Long): Long = Calendar.getInstance().apply {
        timeInMillis = timestampSecond * 1000
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis / 1000

    override fun onCleared() {
        super.onCleared()
        // Stops all playback once the view model is cleared.
        playManagerProxy.stopAll()
    }
}
