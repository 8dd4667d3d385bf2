/*
 * Shows a bottom sheet for picking one of the last seven days and a time-of-day window, then hands
 * the choice to an OnSelectCallback. onCreate builds the seven day entries, oldest first with
 * today last, and feeds them to MsgFilterItemAdapter in a seven-column grid. It also wires the
 * close, item, period and save handlers. The chosen period lives in six mutable hour/minute/second
 * fields that selectPeriod, setEventPeriodText and the save handler share, while mSelectPosition
 * tracks the checked grid index. For cloud devices, queryUserMessageDate then marks the days that
 * the server reports as having messages.
 */
package com.ralrevel.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateParam
import com.talberel.base.business.BusinessException
import com.talberel.huadesign.button.HDButton
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.bean.OneDayTimeBean
import com.ralrevel.bean.OneWeekBean
import com.ralrevel.common.R
import com.ralrevel.widget.dialog.PeriodTimeWheelPickerDialog
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.protocol.projson.SmbCommonApi

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale

import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class OneWeekPopup(baseContext: Context, val fragmentManager: FragmentManager, val selectPosition: Int, var callback:OnSelectCallback,var param: GetUserMessageDateParam, val startTime: OneDayTimeBean, val endTime: OneDayTimeBean, val isCloudDevice :Boolean) :
    BottomPopupView(baseContext) {
    private lateinit var mEventPeriodTextView: TextView
    private lateinit var mSaveButton: HDButton

    /**
     * Start and end period parts begin as copies of the passed beans. An hour of -1 means no
     * period is set: onCreate then shows the full-day text, and selectPeriod opens the wheels at
     * 00:00:00 to 23:59:59.
     */
    private var mStartHour = startTime.hour
    private var mStartMinute = startTime.minute
    private var mStartSecond = startTime.second
    private var mEndHour = endTime.hour
    private var mEndMinute = endTime.minute
    private var mEndSecond = endTime.second
    /**
     * Grid index of the checked day, from 0 (oldest) to 6 (today). It starts from the constructor
     * value and item clicks update it.
     */
    private var  mSelectPosition = selectPosition
    override fun getImplLayoutId(): Int {
        return R.layout.pop_one_week

    }

   /**
    * Assigned in onCreate; queryUserMessageDate reads its items, so that query runs only after the
    * adapter exists.
    */
   lateinit var adapter: MsgFilterItemAdapter

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val simpleDateFormat = SimpleDateFormat("d", Locale.getDefault())
        val calendar = Calendar.getInstance(Locale.getDefault())
        val weekData = LinkedList<OneWeekBean>()
        val week = arrayOf(resources.getString(R.string.message_headdate_sunday),
            resources.getString(R.string.message_headdate_monday),
            resources.getString(R.string.message_headdate_tuesday),
            resources.getString(R.string.message_headdate_wednesday),
            resources.getString(R.string.message_headdate_thursday),
            resources.getString(R.string.message_headdate_friday),
            resources.getString(R.string.message_headdate_saturday))
        // Walk back from today over the last seven days, inserting each at the front so today ends up last
        for (i in 0..6) {
            // The first pass keeps today and each later pass steps back one day, so the calendar
            // visits today through six days ago.
            val num : Int = if(i == 0) 0 else -1
            calendar.add(Calendar.DAY_OF_MONTH,num)
            // Day i lands at list index 6 - i, so testing i == 6 - selectPosition checks the entry
            // at index selectPosition; with selectPosition 6, i = 0 (today) is checked.
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1 into the Sunday-first name
            // array.
            val items = OneWeekBean(week[calendar.get(Calendar.DAY_OF_WEEK)-1],
                simpleDateFormat.format(calendar.time),calendar.time.time,i==(6 - selectPosition),false
            )
            DHTraceLogger.info("leer","i :$i,check:${items.check}")
            weekData.add(0,items)
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }



        val rcvList = findViewById<RecyclerView>(R.id.rcv_list)
        rcvList.layoutManager = GridLayoutManager(context,7)
        adapter = MsgFilterItemAdapter()
        // Moves the single check mark: clears the previously checked item, checks the tapped one
        // and redraws the whole list.
        adapter.setOnItemClickListener { _, _, position ->
            val beforeSelect = adapter.getItem(mSelectPosition)
            beforeSelect?.check = false
            val newSelect = adapter.getItem(position)
            newSelect?.check = true
            mSelectPosition = position
            adapter.notifyDataSetChanged()
        }
        mSaveButton = findViewById(R.id.save_button)
        mSaveButton.setOnClickListener {
            // Reports the checked day's epoch millis and index with the current period. If the
            // period was never set, the -1 values from the original beans are passed as they
            // stand. The popup closes even when no item is found at the index.
            val oneWeekBean = adapter.getItem(mSelectPosition)
            oneWeekBean?.let {
                callback.onSelect(it.time,mSelectPosition, OneDayTimeBean(mStartHour,mStartMinute,mStartSecond)
                    ,OneDayTimeBean(mEndHour,mEndMinute,mEndSecond))
            }
            dismiss()
        }
        rcvList.adapter = adapter
        adapter.submitList(weekData.toList())

        findViewById<LinearLayout>(R.id.set_period_ll).setOnClickListener {
            selectPeriod()
        }
        mEventPeriodTextView = findViewById(R.id.event_period_time_tv)

        // Only the start hour is tested to decide whether a period exists.
        if (mStartHour != -1) {
            setEventPeriodText()
        } else {
            mEventPeriodTextView.text = "00:00:00 ~ 23:59:59"
        }





        // Only cloud devices query which days have messages.
        if (isCloudDevice)
            queryUserMessageDate()
    }

    private fun selectPeriod() {
        val hourArray: ArrayList<String> = ArrayList()
        val minuteArray: ArrayList<String> = ArrayList()
        val secondArray: ArrayList<String> = ArrayList()

        // Builds wheel labels so that each index equals its value: hours 00 to 23, minutes and
        // seconds 00 to 59, each with a trailing space. For example, index 7 shows "07 ".
        for (i in 0..59) {
            if (i < 24) {
                if (i < 10) {
                        hourArray.add("0$i ")
                        minuteArray.add("0$i ")
                        secondArray.add("0$i ")

                } else {
                    hourArray.add("$i ")
                    minuteArray.add("$i ")
                    secondArray.add("$i ")
                }
            } else {
                minuteArray.add("$i ")
                secondArray.add("$i ")
            }
        }
        // The same three arrays serve both the start and end wheels. Unset (-1) parts open at
        // 00:00:00 for the start and 23:59:59 for the end.
        val timePickerDialog =
            PeriodTimeWheelPickerDialog.getInstance(context.resources.getString(R.string.Video_Event_Period_Time_Page_Title),
                "",
                hourArray,
                minuteArray,
                secondArray,
                hourArray,
                minuteArray,
                secondArray,
                if (mStartHour == -1) 0 else mStartHour,
                if (mStartMinute == -1) 0 else mStartMinute,
                if (mStartSecond == -1) 0 else mStartSecond,
                if (mEndHour == -1) 23 else mEndHour,
                if (mEndMinute == -1) 59 else mEndMinute,
                if (mEndSecond == -1) 59 else mEndSecond)

        timePickerDialog.setConfirmListener{
            // Because labels match indices, a selected index is the time value itself; for
            // example, index 45 on a minute wheel is minute 45.
            mStartHour = timePickerDialog.getCurrentStartHourSelectedIndex()
            mStartMinute = timePickerDialog.getCurrentStartMinuteSelectedIndex()
            mStartSecond = timePickerDialog.getCurrentStartSecondSelectedIndex()
            mEndHour = timePickerDialog.getCurrentEndHourSelectedIndex()
            mEndMinute = timePickerDialog.getCurrentEndMinuteSelectedIndex()
            mEndSecond = timePickerDialog.getCurrentEndSecondSelectedIndex()
            setEventPeriodText()
            timePickerDialog.dismiss()
        }
        timePickerDialog.show(fragmentManager, "EventPeriodPickerDialog")
    }


    private fun queryUserMessageDate(){

        lifecycleScope.launch {
            // The launchCatchFlow handler receives failures: a BusinessException cause shows its
            // message as a toast, and the stack trace is printed for every error.
            val flow = launchCatchFlow({ SmbCommonApi.getUserMessageDate(param)}) {
                val cause = it.cause
                if (cause is BusinessException)
                    ToastUtils.showText(context, cause.errorMessage, 0)
                it.printStackTrace()
            }
            flow.collect {
                val dates = it.data.userMessageDate
                for (date in dates){
                    // Matching uses the day-of-month number alone, compared with the "d"-formatted
                    // day strings, so every grid entry with that number gets the dot.
                    val longTime = TimeUtils.getResponseTime(date).date
                    adapter.items.forEach{ item ->
                        if (item.dayOfMonth.toInt() == longTime){
                            item.hasEvent = true
                        }
                    }
                }
                // One redraw after all dates are applied makes the event dots appear.
                adapter.notifyDataSetChanged()
            }

        }

    }

    /**
     * Zero-pads each part to two digits and joins them as HH:MM:SS ~ HH:MM:SS. For example, start
     * 9:5:0 and end 23:59:59 give 09:05:00 ~ 23:59:59.
     */
    private fun setEventPeriodText() {
        val startHourText = if (mStartHour < 10) {
            "0$mStartHour"
        } else {
            "$mStartHour"
        }

        val startMinuteText = if (mStartMinute < 10) {
            "0$mStartMinute"
        } else {
            "$mStartMinute"
        }

        val startSecondText = if (mStartSecond <10) {
            "0$mStartSecond"
        } else "$mStartSecond"
        val endHourText = if (mEndHour < 10) {
            "0$mEndHour"
        } else {
            "$mEndHour"
        }
        val endMinuteText = if (mEndMinute < 10) {
            "0$mEndMinute"
        } else {
            "$mEndMinute"
        }
        val endSecondText = if (mEndSecond < 10) {
            "0$mEndSecond"
        } else {
            "$mEndSecond"
        }
        mEventPeriodTextView.text = startHourText +
                ":" + startMinuteText + ":" + startSecondText + " ~ " +
                endHourText + ":" + endMinuteText + ":" + endSecondText
    }

    /**
     * Binds one day cell: weekday name, day number, event dot and checked styling.
     */
    class MsgFilterItemAdapter : BaseQuickAdapter<OneWeekBean, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_one_week,parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OneWeekBean?) {
            // Checked cells get inverted text on the theme background. When not checked, index 6
            // (today) uses the brand colour and the other cells use the neutral colour; resource 0
            // clears the background. The dot shows only when hasEvent is set, and its drawable
            // follows the check state.
            holder.setText(R.id.tv_day_of_week,item?.weekNum)
                .setText(R.id.tv_day_of_month, item?.dayOfMonth)
                .setTextColor(R.id.tv_day_of_month,
                    if (item?.check == true) context.resources.getColor(R.color.neutral_fg_inverted)
                    else if (position == 6) context.resources.getColor(R.color.brand_fg_1_normal)
                    else context.resources.getColor(R.color.neutral_fg_2_normal))
                .setBackgroundResource(R.id.tv_day_of_month_ll,
                    if (item?.check == true) R.drawable.bg_button_theme
                    else 0)
                .setVisible(R.id.round_point_iv,item?.hasEvent == true)
                .setBackgroundResource(R.id.round_point_iv,
                    if (item?.check == true) R.drawable.svg_smb_round_point_selected
                    else R.drawable.svg_smb_round_point_normal)


        }
    }


   /**
    * Receives the chosen day's time in epoch milliseconds, its grid index from 0 to 6, and the
    * start and end of the chosen period.
    */
   fun  interface OnSelectCallback{
        fun onSelect(time: Long, position: Int, startTime: OneDayTimeBean, endTime: OneDayTimeBean)
    }



}
