/*
 * Shows the last seven days, ending today, on a wheel inside a drawer and reports the chosen day.
 * onCreate builds the OneWeekBean list and starts the wheel at selectPosition. The confirm button
 * passes the chosen item's millis and index to OnSelectCallback and then dismisses the drawer. The
 * close icon dismisses without calling back.
 */
package com.galtedex.player.ui.message.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.DrawerPopupView
import com.galtedex.core.ui.pickerview.adapter.ArrayWheelAdapter
import com.galtedex.core.ui.wheelview.view.WheelView
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.player.R
import com.galtedex.player.bean.OneWeekBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale

class OneWeekLandscapePopup constructor(
    context: Context,
    val selectPosition: Int,
    var callback: OnSelectCallback
) : DrawerPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_one_week_landscape
    }

    override fun onCreate() {
        super.onCreate()
        val format = SimpleDateFormat("dd", Locale.getDefault())
        val instance = Calendar.getInstance(Locale.getDefault())

        // Steps back one day per pass from now and inserts each day at the front, so index 0 is
        // six days ago and index 6 is today. Each item's millis keeps the current time of day.
        val itemList: MutableList<OneWeekBean> = LinkedList()
        val lastWeekDays = arrayOf("日", "一", "二", "三", "四", "五", "六")
        for (i in 0..6) {
            instance.add(Calendar.DAY_OF_MONTH, if (i == 0) 0 else -1)
            val week = instance[Calendar.DAY_OF_WEEK]
            // The weekday label indexes lastWeekDays by DAY_OF_WEEK minus one, with Sunday as 1.
            // An item is checked when its list index, 6 - i, equals selectPosition; for example, 6
            // marks today, where i is 0.
            itemList.add(0, OneWeekBean(
                lastWeekDays[week - 1],
                format.format(instance.time),
                instance.time.time,
                i == 6-selectPosition
            ))
        }
        // The title shows the current year and month, not those of the selected day.
        findViewById<TextView>(R.id.tv_title).text = SimpleDateFormat(
            "yyyy-MM",
            Locale.getDefault()
        ).format(Date())

        val ivClose=findViewById<ImageView>(R.id.one_week_iv_close)
        ivClose.isFocusable=true
        ivClose.clickWithTrigger{
            dismiss()
        }

        val wvTime=findViewById<WheelView>(R.id.wv_time)
        wvTime.currentItem=selectPosition
        wvTime.adapter = ArrayWheelAdapter(itemList)

        findViewById<android.view.View>(R.id.tv_sure).setOnClickListener{
            val pos = wvTime.currentItem
            // The index sent back is the wheel position, so it maps directly onto the caller's
            // 0-to-6 selection index.
            callback.onSelect(itemList[pos].time, pos)
            dismiss()
        }
    }

    interface OnSelectCallback {
        fun onSelect(time: Long, position:Int)
    }
}
