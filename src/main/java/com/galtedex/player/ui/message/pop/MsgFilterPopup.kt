/*
 * Bottom pop-up listing alarm types for single selection. The close icon dismisses it without
 * calling back. Tapping a row marks that bean checked and every other bean unchecked, then reports
 * the tapped row's alarmType through OnSelectCallback. It then redraws the list and dismisses. The
 * check flags are stored on the GetAlarmTypeBean objects themselves, which the adapter renders as
 * red text and a check icon.
 */
package com.galtedex.player.ui.message.pop

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.galtedex.player.R
import com.galtedex.player.bean.res.GetAlarmTypeBean

class MsgFilterPopup(
    context: Context,
    var dataList: List<GetAlarmTypeBean>,
    var callback: OnSelectCallback
) : BottomPopupView(context) {

    interface OnSelectCallback {
        fun onSelect(content: String, alarType: String)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_ms_filter
    }

    override fun onCreate() {
        super.onCreate()
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }
        val rcvList = findViewById<RecyclerView>(R.id.rcv_list)
        rcvList.layoutManager = LinearLayoutManager(context)
        val itemAdapter = MsgFilterItemAdapter()
        // The check flag is rewritten on every item, which keeps at most one checked. The callback
        // fires only for the tapped position.
        itemAdapter.setOnItemClickListener { _, _, index ->
            itemAdapter.items.forEachIndexed {  pos,data->
                if (index == pos) {
                    data.check = true
                    // Both arguments get the same alarmType value, and a null alarmType becomes
                    // "".
                    callback.onSelect(data.alarmType ?: "", data.alarmType ?: "")
                } else {
                    data.check = false
                }
            }
            // Any row's check state may have changed, so every row is redrawn rather than just the
            // tapped one.
            itemAdapter.notifyDataSetChanged()
            dismiss()
        }
        rcvList.adapter = itemAdapter
        itemAdapter.submitList(dataList)
    }

    class MsgFilterItemAdapter() :
        BaseQuickAdapter<GetAlarmTypeBean, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_msg_filter, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: GetAlarmTypeBean?
        ) {
            // A checked item gets red text and the check icon. A null item, or one whose check is
            // not true, gets dark text and the unchecked icon.
            holder.setText(R.id.tv_name, item?.alarmTypeStr)
                .setTextColor(
                    R.id.tv_name,
                    if (item?.check == true) Color.parseColor("#eb4d44") else Color.parseColor("#1a1a1a")
                )
                .setBackgroundResource(
                    R.id.iv_check,
                    if (item?.check == true) R.mipmap.ic_msg_filter_check else R.mipmap.ic_msg_filter_uncheck
                )
        }
    }
}
