package com.ralrevel.message.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.XPopup
import com.ralrevel.message.R
import com.ralrevel.message.bean.MessageBean
import com.galtedex.core.utils.TimeDataHelper

/**
 * Rows show a checkbox in edit mode and the navigation icon otherwise.
 */
class SubMessageAdapter : BaseQuickAdapter<MessageBean, QuickViewHolder>() {

    private var mEditStatus = false
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_sub_message, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MessageBean?) {
        val view = holder.getView<View>(R.id.ctl_root)
        view.setTag(R.id.ctl_root, XPopup.Builder(context).hasShadowBg(true).isClickThrough(true).maxWidth(300).watchView(view))
        holder.setText(R.id.tv_msg_type_str, item?.alarmTypeStr)
                .setText(R.id.tv_msg_time, item?.createTime?.let { TimeDataHelper.getDateEN(it.toLong()) })
        // The unread dot shows only when isRead is exactly 0; a null item or a null value hides
        // it.
        holder.setVisible(R.id.view_read_status,item?.isRead == 0)
        holder.setVisible(R.id.check_agreement, mEditStatus)
        holder.setVisible(R.id.iv_nav,!mEditStatus)
        holder.getView<CheckBox>(R.id.check_agreement).isChecked = item?.isSelect?:false
    }

    /**
     * Every row is rebound so that all checkboxes and icons switch together.
     */
    fun updateStatus(status:Boolean){
        mEditStatus = status
        notifyDataSetChanged()
    }
}
