/*
 * Registers a router-discoverable provider that tells the frame how to build the "my" tab and
 * forwards that tab's navigation requests. Each method either starts an activity of this module
 * with an explicit intent or delegates to UpgradeTools, MyWebViewActivity or the H5 provider from
 * SMBProviderManager, and none keeps state.
 */
package com.galtedex.my.router

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.fendarel.SMBProviderManager
import com.fendarel.provider.BaseProvider
import com.galtedex.my.R
import com.galtedex.my.help.HelpAndFeedbackActivity
import com.galtedex.my.ui.TabMyFragment
import com.galtedex.my.ui.guide.APPGuideActivity
import com.galtedex.my.upgrade.UpgradeTools
import com.galtedex.my.web.MyWebViewActivity
import com.galtedex.protocol.TabBean
import com.galtedex.protocol.router.frame.tab.IDHFrameTabMyProvider
import com.galtedex.tools.ui.wifi_check.WifiCheckActivity

import kotlin.Unit

/**
 * Callers find this service through ARouter by this path, so changing the string breaks every
 * lookup that still uses the old one.
 */
@Route(path = "/frameTabMy/event")
class DHFrameTabMyService : BaseProvider(), IDHFrameTabMyProvider {

    /**
     * A new TabMyFragment is created on every call, so two calls give two separate fragment
     * instances.
     */
    override fun getTabBean(): TabBean {
        return TabBean(
            "我的",
            "lottie_tab_anim_me.json",
            R.mipmap.tabbar_me_normal,
            TabMyFragment(),
            TabBean.TabBeanID.TAB_MY
        )
    }

    override fun checkUpgrade(activity: FragmentActivity, dialogHide: () -> Unit) {
        UpgradeTools.checkUpgrade(activity, dialogHide)
    }

    override fun jumpToWiFiCheckPage(activity: FragmentActivity) {
        val intent = Intent().apply {
            setClass(activity, WifiCheckActivity::class.java)
        }
        activity.startActivity(intent)
    }

    override fun toMyWebActivity(context: Context, title: String, url: String, titleViewBg: Int) {
        // The target takes the url before the title, so the two strings are reordered here;
        // passing them in this method's order would show the url as the title.
        MyWebViewActivity.toThis(context, url, title, titleViewBg)
    }

    override fun toDeviceUnbindListActivity(context: Context) {
        SMBProviderManager.getH5Provider().lanuchUnBindListHomePage(context)
    }

    override fun toServiceCustomer(context: Context) {
        SMBProviderManager.getH5Provider().launchOnlineServer()
    }

    override fun jumpAppGuideActivity(activity: Activity) {
        activity.startActivity(Intent(activity, APPGuideActivity::class.java))
    }

    override fun jumpFeedBackActivity(context: Context) {
        context.startActivity(Intent(context, HelpAndFeedbackActivity::class.java))
    }
}
