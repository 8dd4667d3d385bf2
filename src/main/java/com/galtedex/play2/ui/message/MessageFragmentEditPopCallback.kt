/*
 * Dismiss callback for a popup: it refreshes the MessageFragment only when the isEdit reference is
 * true, which MessageFragmentEditPopRefreshCallback sets when it is given the same reference.
 */
package com.galtedex.play2.ui.message

import com.lxj.xpopup.core.BasePopupView
import com.galtedex.play2.ui.live.cruise.popCallAdapter
import kotlin.jvm.internal.Ref

/**
 * 编辑弹窗回调
 */
class MessageFragmentEditPopCallback(
    private val isEdit: Ref.BooleanRef,
    private val fragment: MessageFragment
) : popCallAdapter() {
    override fun onShow(popupView: BasePopupView?) {
        super.onShow(popupView)
    }

    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        if (isEdit.element) fragment.refresh()
    }
}
