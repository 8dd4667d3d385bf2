/*
 * Lists device unbind requests, showing the submit date, device id and review status for each. The
 * status picks both a string and a text colour, so the two must change together when a new status
 * is added.
 */
package com.galtedex.my.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceListResp
import com.galtedex.core.utils.TimeUtils
import com.galtedex.my.R
import java.text.SimpleDateFormat
import java.util.Locale

class DeviceUnBundleAdapter :
    BaseQuickAdapter<GetUnbindDeviceListResp.DataBean.ListBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {

        return QuickViewHolder(R.layout.item_device_unbundle_my, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: GetUnbindDeviceListResp.DataBean.ListBean?
    ) {
        item?.apply {
            //submitTime
            val timeMillis = item.submitTime;
            val s: String = context.getString(R.string.my_service_device_unbundle_submit_date)
            holder.setText(
                R.id.tv_submitTime,
                s + TimeUtils.millis2String(timeMillis, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
            )
        }

        // This runs outside the null check, so a null item still sets the order number field,
        // passing null as its text.
        holder.setText(R.id.tv_orderNumber, item?.deviceId)

        val status = item?.unbindStatus
        //：0->待审核；1->已审核；2->未通过
        if (status == 0) {
            holder.setText(R.id.tv_unbindStatus, R.string.my_service_device_unbundle_statue_pending)
            holder.getView<TextView>(R.id.tv_unbindStatus)
                .setTextColor(ContextCompat.getColor(context, R.color.color_f69a30))
        } else if (status == 1) {
            holder.setText(
                R.id.tv_unbindStatus,
                R.string.my_service_device_unbundle_statue_success
            )
            holder.getView<TextView>(R.id.tv_unbindStatus)
                .setTextColor(ContextCompat.getColor(context, R.color.color_2b58f9))
        } else if (status == 2) {
            holder.setText(R.id.tv_unbindStatus, R.string.my_service_device_unbundle_statue_fail)
            holder.getView<TextView>(R.id.tv_unbindStatus)
                .setTextColor(ContextCompat.getColor(context, R.color.color_da3830))
        }
    }


}
