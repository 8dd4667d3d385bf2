/*
 * Shows a bottom sheet with the last seven days in a single seven-column grid row, oldest first
 * and today last, and reports the tapped day through OnSelectCallback. onCreate builds the same
 * day list as the landscape drawer, but with unpadded day numbers, and hands a copy of it to
 * MsgFilterItemAdapter. The adapter draws the checked day in white on a drawable background and
 * the other days in grey and black with no background. Tapping a day reports its time and grid
 * position and then closes the popup. The close icon only closes it.
 */
package com.galtedex.play2.ui.message.pop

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
import com.ralrevel.play.R
import com.galtedex.play2.bean.OneWeekBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * 选择一周的
 *
 */
class OneWeekPopup(
    context: Context,
    val selectPosition: Int,
    var callback: OnSelectCallback
) : BottomPopupView(context) {

    class MsgFilterItemAdapter : BaseQuickAdapter<OneWeekBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_one_week, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: OneWeekBean?
        ) {
            // Only check == true highlights a day. A null item is drawn like an unchecked one, and
            // background resource 0 clears the background.
            holder.setText(R.id.tv_day_of_week, item?.weekNum)
                .setTextColor(
                    R.id.tv_day_of_week,
                    if (item?.check == true) Color.parseColor("#ffffff") else Color.parseColor("#939393")
                )
                .setText(R.id.tv_day_of_month, item?.dayOfMonth)
                .setTextColor(
                    R.id.tv_day_of_month,
                    if (item?.check == true) Color.parseColor("#ffffff") else Color.parseColor("#000000")
                )
                .setBackgroundResource(
                    R.id.item_view,
                    if (item?.check != true) 0 else R.drawable.shap_btn_normal
                )
        }
    }

    interface OnSelectCallback {
        fun onSelect(time: Long, position: Int)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_one_week
    }

    /**
     * 弹窗构建回调
     */
    override fun onCreate() {
        super.onCreate()
        // Pattern "d" gives "5" where "dd" would give "05".
        val urlFormat = SimpleDateFormat("d", Locale.getDefault())
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())

        val data = LinkedList<OneWeekBean>()
        val weeks = arrayOf(
            "日", "一", "二", "三", "四", "五", "六"
        )

        // Index i stands for i days before today and is prepended, so it sits at position 6 - i.
        // For example, with selectPosition 4, index 2 (two days ago) is checked and shown fifth in
        // the row. Any selectPosition outside 0..6 leaves every day unchecked.
        for (index in 0..6) {
            //获取之前n天,n为index,包括0
            calendar.add(Calendar.DATE, if (index == 0) 0 else -1)
            val weekNum = calendar[Calendar.DAY_OF_WEEK]
            val dayOfMonth = urlFormat.format(calendar.time)
            val check = index == 6 - selectPosition
            // Logs each loop index with its check flag.
            DHTraceLogger.info("leer", "i :" + index + ",check:" + check)
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one maps Sunday
            // to 日.
            val weekRes = weeks[weekNum - 1]
            data.add(0, OneWeekBean(weekRes, dayOfMonth, calendar.time.time, check))
        }

        // 初始化标题
        val titleView = findViewById<TextView>(R.id.tv_title)
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        titleView.text = dateFormat.format(Date())
        // 初始化按钮
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.rcv_list)

        // Seven columns fit all seven days in one row.
        recyclerView.layoutManager = GridLayoutManager(context, 7)
        // 初始化消息过滤适配器
        val msgFilterItemAdapter = MsgFilterItemAdapter()
        // position is the grid index, from 0 for six days ago to 6 for today. dismiss still runs
        // when getItem returns null, in which case no callback is made.
        msgFilterItemAdapter.setOnItemClickListener { _, _, position ->
            // 回调选择的日期
            msgFilterItemAdapter.getItem(position)?.let {
                callback.onSelect(it.time, position)
            }
            dismiss()
        }
        recyclerView.adapter = msgFilterItemAdapter
        // 加载数据
        msgFilterItemAdapter.submitList(data.toList())
    }
}
