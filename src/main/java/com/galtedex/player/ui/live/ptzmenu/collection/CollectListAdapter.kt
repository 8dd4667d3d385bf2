/*
 * Shows a list of PresetInfo entries, each row with the preset's name, a picture loaded by Glide
 * (with a placeholder until it arrives) and a dormant marker. One row at a time can be
 * highlighted: mPosition holds the chosen adapter position, onBindViewHolder compares each row's
 * position with it, and setSelectPosition changes it and rebinds every row.
 */
package com.galtedex.player.ui.live.ptzmenu.collection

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
import com.galtedex.core.ui.roundImageView.RoundImageView
import com.galtedex.player.R
import com.galtedex.player.bean.PresetInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CollectListAdapter (private val bMsgFromLandscape: Boolean): BaseQuickAdapter<PresetInfo, QuickViewHolder>(),
    FullSpanAdapterType {
    /**
     * Adapter position of the highlighted row. Positions start at 0, so -1 matches no row and
     * nothing is highlighted until setSelectPosition is called.
     */
    var mPosition: Int =-1

    private val exceptionHandler = object :CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key){
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            DHTraceLogger.error("CollectListAdapter", "exceptionHandler:$exception",exception)
        }
    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(
            if(bMsgFromLandscape){
                R.layout.item_collection
            } else{
                R.layout.item_collection
            },
            parent,
        )

    }
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int,item: PresetInfo?) {

        holder.setText(R.id.tv_name, item?.name)

        holder.getView<RoundImageView>(R.id.iv_pic).run {
            Glide.with(this@CollectListAdapter.context).load(item?.pic).placeholder(R.mipmap.ic_msg_bg).into(this)
        }

        val cl_SelectMode: View = holder.getView(R.id.cl_select)
        // Views are recycled, so the overlay visibility is set in both branches. Otherwise a
        // reused view could keep a stale highlight.
        if (position== mPosition) {
            cl_SelectMode.visibility = View.VISIBLE
        } else {
            cl_SelectMode.visibility = View.GONE
        }

        holder.getView<ImageView>(R.id.iv_dormant).run {
            // A null item or a missing flag counts as not dormant and hides the icon.
            showByFlag(item?.isDormantLocation ?: false)
            setColorFilter(Color.WHITE)
        }

    }

    fun setSelectPosition(position: Int) {
        mPosition=position
        // Rebinds all rows, because both the old and the new highlighted row must redraw.
        notifyDataSetChanged()

    }

}
