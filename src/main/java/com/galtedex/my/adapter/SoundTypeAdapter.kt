/*
 * Lists sound choices, placing each SoundData name as the left text of a SettingBar row.
 */
package com.galtedex.my.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.my.R
import com.galtedex.my.bean.SoundData
import com.galtedex.my.view.SettingBar

class SoundTypeAdapter :
    BaseQuickAdapter<SoundData, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {

        return QuickViewHolder(R.layout.item_sound_type_my, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SoundData?
    ) {
        // There is no null check here, so a null item passes null to setLeftText. This adapter
        // sets up no click handling.
        holder.getView<SettingBar>(R.id.tv_name).setLeftText(item?.name)
    }


}
