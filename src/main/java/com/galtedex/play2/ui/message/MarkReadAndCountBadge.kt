/*
 * Marks an unread message as read both locally and by request, then lowers the badge count.
 */
package com.galtedex.play2.ui.message

import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.res.MessageBean

internal suspend fun markReadAndCountBadge(fragment: MessageFragment, messageBean: MessageBean) {
    if (!messageBean.bRead) {
        // This is set before the request, so it stays true even if that request fails.
        messageBean.bRead = true
        launchCatchFlow(
            requestBlock = { markMessageRead(fragment, messageBean) },
            catchCallback = MarkReadErrorHandler
        ).collect(BadgeCountCollector(fragment))
    }
}
