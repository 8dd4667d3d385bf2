/*
 * Abstract holder for a card with a nested list of sub devices and an expand/retract toggle. bind
 * first sets the name through the base class, then fetches the sub items for the card's group. It
 * hides the nested list when there are none, updates the toggle's arrow and count text, and passes
 * the list to the subclass's refreshSubItems. The group id is read from the adapter the holder is
 * bound to.
 */
package com.ralrevel.home.ui.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.isExpand
import com.galtedex.core.utils.Utils

abstract class ComplexHomeViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {

    /**
     * These views are looked up once at construction, so every layout used by a subclass needs
     * these ids.
     */
    protected var subItemRV: RecyclerView = getView(R.id.rv_sub_devices)
    protected var retractContainer: LinearLayout = getView(R.id.ll_retract_container)
    private val retractAll = getView<AppCompatTextView>(R.id.actv_retract_all)
    private val lightGreyUpDrawable: Drawable?
    private val lightGreyDownDrawable: Drawable?

    init {
        lightGreyUpDrawable = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.smb_icon_card_uparrow_16grey_n
        )
        lightGreyDownDrawable = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.smb_icon_common_downarrow_16grey_n
        )
        // With no item animator, rebinds don't animate. Turning off nested scrolling leaves
        // scrolling to the outer list. Fixed size lets adapter changes skip resizing the list.
        subItemRV.itemAnimator = null
        subItemRV.isNestedScrollingEnabled = false
        subItemRV.setHasFixedSize(true)
    }

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        val subItems = getSubItems(item)
        // An empty list only hides the nested view; the toggle and refreshSubItems still run.
        subItemRV.isVisible = subItems.isNotEmpty()
        refreshUI(item, subItems, retractAll)
        refreshSubItems(item, subItems)
    }

    /**
     * Passes the bound adapter's group id, or an empty string when it is null.
     */
    open fun getSubItems(item: IDeviceEntity): List<IDeviceEntity> {
        // 获取主页分组投放的通道数据
        return DeviceManager.getChannelByGroupId(item, (bindingAdapter as BaseHomeDeviceAdapter).groupId ?: "")
    }

    abstract fun refreshSubItems(item: IDeviceEntity, subItems: List<IDeviceEntity>)

    /**
     * This is how many sub items stay visible when retracted, and it is subtracted from the
     * toggle's count. The base value of 0 counts every sub item.
     */
    open fun minRetractShowItemSize(): Int {
        return 0
    }

    /**
     * With the threshold of 8, 8 sub items return true and 7 return false. bind here does not call
     * it.
     */
    open fun showBottomRetractView(subItemSize: Int): Boolean {
        return subItemSize >= SHOW_BOTTOM_RETRACT_THRESHOLD
    }

    /**
     * An unbound holder yields an empty string.
     */
    val groupId: String
        get() = (bindingAdapter as BaseHomeDeviceAdapter?)?.groupId ?: ""

    private fun refreshUI(
        item: IDeviceEntity, subChannels: List<IDeviceEntity>,
        retractAll: AppCompatTextView
    ) {
        // The right-hand arrow points up while the card is expanded for this group and down while
        // retracted.
        retractAll.setCompoundDrawablesWithIntrinsicBounds(
            null, null, if (item.isExpand(groupId)) lightGreyUpDrawable else lightGreyDownDrawable,
            null
        )
        // Both texts use the same count. For example, 10 channels with a minimum of 2 format the
        // number 8.
        val retractText = if (item.isExpand(groupId)) {
            String.format(
                Utils.getApp().getString(R.string.Common_Home_Retract_Channels),
                subChannels.size - minRetractShowItemSize()
            )
        } else {
            String.format(
                Utils.getApp().getString(R.string.Common_Home_Expand_Channels),
                subChannels.size - minRetractShowItemSize()
            )
        }
        retractAll.text = retractText
    }

    companion object {
        const val SHOW_BOTTOM_RETRACT_THRESHOLD = 8
    }

}
