/*
 * Binds play mode rows, each showing a name and an icon, in one of two layouts chosen by the
 * showButton flag given at construction. In the first, a switch-style button reflects each item's
 * checked state. In the second, a check mark and the text color mark the checked row. The switch
 * is enabled only while the device entity reports online mode. setLandscape only stores the flag,
 * so rows change only when they are next bound.
 */
package com.galtedex.play2.ui.live.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.bean.MultiPlayModeItem

class MultiPlayModeSelectAdapter(
    private var isLandscape: Boolean,
    private var showButton: Boolean,
    private var devicePlayEntity: DevicePlayEntity
) : BaseQuickAdapter<MultiPlayModeItem, QuickViewHolder>() {


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_play_mode_select, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: MultiPlayModeItem?
    ) {
        var imageView = holder.getView<ImageView>(R.id.iv_checked)
        var ivCbBox = holder.getView<ImageButton>(R.id.iv_cb_box)
        // This is read on every bind, so a change to the entity's online mode shows only after
        // rows are rebound.
        val isOnlineModel = devicePlayEntity.isOnlineMode
        if(isOnlineModel){
            ivCbBox.isEnabled=true
        }else{
            ivCbBox.isEnabled=false
        }
        holder.setText(R.id.tv_resolution, item?.name)

        // When the item is null, the icon's background and selection keep whatever the recycled
        // view last had.
        item?.let {
            holder.setBackgroundResource(R.id.iv_mode_icon, it.iconResource)
            holder.getView<ImageView>(R.id.iv_mode_icon).isSelected = it.isChecked
        }


        // The switch layout always uses white text, whatever the orientation.
        if (showButton) {
            ivCbBox.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            holder.setTextColor(R.id.tv_resolution, ContextCompat.getColor(context, R.color.white))
            if (item != null && item.isChecked) {
                ivCbBox.isSelected = true
                ivCbBox.setImageResource(R.drawable.smb_icon_horizontal_switchon)
            } else {
                ivCbBox.isSelected = false
                ivCbBox.setImageResource(R.drawable.smb_icon_horizontal_switchoff)
            }
        } else {
            ivCbBox.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            if (item != null && item.isChecked) {
                holder.setTextColor(
                    R.id.tv_resolution,
                    ContextCompat.getColor(context, R.color.brand_fg_1_normal)
                )
                imageView.visibility = View.VISIBLE
            } else {
                // The orientation affects only unchecked rows in the check-mark layout, because
                // checked rows always take the brand color.
                if (isLandscape) {
                    holder.setTextColor(
                        R.id.tv_resolution,
                        ContextCompat.getColor(context, R.color.white)
                    )
                } else {
                    holder.setTextColor(
                        R.id.tv_resolution,
                        ContextCompat.getColor(context, R.color.neutral_fg_2_normal)
                    )
                }
                imageView.visibility = View.GONE
            }
        }
    }

    fun setLandscape(isLandscape: Boolean) {
        this.isLandscape = isLandscape
    }

    /**
     * This scans the list it is given, not the adapter's own data, and returns the first index
     * whose mode equals menuKey, or -1 if none does. For example, modes a, b, b with key b give 1.
     */
    fun findIndexOfBean(menuKey: String, itemList: MutableList<MultiPlayModeItem>): Int {
        for (i in itemList.indices) {
            val bean = itemList[i]
            if (bean.mode == menuKey) {
                return i
            }
        }
        return -1
    }

}
