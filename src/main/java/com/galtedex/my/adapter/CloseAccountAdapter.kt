/*
 * Binds account-closing notes into a list, one title and tip per CloseAccountData row, using a
 * single item layout.
 */
package com.galtedex.my.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.my.R
import com.galtedex.my.bean.CloseAccountData

class CloseAccountAdapter :
    BaseQuickAdapter<CloseAccountData, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {

        return QuickViewHolder(R.layout.item_close_account_team_my, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: CloseAccountData?
    ) {
        // A null item leaves the row as it was. setText returns the holder, which lets both texts
        // be set in one chain.
        item?.apply {
            holder.setText(R.id.tv_title, title)
                .setText(R.id.tv_tip, tip)
        }
    }


}
