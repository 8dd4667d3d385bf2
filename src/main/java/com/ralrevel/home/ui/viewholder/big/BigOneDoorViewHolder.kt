/*
 * Binds the large single-door card. One project-config flag, supportHomeDoorMoreIcon, drives both
 * the more icon's visibility and the right action view's horizontal padding.
 */
package com.ralrevel.home.ui.viewholder.big

import android.view.View
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.markRed
import com.talberel.huadesign.widgets.PointImageView
import com.fendarel.api.getProjectConfig
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView
import com.ralrevel.home.ui.widget.DeviceRightActionView

class BigOneDoorViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        holder.getView<DeviceInfoDisplayView>(R.id.didv).display(item)
        holder.getView<View>(R.id.aciv_more).visibility =
            if (getProjectConfig().supportHomeDoorMoreIcon()) View.VISIBLE else View.GONE
        // The red mark is applied from the item whether or not the more icon is visible.
        holder.getView<PointImageView>(R.id.aciv_more).markRed(item.showMoreIconRedPoint())
        // When the more icon is shown, the action view gets dp_5 on both left and right. Otherwise
        // it gets spacing_atom_endwise_criteria on both sides. Top and bottom padding keep their
        // current values.
        val drawActionRightPadding = if(getProjectConfig().supportHomeDoorMoreIcon())R.dimen.dp_5.dimen2px()
        else R.dimen.spacing_atom_endwise_criteria.dimen2px()
        holder.getView<DeviceRightActionView>(R.id.drav).apply {
            display(item)
            setPadding(drawActionRightPadding, paddingTop, drawActionRightPadding, paddingBottom)
        }
    }
}
