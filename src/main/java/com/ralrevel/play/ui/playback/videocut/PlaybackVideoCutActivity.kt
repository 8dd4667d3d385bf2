/*
 * Lets the user choose a clip range on a recording timeline and returns that range to the calling
 * screen. The view model sets up the player from the launch intent. It then feeds the screen
 * through flows: recorded periods, playback progress, selection changes, tip messages and a close
 * signal. Range changes made on the timeline go back to the view model through a callback. Tapping
 * the duration label opens a wheel picker whose confirmed range is pushed back onto the timeline.
 * The download button checks the range and finishes with a result intent.
 */
package com.ralrevel.play.ui.playback.videocut

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.ralrevel.bean.EventPeriodTimeBean
import com.ralrevel.play.R
import com.ralrevel.play.databinding.LayoutPlayPlaybackVideocutBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.getDp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import kotlinx.coroutines.launch

@Route(path = "/play/videoCut")
class PlaybackVideoCutActivity :
    BaseActivity<LayoutPlayPlaybackVideocutBinding>(LayoutPlayPlaybackVideocutBinding::inflate) {
    private val viewModel: PlaybackVideoCutViewModel by viewModels()

    /* 传入的裁剪起始时间戳*/
    var seekTime: Long = 0

    /**
     * Only a true value from the close flow finishes the screen; false values are ignored.
     */
    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            viewModel.uiCloseActivityFlow.collect {
                if (it) {
                    finish()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViewSMB() {

        val playVideo = actViewBinding.playWindow
        // Passes the launch intent and the lifecycle so the view model can configure the playback
        // window.
        viewModel.setupPlayWindow(this@PlaybackVideoCutActivity,intent,playVideo,lifecycle)

        actViewBinding.btnDownload.setOnClickListener {
            goDownload()
        }

        actViewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // The timeline reports start and end seconds plus an isHandUp flag, and the view model
        // decides what to do with them.
        actViewBinding.videoCutView.selectTimeChangeCallback = { startSecond, endSecond, isHandUp ->
            viewModel.selectTimeChange(startSecond, endSecond, isHandUp)
        }

        lifecycleScope.launch {
            viewModel.recordList.collect {
                //设置录像时段列表
                actViewBinding.videoCutView.setVideoBlockSecondList(it)
                // Opens the timeline three minutes before the first recorded period, clamped at
                // zero: a period starting at 3600 s shows from 3420 s, and one starting at 100 s
                // shows from 0.
                it.firstOrNull()?.let { period ->
                    //设置初始展示为第一个录像前移3min
                    actViewBinding.videoCutView.setStartSecond(max(period.first - 3 * 60, 0))
                }
            }
        }

        //拖动响应控件的显示status
        lifecycleScope.launch {
            viewModel.dragViewVisible.collect {
                actViewBinding.dragView.isVisible = it
                if (it) {
                    // The drag area's default height is half of 40% of the screen height on
                    // screens taller than 1920 px, or half of 35% otherwise. For example, 2400 px
                    // gives 480 and 1920 px gives 336.
                    val p = if (ScreenUtils.getScreenHeight(this@PlaybackVideoCutActivity) > 1920) {
                        0.4f
                    } else {
                        0.35f
                    }

                    actViewBinding.videoDrag.setDefaultHeight((ScreenUtils.getScreenHeight(this@PlaybackVideoCutActivity) * p * 0.5f).toInt())
                }
            }
        }

        //播放时进度变化
        lifecycleScope.launch {
            viewModel.currentProgress.collect {
                actViewBinding.videoCutView.setCurrentProgress(it)
            }
        }

        //选择时长变化
        lifecycleScope.launch {
            // The emitted duration is only a trigger: the label text comes from the view model's
            // start and end timestamps, in seconds, shown as HH:mm:ss in the default time zone.
            viewModel.selectDuration.collect {
                val start = viewModel.startTimestamp
                val end = viewModel.endTimestamp
                val resultStr = "${formatTimestampShort(start)}－${formatTimestampShort(end)}"
                actViewBinding.tvVideoCutDuration.text = resultStr
                DHTraceLogger.debug("selectDuration:${resultStr}")

            }

        }


        //提示内容变化
        lifecycleScope.launch {
            // Every tip the view model emits is shown as a toast.
            viewModel.mTipState.collect {
                toast(
                    it
                )
            }
        }

        // The incoming start timestamp is in seconds, and 0 means none was passed.
        seekTime = intent.getLongExtra(
            "play_record_cut_start_timestamp",
            0
        )
        // When a start timestamp was passed, it is turned into a timeline second and the view is
        // scrolled there.
        if (seekTime > 0) {
            val seconds =
                viewModel.calSecondsFromDateTime(seekTime.toInt())
            actViewBinding.videoCutView.setStartSecond(seconds)
        }

        actViewBinding.tvVideoCutDuration.setOnClickListener {
            val start = viewModel.startTimestamp
            val end = viewModel.endTimestamp
            // Splits the current start and end timestamps, which are seconds and so multiplied by
            // 1000 for Date, into hour, minute and second in the default time zone to preselect
            // the picker.
            val calendar = Calendar.getInstance()
            calendar.time = Date(start * 1000)
            val mStartHour = calendar[Calendar.HOUR_OF_DAY]
            val mStartMinute = calendar[Calendar.MINUTE]
            val mStartSecond = calendar[Calendar.SECOND]
            calendar.time = Date(end * 1000)
            val mEndHour = calendar[Calendar.HOUR_OF_DAY]
            val mEndMinute = calendar[Calendar.MINUTE]
            val mEndSecond = calendar[Calendar.SECOND]
            selectPeriod(
                this@PlaybackVideoCutActivity,
                mStartHour,
                mStartMinute,
                mStartSecond,
                mEndHour,
                mEndMinute,
                mEndSecond
            )
        }
    }

    /**
     * Validates the selected range and, if it passes, returns it to the caller as seconds.
     */
    private fun goDownload() {
        val start = viewModel.startTimestamp
        val end = viewModel.endTimestamp
        // 检查剪辑时段时长（秒）
        if ((end - start) < 30) {
            toast(R.string.Video_Records_Less_30s)
            return
        }

        // 检查剪辑时段范围内是否包含设备端可下载的时段
        if (viewModel.checkDownloadable(
                start,
                end
            )
        ) {
            val intent = Intent()
            // With a passed start timestamp, both ends are moved onto that timestamp's calendar
            // day while keeping their time of day. The values go to milliseconds for the
            // conversion and back to seconds afterward, so a 10:00:00 start on another day becomes
            // 10:00:00 on the passed day.
            if (seekTime > 0) {
                val convertToSameDayWithTimeStart = convertToSameDayWithTime(
                    start * 1000,
                    seekTime * 1000
                )
                val convertToSameDayWithTimeEnd =
                    convertToSameDayWithTime(end * 1000, seekTime * 1000)
                intent.putExtra(
                    "play_record_cut_start_timestamp",
                    convertToSameDayWithTimeStart / 1000
                )
                intent.putExtra(
                    "play_record_cut_end_timestamp",
                    convertToSameDayWithTimeEnd / 1000
                )
            } else {
                intent.putExtra(
                    "play_record_cut_start_timestamp",
                    start
                )
                intent.putExtra(
                    "play_record_cut_end_timestamp",
                    end
                )
            }

            // The result carries both extras under the same keys used for input; when the range is
            // not downloadable, no result is set.
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            toast(R.string.Video_Records_Not_Found)
            return
        }
    }

    /**
     * Takes millisecond timestamps and compares year, month and day of month in the default time
     * zone; the time of day is ignored.
     */
    fun isSameDay(timestampA: Long, timestampB: Long): Boolean {
        val calendarA = Calendar.getInstance(TimeZone.getDefault())
        calendarA.timeInMillis = timestampA

        val calendarB = Calendar.getInstance(TimeZone.getDefault())
        calendarB.timeInMillis = timestampB

        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR) &&
                calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH) &&
                calendarA.get(Calendar.DAY_OF_MONTH) == calendarB.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * If both millisecond timestamps fall on the same day, the first is returned unchanged.
     * Otherwise the first one's year, month and day are replaced by the second's, keeping its
     * hour, minute, second and millisecond.
     */
    fun convertToSameDayWithTime(timestampA: Long, timestampB: Long): Long {
        val calendarA = Calendar.getInstance(TimeZone.getDefault())
        calendarA.timeInMillis = timestampA

        val calendarB = Calendar.getInstance(TimeZone.getDefault())
        calendarB.timeInMillis = timestampB

        if (isSameDay(timestampA, timestampB)) {
            return timestampA
        }

        calendarA.set(
            calendarB.get(Calendar.YEAR),
            calendarB.get(Calendar.MONTH),
            calendarB.get(Calendar.DAY_OF_MONTH)
        )
        return calendarA.timeInMillis
    }

    /**
     * Input is in seconds and is scaled to milliseconds for Date; the pattern puts the time before
     * the day, month and year.
     */
    fun formatTimestamp(timestamp: Long): String {
        val sdf = SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault())
        val date = Date(timestamp * 1000)
        return sdf.format(date)
    }

    /**
     * Input is in seconds; only the time of day is shown, which is the form used by the duration
     * label.
     */
    fun formatTimestampShort(timestamp: Long): String {
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val date = Date(timestamp * 1000)
        return sdf.format(date)
    }

    /**
     * Uses the playback-cut color for the status bar with light status bar text, and fits content
     * to system windows.
     */
    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.playback_cut_status_bar, statusBarDarkFont = false, fitsSystemWindows = true)
    }

    /**
     * 选择事件时段
     */
    private fun selectPeriod(
        context: Context,
        mStartHour: Int,
        mStartMinute: Int,
        mStartSecond: Int,
        mEndHour: Int,
        mEndMinute: Int,
        mEndSecond: Int
    ) {
        // The wheel entries are zero-padded with a trailing space: 24 hours (00–23) and 60 minutes
        // and seconds (00–59). Each entry's index equals its numeric value, which the confirm
        // listener relies on when it reads indices as times.
        val hour = ArrayList<String>()
        val minute = ArrayList<String>()
        val second = ArrayList<String>()
        for (i in 0..9) {
            hour.add("0$i" + " ")
            minute.add("0$i" + " ")
            second.add("0$i" + " ")
        }
        for (i in 10..59) {
            if (i < 24) {
                hour.add("$i" + " ")
            }
            minute.add("$i" + " ")
            second.add("$i" + " ")
        }
        // A value of -1 means unset, so the start defaults to 00:00:00 and the end to 23:59:59.
        // Calendar fields from the label click are never -1, so these defaults apply only to other
        // inputs.
        val startHour = if (mStartHour == -1) 0 else mStartHour
        val startMinute = if (mStartMinute == -1) 0 else mStartMinute
        val startSecond = if (mStartSecond == -1) 0 else mStartSecond
        val endHour = if (mEndHour == -1) 23 else mEndHour
        val endMinute = if (mEndMinute == -1) 59 else mEndMinute
        val endSecond = if (mEndSecond == -1) 59 else mEndSecond
        val mSelectTimePopWindow = CutTimeWheelPickerPopup(
            context,
            context!!.resources.getString(R.string.text_select_time),
            EventPeriodTimeBean(
                hour, minute, second, startHour, startMinute, startSecond,
                endHour, endMinute, endSecond
            )
        )
        // 设置确认监听器，获取用户选择的时间
        mSelectTimePopWindow.setConfirmListener {
            // 获取用户选择的时间
            val startHour = mSelectTimePopWindow.currentStartHourSelectedIndex
            val startMinute = mSelectTimePopWindow.currentStartMinuteSelectedIndex
            val startSecond = mSelectTimePopWindow.currentStartSecondSelectedIndex
            val endHour = mSelectTimePopWindow.currentEndHourSelectedIndex
            val endMinute = mSelectTimePopWindow.currentEndMinuteSelectedIndex
            val endSecond = mSelectTimePopWindow.currentEndSecondSelectedIndex

            // Converts the picked indices to seconds of the day, so 01:02:03 becomes 3723.
            val startTimeSecond = startHour * 3600 + startMinute * 60 + startSecond
            val endTimeSecond = endHour * 3600 + endMinute * 60 + endSecond

            // 剪辑时长不超过10分钟
            if (endTimeSecond - startTimeSecond > 600) {
                toast(getString(R.string.Video_Playback_Cut_Tip_Duration))
                return@setConfirmListener
            }
            mSelectTimePopWindow.dismiss()
            // The popup is dismissed first, then the confirmed seconds of the day are applied to
            // the timeline, which reports the change through its selection callback.
            actViewBinding.videoCutView.setTimePicker(startTimeSecond, endTimeSecond)
        }
        // 展示popupWindow
        XPopup.Builder(context).hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .isLightStatusBar(false)
            .isLightNavigationBar(false)
            .hasShadowBg(true) // 背景会变暗
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .isClickThrough(false)
            .isViewMode(false)
            .dismissOnTouchOutside(true)
            .popupHeight(ScreenUtils.getScreenHeight(context) - getDp(96f).toInt())
            .autoDismiss(true)
            .asCustom(mSelectTimePopWindow).show()
    }

    /**
     * Nothing is loaded here; all data reaches the screen through the view model flows collected
     * in initViewSMB.
     */
    override fun initDataSMB() {

    }
}
