/*
 * Shows a bottom sheet with the seven most recent days, today included, in one grid row. The user
 * picks one day and, optionally, a time-of-day range, and the choice is returned through the
 * callback when OK is pressed. The selectPosition field links three places: generateWeekList reads
 * it for the first check mark, item clicks rewrite it, and the OK button reads it. startTime and
 * endTime are seconds since midnight, with -1 meaning unset. selectPeriod opens a wheel picker
 * whose confirm writes both fields and refreshes the label through setTimeSelect.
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
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.bean.EventPeriodTimeBean
import com.ralrevel.play.R
import com.galtedex.play2.bean.OneWeekBean
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 *   desc   : 周选择器pop
 */
class WeekSelectPopup(
    context: Context,
    var selectPosition: Int,
    var startTime: Int,
    var endTime: Int,
    var callback: OnSelectCallback
): BottomPopupView(context) {


    /**
     * 最近七天数据源
     * */
    lateinit var dataList: List<OneWeekBean>

    /**
     * Assigned only in onCreate, so handleDayCount and changeSelectPosition throw if they are
     * called before the popup is created.
     */
    lateinit var adapter: MsgFilterItemAdapter


    override fun getImplLayoutId(): Int {
        return R.layout.smb_pop_one_week
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener { dismiss() }

        val rcvList = findViewById<RecyclerView>(R.id.rcv_list)
        // A span count of 7 puts all seven days side by side in a single row.
        rcvList.layoutManager = GridLayoutManager(context, 7)
        adapter = MsgFilterItemAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            adapter.getItem(position)
            // The field is updated so that the OK button reads the clicked day, and
            // changeSelectPosition then moves the check mark to it.
            selectPosition = position
            changeSelectPosition(position)
        }
        rcvList.adapter = adapter

        // This must run after selectPosition has its starting value, because generateWeekList uses
        // it to decide which day starts out checked.
        dataList = generateWeekList()
        adapter.submitList(dataList)
        findViewById<View>(R.id.layout_period).setOnClickListener {
            if (startTime != -1 && endTime != -1) {
                // The seconds of the day are split into parts; for example, 3725 becomes 1 hour, 2
                // minutes and 5 seconds.
                val sh = startTime / 3600
                val sm = startTime % 3600 / 60
                val ss = startTime % 3600 % 60
                val eh = endTime / 3600
                val em = endTime % 3600 / 60
                val es = endTime % 3600 % 60
                selectPeriod(
                    context,
                    sh,
                    sm,
                    ss,
                    eh,
                    em,
                    es
                )
            } else {
                // All six values are passed as -1, and selectPeriod replaces them with the
                // whole-day range 00:00:00 to 23:59:59.
                selectPeriod(context,
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    -1)
            }
        }
        findViewById<View>(R.id.btn_ok).setOnClickListener {
            // The list is ordered oldest first, so index 6 is today. When getItem yields null, no
            // callback is made, but the popup still dismisses.
            val item = adapter.getItem(selectPosition)
            if (item != null) {
                callback.onSelect(item.time, selectPosition, startTime, endTime )
            }
            dismiss()
        }

        // Shows the range that was passed in as soon as the sheet opens.
        setTimeSelect(startTime, endTime)

    }

    /**
     * Builds the label as start-end; for example, 0 and 86399 give 00:00:00-23:59:59. If either
     * value is -1, the unset placeholder text is shown instead.
     */
    fun setTimeSelect(startTime: Int, endTime: Int) {
        if (startTime != -1 && endTime != -1) {
            val sh = startTime / 3600
            val sm = startTime % 3600 / 60
            val ss = startTime % 3600 % 60
            var sTime = formatTime(sh, sm, ss)
            val eh = endTime / 3600
            val em = endTime % 3600 / 60
            val es = endTime % 3600 % 60
            var eTime = formatTime(eh, em, es)
            findViewById<TextView>(R.id.tv_name_value)!!.text = "$sTime-$eTime"
        } else {
            findViewById<TextView>(R.id.tv_name_value)!!.text = "未设置"
        }
    }

    /**
     * Each part is zero-padded to at least two digits.
     */
    fun formatTime(hours: Int, minutes: Int, seconds: Int) = String.format("%02d:%02d:%02d", hours, minutes, seconds)

    /**
     * 生成包含今天在内的最近七天的数据列表
     *
     * @return 按日期从早到晚排列的七天数据
     */
    fun generateWeekList(): List<OneWeekBean> {
        // 使用Calendar获取当前日期
        val sdf = SimpleDateFormat("d", Locale.getDefault()) // 用于获取日份
        // The calendar starts at the current moment, so each day's stored timestamp carries the
        // current time of day, not midnight.
        val calendar = Calendar.getInstance(Locale.getDefault())

        val weekDays = arrayOf("日", "一", "二", "三", "四", "五", "六")
        val weekDaysList = ArrayList<OneWeekBean>()
        // 从今天起向前遍历七天
        for (i in 0 until 7) {
            // The first pass stays on today, and each later pass steps back one day, so i counts
            // days ago.
            calendar.add(Calendar.DAY_OF_MONTH, if (i == 0) 0 else -1)
            // 获取星期几
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            // 获取日份
            val dayOfMonth = sdf.format(calendar.time)
            // Because each day is inserted at the front, day i ends up at index 6 - i. For
            // example, selectPosition 6 checks i = 0, which is today.
            val check = i == (6 - selectPosition)
            DHTraceLogger.info("weekpop","i :$i,check:$check")
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekDays. Inserting
            // at index 0 leaves the list oldest first.
            weekDaysList.add(0, OneWeekBean(weekDays[dayOfWeek - 1], dayOfMonth, calendar.time.time, check))
        }


        return weekDaysList
    }

    /**
     * 根据事件时间标记有事件的日期
     * */
    fun handleDayCount(pairList: List<Pair<Long, Boolean>>) {
        // Every dot is cleared first, then set again if any pair flagged true falls on the same
        // calendar day as the item. The labeled return leaves only the current pair's lambda.
        adapter.items.forEach {
            it.hasDot = false
            pairList.forEach { pair ->
                if (areTimestampsInTheSameDay(pair.first, it.time) && pair.second) {
                    it.hasDot = true
                    return@forEach
                }
            }
        }
        // A full refresh is done because any of the seven items may have changed its dot.
        adapter.notifyDataSetChanged()
    }

    fun changeSelectPosition(selectPosition: Int) {
        // After this loop, at most one item is checked; none is checked if the position is out of
        // range.
        adapter.items.forEachIndexed { index, oneWeekBean ->
            oneWeekBean.check = false
            if (index == selectPosition) {
                oneWeekBean.check = true
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 判断两个时间戳对应的日期是否为同一天
     * @param timestamp1 时间戳1
     * @param timestamp2 时间戳2
     * @return 如果两个时间戳在同一天则返回true，否则返回false
     */
    fun areTimestampsInTheSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        // 创建Calendar实例并设置为timestamp1对应的时间
        val calendar1 = Calendar.getInstance().apply { timeInMillis = timestamp1 }
        // 创建另一个Calendar实例并设置为timestamp2对应的时间
        val calendar2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }
        // 比较两个Calendar实例的年和一年中的第几天
        return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
                && calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]
    }

    /**
     * Defaults fill any -1 value, and the picker's confirm writes startTime and endTime back in
     * seconds.
     */
    private fun selectPeriod(
        context: Context,
        sh: Int,
        sm: Int,
        ss: Int,
        eh: Int,
        em: Int,
        es: Int
    ) {
        val hourList = ArrayList<String>()
        val minList = ArrayList<String>()
        val secList = ArrayList<String>()
        // The labels start at 00, so a wheel's selected index equals its numeric value. This is
        // what lets the confirm handler use the indices directly.
        for (i in 0..9) {
            hourList.add("0$i ")
            minList.add("0$i ")
            secList.add("0$i ")
        }
        // Hours stop at 23, while minutes and seconds run to 59; every label ends with a space.
        for (i in 10..59) {
            if (i < 24) {
                hourList.add("$i ")
            }
            minList.add("$i ")
            secList.add("$i ")
        }

        // 未设置时默认整天 00:00:00-23:59:59
        val list = EventPeriodTimeBean(
            hourList,
            minList,
            secList,
            if (sh == -1) 0 else sh,
            if (sm == -1) 0 else sm,
            if (ss == -1) 0 else ss,
            if (eh == -1) 23 else eh,
            if (em == -1) 59 else em,
            if (es == -1) 59 else es
        )
        val pop = WeekWheelPickerPopup(
            context,
            context.resources.getString(R.string.text_select_time),
            list
        )
        pop.setConfirmListener {
            val curSh: Int = pop.getCurrentStartHourSelectedIndex()
            val curSm: Int = pop.getCurrentStartMinuteSelectedIndex()
            val curSs: Int = pop.getCurrentStartSecondSelectedIndex()
            // For example, 01:02:05 becomes 3600 + 120 + 5 = 3725 seconds.
            startTime = curSh * 3600 + curSm * 60 + curSs
            val curEh: Int = pop.getCurrentEndHourSelectedIndex()
            val curEm: Int = pop.getCurrentEndMinuteSelectedIndex()
            val curEs: Int = pop.getCurrentEndSecondSelectedIndex()
            endTime = curEh * 3600 + curEm * 60 + curEs
            setTimeSelect(startTime, endTime)
            pop.dismiss()
        }
        // The builder is given isDestroyOnDismiss twice, and the later call with true is the one
        // that takes effect.
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .isLightStatusBar(false)
            .isLightNavigationBar(false)
            .hasShadowBg(true)
            .isDestroyOnDismiss(true)
            .isClickThrough(false)
            .isViewMode(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .asCustom(pop)
            .show()
    }


    /**
     * Receives the chosen day's timestamp, its index, and the range in seconds, which is -1 when
     * unset. Because it is a fun interface, a lambda can be passed.
     */
    fun interface OnSelectCallback {
        fun onSelect(time: Long, position: Int, startTime: Int, endTime: Int)
    }

    /**
     * Binds one OneWeekBean to each grid cell, showing the weekday, the day of the month, and an
     * optional dot.
     */
    class MsgFilterItemAdapter :
        BaseQuickAdapter<OneWeekBean, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_week_select, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OneWeekBean?) {
            // A checked day shows white text on shap_btn_normal; other days show black text, and
            // passing 0 clears the background.
            holder.setText(R.id.tv_day_of_week, item?.weekNum).setText(R.id.tv_day_of_month,item?.dayOfMonth)
                .setTextColor(R.id.tv_day_of_month, if (item != null && item.check) Color.parseColor("#ffffff") else Color.parseColor("#000000"))
                .setBackgroundResource(R.id.tv_day_of_month,if (item != null && item.check)R.drawable.shap_btn_normal else 0)
            val ivDot = holder.getView<ImageView>(R.id.iv_dot)
            // The dot appears only when hasDot is set, tinted white on the checked day and red on
            // the others.
            ivDot.showByFlag(item != null && item.hasDot)
            ivDot.setColorFilter(if (item != null && item.check) Color.parseColor("#ffffff") else Color.parseColor("#eb4d44"))
        }

    }


}
