/*
 * Shows a right-side drawer listing the last seven days in a one-row, seven-column grid, with one
 * day selected and a start-to-end time-of-day period. Tapping a day moves the check flag between
 * adapter items and updates mSelectPosition. Tapping the period row opens a wheel picker, and its
 * confirmed indices overwrite the six time fields. The confirm button passes the chosen day's
 * timestamp, its list index and both times to OnSelectCallback, then closes the drawer. For cloud
 * devices, a server query flags which shown days have messages, so a dot is drawn under them.
 */
package com.ralrevel.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateParam
import com.talberel.base.business.BusinessException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.ralrevel.bean.EventPeriodTimeBean
import com.ralrevel.bean.OneDayTimeBean
import com.ralrevel.bean.OneWeekBean
import com.ralrevel.common.R
import com.ralrevel.widget.dialog.LandPeriodTimeWheelPickerPopup
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.protocol.projson.SmbCommonApi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * selectPosition is a list index where 6 is today and 0 is six days ago; startTime and endTime use
 * -1 in their fields to mean no period has been chosen yet.
 */
class LandOneWeekPopup(
    context: Context,
    val fragmentManager: FragmentManager,
    val selectPosition: Int,
    var callback: OnSelectCallback,
    var param: GetUserMessageDateParam,
    val startTime: OneDayTimeBean,
    val endTime: OneDayTimeBean,
    val isCloudDevice:Boolean
) : DrawerPopupView(context) {
    private lateinit var mEventPeriodTextView: TextView
    private lateinit var mConfirmTv: AppCompatTextView
    /**
     * These stay -1 until the period picker is confirmed; the confirm button passes them on as
     * they are, so -1 can reach the callback.
     */
    private var mStartHour = startTime.hour
    private var mStartMinute = startTime.minute
    private var mStartSecond = startTime.second

    private var mEndHour = endTime.hour
    private var mEndMinute = endTime.minute
    private var mEndSecond = endTime.second

    /**
     * Index of the checked item; item clicks and the confirm button both read it, so it has to
     * point at the item whose check flag is true.
     */
    private var mSelectPosition = selectPosition
    /**
     * Created in onCreate; queryUserMessageDate reads its items and is only launched at the end of
     * onCreate, after this is set.
     */
    internal lateinit var adapter: MsgFilterItemAdapter

    override fun getImplLayoutId(): Int {
        return R.layout.pop_one_week_landscape
    }

    override fun onCreate() {
        super.onCreate()
        // "d" gives the day of month without a leading zero, e.g. "7"; queryUserMessageDate later
        // parses this string back with toInt.
        val sdf = SimpleDateFormat("d", Locale.getDefault())
        val dayCalendar = Calendar.getInstance(Locale.getDefault())
        val oneWeekList: LinkedList<OneWeekBean> = LinkedList()
        // Ordered Sunday first so that Calendar.DAY_OF_WEEK (1 for Sunday through 7 for Saturday)
        // minus one indexes it directly.
        val msgFilters: List<String> = listOf(
            this@LandOneWeekPopup.resources.getString(R.string.message_headdate_sunday),
            this@LandOneWeekPopup.resources.getString(R.string.message_headdate_monday),
            this@LandOneWeekPopup.resources.getString(R.string.message_headdate_tuesday),
            this@LandOneWeekPopup.resources.getString(R.string.message_headdate_wednesday),
            this@LandOneWeekPopup.resources.getString(R.string.message_headdate_thursday),
            this@LandOneWeekPopup.resources.getString(R.string.message_headdate_friday),
            this@LandOneWeekPopup.resources.getString(R.string.message_headdate_saturday)
        )
        // Last seven days, oldest first; today ends up at position 6
        for (i in 0..6) {
            // The first pass keeps today and each later pass steps back one day, so pass i holds
            // the date i days ago.
            dayCalendar.add(Calendar.DAY_OF_MONTH, if (i == 0) 0 else -1)
            val dayOfWeek = dayCalendar.get(Calendar.DAY_OF_WEEK)
            val dayOfMonth = sdf.format(dayCalendar.time)
            // Pass i ends up at list index 6 - i once all head inserts are done, so this checks
            // the item at index selectPosition; e.g. selectPosition 6 checks today (i = 0).
            val isCheck = i == 6 - selectPosition
            DHTraceLogger.info("leer", "i :$i,check:$isCheck")
            // Inserting at index 0 turns the walk back in time into oldest-first order; the stored
            // millisecond time keeps the current time of day rather than midnight.
            oneWeekList.add(
                0, OneWeekBean(
                    msgFilters[dayOfWeek - 1],
                    dayOfMonth,
                    dayCalendar.time.time,
                    isCheck,
                    false
                )
            )
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { dismiss() }
        val weekRv = findViewById<RecyclerView>(R.id.rcv_list)
        weekRv.layoutManager = GridLayoutManager(context, 7)
        adapter = MsgFilterItemAdapter()
        // Clears the previous check before setting the new one; a full rebind covers both changed
        // cells.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(mSelectPosition)?.check = false
            adapter.getItem(position)?.check = true
            mSelectPosition = position
            adapter.notifyDataSetChanged()
        }

        mConfirmTv = findViewById(R.id.confirm_tv)
        mConfirmTv.setOnClickListener {
            // Uses the selected item's timestamp; the drawer closes afterwards even if no callback
            // fired.
            adapter.getItem(mSelectPosition)?.time?.let {
                callback.onSelect(it, mSelectPosition, OneDayTimeBean(mStartHour, mStartMinute, mStartSecond)
                    , OneDayTimeBean(mEndHour, mEndMinute, mEndSecond))
            }
            dismiss()
        }

        weekRv.adapter = adapter
        // The adapter gets a copy, so later flag changes go through adapter.items rather than the
        // local LinkedList.
        adapter.submitList(oneWeekList.toList())
        val setPeriodLayout:LinearLayout = findViewById(R.id.set_period_ll)
        setPeriodLayout.setOnClickListener {
            selectPeriod()
        }

        mEventPeriodTextView = findViewById(R.id.event_period_time_tv)
        // Only the start hour is tested for -1; when unset the label shows the whole day, matching
        // the defaults selectPeriod gives the wheels.
        if(mStartHour != -1){
            setEventPeriodText()
        }else{
            mEventPeriodTextView.text = "00:00:00 ~ 23:59:59"
        }

        // Only cloud devices fetch message dates, so for others no dot is ever shown.
        if(isCloudDevice){
            queryUserMessageDate()
        }

    }

    private fun selectPeriod(){

        val hourList = ArrayList<String>()
        val minuteList = ArrayList<String>()
        val secondList = ArrayList<String>()
        // Each list is built so an entry's index equals its numeric value (hours 0–23, minutes and
        // seconds 0–59), which lets the confirm listener store the picker's selected indices
        // directly as times; entries carry a trailing space.
        for (i in 0..9) {
            hourList.add("0$i ")
            minuteList.add("0$i ")
            secondList.add("0$i ")
        }

        for (i in 10..59) {
            // Hours stop at 23, giving 24 entries, while minutes and seconds run to 59.
            if(i < 24){
                hourList.add("$i ")
            }
            minuteList.add("$i ")
            secondList.add("$i ")
        }

        // -1 fields are replaced by the full-day range, so the wheels start at 00:00:00 and
        // 23:59:59 when no period was chosen.
        val popup =  LandPeriodTimeWheelPickerPopup(
            this@LandOneWeekPopup.context,
            this@LandOneWeekPopup.context.resources.getString(R.string.Video_Event_Period_Time_Page_Title),
            EventPeriodTimeBean(hourList,
                minuteList,
                secondList,
                if (mStartHour == -1) 0 else mStartHour,
                if (mStartMinute == -1) 0 else mStartMinute,
                if (mStartSecond == -1) 0 else mStartSecond,
                if (mEndHour == -1) 23 else mEndHour,
                if (mEndMinute == -1) 59 else mEndMinute,
                if (mEndSecond == -1) 59 else mEndSecond,
            )
        )

        popup.setConfirmListener {
            popup.dismiss()

            // The picker's selected indices become the new period; the caller only receives them
            // when this drawer's confirm button is tapped.
            mStartHour = popup.currentStartHourSelectedIndex
            mStartMinute = popup.currentStartMinuteSelectedIndex
            mStartSecond = popup.currentStartSecondSelectedIndex

            mEndHour = popup.currentEndHourSelectedIndex
            mEndMinute = popup.currentEndMinuteSelectedIndex
            mEndSecond = popup.currentEndSecondSelectedIndex

            setEventPeriodText()
        }

        // Shown as its own right-side drawer on top of this one.
        XPopup.Builder(context)
            .popupPosition(PopupPosition.Right)
            .hasStatusBar(false)
            .asCustom(popup).show()
    }

    private fun queryUserMessageDate() {
        // Launched in this popup's lifecycleScope, so the request is cancelled together with that
        // scope.
        lifecycleScope.launch {
            launchCatchFlow({ SmbCommonApi.getUserMessageDate(param) }) {
                    // Error handler: only a BusinessException cause shows its message as a toast,
                    // and every failure's stack trace is printed.
                    ex ->
                if (ex.cause is BusinessException) {
                    val businessException = ex.cause as BusinessException
                    ToastUtils.showText(
                        this@LandOneWeekPopup.context,
                        businessException.errorMessage,
                        Toast.LENGTH_SHORT
                    )
                }
                ex.printStackTrace()
            }.collect{
                val responseTimeList = it.data.userMessageDate
                // Each returned time is converted and matched by day of month alone against the
                // seven items; within a seven-day window no two items share a day number, so at
                // most one item matches per time. Flags are only set here, never cleared.
                responseTimeList.forEach { time ->
                    val date = TimeUtils.getResponseTime(time)
                    adapter.items.forEach {oneWeekBean ->
                        oneWeekBean.takeIf {
                            // E.g. dayOfMonth "7" becomes 7 and matches a converted value whose
                            // date field is 7.
                            oneWeekBean.dayOfMonth.toInt() == date.date
                        }?.apply {
                            this.hasEvent = true
                        }
                    }
                }
                // Rebinds so the dot appears for the newly flagged days.
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun setEventPeriodText() {
        // Pads each part to two digits, e.g. 9, 5, 0 becomes "09:05:00".
        val hourStr = if (mStartHour < 10) "0$mStartHour" else "$mStartHour"
        val minuteStr = if (mStartMinute < 10) "0$mStartMinute" else "$mStartMinute"
        val secondStr = if (mStartSecond < 10) "0$mStartSecond" else "$mStartSecond"

        val endHourStr = if (mEndHour < 10) "0$mEndHour" else "$mEndHour"
        val endMinuteStr = if (mEndMinute < 10) "0$mEndMinute" else "$mEndMinute"
        val endSecondStr = if (mEndSecond < 10) "0$mEndSecond" else "$mEndSecond"
        mEventPeriodTextView.text =
            "${hourStr}:${minuteStr}:${secondStr} ~ ${endHourStr}:${endMinuteStr}:${endSecondStr}"
    }


    /**
     * Binds one OneWeekBean per grid cell; its look depends on check, hasEvent and whether the
     * position is 6 (today).
     */
    class MsgFilterItemAdapter : BaseQuickAdapter<OneWeekBean, QuickViewHolder>(){
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_one_week_land, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OneWeekBean?) {
            // Checked cells use the inverted text color, otherwise position 6 (today) uses the
            // brand color and the rest the title color. The checked cell gets the themed
            // background, and resource 0 clears it on the others. The dot shows only when hasEvent
            // is true and switches to its selected drawable on the checked cell.
            holder.setText(R.id.tv_day_of_week, item?.weekNum)
                .setText(R.id.tv_day_of_month, item?.dayOfMonth)
                .setTextColor(
                    R.id.tv_day_of_month,
                    if (item?.check == true) context.resources.getColor(R.color.neutral_fg_inverted) else if (position == 6) context.resources.getColor(R.color.brand_fg_1_normal) else context.resources.getColor(R.color.neutral_land_title_text_color)
                )
                .setBackgroundResource(
                    R.id.tv_day_of_month_ll,
                    if (item?.check == true) R.drawable.bg_button_theme else 0
                )
                .setVisible(R.id.round_point_iv, if(item?.hasEvent == true) true else false)
                .setBackgroundResource(
                    R.id.round_point_iv,
                    if (item == null || !item.check) R.drawable.svg_smb_round_point_normal
                    else R.drawable.svg_smb_round_point_selected
                )
        }
    }

    /**
     * Receives the chosen day's timestamp in milliseconds, its list index 0–6, and the period's
     * start and end, whose fields may be -1 when no period was picked.
     */
    interface OnSelectCallback{
        fun onSelect(time: Long, position: Int, startTime: OneDayTimeBean, endTime: OneDayTimeBean)
    }

}
