/*
 * Binds AppConfigBean items to item_app_config rows. Each row shows the title and subtitle, and a
 * SwitchView whose visibility follows showSwitch and whose state follows check.
 */
package com.ralrevel.account.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.account.R
import com.ralrevel.account.bean.AppConfigBean
import com.galtedex.core.ui.widget.SwitchView

class AppConfigAdapter() : BaseQuickAdapter<AppConfigBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_app_config, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AppConfigBean?) {
        // The calls chain on the holder. toggleSwitch runs even when the switch is hidden. A null
        // item gives null texts, a hidden switch and false.
        holder.setText(R.id.tv_title, item?.title)
            .setText(R.id.tv_sub_title, item?.subTitle)
            .setVisible(R.id.switch_btn, item?.showSwitch ?: false)
            .getView<SwitchView>(R.id.switch_btn)
            .toggleSwitch(item?.check ?: false)
    }

}
