/*
 * Menu action that launches a record-play request for its message, tied to the fragment's
 * lifecycle scope.
 */
package com.galtedex.play2.ui.message

import androidx.lifecycle.lifecycleScope
import com.galtedex.play2.bean.res.MessageBean
import kotlinx.coroutines.launch

/**
 * 各个消息处理请求
 */
internal class MsgRecordPlayPopItemAction(
    private val item: MessageBean?,
    private val fragment: MessageFragment
) : () -> Unit {
    override fun invoke() {
        // A null item makes the action do nothing.
        val bean = item ?: return
        fragment.lifecycleScope.launch { requestMsgRecordPlay(fragment, bean) }
    }
}
