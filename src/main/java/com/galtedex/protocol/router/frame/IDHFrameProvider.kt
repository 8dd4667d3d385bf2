/*
 * Contract through which callers fill the main frame's tab list, refresh it, set a tab's badge
 * count, hook tab clicks, pass tab control strings and open MainActivity, optionally at a tab
 * index.
 */
package com.galtedex.protocol.router.frame

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.galtedex.protocol.TabBean

/**
 * The main frame (ARouter "/frame/event"): its tab list, tab badges and MainActivity.
 */
interface IDHFrameProvider : IProvider {
    fun addTabBean(tabBean: TabBean)
    fun addTabBeanListWithClear(tabBeanList: MutableList<TabBean>)
    fun onRefreshFrame()
    fun onRefreshTabBadge(tabId: String, tipNum: Int)
    fun addTabClickEvent(tabId: TabBean.TabBeanID, listener: TabBean.ITabClickEvent)
    fun handleTabControl(tabControl: String)
    fun showMainActivity(context: Context, indexTab: Int?)
}
