/*
 * Lists SystemManagerData rows, each with a title, a detail line and a status label whose text and
 * colour follow the item's boolean state.
 */
package com.galtedex.my.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.my.R
import com.galtedex.my.bean.SystemManagerData

class SystemManagerAdapter :
    BaseQuickAdapter<SystemManagerData, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {

        return QuickViewHolder(R.layout.item_system_manager_my, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SystemManagerData?
    ) {
        item?.apply {
            holder.setText(R.id.tv_title, title)
                .setText(R.id.tv_tip, detail)
            // True shows the open string in one fixed colour and false shows the close string in
            // another. Color.parseColor reads each hex literal on every bind. Both branches set
            // text and colour together, so a recycled row never keeps the other state's colour.
            if (state){
                holder.getView<TextView>(R.id.tv_type).text= context.getString(R.string.my_system_manager_open)
                holder.getView<TextView>(R.id.tv_type).setTextColor(Color.parseColor("#666666"))
            }else{
                holder.getView<TextView>(R.id.tv_type).text= context.getString(R.string.my_system_manager_close)
                holder.getView<TextView>(R.id.tv_type).setTextColor(Color.parseColor("#34b3ff"))
            }

        }


    }


}
