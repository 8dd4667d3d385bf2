/*
 * Binds PresetInfo items into batch-edit rows that show a name, a picture with a fixed
 * placeholder, a check box and a dormant tag. The adapter keeps no selection index of its own;
 * each row draws its check box from the item's check flag. Code that changes check must therefore
 * notify the adapter before the change shows on screen.
 */
package com.galtedex.play2.ui.live.collection.handle

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.play.R
import com.galtedex.play2.bean.PresetInfo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CollectHandleAdapter : BaseQuickAdapter<PresetInfo, QuickViewHolder>() {

    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            DHTraceLogger.error("CollectListAdapter", "exceptionHandler:${exception}", exception)
        }
    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {

        return QuickViewHolder(R.layout.item_collection_list_handle, parent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PresetInfo?) {
        holder.setText(R.id.tv_name, item?.name)
        //获取图片
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        // The placeholder is shown until the picture finishes loading.
        Glide.with(context).load(item?.pic).placeholder(R.mipmap.ic_msg_bg).into(ivPic)

        // Only check == true gives the pressed icon; false, null or a null item gives the
        // unselected icon.
        holder.setBackgroundResource(
            R.id.check_view,
            if (item?.check == true) R.mipmap.iv_check_list_item_p else R.mipmap.iv_check_list_item_n
        )
        // The tag is hidden unless isDormantLocation is exactly true, so null values are hidden
        // too.
        holder.setGone(R.id.layout_tag_dormant, item?.isDormantLocation != true)
    }
}
