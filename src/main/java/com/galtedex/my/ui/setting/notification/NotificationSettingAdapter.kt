/*
 * Renders a flat list of notification setting items in two kinds of rows. An item whose bean is
 * null is a section header showing its type name. An item with a bean is a sub-type row with a
 * name, a description, an icon loaded through Glide and an on/off switch. Toggling a switch only
 * calls the constructor's switchListener with the position, the item and the new state; the
 * adapter never changes the bean itself, so the caller must update the data and rebind.
 */
package com.galtedex.my.ui.setting.notification

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.core.ui.widget.SwitchView
import com.galtedex.my.R
import com.galtedex.my.bean.NotificationSettingItemData

class NotificationSettingAdapter(private val switchListener: (pos: Int, bean: NotificationSettingItemData, on: Boolean) -> Unit) :
    BaseQuickAdapter<NotificationSettingItemData, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // The view type comes from getItemViewType: 1 selects the header layout, and any other
        // value selects the sub-type row layout.
        return if (viewType == TYPE_HEADER) {
            QuickViewHolder(R.layout.item_notification_setting_type_header, parent)
        } else {
            QuickViewHolder(R.layout.item_message_plus_sub_my, parent)
        }
    }

    override fun getItemViewType(position: Int, list: MutableList<out NotificationSettingItemData>): Int {
        val data = list[position]
        // A null bean is the only thing that marks a header row; every other item is treated as a
        // sub-type row.
        if (data.bean == null) {
            return TYPE_HEADER
        }
        return TYPE_SUB
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: NotificationSettingItemData?
    ) {
        if (item == null) return

        if (item.bean == null) {
            holder.setText(R.id.tv_video_type, item.noticeTypeName)
            return
        }
        holder.setText(R.id.tv_video, item.bean!!.noticeSubTypeName)
        holder.setText(R.id.tv_video_tip, item.bean!!.noticeSubTypeDesc)
        val switchView = holder.getView<SwitchView>(R.id.switch_video_btn)
        switchView.setOpened(item.bean!!.enable)
        // 设置开关图标
        val iconImageView = holder.getView<ImageView>(R.id.iv_video)
        Glide.with(context)
            .load(item.bean!!.noticeSubTypePic)
            .into(iconImageView)

        // 设置开关打开关闭事件监听
        switchView.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(switchView: SwitchView){
                switchListener.invoke(position, item, true)
            }

            override fun toggleToOff(switchView: SwitchView) {
                switchListener.invoke(position, item, false)
            }

        })
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: NotificationSettingItemData?,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, item, payloads)
        val switchView = holder.getView<SwitchView>(R.id.switch_video_btn)
        // A null item or a null bean turns the switch off, because the comparison with true is
        // false for null.
        switchView.setOpened(item?.bean?.enable == true)

    }

    companion object {
        /**
         * Header is 1 and sub-type row is 2, but onCreateViewHolder only tests for TYPE_HEADER.
         */
        private const val TYPE_HEADER = 1
        private const val TYPE_SUB = 2
    }
}
