/*
 * Applies each emitted message list to a MessageFragment: a refresh replaces the list, while a
 * later page is either appended or ends paging. It then re-checks the selected message, marks it
 * read, lowers the badge and redraws the list.
 */
package com.galtedex.player.ui.message

import androidx.lifecycle.lifecycleScope
import com.galtedex.core.push.BadgeUtil
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.bean.res.MessageBean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class MessageFragmentDataCollector(
    private val bRefresh: Boolean,
    private val fragment: MessageFragment,
) : FlowCollector<List<MessageBean>> {
    override suspend fun emit(value: List<MessageBean>) {
        //收到新消息
        if (bRefresh) {
            // A refresh replaces the list, re-enables load-more and removes any footer that an
            // earlier empty page added.
            fragment.mAdapter.submitList(value)
            fragment.fgViewBinding?.lryLayout?.setLoadMoreEnable(true)
            fragment.helper.clearAfterAdapters()
        } else {
            if (value.isNotEmpty())
                fragment.mAdapter.addAll(value)
            else {
                // An empty page ends paging: load-more is disabled and the footer, if present, is
                // appended.
                fragment.fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
                fragment.footerAdapter?.let { fragment.helper.addAfterAdapter(it) }
            }
            fragment.mMessageUICallback?.onNextPageMsgReceived(value)
        }

        //恢复已选消息，已选消息未读的，要设置成为已读消息
        if (fragment.mMessageUICallback?.getKeepMsgCheckStatusOnMsgReceive() != true) {
            // This also runs when the callback is null, and each item ends up checked only if its
            // messageId equals mReq.selectedMsgId.
            fragment.mAdapter.items.forEach { messageBean ->
                messageBean.bCheck = messageBean.messageId == fragment.mReq.selectedMsgId
                if (messageBean.bCheck) {
                    fragment.lifecycleScope.launch {
                        if (!messageBean.bRead) {
                            // bRead is set before the request and is not reset on failure, so
                            // later emits skip this message.
                            messageBean.bRead = true
                            launchCatchFlow(
                                requestBlock = {
                                    fragment.mViewModel.setReadMessage(
                                        arrayListOf(
                                            messageBean.messageId
                                        )
                                    )
                                }, catchCallback = { e -> e.printStackTrace() }
                            ).collect {
                                // Lowers the badge by one for each collected result; for example,
                                // a total of 5 becomes 4.
                                BadgeUtil.setBadgeCount(
                                    fragment.requireContext(),
                                    BadgeUtil.badgeTotalNum - 1
                                )
                            }
                        }
                    }
                }
            }
        }
        fragment.mAdapter.notifyDataSetChanged()
    }
}
