/*
 * Binds SplitScreenItem rows for picking a screen split, each showing a name and a check icon. The
 * checked item gets the brand text colour and a visible check mark. Any other item, including a
 * null one, gets white text and a hidden mark.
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
import com.ralrevel.play.bean.SplitScreenItem

/**
 * 画面分割选择适配器
 */
class MultiWindowSplitScreenSelectAdapter :
    BaseQuickAdapter<SplitScreenItem, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_play_multi_window_split_screen_select, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SplitScreenItem?
    ) {
        val ivChecked = holder.getView<ImageView>(R.id.iv_checked)
        holder.setText(R.id.tv_split_screen,item?.name)
        if (item?.isChecked == true) {
            holder.setTextColor(R.id.tv_split_screen,ContextCompat.getColor(context, R.color.brand_fg_1_normal))
            ivChecked.visibility = View.VISIBLE
        } else {
            // White is used in every orientation, since this adapter keeps no landscape flag,
            // unlike the resolution and play mode adapters.
            holder.setTextColor(R.id.tv_split_screen,ContextCompat.getColor(context, R.color.white))
            ivChecked.visibility = View.GONE
        }
    }
}
