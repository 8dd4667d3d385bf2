/*
 * Holder for a placeholder card; bind does nothing, so the row keeps its inflated layout.
 */
package com.ralrevel.home.ui.viewholder.small

import android.view.View
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder

class SmallNVRPlaceHolderViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {
    /**
     * super.bind is not called, so none of the base holder's binding runs.
     */
    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
    }
}
