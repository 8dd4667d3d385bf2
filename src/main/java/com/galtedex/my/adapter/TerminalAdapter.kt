/*
 * Binds terminal list entries to rows showing each entry's mode and last login time. It switches
 * between a status label and an unbind button based on whether the entry can be unbound.
 */
package com.galtedex.my.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.autonet.tabmy.bean.GetTerminalListResp
import com.galtedex.my.R

class TerminalAdapter :
    BaseQuickAdapter<GetTerminalListResp.DataBean, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Every row uses this one layout, so viewType is ignored.
        return QuickViewHolder(R.layout.item_terminal_manager_device_my, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: GetTerminalListResp.DataBean?
    ) {
        holder.setText(R.id.tv_terminalMode, item?.terminalMode)
            .setText(R.id.tv_loginDate, "最近登录：${item?.loginDate}")
        //是否可以解绑
        if (item == null || !item.canUnbind) {
            //不能解绑
            holder.getView<TextView>(R.id.tv_now_log).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_unbind_btn).visibility = View.GONE
        } else {
            //能
            holder.getView<TextView>(R.id.tv_now_log).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_unbind_btn).visibility = View.VISIBLE
        }
    }
}
