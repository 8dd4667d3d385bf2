/*
 * Binds ResolutionItem rows for picking a resolution, each showing the item's name and a check
 * icon. The checked item's row gets the brand text colour and a visible check mark. Every other
 * row hides the mark and uses white text in landscape or a neutral colour in portrait. The
 * orientation flag is read only at bind time, so a change made through setLandscape shows on rows
 * bound after it.
 */
package com.ralrevel.play.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.play.R
import com.ralrevel.play.bean.ResolutionItem

/**
 * 画面切换分辨率适配器
 */
class MultiWindowResolutionSelectAdapter(
    private var isLandscape: Boolean
) : BaseQuickAdapter<ResolutionItem, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_play_multi_window_resolution_select, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ResolutionItem?
    ) {
        val ivChecked = holder.getView<ImageView>(R.id.iv_checked)
        holder.setText(R.id.tv_resolution,item?.name)
        // A null item counts as unchecked and its name is set as null text.
        if (item?.isChecked == true) {
            holder.setTextColor(R.id.tv_resolution,ContextCompat.getColor(context, R.color.brand_fg_1_normal))
            ivChecked.visibility = View.VISIBLE
        } else {
            if (isLandscape) {
                holder.setTextColor(R.id.tv_resolution,ContextCompat.getColor(context, R.color.white))
            } else {
                holder.setTextColor(R.id.tv_resolution,ContextCompat.getColor(context, R.color.neutral_fg_2_normal))
            }
            ivChecked.visibility = View.GONE
        }
    }

    fun setLandscape(isLandscape: Boolean) {
        this.isLandscape = isLandscape
    }
}
