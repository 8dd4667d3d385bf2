/*
 * Holds two view helpers: one widens ViewPager2's swipe threshold through reflection, and one
 * shows the change-device-password prompt that opens the H5 password page.
 */
package com.ralrevel.home.utils

import android.content.Context

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base2.util.id2String
import com.fendarel.SMBProviderManager

import com.ralrevel.home.R

/**
 * Reads ViewPager2's private mRecyclerView, then that RecyclerView's private mTouchSlop, and
 * multiplies the slop by times, so a drag must travel farther before paging starts. A slop of 16
 * px with times 3 becomes 48 px, and a second call compounds it to 144.
 */
@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun reduceViewPager2Sensitivity(viewPager2: ViewPager2, times: Int) {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.setAccessible(true)
    val recyclerView = recyclerViewField.get(viewPager2) as RecyclerView

    //mTouchSlop字段在RecyclerView中
    val mTouchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    mTouchSlop.setAccessible(true)
    val touchSlop = mTouchSlop.get(recyclerView) as Int
    mTouchSlop.set(recyclerView, touchSlop * times)
}

/**
 * 提示修改设备密码弹窗
 */
fun showChangeDevicePwdDialog(context: Context, sn: String, deviceName: String, scCode: String) {
    // The message is Content1, then "name(SN:sn),", then Content2, joined with no spaces added.
    val strBuilder =
        R.string.Common_Alert_Add_Device_Content1.id2String() + "${deviceName}(SN:$sn)," + R.string.Common_Alert_Add_Device_Content2.id2String()
    HomePopHelper.showNormalDialog(
        context,
        R.string.common_alert_hint.id2String(),
        strBuilder,
        R.string.Common_Alert_Add_Device_Cancel.id2String(),
        R.string.Common_Alert_Add_Device_Confirm.id2String(),
    ) {
        // The lambda handed to the dialog helper opens the password page with the sn and scCode.
        SMBProviderManager.h5Provider.launchDevicePassword(sn, scCode)
    }
}
