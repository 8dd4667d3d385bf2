/*
 * Holds the process-wide tab list, a map of tab click listeners and at most one frame callback.
 * Refresh and badge calls reach whichever IFrameCallback was registered last, and they are
 * silently dropped while none is registered.
 */
package com.galtedex.frame.router

import com.galtedex.protocol.TabBean

object FrameManager {
    /**
     * A new addFrameCallback replaces the old one, and removeFrameCallback clears it no matter who
     * registered it.
     */
    private var mListener: IFrameCallback ?= null
    private val mTabBeanList = arrayListOf<TabBean>()
    /**
     * Holds one listener per TabBeanID, so a second add for the same id replaces the first.
     */
    private val mTabClickMap = HashMap<TabBean.TabBeanID,TabBean.ITabClickEvent>()

    fun clearTabBeanList() {
        mTabBeanList.clear()
    }

    fun addTabBean(tabBean: TabBean) {
        mTabBeanList.add(tabBean)
    }

    /**
     * Returns the live backing list, so later adds and clears show through it.
     */
    fun getTabBeanList(): List<TabBean> {
        return mTabBeanList
    }

    fun addTabBeanListWithClear(tabBeanList: List<TabBean>) {
        mTabBeanList.clear()
        mTabBeanList.addAll(tabBeanList)
    }

    fun onRefreshFrame() {
        mListener?.onRefreshFrame()
    }

    fun onRefreshTabBadge(tabId: String, tipNum: Int) {
        mListener?.onRefreshTabBadge(tabId, tipNum)
    }

    fun addTabClickEvent(tabId: TabBean.TabBeanID, listener: TabBean.ITabClickEvent) {
        mTabClickMap[tabId] = listener
    }
    fun getTabClickEventMap() = mTabClickMap

    fun addFrameCallback(listener: IFrameCallback) {
        mListener = listener
    }

    fun removeFrameCallback() {
        mListener = null
    }

    fun handleTabControl(tabControl: String) {
    }

}
