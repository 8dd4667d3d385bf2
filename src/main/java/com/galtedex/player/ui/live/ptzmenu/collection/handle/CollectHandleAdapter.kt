/*
 * Binds PresetInfo items to rows showing a name, a picture loaded by Glide, a checked or unchecked
 * mark and a dormant tag. Each row reflects the item's check and isDormantLocation values at bind
 * time. A change to those values shows only after the adapter rebinds that row.
 */
package com.galtedex.player.ui.live.ptzmenu.collection.handle

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.player.R
import com.galtedex.player.bean.PresetInfo
import kotlinx.coroutines.CoroutineExceptionHandler

class CollectHandleAdapter:BaseQuickAdapter<PresetInfo, QuickViewHolder>() {

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        DHTraceLogger.error("CollectListAdapter","exceptionHandler:$exception",exception)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_collection_handle, parent)
    }

    /**
     * A null item gives a null name and picture, the unchecked mark and a hidden dormant tag.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PresetInfo?) {
        holder.setText(R.id.tv_name, item?.name)
        val tempImg = holder.getView<ImageView>(R.id.iv_pic)
        //加载图片
        Glide.with(context).load(item?.pic)
            .placeholder(R.mipmap.ic_msg_bg)
            .into(tempImg)

        // 选中图片
        holder.setBackgroundResource(R.id.check_view,if (item?.check == true) R.mipmap.iv_check_list_item_p else R.mipmap.iv_check_list_item_n)
        //tag 休眠点
        holder.setGone(R.id.layout_tag_dormant,!(item?.isDormantLocation ?: false))
    }


}
