package com.galtedex.play2.ui.message

import com.galtedex.play2.bean.res.MessageBean

internal suspend fun popItemActionCoroutine1(fragment: MessageFragment, bean: MessageBean) {
    // Passes action code 1 with the bean to the view model's handler.
    val action = MessageViewModel.MsgHandleAction(1, bean)
    fragment.mViewModel.msgHandleAction(action)
}
