/*
 * Drives one playback storage pane, cloud or SD card, by wiring an RCTVideoPlayBackSeekBar to
 * activity-scoped view models. initObserver subscribes to the shared flows. It turns each day
 * query result into error hints, seekbar layout visibility and the loading bar through
 * queryRecordStatus, and filterCurrentStorage silences the pane that is not selected. Shared UI
 * events trigger refreshData or initDevice. Seekbar commands arrive at sendTouchEvent, which opens
 * a time picker, forwards pan-end positions as record clicks, switches play model or navigates to
 * the record list. Subclasses supply the seekbar, storageType, refreshFlow, refreshData and the
 * show hooks.
 */
package com.galtedex.player.ui.playback

import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.videoplaybacktimeruler.RecordBitmapProducer
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.MessageType
import com.ralrevel.constant.PlayModel
import com.ralrevel.constant.SharePermissionsType
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.ui.pickerview.builder.TimePickerBuilder
import com.galtedex.core.ui.pickerview.view.TimePickerView
import com.galtedex.core.ui.playback.OnPlaybackDateChangeListener
import com.galtedex.core.ui.playback.RCTVideoPlayBackSeekBar
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.player.R
import com.galtedex.player.bean.DecryptDeviceInfo
import com.galtedex.player.ui.DayVideoRecordQueryStatus
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.VideoPlayFragmentModel
import com.galtedex.player.ui.VideoRecordShareViewModel
import com.galtedex.player.ui.playback.RecordStorage.CloudRecordStorage
import com.galtedex.player.ui.playback.RecordStorage.SDCardRecordStorage
import com.galtedex.player.utils.managers.DecryptImageUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * inLandscape selects the seekbar theme and decides whether sendTouchEvent shows a side XPopup
 * picker or a centred wheel picker.
 */
