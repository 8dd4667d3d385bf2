/*
 * Registered with ARouter at "/frame/event", this provider lets other modules drive the main frame
 * without depending on it directly. Every tab, badge and refresh call is handed on unchanged to
 * the FrameManager singleton. showMainActivity instead builds and starts the MainActivity intent
 * itself. init only logs the context it receives.
 */
package com.galtedex.frame.router

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.frame.MainActivity
import com.galtedex.protocol.TabBean
import com.galtedex.protocol.router.frame.IDHFrameProvider
import java.io.Serializable

@Route(path = "/frame/event")
class DHFrameService: IDHFrameProvider {
    override fun init(context: Context?) {
        DHTraceLogger.debug("leer", "DHFrameService init context:$context")
    }

    override fun addTabBean(tabBean: TabBean) {
        FrameManager.addTabBean(tabBean)
    }

    override fun addTabBeanListWithClear(tabBeanList: MutableList<TabBean>) {
        FrameManager.addTabBeanListWithClear(tabBeanList)
    }

    override fun onRefreshFrame() {
        FrameManager.onRefreshFrame()
    }

    override fun onRefreshTabBadge(tabId: String, tipNum: Int) {
        FrameManager.onRefreshTabBadge(tabId,tipNum)
    }

    override fun addTabClickEvent(tabId: TabBean.TabBeanID, listener: TabBean.ITabClickEvent) {
        FrameManager.addTabClickEvent(tabId,listener)
    }

    override fun handleTabControl(tabControl: String) {
        FrameManager.handleTabControl(tabControl)
    }

    override fun showMainActivity(context: Context,  indexTab: Int?) {
        val intent = Intent(context,MainActivity::class.java)
        // The cast to Serializable? selects the Serializable overload of putExtra, so a null index
        // can be passed and is stored as a null extra.
        intent.putExtra("mainactivity_tab_index_intent",indexTab as Serializable?)
        // No new-task flag is added, so the context passed in has to be one that can start an
        // activity on its own, such as an Activity.
        context.startActivity(intent)
    }
}
