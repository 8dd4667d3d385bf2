/*
 * Prepares and starts playback of an alarm message's recording from the message list. An unread
 * message is first marked read on the server, and the badge count is lowered. Only after that
 * request's flow completes is the play view model asked to query the alarm message.
 */
package com.galtedex.play2.ui.message

import com.galtedex.core.push.BadgeUtil
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.MessagePlayEntity
import com.galtedex.play2.bean.res.MessageBean

internal suspend fun MessageFragment.recordPlayCoroutine(
    dataBean: MessageBean?,
    index: Int,
    isAutoRecordTab: Boolean?
) {
    // Unread (or missing) message: mark it read before playing
    if (dataBean?.bRead != true) {
        // Set before the request, so the flag stays set even if the request fails.
        dataBean?.bRead = true
        launchCatchFlow(
            requestBlock = {
                return@launchCatchFlow mViewModel.setReadMessage(arrayListOf(dataBean?.messageId.orEmpty()))
            },
            catchCallback = { it.printStackTrace() }
        ).collect {
            BadgeUtil.setBadgeCount(requireContext(), BadgeUtil.badgeTotalNum - 1)
        }
    }
    // A null bean stops here, so no playback is queried; otherwise the bean is wrapped with the
    // adapter's current items and its index.
    dataBean?.let { MessagePlayEntity(it, mAdapter.items, index) }
        ?.let {
            mPlayViewModel.handleQueryAlarmMessage(
                it.messageBean,
                isAutoRecordTab,
                MessageFragmentRecordPlayAction(
                    isAutoRecordTab = isAutoRecordTab,
                    fragment = this,
                    bean = dataBean
                )
            )
        }
}
