/*
 * Shows a landscape drawer that lets the user pick one of the last seven days and, optionally, a
 * time-of-day range, then reports the choice through OnSelectCallback. onCreate fills a 7-column
 * grid from generateWeekList, with the day at selectPosition marked as checked. Tapping a day
 * moves the check through changeSelectPosition. The period row opens a WeekWheelPickerLandPopup,
 * and its confirmed wheel indices become startTime and endTime in seconds since midnight, which
 * setTimeSelect then displays. The confirm button passes the chosen day's timestamp, its position
 * and both times to the callback; handleDayCount rebuilds the list so that days with messages show
 * a dot.
 */
package com.galtedex.play2.ui.message.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.core.DrawerPopupView
import com.ralrevel.bean.EventPeriodTimeBean
import com.ralrevel.play.R
import com.galtedex.play2.bean.OneWeekBean
import com.galtedex.play2.view.getHorizontalCustomPopupView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale

/**
 * selectPosition is an index into the day list, where 0 is the oldest day and 6 is today;
 * generateWeekList and the confirm button both read it.
 */
class WeekSelectPickerLandPopup(
    context: Context,
    var selectPosition: Int,
    var callback: OnSelectCallback
) : DrawerPopupView(context) {


    lateinit var adapter: MsgFilterItemAdapter
    lateinit var dataList: List<OneWeekBean>
    override fun getImplLayoutId(): Int {
        return R.layout.message_week_select_landscape
    }

    /**
     * These hold seconds since midnight, with -1 meaning no range is chosen; the picker's confirm
     * listener sets both together.
     */
    var startTime = -1
    var endTime = -1
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.one_week_iv_close).setOnClickListener {
            dismiss()
        }
        var recyclerView: RecyclerView
        recyclerView = findViewById(R.id.rcv_list)
        recyclerView.layoutManager = GridLayoutManager(context, 7)
        adapter = MsgFilterItemAdapter()
        // The field is updated here, not only the check marks, so that the confirm button and a
        // later handleDayCount rebuild use the latest tapped day.
        adapter.setOnItemClickListener { adapter, view, position ->
            selectPosition = position
            changeSelectPosition(selectPosition)
        }
        recyclerView.adapter = adapter
        dataList = generateWeekList()
        adapter.submitList(dataList)

        findViewById<View>(R.id.layout_period).setOnClickListener {
            // The seconds are split back into hours, minutes and seconds; for example, 3725 gives
            // 1, 2 and 5.
            if (startTime != -1 && endTime != -1) {
                selectPeriod(
                    context,
                    startTime / 3600,
                    startTime % 3600 / 60,
                    startTime % 3600 % 60,
                    endTime / 3600,
                    endTime % 3600 / 60,
                    endTime % 3600 % 60
                )
            } else {
                // Passing -1 everywhere makes selectPeriod preset the wheels to 00:00:00 through
                // 23:59:59.
                selectPeriod(context, -1, -1, -1, -1, -1, -1)
            }
        }

        findViewById<View>(R.id.tv_sure).setOnClickListener {
            // If getItem gives null, the callback is skipped but the popup still closes.
            val item = adapter.getItem(selectPosition)
            if (item != null) {
                callback.onSelect(item.time, selectPosition, startTime, endTime)
            }
            dismiss()
        }
        // Each onCreate starts with no range, so the label shows the unset text until the user
        // confirms a period.
        startTime = -1
        endTime = -1
        setTimeSelect(startTime, endTime)
    }

    /**
     * 设置时间段显示
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    fun setTimeSelect(start: Int, end: Int) {
        // A range is shown only when both ends are set; otherwise the unset label is used.
        if (start != -1 && end != -1) {
            val startTime = formatTime(
                start / 3600,
                start % 3600 / 60,
                start % 3600 % 60
            )
            val endTime = formatTime(
                end / 3600,
                end % 3600 / 60,
                end % 3600 % 60
            )
            findViewById<TextView>(R.id.tv_name_value).text = "$startTime-$endTime"
        } else {
            findViewById<TextView>(R.id.tv_name_value).text = "未设置"
        }
    }

    fun formatTime(hours: Int, minutes: Int, seconds: Int): String {
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Starts from the current moment and steps back one day per loop, so each timestamp keeps the
     * current time of day. Inserting at the front leaves the oldest day first and today last.
     */
    fun generateWeekList(): List<OneWeekBean> {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("d", Locale.getDefault())
        val calendar = Calendar.getInstance(Locale.getDefault())


        val weekArray =
            arrayOf<String>("日", "一", "二", "三", "四", "五", "六")
        val list = LinkedList<OneWeekBean>()
        //从今天起往前取7天，最早的一天排在最前
        for (i in 0..6) {
            calendar.add(Calendar.DATE, if (i == 0) 0 else -1)
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekArray, which
            // starts with the Sunday label.
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            val dayOfMonth = dateFormat.format(calendar.time)
            // Here i counts days back from today, and that day ends up at index 6 - i, so for
            // example selectPosition 6 checks the i == 0 entry, which is today.
            val check = i == 6 - selectPosition
            DHTraceLogger.info("leer", "i :$i,check:$check")
            val oneWeekBean =
                OneWeekBean(weekArray[dayOfWeek - 1], dayOfMonth, calendar.time.time, check)
            list.add(0, oneWeekBean)
        }
        return list
    }

    /**
     * 处理指定日期是否显示小红点，设置items的dot属性后重新提交列表。
     *
     * @param pairList 时间戳与是否有消息的配对
     */
    public fun handleDayCount(pairList: List<Pair<Long, Boolean>>) {
        // A fresh list is built, so the check mark comes from the current selectPosition. Each
        // day's dot is cleared, then set on the first pair that falls on the same day and is true.
        val generateWeekList = generateWeekList()
        generateWeekList.map {
            it.hasDot = false
            for (pair in pairList) {
                if (areTimestampsInTheSameDay(it.time, pair.first)) {
                    //日期相同
                    if (pair.second) {
                        it.hasDot = true
                        break
                    }
                }
            }
        }
        adapter.submitList(generateWeekList)


    }

    /**
     * Clears every check and sets only the one at selectPosition; an out-of-range value leaves no
     * day checked. notifyDataSetChanged redraws all cells.
     */
    fun changeSelectPosition(selectPosition: Int) {
        var index = 0
        adapter.items.forEach {
            it.check = false
            if (index == selectPosition) {
                it.check = true
            }
            index++
        }
        adapter.notifyDataSetChanged()
    }

    class MsgFilterItemAdapter : BaseQuickAdapter<OneWeekBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_week_landspace_select, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: OneWeekBean?
        ) {
            // A checked day gets the shap_btn_normal background, and 0 removes the background from
            // unchecked days.
            holder.setText(R.id.tv_day_of_week, item?.weekNum)
                .setText(R.id.tv_day_of_month, item?.dayOfMonth)
                .setTextColor(
                    R.id.tv_day_of_month,
                    if (item?.check == true) Color.parseColor("#ffffff") else Color.parseColor("#ffffff")
                )
                .setBackgroundResource(
                    R.id.tv_day_of_month,
                    if (item?.check == true) R.drawable.shap_btn_normal else 0
                )

            val dotView = holder.getView<ImageView>(R.id.iv_dot)
            dotView.showByFlag(item?.hasDot == true)
            // The dot takes a different tint on the checked day so it stays visible against the
            // selected background.
            dotView.setColorFilter(
                if (item?.check == true) Color.parseColor("#ffffff")
                else Color.parseColor("#eb4d44")
            )
        }

    }

    /**
     * Both timestamps are read in the device's default time zone, and they count as the same day
     * when the year and the day-of-year both match.
     */
    fun areTimestampsInTheSameDay(
        timestamp1: Long,
        timestamp2: Long
    ): Boolean {
        val calendar1 = java.util.Calendar.getInstance()
        calendar1.timeInMillis = timestamp1

        val calendar2 = java.util.Calendar.getInstance()
        calendar2.timeInMillis = timestamp2

        return calendar1.get(Calendar.YEAR) == calendar2.get(java.util.Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(java.util.Calendar.DAY_OF_YEAR)
    }

    private fun selectPeriod(
        context: Context,
        mStartHour: Int,
        mStartMinute: Int,
        mStartSecond: Int,
        mEndHour: Int,
        mEndMinute: Int,
        mEndSecond: Int
    ) {
        // Builds two-digit wheel labels, hours 00–23 and minutes and seconds 00–59, each with a
        // trailing space. Because each wheel index equals its value, the confirm listener can use
        // the indices directly as numbers.
        val hours = ArrayList<String>()
        val minutes = ArrayList<String>()
        val seconds = ArrayList<String>()
        for (i in 0..9) {
            hours.add("0$i ")
            minutes.add("0$i ")
            seconds.add("0$i ")
        }
        for (i in 10..59) {
            if (i < 24) {
                hours.add(i.toString() + " ")
            }
            minutes.add(i.toString() + " ")
            seconds.add(i.toString() + " ")
        }


        val title = context.resources.getString(R.string.text_select_time)
        // Any -1 input falls back to a start of 0:0:0 and an end of 23:59:59.
        val bean = EventPeriodTimeBean(
            hours,
            minutes,
            seconds,
            if (mStartHour == -1) 0 else mStartHour,
            if (mStartMinute == -1) 0 else mStartMinute,
            if (mStartSecond == -1) 0 else mStartSecond,
            if (mEndHour == -1) 23 else mEndHour,
            if (mEndMinute == -1) 59 else mEndMinute,
            if (mEndSecond == -1) 59 else mEndSecond
        )
        val popupView = WeekWheelPickerLandPopup(context, title, bean)
        popupView.setConfirmListener {
            val currentStartHourSelectedIndex = popupView.currentStartHourSelectedIndex
            val currentStartMinuteSelectedIndex = popupView.currentStartMinuteSelectedIndex
            val currentStartSecondSelectedIndex = popupView.currentStartSecondSelectedIndex
            val currentEndHourSelectedIndex = popupView.currentEndHourSelectedIndex
            val currentEndMinuteSelectedIndex = popupView.currentEndMinuteSelectedIndex
            val currentEndSecondSelectedIndex = popupView.currentEndSecondSelectedIndex

            // Indices are turned into seconds; for example, 01:02:05 becomes 1*3600 + 2*60 + 5 =
            // 3725.
            startTime =
                currentStartHourSelectedIndex * 3600 + currentStartMinuteSelectedIndex * 60 + currentStartSecondSelectedIndex
            endTime =
                currentEndHourSelectedIndex * 3600 + currentEndMinuteSelectedIndex * 60 + currentEndSecondSelectedIndex
            setTimeSelect(startTime, endTime)
            popupView.dismiss()
        }
        popupView.getHorizontalCustomPopupView(context)
        popupView.show()
    }

    /**
     * Gets the chosen day's timestamp in milliseconds, its list position, and the start and end
     * seconds, which are -1 when no period was set.
     */
    interface OnSelectCallback {
        fun onSelect(time: Long, position: Int, startTime: Int, endTime: Int)
    }

}
