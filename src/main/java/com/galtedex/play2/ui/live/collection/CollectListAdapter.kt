/*
 * Lays out PresetInfo items as fixed-height tiles, each with a name, a Glide-loaded picture, a
 * dormant marker and a selection overlay. The selected tile is tracked only by mPosition: each
 * bind compares its position with it, and setSelectPosition changes it and redraws every row.
 * Position 0 is always drawn as an add-collection entry instead of a photo, whatever item sits
 * there.
 */
package com.galtedex.play2.ui.live.collection

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.fullspan.FullSpanAdapterType
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.play.R
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.ui.roundImageView.RoundImageView
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.getDp
import com.galtedex.play2.bean.PresetInfo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CollectListAdapter(mContext: Context) : BaseQuickAdapter<PresetInfo, QuickViewHolder>(), FullSpanAdapterType {

    /**
     * Two columns share the screen width minus 60dp, and each tile is 1.67 times as wide as it is
     * tall; for a 1080 px screen where getDp(60f) is 180 px, (1080 - 180) / 2 = 450 (integer
     * division) and 450 / 1.67 ≈ 269.5.
     */
    private val imageHeight: Float =
        ((ScreenUtils.getScreenWidth(mContext) - getDp(60f).toInt()) / 2) / 1.67f

    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            DHTraceLogger.error("CollectListAdapter", "exceptionHandler:${exception}", exception)
        }
    }

    /**
     * -1 matches no adapter position, so no tile shows the overlay until setSelectPosition is
     * called.
     */
    var mPosition = -1

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {

        return QuickViewHolder(R.layout.item_collection_vertical, parent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PresetInfo?) {
        // Every row gets the same height, and toInt drops the fraction (269.5 becomes 269).
        holder.itemView.layoutParams.height = imageHeight.toInt()
        holder.setText(R.id.tv_name, item?.name)
        //根据配置的不同而改变背景
        val ivPic = holder.getView<RoundImageView>(R.id.iv_pic)
        Glide.with(context).load(item?.pic).placeholder(SMBPlayUtil.getDeviceFavBgImage()).into(ivPic)
        //选中状态
        val mView = holder.getView<View>(R.id.cl_select)
        // Rows are recycled, so both branches are needed; otherwise a reused view would keep the
        // previous row's overlay.
        if (position == mPosition) {
            mView.visibility = View.VISIBLE
        } else {
            mView.visibility = View.GONE
        }
        val ivDormant = holder.getView<ImageView>(R.id.iv_dormant)
        // A null item or a missing flag counts as not dormant and hides the icon.
        ivDormant.showByFlag(item?.isDormantLocation ?: false)
        ivDormant.setColorFilter(Color.WHITE)

        // These two calls are exact opposites: the first position shows only the add entry, and
        // every other position shows only the photo layout.
        holder.getView<View>(R.id.layout_photo).showByFlag(position != 0)
        holder.getView<View>(R.id.item_add_collection).showByFlag(position == 0)
    }

    /**
     * A full refresh rebinds the old row as well as the new one, so the old overlay is cleared.
     */
    fun setSelectPosition(position: Int){
        mPosition = position
        notifyDataSetChanged()
    }

}
