package com.galtedex.protocol.router.frame.tab

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.galtedex.protocol.TabBean

/**
 * The "my" tab of the main frame (ARouter "/frameTabMy/event") and the screens it opens for others.
 */
interface IDHFrameTabMyProvider : IProvider {
    fun getTabBean(): TabBean
    fun checkUpgrade(activity: FragmentActivity, dialogHide: () -> Unit)
    fun jumpToWiFiCheckPage(activity: FragmentActivity)
    fun toMyWebActivity(context: Context, title: String, url: String, titleViewBg: Int)
    fun toDeviceUnbindListActivity(context: Context)
    fun toServiceCustomer(context: Context)
    fun jumpAppGuideActivity(activity: Activity)
    fun jumpFeedBackActivity(context: Context)
}
