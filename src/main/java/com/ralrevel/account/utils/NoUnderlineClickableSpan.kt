/*
 * Clickable span drawn in one colour with no underline; subclasses handle onClick.
 */
package com.ralrevel.account.utils

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * 可点击文字: 指定颜色, 无下划线; 点击由调用方实现 onClick
 */
abstract class NoUnderlineClickableSpan(private val color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // Runs first, so the two lines below override the link styling it applies.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