abstract class PlaybackStorageFragment<VB : ViewBinding>(
    val inLandscape: Boolean,
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VB>(inflate), OnPlaybackDateChangeListener, RecordBitmapProducer {
    /**
     * Activity-scoped, so the cloud and SD card panes share one instance, and its storageType
     * value is what filterCurrentStorage compares against.
     */
    val playbackViewModel: PlaybackViewModel by activityViewModels()
    /**
     * Built on the first portrait picker request and reused after that; only its date is reset
     * before each show.
     */
    var timePickerView: TimePickerView? = null

    /**
     * Returning null makes initView skip all seekbar setup, and every later call made through this
     * getter with ?. does nothing.
     */
    abstract fun getRCTVideoPlayBackSeekBar(): RCTVideoPlayBackSeekBar?

    val mVideoViewShareModel: VideoHandlerShareViewModel by activityViewModels()
    private val mVideoPlayFragmentModel: VideoPlayFragmentModel by activityViewModels()
    val videoRecordShareViewModel by activityViewModels<VideoRecordShareViewModel>()
    var currentDeviceId: String? = null
    var currentChannelIdId: String? = null

    abstract val refreshFlow: SharedFlow<Unit>

    abstract suspend fun refreshData()

    /**
     * Compared against CloudRecordStorage and SDCardRecordStorage throughout; the when at the
     * day-record mapping is exhaustive over these two cases.
     */
    abstract val storageType: RecordStorage

    private var mPlayModel: PlayModel = PlayModel.Live
    /**
     * Passed as the date to every initDevice call made from this class.
     */
    var currentPlaybackDateId: Calendar? = null

    // Lets values through only while this fragment's storage is the selected one
    fun <T> Flow<T>.filterCurrentStorage(): Flow<T> = filter {
        // Checked when each value is emitted, so a value that arrives while the other storage is
        // selected is dropped, not held back.
        playbackViewModel.storageType.value == storageType
    }

    /**
     * Registers this fragment as both the bitmap producer and the date-change listener, then
     * starts the seekbar in play-by-time mode.
     */
    override fun initView() {
        val rctVideoPlayBackSeekBar = getRCTVideoPlayBackSeekBar() ?: return
        rctVideoPlayBackSeekBar.updateSeekbarTheme(inLandscape)
        rctVideoPlayBackSeekBar.setBitmapProducer(this)
        rctVideoPlayBackSeekBar.setOnPlaybackDateChangeListener(this)

        rctVideoPlayBackSeekBar.setStartDate()
        rctVideoPlayBackSeekBar.setEndDate()

        rctVideoPlayBackSeekBar.setIsPlayBackByTime(true)
        rctVideoPlayBackSeekBar.setPlayStatus(1)
        // Only the cloud pane flags the seekbar as cloud; every other storage type passes false.
        rctVideoPlayBackSeekBar.setIsCloud(storageType == CloudRecordStorage)
    }

    override fun initObserver() {
        super.initObserver()

        // Logs every view lifecycle event together with the storage type so traces of the two
        // panes can be told apart.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            DHTraceLogger.debug("onStateChanged", "$storageType $event")
        })

        // refreshRecords names one storage, and only the matching pane refreshes. Because this
        // uses lifecycleScope without repeatOnLifecycle, it keeps collecting while the fragment is
        // stopped.
        lifecycleScope.launch {
            playbackViewModel.refreshRecords.collect {
                if (it == storageType) {
                    refreshData()
                }
            }
        }

        // Chooses the job-status flow for this pane; any storage other than cloud falls to the SD
        // card flow.
        if (storageType == CloudRecordStorage) {
            videoRecordShareViewModel.cloudRecordQueryJobStatus
        } else {
            videoRecordShareViewModel.sdcardRecordQueryJobStatus
        }.filterCurrentStorage().onEach {
            // Every status hides the loading bar, whatever the result, and the highlight dot is
            // flagged for any result other than HasData.
            val status = queryRecordStatus(it)
            when (status) {
                PlaybackDayQuery.NoAuthority -> showStorageErrorHint(true, getString(R.string.cloud_no_authority_error))
                PlaybackDayQuery.ServerError -> showStorageErrorHint(true, getString(R.string.cloud_server_error))
                PlaybackDayQuery.NoData -> showStorageErrorHint(true, getString(R.string.cloud_no_video_error))
                PlaybackDayQuery.HasData -> showStorageErrorHint(false)
            }
            getRCTVideoPlayBackSeekBar()?.setHighlightDotColor(0, status != PlaybackDayQuery.HasData)
            showLoadingProgressBar(false)
        }.launchIn(lifecycleScope)

        when (storageType) {
            CloudRecordStorage -> videoRecordShareViewModel.cloudDayVideoRecordBean

            SDCardRecordStorage -> videoRecordShareViewModel.sdCardDayVideoRecords
        }.map {
            // A null bean or null data maps straight to NoData without calling queryRecordStatus.
            it?.data?.let { day ->
                queryRecordStatus(
                    day
                )
            } ?: PlaybackDayQuery.NoData
        }.filterCurrentStorage().onEach { status ->
            when (status) {
                // Each error state hides the seekbar layout and the loading bar and shows the
                // matching message.
                PlaybackDayQuery.NoData -> {
                    showRecordSeekBarLayout(false)
                    showStorageErrorHint(true, getString(R.string.cloud_no_video_error))
                    showLoadingProgressBar(false)
                }

                PlaybackDayQuery.NoAuthority -> {
                    showRecordSeekBarLayout(false)
                    showStorageErrorHint(true, getString(R.string.cloud_no_authority_error))
                    showLoadingProgressBar(false)
                }

                PlaybackDayQuery.ServerError -> {
                    showRecordSeekBarLayout(false)
                    showStorageErrorHint(true, getString(R.string.cloud_server_error))
                    showLoadingProgressBar(false)
                }

                // HasData leaves the loading bar as it is; the job-status collector above is the
                // one that hides it.
                PlaybackDayQuery.HasData -> {
                    showRecordSeekBarLayout(true)
                    showStorageErrorHint(false)
                }
            }
        }.launchIn(lifecycleScope)

        // All four jobs stop when the lifecycle drops below CREATED. initDevice runs once on entry
        // and again on every device-info change, and a popup dismissal and a refresh request both
        // reload data.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    playbackViewModel.initDevice(storageType, currentPlaybackDateId)
                }
                launch {
                    mVideoViewShareModel.uiDeviceInfoChange.collect {
                        playbackViewModel.initDevice(storageType, currentPlaybackDateId)
                    }
                }
                launch {
                    mVideoViewShareModel.uiDisMissPop.collect {
                        refreshData()
                    }
                }
                launch {
                    mVideoViewShareModel.uiRefreshData.collect() {
                        refreshData()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // A picker request from the shared model goes through sendTouchEvent as if the seekbar
            // sent it, with the value converted to Int as the seconds argument.
            mVideoViewShareModel.uiPlayBackTimePicker.collect {
                sendTouchEvent(null, "ON_POP_TIME_PICKER", it.toInt())
            }
        }

        lifecycleScope.launch {
            // Records the latest play model pushed through the shared model.
            mVideoViewShareModel.uiPlayModelChange.collect {
                mPlayModel = it
            }
        }

        lifecycleScope.launch {
            // Seeks the seekbar to a value pushed through the shared model and plays from there.
            mVideoViewShareModel.updatePlayBackSeekBar.collect {
                getRCTVideoPlayBackSeekBar()?.seekRecordAndPlayOutSide(it)
            }
        }
        // 日期切换更新时间轴范围 / 播放时间更新进度
        lifecycleScope.launch { PlaybackDateObserver(this@PlaybackStorageFragment)() }
        // SeekProgressCollector receives every play-time emission for this fragment.
        lifecycleScope.launch {
            mVideoPlayFragmentModel.uiPlayTime.collect(SeekProgressCollector(this@PlaybackStorageFragment))
        }
    }


    /**
     * Dispatches on the command string; a null or unmatched cmd does nothing.
     */
    override fun sendTouchEvent(view: View?, cmd: String?, curSeekbarTimeInSecond: Int) {
        when (cmd) {
            "ON_POP_TIME_PICKER" -> {
                // The landscape picker opens on the right at 30 percent of screen width; for
                // example, a 2400 px screen gives int(720.0) = 720 px.
                if (inLandscape) {
                    val activity = activity ?: return
                    val context = requireContext()
                    // The seekbar time is in seconds and is scaled by 1000 for Date; with no
                    // seekbar it is 0, which becomes the epoch.
                    val playTime = getRCTVideoPlayBackSeekBar()?.getRealCurrentPlayTime()?.toLong() ?: 0L
                    val date = Date().apply { time = playTime * 1000 }
                    PlaybackTimePicker(
                        activity,
                        date,
                        object : PlaybackTimePicker.OnSelectCallback {
                            // After seeking to the chosen time, the record popup is hidden through
                            // the shared model.
                            override fun onSelect(time: Date) {
                                getRCTVideoPlayBackSeekBar()?.seekRecordAndPlayOutSide(time)

                                lifecycleScope.launch {
                                    mVideoViewShareModel.handleHidePop(MessageType.Record.name)
                                }
                            }
                        }).let {
                        XPopup.Builder(activity).popupPosition(PopupPosition.Right)
                            .popupWidth((ScreenUtils.getScreenWidth(context) * 0.3).toInt())
                            .hasStatusBar(false).hasNavigationBar(false).asCustom(it)
                            .show()
                    }
                } else {
                    if (timePickerView == null) {
                        // Six booleans show only the hour, minute and second wheels; a selection
                        // seeks the seekbar and closes the picker.
                        timePickerView = TimePickerBuilder(context) { date: Date?, v: View? ->
                            getRCTVideoPlayBackSeekBar()?.seekRecordAndPlayOutSide(
                                date
                            )
                            timePickerView?.dismiss()
                        }.setType(booleanArrayOf(false, false, false, true, true, true))
                            .setLabel("", "", "", "", "", "").setLineSpacingMultiplier(2.5f)
                            .setTitleText(requireContext().resources.getString(com.galtedex.player.R.string.time_select_picker_title))
                            .setTitleSize(18)
                            .setDate(Calendar.getInstance().also {
                                it.timeInMillis =
                                    (getRCTVideoPlayBackSeekBar()?.getRealCurrentPlayTime()?.toLong()
                                        ?: 0L) * 1000L
                            }).setRangMinutesRange(0, 59).setSecondsRange(0, 59)
                            .setTitleBgColor(Color.BLACK).setGravity(Gravity.CENTER)
                            .isCenterLabel(true).isDialog(false)

                            .build()
                    }
                    // The date is set again on every show because the builder's setDate only
                    // applies once, when the picker is first built.
                    timePickerView?.setDate(Calendar.getInstance().also {
                        it.timeInMillis =
                            (getRCTVideoPlayBackSeekBar()?.getRealCurrentPlayTime()?.toLong() ?: 0L) * 1000
                    })
                    timePickerView?.show()
                }

            }

            "ON_POP_TIME_DISMISS" -> {
                lifecycleScope.launch {
                    mVideoViewShareModel.handleHidePop(MessageType.Record.name)
                }
            }

            "ON_POP_PLAY_INVALID" -> {
                // Reads storageType into a local so both branches and the initDevice call below
                // use the same value.
                val storageType = storageType
                if (storageType == CloudRecordStorage) {
                    lifecycleScope.launch {
                        mVideoViewShareModel.handlePlayModelChange(PlayModel.CloudRecord)
                    }
                } else if (storageType == SDCardRecordStorage) {
                    lifecycleScope.launch {
                        mVideoViewShareModel.handlePlayModelChange(PlayModel.LocalRecord)
                    }
                }
                // Runs for every storage type, after the play-model change is launched, to reload
                // this pane's device for the current date.
                lifecycleScope.launch {
                    playbackViewModel.initDevice(storageType, currentPlaybackDateId)
                }
            }

            "panDidEnd" -> {
                // Pairs the pan-end second with the seekbar's record data; if no record data
                // exists, the launch returns and no click is sent.
                lifecycleScope.launch {
                    DHTraceLogger.debug(
                        "406176",
                        "PlaybackStorageFragment === ON_PAN_DID_END ==== 录像类型：" + storageType
                    )
                    val position = curSeekbarTimeInSecond
                    val recordData = getRCTVideoPlayBackSeekBar()?.getRecordData() ?: return@launch
                    val data = position to recordData
                    if (storageType == CloudRecordStorage) {
                        mVideoViewShareModel.handleCloudRecordClick(data)
                    } else if (storageType == SDCardRecordStorage) {
                        mVideoViewShareModel.handleLocalRecordClick(data)
                    }
                }
            }

            "gotoDownload" -> {
                // Navigates using the shared model's selected date and storage, not this pane's
                // own storageType.
                lifecycleScope.launch {
                    videoRecordShareViewModel.navToRecordList(
                        calendar = playbackViewModel.playbackDate.value,
                        storage = playbackViewModel.storageType.value
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Appends the concrete subclass name so each pane's pause can be told apart.
        DHTraceLogger.debug("PlaybackStorageFragment","onPause"+this::class.simpleName)
    }

    /**
     * A missing thumbnail URL returns null. Otherwise the image is decrypted with the passwords
     * stored for the record's device, and a null device id is passed to that lookup as "".
     */
    override fun downloadAndDecryptBitmap(videoRecordBean: VideoRecordBean): Bitmap? {
        if (videoRecordBean.thumbUrl == null) {
            return null
        }
        val decryptImageUtil = DecryptImageUtil()
        return decryptImageUtil.decryptImage(
            videoRecordBean.thumbUrl, DecryptDeviceInfo().apply {
                deviceId = videoRecordBean.deviceId
                psws = DeviceDataManagerUtil.getDevicePwds(videoRecordBean.deviceId ?: "")
            }).bitmap
    }

    /**
     * What one day's query yields for this pane: records give HasData; a shared device without the
     * playback permission gives NoAuthority; hours that failed to load give ServerError; else NoData.
     */
    private fun queryRecordStatus(status: DayVideoRecordQueryStatus): PlaybackDayQuery {
        // Order matters: a shared device without RecordReplay that still has records yields
        // HasData. A shared device whose shareAuthority is null counts as index -1 and yields
        // NoAuthority before failed hours are checked.
        val playInfoBean = playbackViewModel.playInfoBean
        return when {
            status.dayVideoRecordBean.recordList.isNotEmpty() -> PlaybackDayQuery.HasData
            playInfoBean.accessSource == AccessSource.shareDevice
                    && (playInfoBean.shareAuthority?.indexOf(SharePermissionsType.RecordReplay) ?: -1) < 0 ->
                PlaybackDayQuery.NoAuthority

            status.hasFailHour -> PlaybackDayQuery.ServerError
            else -> PlaybackDayQuery.NoData
        }
    }

    /**
     * Asks the shared model to hide the record popup.
     */
    private suspend fun hidePopupForRecord() {
        mVideoViewShareModel.handleHidePop(MessageType.Record.name)
    }

    /**
     * Logs the storage that had no record, then notifies the shared model through handleNoRecord.
     */
    private suspend fun sendNoRecord(storage: RecordStorage) {
        DHTraceLogger.debug(
            "406176",
            "PlaybackStorageFragment === ON_POP_PLAY_INVALID ==== 沒有录像：$storage"
        )
        mVideoViewShareModel.handleNoRecord()
    }

    /**
     * Hide calls can omit hint because it defaults to an empty message.
     */
    abstract fun showStorageErrorHint(show: Boolean, hint: String = "")

    /**
     * Called with false whenever a query result arrives, except HasData from the day-record flow.
     */
    abstract fun showLoadingProgressBar(show: Boolean)

    /**
     * Shown only for HasData; every error status hides it.
     */
    abstract fun showRecordSeekBarLayout(show: Boolean)

    abstract fun showNonStorageErrorHint(show: Boolean, hint: String = "")
}
