/*
 * Carries out an action the user took on a message item, chosen by its handle type. Type 3 plays
 * the item's recording, and type 2 deletes the message. Any other type marks the message read in a
 * separate coroutine and, without waiting for that, opens the handling screen with the message id.
 */
package com.galtedex.play2.ui.message

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.galtedex.core.push.BadgeUtil
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.ui.message.handle.MessageHandleActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HandleActionCollector(private val fragment: MessageFragment) : FlowCollector<MessageViewModel.MsgHandleAction> {
    override suspend fun emit(value: MessageViewModel.MsgHandleAction) {
        when (value.handleType) {
            //去云录像回放，如果已经是选中的，内部会做判断
            3 -> {
                val index = fragment.mAdapter.findIndexByMessageId(value.itemData.messageId)
                // A null item at the found index also passes this check and is sent to record
                // play.
                if (fragment.mAdapter.getItem(index)?.bCheck != true) {
                    fragment.handleRecordPlay(index, true)
                }
            }
            //删除消息
            2 -> {
                fragment.handleDeleteMsg(value.itemData)
            }
            //进入处理页面
            else -> {
                fragment.lifecycleScope.launch {
                    // Already-read messages skip the read request, so the badge is not lowered
                    // again.
                    if (value.itemData.bRead) {
                        return@launch
                    }
                    val index = fragment.mAdapter.findIndexByMessageId(value.itemData.messageId)
                    // Marking read before the request means a repeat tap during the request
                    // returns early.
                    value.itemData.bRead = true
                    launchCatchFlow(
                        requestBlock = {
                            fragment.mViewModel.setReadMessage(
                                arrayListOf(value.itemData.messageId)
                            )
                        },
                        catchCallback = { it.printStackTrace() }
                    ).collect {
                        // The badge drops by one for each value the read request emits.
                        BadgeUtil.setBadgeCount(fragment.requireContext(), BadgeUtil.badgeTotalNum - 1)
                    }

                    // Runs after the read request's flow finishes, so the row redraws with its new
                    // read state.
                    fragment.mAdapter.notifyItemChanged(index)
                }

                fragment.requestDataLauncher.launch(Intent(fragment.requireActivity(), MessageHandleActivity::class.java).apply {
                    putExtra("msg_id_key", value.itemData.messageId)
                })
            }
        }
    }

}
