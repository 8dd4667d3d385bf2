/*
 * Lists organisation spaces by company name. The selected row gets the checked icon and every
 * other row the plain icon, the same two icons SpaceAdapter uses.
 */
package com.galtedex.my.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.autonet.tabmy.bean.GetSpacesResp
import com.galtedex.my.R

class SpaceTeamAdapter :
    BaseQuickAdapter<GetSpacesResp.DataBean.OrgBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {

        return QuickViewHolder(R.layout.item_space_team_home, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: GetSpacesResp.DataBean.OrgBean?
    ) {
        holder.setText(R.id.tv_name, item?.companyName)
        // A null item shows the unchecked icon and passes null as the company name text.
        if (item != null && item.selected) {
            holder.setImageResource(R.id.iv_check, R.mipmap.home_space_checked)
        } else {
            holder.setImageResource(R.id.iv_check, R.mipmap.home_space_check)
        }
    }


}
