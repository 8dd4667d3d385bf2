package com.galtedex.protocol.router.frame.tab

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.galtedex.protocol.TabBean

/**
 * The message tab of the main frame (ARouter "/frameTabMessage/event").
 */
interface IDHFrameTabMessageProvider : IProvider {
    fun getTabBean(): TabBean

    /** Asks whether unread alarm messages exist; the answer goes to callback. */
    fun getUnReadAlarmDot(context: Context, callback: (Boolean) -> Unit)
}
