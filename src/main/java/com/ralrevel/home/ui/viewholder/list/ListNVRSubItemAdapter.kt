/*
 * Adapter for a nested sub-item list in list mode; every row, whatever its view type, is inflated
 * from the list IPC layout into a ListIPCViewHolder.
 */
package com.ralrevel.home.ui.viewholder.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.adapter.ListHomeDeviceAdapter
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.widget.RoundRectConstraintLayout

class ListNVRSubItemAdapter : ListHomeDeviceAdapter() {
    override fun isSubHomeAdapter() = true

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseHomeViewHolder {
        return ListIPCViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_home_list_ipc, parent, false
        )
        )
    }

    override fun onBindViewHolder(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity?) {
        // The parent adapter binds first, then the root is reset; the cast throws if the inflated
        // root is not a RoundRectConstraintLayout.
        super.onBindViewHolder(holder, position, item)
        (holder.itemView as RoundRectConstraintLayout).reset()
    }
}
