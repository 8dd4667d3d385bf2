/*
 * Adapter for nested alarm sub-items in small-card mode. Each row uses the common small-card
 * layout with SmallNormalHomeViewHolder, and tapping its status text opens the cancel-alarm dialog
 * for that row's item and position.
 */
package com.ralrevel.home.ui.viewholder.small

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.adapter.SmallHomeDeviceAdapter
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.utils.HomePopHelper
import com.ralrevel.widget.RoundRectConstraintLayout
import com.galtedex.core.utils.clickWithTrigger

class SmallAlarmSubItemAdapter : SmallHomeDeviceAdapter() {
    override fun isSubHomeAdapter() = true

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseHomeViewHolder {
        return SmallNormalHomeViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_home_small_common_view, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BaseHomeViewHolder,
        position: Int,
        item: IDeviceEntity?
    ) {
        // A null item leaves the row unbound; the parent onBindViewHolder is never called, so the
        // holder binds itself directly.
        item ?: return
        holder.bind(holder, position, item)
        (holder.itemView as RoundRectConstraintLayout).reset()
        // The click handler is set again on every bind, so it captures the item and position this
        // row shows now.
        holder.getView<AppCompatTextView>(R.id.actv_device_status).clickWithTrigger {
            HomePopHelper.showCancelAlarmDialog(activity, item, position)
        }
    }
}
