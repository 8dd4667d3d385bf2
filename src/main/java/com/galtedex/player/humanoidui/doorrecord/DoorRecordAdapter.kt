/*
 * Binds each door record to a list row showing its name, picture, open method, time and status.
 * The picture comes from the record's pic URL through Glide, or a default image when pic is null
 * or empty. The status text colour is chosen by comparing the status with a fixed success literal.
 * A coroutine exception handler is kept as a field and logs whatever it receives.
 */
package com.galtedex.player.humanoidui.doorrecord

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.player.R
import com.galtedex.player.bean.DoorRecordBean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DoorRecordAdapter : BaseQuickAdapter<DoorRecordBean, QuickViewHolder>() {
    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_door_record, parent)
    }

    /**
     * Logs any exception it is given through DHTraceLogger, using the adapter tag and the
     * exception text.
     */
    private val exceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            DHTraceLogger.error("DoorRecordAdapter", "exceptionHandler:$exception", exception)

        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DoorRecordBean?) {
        // The item may be null, so every field is read with a safe call and the text views receive
        // null in that case.
        holder.setText(R.id.tv_name, item?.name)
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        if (item?.pic != null && !TextUtils.isEmpty(item.pic)) {
            Glide.with(context).load(item.pic).into(ivPic)
        } else {
            Glide.with(context).load(R.mipmap.personal_default).into(ivPic)
        }
        holder.setText(R.id.tv_open_way, item?.type)
        holder.setText(R.id.tv_time, item?.time)
        holder.setText(R.id.tv_status, item?.status)
        // let runs even when status is null. A null status is not equal to the success literal, so
        // a null item or null status gets the red colour.
        val statusId = item?.status.let {
            if (it == "成功") R.color.collection_tip else R.color.image_color_red
        }
        holder.setTextColor(
            R.id.tv_status,
            ContextCompat.getColor(context, statusId)
        )

    }

}
