/*
 * A null view is ignored; otherwise block goes to clickWithTrigger with trigger, default 1000 ms.
 */
package com.ralrevel.extensions

import android.view.View
import com.galtedex.core.utils.clickWithTrigger

/**
 * 防止重复点击
 */
inline fun View?.click(trigger: Long = 1000L, crossinline block: () -> Unit) {
    this ?: return
    this.clickWithTrigger(time = trigger) {
        block.invoke()
    }
}
