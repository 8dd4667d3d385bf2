/*
 * Shows a bottom sheet that lists alarm types and reports the one the user taps. onCreate binds
 * dataList to the nested adapter. A row click then checks only that row, notifies the callback,
 * redraws the list and dismisses. The check flag is stored on the beans themselves, so whoever
 * holds those beans sees the new selection.
 */
package com.galtedex.play2.ui.message.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.play.R
import com.galtedex.play2.bean.getRecordIconByAlarmType
import com.galtedex.play2.bean.res.GetAlarmTypeBean

class MsgFilterPopup (context: Context,
                      var dataList: List<GetAlarmTypeBean>,
                      var callback: OnSelectCallback
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.message_pop_new_filter
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        val rv = findViewById<RecyclerView>(R.id.rcv_list)
        rv.layoutManager = LinearLayoutManager(context)
        val adapter = MsgFilterItemAdapter()
        // Every bean is visited on each click. For example, tapping position 2 of four rows sets
        // check on index 2 and clears it on indexes 0, 1 and 3, so at most one row stays checked.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.items.forEachIndexed { index, getAlarmTypeBean ->
                if (position == index) {
                    getAlarmTypeBean.check = true
                    // The first argument falls back to an empty string when alarmType is null,
                    // while the second passes the null through unchanged.
                    callback.onSelect(getAlarmTypeBean.alarmType ?: "", getAlarmTypeBean?.alarmType)
                } else {
                    getAlarmTypeBean.check = false
                }
            }
            // Only bean fields changed, not the list, so every row is rebound to update its colour
            // and check icon before the sheet closes.
            adapter.notifyDataSetChanged()
            dismiss()
        }
        rv.adapter = adapter
        adapter.submitList(dataList)
    }

   /**
    * Binds one alarm type per row: the label, a colour for checked or unchecked rows, a type icon
    * and a check mark.
    */
   class MsgFilterItemAdapter : BaseQuickAdapter<GetAlarmTypeBean, QuickViewHolder>() {
        @SuppressLint("ResourceAsColor")
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GetAlarmTypeBean?) {
            holder.setText(R.id.tv_name,item?.alarmTypeStr)
            holder.setTextColor(R.id.tv_name,if(item?.check == true) Color.parseColor("#eb4d44") else Color.parseColor("#1a1a1a"))
            // A row whose label equals this fixed string gets the all-types icon. Other non-null
            // labels look up an icon from alarmType parsed as an Int. A null label leaves the
            // image as it was.
            if (item?.alarmTypeStr == "全部类型") {
                holder.getView<ImageView>(R.id.iv_message_type).setImageResource(R.drawable.smb_icon_playback_typeall_28)
            } else if (item?.alarmTypeStr != null) {
                // The image is cleared when the lookup returns null, so a recycled view does not
                // keep the previous row's image.
                getRecordIconByAlarmType(item?.alarmType?.toInt())?.let { icon ->
                    holder.getView<ImageView>(R.id.iv_message_type).setImageResource(icon)
                } ?: holder.getView<ImageView>(R.id.iv_message_type).setImageDrawable(null)
            }
            // INVISIBLE keeps the icon's space in the layout, so row content does not shift when
            // the selection moves.
            if (item?.check == true){
                holder.getView<ImageView>(R.id.iv_check).visibility = View.VISIBLE
                holder. setBackgroundResource(R.id.iv_check,R.drawable.smb_icon_common_choose_20)
            }else{
                holder.getView<ImageView>(R.id.iv_check).visibility = View.INVISIBLE
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_msg_new_filter, parent)
        }
    }

    interface OnSelectCallback{
        fun onSelect(content:String,alarType:String?)
    }

}
