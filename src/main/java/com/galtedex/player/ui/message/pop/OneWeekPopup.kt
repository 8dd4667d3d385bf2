/*
 * Shows a bottom popup with one grid row holding the last seven days, today included, and reports
 * the day the user taps. onCreate builds the day list, wires up the close button and the grid, and
 * hands the list to the nested adapter, which highlights the entry whose check flag is set. A tap
 * passes that day's timestamp and list position to the caller's callback and then dismisses the
 * popup.
 */
package com.galtedex.player.ui.message.pop

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.galtedex.player.R
import com.galtedex.player.bean.OneWeekBean

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * @descripe 选择最近七天日期的弹窗
 */
class OneWeekPopup(
    context: Context,
    val selectPosition: Int,
    var callback: OnSelectCallback
) :
    BottomPopupView(context) {

    /**
     * Receives the tapped day's time in epoch milliseconds, which keeps the current time of day,
     * and its index, from 0 for six days ago up to 6 for today.
     */
    interface OnSelectCallback {
        fun onSelect(time: Long, position: Int)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_one_week
    }

    override fun onCreate() {
        super.onCreate()
        val simpleDateFormat = SimpleDateFormat("d", Locale.getDefault())
        val calendar = Calendar.getInstance(Locale.getDefault())
        val bean = LinkedList<OneWeekBean>()
        val weekName = arrayOf("日","一","二","三","四","五","六")
        for(i in 0..6){
            // The first pass keeps today; each later pass moves the shared calendar back one more
            // day, so i counts the days before today.
            calendar.add(Calendar.DAY_OF_MONTH, if(i == 0) 0 else -1)   //往前推7天
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekNum-1 is the index into
            // weekName.
            val weekNum = calendar[Calendar.DAY_OF_WEEK]
            val dayOfMonth = simpleDateFormat.format(calendar.time)
            // Inserting at the front puts the oldest day first, so list index equals 6 - i and
            // this marks list index selectPosition; for example, selectPosition 6 marks today (i =
            // 0).
            val check = i == 6 - selectPosition
            DHTraceLogger.info("leer", "i :$i,check:$check" )
            bean.add(0,
                OneWeekBean(
                    weekName[weekNum-1],
                    dayOfMonth,
                    calendar.time.time,
                    check
                )
            )
        }
        findViewById<TextView>(R.id.tv_title).text = SimpleDateFormat("yyyy-MM", Locale.getDefault())
            .format(Date())
        findViewById<ImageView>(R.id.iv_close).setOnClickListener{
            dismiss()
        }
        val rcvList = findViewById<RecyclerView>(R.id.rcv_list)
        // Seven columns put all seven days on a single row.
        rcvList.layoutManager = GridLayoutManager(context,7).apply {

        }
        val adapter = MsgFilterItemAdapter()
        adapter.setOnItemClickListener {_, _, position ->
            val item = adapter.getItem(position)
            item?.let {
                callback.onSelect(item.time,position)
            }
            dismiss()
        }
        rcvList.adapter = adapter
        adapter.submitList(bean.toList())
    }

    class MsgFilterItemAdapter : BaseQuickAdapter<OneWeekBean, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_one_week, parent)
        }

        /**
         * Checked items get white text on shape_btn; all other items get grey weekday text, black
         * day text and background resource 0.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OneWeekBean?) {
            holder.setText(R.id.tv_day_of_week,item?.weekNum)
                .setTextColor(R.id.tv_day_of_week,if(item?.check == true) Color.parseColor("#ffffff") else Color.parseColor("#939393"))
                .setText(R.id.tv_day_of_month,item?.dayOfMonth)
                .setTextColor(R.id.tv_day_of_month,if(item?.check == true) Color.parseColor("#ffffff") else Color.parseColor("#000000"))
                .setBackgroundResource(R.id.item_view,if(item?.check == true) R.drawable.shape_btn else 0)
        }
    }
}
