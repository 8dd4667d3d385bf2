/*
 * Collects one page of messages, grouped by MessageUtil.transform2SameHour, into the fragment's
 * adapter. A refresh replaces the whole list and re-enables load-more. A later page is appended,
 * or, if it is empty, paging ends with a footer and load-more disabled. Afterwards every item's
 * check state is rebuilt from mReq.selectedMsgId, unless the callback asks to keep it.
 */
package com.galtedex.play2.ui.message

import androidx.lifecycle.lifecycleScope
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.util.MessageUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class MessageFragmentGetDataCollector(
    private val bRefresh: Boolean,
    private val fragment: MessageFragment
) : FlowCollector<List<MessageBean>> {
    override suspend fun emit(value: List<MessageBean>) {
        // 消息分条显示
        val listShowTimes = MessageUtil.transform2SameHour(value, bRefresh)
        if (bRefresh) {
            fragment.mAdapter.submitList(listShowTimes)
            fragment.fgViewBinding?.lryLayout?.setLoadMoreEnable(true)
            fragment.helper.clearAfterAdapters()
        } else {
            if (listShowTimes.isNotEmpty()) {
                fragment.mAdapter.addAll(listShowTimes)
            } else {
                // 空列表数据代表没有更多数据
                fragment.fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
                // footerAdapter must be non-null whenever an empty page arrives, or the !! throws
                // here.
                fragment.helper.addAfterAdapter(fragment.footerAdapter!!)
            }
            //下一页事件通知
            fragment.mMessageUICallback?.onNextPageMsgReceived(listShowTimes)
        }
        // 回调未要求保持选中状态时, 按选中的消息id重新设置选中状态
        if (fragment.mMessageUICallback?.getKeepMsgCheckStatusOnMsgReceive() != true) {
            // 设置选中状态
            fragment.mAdapter.items.forEachIndexed { _, messageBean ->
                messageBean.bCheck = messageBean.messageId == fragment.mReq.selectedMsgId
                // For example, selectedMsgId "b" with items a, b, c leaves only b checked, and
                // only b is marked read in a coroutine.
                if (messageBean.bCheck) {
                    fragment.lifecycleScope.launch {
                        markReadAndCountBadge(fragment, messageBean)
                    }
                }
            }
        }
        // A full redraw is needed because bCheck was changed in place on items already in the
        // adapter.
        fragment.mAdapter.notifyDataSetChanged()
    }
}
