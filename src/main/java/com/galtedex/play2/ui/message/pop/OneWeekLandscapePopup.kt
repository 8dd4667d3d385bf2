/*
 * Shows a side drawer whose wheel lists the last seven days, oldest first and today last, and
 * reports the chosen day through OnSelectCallback. onCreate builds the day list, sets the title
 * and the wheel, and wires two buttons. The confirm button reads the wheel's current item, reports
 * that day's time and index, then dismisses. The close icon only dismisses.
 */
package com.galtedex.play2.ui.message.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.DrawerPopupView
import com.ralrevel.play.R
import com.galtedex.core.ui.pickerview.adapter.ArrayWheelAdapter
import com.galtedex.core.ui.wheelview.view.WheelView
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.play2.bean.OneWeekBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * 横屏切换周的
 *
 */
class OneWeekLandscapePopup(
    context: Context,
    val selectPosition: Int,
    var callback: OnSelectCallback
) : DrawerPopupView(context) {

    interface OnSelectCallback {
        /**
         * time is the epoch millis of the chosen day at the clock time when the popup was built.
         * position is its index in the oldest-first list, from 0 to 6.
         */
        fun onSelect(time: Long, position: Int)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_new_week_landscape
    }

    /**
     * 弹窗构建回调
     */
    override fun onCreate() {
        super.onCreate()
        val urlFormat = SimpleDateFormat("dd", Locale.getDefault())
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())

        val data = LinkedList<OneWeekBean>()
        val weeks = arrayOf(
            "日", "一", "二", "三", "四", "五", "六"
        )

        // Index i stands for i days before today, and each day is put at the front, so it ends up
        // at list position 6 - i. With selectPosition 6, index 0 (today) is checked and lands at
        // position 6, the same index the wheel starts on. A selectPosition outside 0..6 checks no
        // day.
        for (index in 0..6) {
            //获取之前n天,n为index,包括0
            calendar.add(Calendar.DATE, if (index == 0) 0 else -1)
            val weekNum = calendar[Calendar.DAY_OF_WEEK]
            val dayOfMonth = urlFormat.format(calendar.time)
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
            // weeks starting from 日.
            val weekRes = weeks[weekNum - 1]
            val check = index == 6 - selectPosition
            data.add(0, OneWeekBean(weekRes, dayOfMonth, calendar.time.time, check))
        }

        // 初始化标题
        val titleView = findViewById<TextView>(R.id.tv_title)
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        titleView.text = dateFormat.format(Date())
        // 初始化按钮
        val ivClose = findViewById<ImageView>(R.id.one_week_iv_close)
        ivClose.isFocusable = true
        ivClose.clickWithTrigger {
            dismiss()
        }

        val wheelTime = findViewById<WheelView>(R.id.wv_time)

        //设置当前焦点位置
        wheelTime.currentItem = selectPosition

        wheelTime.setAdapter(ArrayWheelAdapter(data))

        findViewById<View>(R.id.tv_sure).setOnClickListener {
            val currentPosition = wheelTime.currentItem
            // currentItem indexes the same oldest-first list, so it also serves as the reported
            // position.
            callback.onSelect(data[currentPosition].time, currentPosition)
            dismiss()
        }

    }
}
