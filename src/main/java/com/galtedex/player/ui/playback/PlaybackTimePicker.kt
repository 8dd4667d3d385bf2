/*
 * Shows a drawer popup with three wheels for hour, minute and second, each starting at the
 * matching field of the given Date. Confirming dismisses the popup, writes the chosen wheel
 * positions back into that same Date object and passes it to the callback. The close icon only
 * dismisses, leaving the Date untouched.
 */
package com.galtedex.player.ui.playback

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.DrawerPopupView
import com.galtedex.core.ui.pickerview.adapter.ArrayWheelAdapter
import com.galtedex.core.ui.wheelview.view.WheelView
import com.galtedex.player.R
import java.util.Date

class PlaybackTimePicker(
    context: Context,
    val hms: Date,
    var callback: OnSelectCallback
) : DrawerPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_one_day_landscape

    interface OnSelectCallback {
        fun onSelect(time: Date)
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }


        /**
         * 时
         */
        val wvHour = findViewById<WheelView>(R.id.wv_hour)
        // A wheel's index equals its value: index 7 shows "07", so currentItem can be written back
        // directly as the hour.
        val hours = (0..23).map { i -> String.format("%02d", i) }
        wvHour.adapter = ArrayWheelAdapter(hours)
        // Starts on the index equal to the Date's hour in the default time zone; minutes and
        // seconds below work the same way.
        wvHour.currentItem = hms.hours
        wvHour.setLabel("时")

        /**
         * 分
         */
        val wvMinute = findViewById<WheelView>(R.id.wv_minute)
        val minutes = (0..59).map { i -> String.format("%02d", i) }
        wvMinute.adapter = ArrayWheelAdapter(minutes)
        wvMinute.currentItem = hms.minutes
        wvMinute.setLabel("分")
        /**
         * 秒
         */
        val wvSecond = findViewById<WheelView>(R.id.wv_second)
        val seconds = (0..59).map { i -> String.format("%02d", i) }
        wvSecond.adapter = ArrayWheelAdapter(seconds)
        wvSecond.currentItem = hms.seconds
        wvSecond.setLabel("秒")

        findViewById<View>(R.id.tv_sure).setOnClickListener {
            dismiss()
            // The caller's Date is changed in place; its day, month and year stay as they were.
            hms.hours = wvHour.currentItem
            hms.minutes = wvMinute.currentItem
            hms.seconds = wvSecond.currentItem

            callback.onSelect(hms)
        }


    }
}
