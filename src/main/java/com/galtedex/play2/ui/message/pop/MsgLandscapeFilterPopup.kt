/*
 * Shows a side drawer that lists alarm types for landscape use and reports the one tapped. It
 * follows the same flow as the bottom sheet: one checked bean per click, a callback, a full
 * redraw, then dismiss. Its rows show only the label and a check mark, with no type icon.
 */
package com.galtedex.play2.ui.message.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.core.DrawerPopupView
import com.ralrevel.play.R
import com.galtedex.play2.bean.res.GetAlarmTypeBean

class MsgLandscapeFilterPopup (context: Context,
                               var dataList: List<GetAlarmTypeBean>,
                               var callback: OnSelectCallback) : DrawerPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_ms_new_filter_landscape
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        val rv = findViewById<RecyclerView>(R.id.rcv_list)
        rv.layoutManager = LinearLayoutManager(context)
        val adapter = MsgFilterItemAdapter()
        // The loop leaves exactly the tapped index checked and clears all others.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.items.forEachIndexed { index, getAlarmTypeBean ->
                if (position == index) {
                    getAlarmTypeBean.check = true
                    // Both arguments receive alarmType, with an empty string used when it is null,
                    // so this callback never gets a null.
                    callback.onSelect(getAlarmTypeBean.alarmType ?: "", getAlarmTypeBean.alarmType ?: "")
                } else {
                    getAlarmTypeBean.check = false
                }
            }
            // A full rebind is needed because only the beans' check flags changed.
            adapter.notifyDataSetChanged()
            dismiss()
        }
        rv.adapter = adapter
        adapter.submitList(dataList)
    }

    class MsgFilterItemAdapter : BaseQuickAdapter<GetAlarmTypeBean, QuickViewHolder>() {
        @SuppressLint("ResourceAsColor")
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GetAlarmTypeBean?) {
            // Checked rows use the highlight colour and others white. The check mark is GONE
            // rather than INVISIBLE here, so unchecked rows give up its space.
            holder.setText(R.id.tv_name,item?.alarmTypeStr)
                .setTextColor(R.id.tv_name,if(item?.check == true) Color.parseColor("#eb4d44") else Color.parseColor("#ffffff"))
                .setGone(R.id.iv_check,item?.check != true)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_msg_filter_landscape, parent) }
    }

    /**
     * Called once per click, before the drawer is dismissed.
     */
    interface OnSelectCallback{
        fun onSelect(content:String,alarmType:String)
    }

}
