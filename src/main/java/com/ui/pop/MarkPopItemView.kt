/*
 * Single popup row built outside a RecyclerView: it inflates the same row layout into itself, and
 * setData fills in the name with a fixed style, the icon and a click handler. MarkItemPopWindow
 * uses it for sub items, passing startIndex + i as the position.
 */
package com.ui.pop

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.setTextSizeByDimen
import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.IHDPopup
import com.talberel.huadesign.popup.PopupItem
import com.ralrevel.common.R

internal class MarkPopItemView(context: Context) : LinearLayout(context, null) {
    init {
        // With this view as the root, the layout's children attach directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.item_mark_item_pop, this)
    }

    fun <T : PopupItem> setData(
        item: T,
        position: Int,
        popup: IHDPopup,
        listener: HDPopup.OnPopItemClickListener<T>
    ) {
        findViewById<AppCompatTextView>(R.id.actv_pop_name).apply {
            text = item.name
            setTextSizeByDimen(R.dimen.font_size_body_l_m)
            setTextColor(id2Color(R.color.neutral_fg_2_normal, context))
        }
        findViewById<AppCompatImageView>(R.id.aciv_pop_icon).apply {
            // The visibility of the icon and tick views is not set here, so both keep their layout
            // defaults; a null icon just clears the drawable.
            setImageDrawable(item.icon)
        }
        setOnClickListener {
            // The position is fixed when setData runs, not looked up at click time.
            listener.onItemClick(position, item, popup)
        }
    }
}
