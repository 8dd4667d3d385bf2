/*
 * Shows a drawer listing alarm types as a single-choice filter. onCreate wires a RecyclerView to
 * the nested adapter and submits dataList. A row tap marks only that item checked, reports its
 * alarmType through OnSelectCallback, redraws the list and closes the drawer. The adapter reads
 * each bean's check flag to set the name color and show or hide the tick.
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
import com.lxj.xpopup.core.DrawerPopupView
import com.galtedex.player.R
import com.galtedex.player.bean.res.GetAlarmTypeBean

class MsgLandscapeFilterPopup constructor(
    context: Context,
    var dataList: List<GetAlarmTypeBean>,
    var callback: OnSelectCallback,
) : DrawerPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_ms_filter_landscape
    }

    override fun onCreate() {
        super.onCreate()
        val rcvList: RecyclerView = findViewById(R.id.rcv_list)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }
        rcvList.layoutManager = LinearLayoutManager(context)
        val messageItemAdapter = MsgFilterItemAdapter()
        // The loop sets check on the tapped item and clears it on every other item, so at most one
        // row stays marked.
        messageItemAdapter.setOnItemClickListener { _, _, position ->
            messageItemAdapter.items?.forEachIndexed { index, getAlarmTypeBean ->
                if (position == index) {
                    getAlarmTypeBean.check = true
                    // Both arguments get the tapped item's alarmType, with an empty string when it
                    // is null.
                    callback.onSelect(
                        content = getAlarmTypeBean.alarmType ?: "", getAlarmTypeBean.alarmType ?: ""
                    )
                } else {
                    getAlarmTypeBean.check = false
                }
            }
            // A full refresh is needed because two rows change together: the old checked row and
            // the new one both change text color and tick visibility.
            messageItemAdapter.notifyDataSetChanged()
            dismiss()
        }
        rcvList.adapter = messageItemAdapter

        messageItemAdapter.submitList(dataList)
    }

    interface OnSelectCallback {
        fun onSelect(content: String, alarmType: String)
    }

    class MsgFilterItemAdapter : BaseQuickAdapter<GetAlarmTypeBean, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_msg_filter_landscape, parent)
        }

        /**
         * A null item or a null check flag counts as unchecked, which gives white text and a
         * hidden iv_check tick. A checked row gets #eb4d44 text and a visible tick.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GetAlarmTypeBean?) {
            holder.setText(R.id.tv_name, item?.alarmTypeStr)
                .setTextColor(
                    R.id.tv_name,
                    if ((item?.check ?: false)) Color.parseColor("#eb4d44") else Color.parseColor(
                        "#ffffff"
                    )
                )
                .setGone(
                    R.id.iv_check,
                    !(item?.check ?: false)
                )
        }
    }
}
