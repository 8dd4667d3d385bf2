/*
 * Fills one device row from a DeviceInfoBean: the type as the title, then the IP and serial number
 * with their labels. The byPwdFindVersion field picks between an enabled row with a right arrow
 * and a greyed row showing the not-supported label.
 */
package com.galtedex.tools.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galtedex.tools.R
import com.galtedex.tools.base.BaseAdapter
import com.galtedex.tools.bean.DeviceInfoBean

class ResetDeviceNameAdapter(val context: Context, val layout: Int) :
    BaseAdapter<DeviceInfoBean>(context, layout) {
    override fun convert(view: View, data: DeviceInfoBean?, position: Int) {

        // Every later use of these lookups is null-safe, so a layout lacking one of these ids just
        // leaves that part of the row alone.
        val tv_device_name = view?.findViewById<TextView>(R.id.tv_device_name)
        val tv_device_ip = view?.findViewById<TextView>(R.id.tv_device_ip)
        val tv_device_SerialNo = view?.findViewById<TextView>(R.id.tv_device_SerialNo)
        val item_bg = view?.findViewById<ConstraintLayout>(R.id.item_bg)
        val tv_nonsupport = view?.findViewById<TextView>(R.id.tv_nonsupport)
        val iv_right = view?.findViewById<ImageView>(R.id.iv_right)

        tv_device_name?.text = data?.szDetailType


        tv_device_ip?.text = "IP地址：" + data?.szIP

        tv_device_SerialNo?.text = "序列号：" + data?.szSerialNo


        // 当byPwdFindVersion == 0 时，灰化，不可点击，右边不显示箭头；否则正常显示、可点击
        if (data?.byPwdFindVersion == 0) {
            item_bg?.isEnabled = false
            tv_device_name?.isEnabled = false
            tv_device_ip?.isEnabled = false
            tv_device_SerialNo?.isEnabled = false
            iv_right?.visibility = View.GONE
            tv_nonsupport?.visibility = View.VISIBLE

        } else {
            // Both branches set the same six properties, so a view bound earlier keeps none of the
            // enabled or visibility state from a previous bean.
            item_bg?.isEnabled = true
            tv_device_name?.isEnabled = true
            tv_device_ip?.isEnabled = true
            tv_device_SerialNo?.isEnabled = true
            iv_right?.visibility = View.VISIBLE
            tv_nonsupport?.visibility = View.GONE

        }


    }
}
