/*
 * Adapter for popup rows inflated from item_mark_item_pop. Each row gets the fixed itemWidth and a
 * height from resources. Binding sets the name, icon and tick. IMarkPopItem items supply their own
 * text size and color, and other items get a fixed style. A click reports the row's adapter
 * position, the item and the popup to the listener.
 */
package com.ui.pop

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.setTextSizeByDimen
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.IHDPopup
import com.talberel.huadesign.popup.PopupItem
import com.ralrevel.common.R

/**
 * 适用于 Mark Select 的 PopItemAdapter
 * mark列表类型的数据统一用此Adapter
 * 当selected时，显示tick
 */
internal class MarkPopItemAdapter<T : PopupItem>(
    val listener: HDPopup.OnPopItemClickListener<T>,
    val itemWidth: Int,
    val popup: IHDPopup
) : BaseQuickAdapter<T, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mark_item_pop, parent)
            .apply {
                // Overrides the width and height taken from the inflated layout, so every row is
                // exactly itemWidth wide and home_pop_item_height tall.
                itemView.layoutParams = itemView.layoutParams.apply {
                    this.width = itemWidth
                    this.height = dimen2px(R.dimen.home_pop_item_height)
                }
            }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: T?) {
        // A null item returns before binding, so the recycled row keeps whatever it showed last.
        if (item == null) return

        // The listener gets the holder's current position at click time, so it stays correct
        // when the list is changed without rebinding.
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // NO_POSITION occurs when the row was removed before the click was handled; such
            // clicks are ignored.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            listener.onItemClick(pos, item, popup)
        }
        holder.getView<AppCompatTextView>(R.id.actv_pop_name).apply {
            text = item.name
            if (item is IMarkPopItem) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize())
                // For example, an IMarkPopItem with isMarkSelect() true gets getMarkTextColor, and
                // an unselected one gets getNormalTextColor.
                setTextColor(if (item.isMarkSelect()) item.getMarkTextColor() else item.getNormalTextColor())
                setTypeface(null, Typeface.NORMAL)
            } else {
                setTextSizeByDimen(R.dimen.font_size_body_l_m)
                setTextColor(id2Color(R.color.neutral_fg_2_normal, holder.itemView.context))
            }
        }
        holder.getView<AppCompatImageView>(R.id.aciv_pop_icon).apply {
            // A null icon hides the view, and setImageDrawable(null) clears any drawable left from
            // an earlier binding.
            visibility = if (item.icon != null) View.VISIBLE else View.GONE
            setImageDrawable(item.icon)
        }
        holder.getView<View>(R.id.aciv_pop_tick).apply {
            // A plain PopupItem never shows the tick; a mark item shows it only while selected.
            visibility = if (item is IMarkPopItem && item.isMarkSelect()) View.VISIBLE else View.GONE
        }
    }
}
