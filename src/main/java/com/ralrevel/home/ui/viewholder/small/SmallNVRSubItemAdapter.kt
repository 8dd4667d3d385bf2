/*
 * Shows device entities as small rounded IPC-style cells and pads an odd-length list with one
 * plain background cell so the count comes out even. getItemCount rounds an odd count up by one,
 * and getItemViewType gives the position equal to the list size the view type -102.
 * onCreateViewHolder then builds a bare coloured View for that type, and onBindViewHolder skips
 * it. Every other cell is inflated once with adjusted corners and padding, then bound through the
 * holder's own bind. After that, its text style and status view are set again on each bind.
 */
package com.ralrevel.home.ui.viewholder.small

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.setTextSizeByDimen
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.adapter.SmallHomeDeviceAdapter
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.HomeDeviceStatusView
import com.ralrevel.widget.RoundRectConstraintLayout
import com.ralrevel.widget.RoundViewOutlineProvider

class SmallNVRSubItemAdapter : SmallHomeDeviceAdapter() {
    /**
     * Both paddings are resolved to pixels once, when the adapter is built, and reused for every
     * inflated cell.
     */
    private val dp_8 = R.dimen.dp_8.dimen2px()
    private val dp_12 = R.dimen.dp_12.dimen2px()

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): BaseHomeViewHolder {
        // -102 is the view type of the empty placeholder cell
        if (viewType == -102) {
            // The placeholder inflates no layout, so it has none of the ids that getView looks up
            // in onBindViewHolder.
            val placeholderView = View(context)
            val bgColor = R.color.neutral_bg_4_normal.id2Color(context)
            ViewCompat.setBackground(placeholderView, ColorDrawable(bgColor))
            return SmallNVRPlaceHolderViewHolder(placeholderView)
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_small_ipc, parent, false)
        return SmallIPCViewHolder(view).apply {
            val rrcl = getView<ConstraintLayout>(R.id.rrcl_top_container)
            val radius = R.dimen.corner_normal_container.dimen2px()
            // The outline provider together with clipToOutline clips the top container's children
            // to rounded corners, with the same radius that is given to the item view below.
            rrcl.outlineProvider = RoundViewOutlineProvider(radius)
            rrcl.clipToOutline = true

            // The layout's root view must be a RoundRectConstraintLayout, or this cast throws;
            // onBindViewHolder relies on the same cast.
            val radiusView = itemView as RoundRectConstraintLayout
            radiusView.setRadius(R.dimen.corner_normal_container.dimen2px())

            val actv_device_name = getView<AppCompatTextView>(R.id.actv_device_name)
            // Only the bottom padding keeps the layout's value; the other three sides become dp_8.
            actv_device_name.setPadding(dp_8, dp_8, dp_8, actv_device_name.paddingBottom)

            val aciv_more = getView<AppCompatImageView>(R.id.aciv_more)
            aciv_more.setPadding(dp_8, dp_8, dp_8, dp_12)
        }
    }

    override fun onBindViewHolder(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity?) {
        item ?: return
        if (holder is SmallNVRPlaceHolderViewHolder) return
        // The text size and typeface below are set after bind, so they replace whatever bind gave
        // the name view.
        holder.bind(holder, position, item)
        val actv_device_name = holder.getView<AppCompatTextView>(R.id.actv_device_name)
        actv_device_name.setTextSizeByDimen(R.dimen.font_size_body_m)
        actv_device_name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        val statusView = holder.getView<HomeDeviceStatusView>(R.id.hdsv)
        statusView.refreshUI(item, true)
        val radiusView = holder.itemView as RoundRectConstraintLayout
        radiusView.clearElevation()
    }

    override fun getItemViewType(position: Int, list: List<IDeviceEntity>): Int {
        // With 3 items, getItemCount returns 4, so position 3 equals list.size and gets the
        // placeholder type; an even count never reaches this position.
        if (position == list.size) return -102
        return super.getItemViewType(position, list)
    }

    // An odd count gets one extra placeholder cell to fill the last row
    override fun getItemCount(items: List<IDeviceEntity>): Int {
        val itemCount = super.getItemCount(items)
        // Worked values: 5 becomes 6, 4 stays 4, and 0 stays 0.
        return if (itemCount % 2 == 1) {
            itemCount + 1
        } else {
            itemCount
        }
    }

    override fun isSubHomeAdapter(): Boolean {
        return true
    }
}
