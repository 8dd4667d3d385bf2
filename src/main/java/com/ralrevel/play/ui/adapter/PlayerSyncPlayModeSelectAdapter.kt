/*
 * Binds PlayModeItem rows for picking a sync play mode, each with a name, a mode icon from iconRes
 * and a check icon. The checked item gets the brand text colour, a visible check mark and a
 * selected icon. Otherwise the mark is hidden, the icon is unselected, and the text is white in
 * landscape or neutral in portrait. The landscape flag, set by the constructor or setLandscape,
 * applies only when a row is next bound.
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
import com.ralrevel.play.bean.PlayModeItem

class PlayerSyncPlayModeSelectAdapter(private var isLandscape: Boolean) :
    BaseQuickAdapter<PlayModeItem, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_sync_play_mode_select, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: PlayModeItem?
    ) {
        val ivChecked = holder.getView<ImageView>(R.id.iv_checked)
        val ivPlayMode = holder.getView<ImageView>(R.id.iv_play_mode)

        holder.setText(R.id.tv_play_mode, item?.name)
        ivPlayMode.setImageResource(item?.iconRes ?: -1)

        if (item?.isChecked == true) {
            holder.setTextColor(
                R.id.tv_play_mode,
                ContextCompat.getColor(context, R.color.brand_fg_1_normal)
            )
            ivChecked.visibility = View.VISIBLE
            // isSelected lets a state-list drawable on the icon show its selected look, and the
            // other branch resets it because rows are reused.
            ivPlayMode.isSelected = true
        } else {
            if (isLandscape) {
                holder.setTextColor(R.id.tv_play_mode, ContextCompat.getColor(context, R.color.white))
            } else {
                holder.setTextColor(
                    R.id.tv_play_mode,
                    ContextCompat.getColor(context, R.color.neutral_fg_2_normal)
                )
            }
            ivChecked.visibility = View.GONE
            ivPlayMode.isSelected = false
        }
    }

    fun setLandscape(isLandscape: Boolean) {
        this.isLandscape = isLandscape
    }
}
