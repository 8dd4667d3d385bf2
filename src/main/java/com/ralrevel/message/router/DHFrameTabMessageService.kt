/*
 * Router-registered provider for the message tab. It supplies the tab's TabBean (title, Lottie
 * animation file, icon, fragment and tab id) and a red-dot check. The check sums the unread counts
 * for the home message types on an IO thread and delivers a single boolean to the callback on the
 * main thread.
 */
package com.ralrevel.message.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.fendarel.RouterPath
import com.fendarel.SMBProviderManager
import com.fendarel.provider.BaseProvider
import com.galtedex.protocol.TabBean
import com.galtedex.protocol.router.frame.tab.IDHFrameTabMessageProvider
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.message.R
import com.ralrevel.message.projson.YLMessageAdapterImpl
import com.ralrevel.message.ui.TabMessageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 消息 tab（智慧消息）
 */
@Route(path = RouterPath.SERVICE_TAB_MESSAGE)
class DHFrameTabMessageService : BaseProvider(), IDHFrameTabMessageProvider {

    /**
     * Each call builds a new TabMessageFragment.
     */
    override fun getTabBean(): TabBean {
        return TabBean(
            "事件",
            "lottie_tab_anim_message.json",
            R.mipmap.tabbar_message_normal,
            TabMessageFragment(),
            TabBean.TabBeanID.TAB_MESSAGE
        )
    }

    /**
     * 首页消息类型的未读数之和大于 0 即有红点；请求失败视为无未读
     */
    override fun getUnReadAlarmDot(context: Context, callback: (Boolean) -> Unit) {
        // The request and the summing run on the IO dispatcher. Only the final boolean is switched
        // to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val hasUnRead = try {
                // A null instance, response or data map sums to 0, which gives false. Example:
                // counts of 0 and 3 sum to 3, which gives true.
                val types = SMBProviderManager.getAPPBridgeProvider().getHomeMessageTypes()
                (YLMessageAdapterImpl.get()?.getUnReadNum(types)?.data?.values?.sum() ?: 0) > 0
            } catch (e: Exception) {
                // Any exception is logged and treated as no unread messages.
                DHTraceLogger.debug("DHFrameTabMessageService", "getUnReadAlarmDot:$e")
                false
            }
            withContext(Dispatchers.Main) { callback(hasUnRead) }
        }
    }
}
