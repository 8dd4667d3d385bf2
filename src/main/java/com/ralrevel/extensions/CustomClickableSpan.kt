package com.ralrevel.extensions

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class CustomClickableSpan(
    private val color: Int = -1,
    private val underLine: Boolean = false,
    private val onClick: (() -> Unit)? = null,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // -1 is the "no custom color" default; opaque ARGB colors are negative ints
        if (color != -1) {
            ds.color = color
        }
        // Underlining is always set here, so the default turns off the ClickableSpan underline.
        ds.isUnderlineText = underLine
    }
}
