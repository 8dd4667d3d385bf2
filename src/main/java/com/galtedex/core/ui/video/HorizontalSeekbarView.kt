/*
 * Wraps a seek bar between two time labels for a range given in epoch seconds. setData fills both
 * labels and sets the bar max to the range length; setProgress then moves the thumb and rewrites
 * the left label to the absolute time at that offset. isSeeking is only stored here, set through
 * seek or setPbFloat, for callers to read. The change listener goes straight to the inner bar.
 */
package com.galtedex.core.ui.video

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.ralrevel.common.R
import java.text.SimpleDateFormat
import java.util.Calendar

class HorizontalSeekbarView(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {

    private var mStartTimeView: TextView
    private var mEndTimeView: TextView
    private var mSeekbar: AppCompatSeekBar

    /**
     * One calendar is reused for every conversion, so each format call must follow its own
     * timeInMillis assignment.
     */
    val startCalendar: Calendar = Calendar.getInstance()
    private var startTime: Int? = null

    val format = SimpleDateFormat("HH:mm:ss")
    var isSeeking: Boolean = false
    var seekTimeStamp: Int = 0


    fun setData(startTime: Int?, endTime: Int?) {
        if (startTime == null) return
        if (endTime == null) return
        this.startTime = startTime
        startCalendar.timeInMillis = startTime * 1000L
        mStartTimeView.text = format.format(startCalendar.time)
        startCalendar.timeInMillis = endTime * 1000L
        mEndTimeView.text = format.format(startCalendar.time)
        // One bar unit is one second, e.g. 1000 to 4600 gives max 3600.
        mSeekbar.max = (endTime - startTime)
    }

    /**
     * True once the left label holds any text, such as after setData or setTimeText.
     */
    fun isUse(): Boolean = !TextUtils.isEmpty(mStartTimeView.text.toString())


    fun seek(isSeeking: Boolean) {
        this.isSeeking = isSeeking
    }

    fun setProgress(progress: Int) {
        mSeekbar.progress = progress
        // Skipped until setData has stored a start; with start 1000 and progress 60 the label
        // shows the time of 1060.
        startTime?.run {
            startCalendar.timeInMillis = ((this + progress) * 1000L)
            mStartTimeView.text = format.format(startCalendar.time)
        }
    }

    /** Marks the bar as being moved by the rocker (fast forward/back), as a drag does. */
    fun setPbFloat() = seek(true)

    /** Shows the time the thumb is dragged to in the start label. */
    fun setTimeText(text: String) {
        mStartTimeView.text = text
    }

    fun setOnSeekBarChangeListener(
        callback: SeekBar.OnSeekBarChangeListener
    ) {
        mSeekbar.setOnSeekBarChangeListener(callback)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.video_seekbar, this)
        mStartTimeView = findViewById(R.id.tv_start_time)
        mEndTimeView = findViewById(R.id.tv_end_time)
        mSeekbar = findViewById(R.id.seekbar)
    }
}
