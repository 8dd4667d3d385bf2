/*
 * Opens the message center by launching the main activity. The launch carries the caller's bundle
 * and the position of the message tab in the frame's tab list.
 */
package com.ralrevel.message.router

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.RouterPath
import com.fendarel.api.IMessageProvider
import com.fendarel.provider.BaseProvider
import com.galtedex.frame.router.FrameManager
import com.galtedex.protocol.TabBean

/**
 * 消息模块：消息中心即首页框架的消息 tab
 */
@Route(path = RouterPath.MESSAGE_PROVIDER)
class MessageProvider : BaseProvider(), IMessageProvider {

    override fun goToMessageCenter(bundle: Bundle?) {
        // indexOfFirst gives -1 when no tab has the message id, and that -1 is passed on as-is.
        val index = FrameManager.getTabBeanList().indexOfFirst { it.tabId == TabBean.TabBeanID.TAB_MESSAGE }
        ARouter.getInstance().build(RouterPath.ACTIVITY_MAIN)
            .with(bundle)
            .withInt("mainactivity_tab_index_intent", index)
            .navigation()
    }
}
