/*
 * Binds a list of organizations to rows that show the company name, a leading icon, and a selected
 * state. The icon depends on whether the organization's spaceBelong equals "mine". The selected
 * flag is read from each OrgBean, so changing the selection means updating the beans and rebinding
 * the affected rows.
 */
package com.galtedex.space.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.protocol.router.scene.OrgBean
import com.galtedex.space.R

class SpaceListAdapter : BaseQuickAdapter<OrgBean, QuickViewHolder>() {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_my_team, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrgBean?) {
        val tvItemMyTeam = holder.getView<TextView>(R.id.tv_my_team)
        tvItemMyTeam.text = item?.companyName
        // Any other value, including a null item or a null spaceBelong, gets the joined-team icon.
        if (item?.spaceBelong == "mine") {
            tvItemMyTeam.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.mipmap.ic_my_create_team), null, null, null
            )
        } else {
            tvItemMyTeam.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.mipmap.ic_my_join_team), null, null, null
            )
        }
        // A null item or null flag counts as unselected, so a reused row never keeps an earlier
        // row's selected state.
        holder.getView<View>(R.id.ctl_root).isSelected = item?.selected ?: false
    }

}
