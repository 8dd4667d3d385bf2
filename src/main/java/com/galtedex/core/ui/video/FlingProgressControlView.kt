/*
 * Shows a seek preview while a swipe is in progress: it turns a drag distance into a time offset
 * inside a range in epoch seconds, clamps the result, updates the time labels and progress bar and
 * hands the new time to a callback. The Int overload turns start and end into a Date and a
 * duration, then passes them to the Date overload, which does all the arithmetic. The last result
 * stays in fields that getSeekTime and getProgress read afterwards. Every touch is taken by the
 * view itself.
 */
package com.galtedex.core.ui.video

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralrevel.common.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class FlingProgressControlView(context: Context) : RelativeLayout(context) {

    private var mTimeView: TextView
    private var mTimeEndView: TextView
    private var mProgress: ProgressBar
    /**
     * A swipe of this length covers the whole duration; being negative, it makes a negative
     * distance give a positive, forward offset.
     */
    private val fullMoveDistance = -1000 //快进的完整滑动距离

    var landscape = false
    private var progressStuff = 0
    private var seekTimeStamp = 0

    private val startCalendar = Calendar.getInstance()
    private val currentCalendar = Calendar.getInstance()
    private val endCalendar = Calendar.getInstance()

    /**
     * Formats with the device's default time zone, so labels show local clock time.
     */
    val format = SimpleDateFormat("HH:mm:ss")

    fun setTime(
            distance: Float, startTime: Int?,
            endTime: Int?, currentTimeStamp: Int?, callback: (Int?) -> Unit?
    ) {
        if (distance == 0f) return
        if (startTime == null) return
        if (endTime == null) return
        if (currentTimeStamp == null) return
        val startDate = Date(startTime * 1000L)
        mTimeEndView.text = format.format(endTime * 1000L)
        // Duration is the range length in seconds, e.g. 1000 to 4600 gives 3600.
        setTime(distance, startDate, (endTime - startTime), currentTimeStamp, callback)
    }

    fun setTime(
            distance: Float, startTime: Date?,
            duration: Int?, currentTimeStamp: Int?, callback: (Int?) -> Unit?
    ) {
        if (distance == 0f) return
        if (duration == null) return
        if (startTime == null) return
        if (currentTimeStamp == null) return
        seekTimeStamp = currentTimeStamp
        startCalendar.time = startTime
        // The start comes back as whole epoch seconds to compare with currentTimeStamp.
        val startTimeStamp = (startCalendar.timeInMillis / 1000).toInt()
        endCalendar.time = startTime
        endCalendar.add(Calendar.SECOND, duration)
        // Example: duration 3600 and distance -500 give a move of (-500*3600)/-1000 = 1800 seconds
        // ahead. A target before the start is clamped to start+1, and one past the end to end-1.
        val endTimeStamp = (endCalendar.timeInMillis / 1000).toInt()
        //distance 负数快进 正数后退
        //根据distance占fullMoveDistance的比率按总时长换算快进的时间
        var moveStamp = (distance.toInt() * duration) / fullMoveDistance
        //合法验证
        seekTimeStamp = when {
            //低于开头
            currentTimeStamp + moveStamp < startTimeStamp -> startTimeStamp + 1
            //超过末尾
            currentTimeStamp + moveStamp > endTimeStamp -> endTimeStamp - 1
            //其他
            else -> currentTimeStamp + moveStamp
        }
        currentCalendar.timeInMillis = seekTimeStamp * 1000L
        val currentTime = currentCalendar.time
        mTimeView.text = format.format(currentTime)
        mProgress.max = duration
        // Progress is seconds from the start against a max of duration, so it stays between 0 and
        // duration.
        mProgress.progress = seekTimeStamp - startTimeStamp
        progressStuff = seekTimeStamp - startTimeStamp
        // The callback receives the absolute seek time in epoch seconds, not the offset.
        callback(seekTimeStamp)
    }

    fun getProgress(): Int = progressStuff

    fun getSeekTime(): Int = seekTimeStamp

    fun setScreen(landscape: Boolean) {
        this.landscape = landscape
        // Passing false does not make the bar visible again.
        if (landscape) mProgress.visibility = View.GONE
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.video_fling_control, this)
        mTimeView = findViewById(R.id.tv_time)
        mTimeEndView = findViewById(R.id.tv_time_end)
        mProgress = findViewById(R.id.progress_play)
        if (landscape) mProgress.visibility = View.GONE
    }

    /**
     * Returning true without calling super stops children from getting events and keeps them from
     * views underneath.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
