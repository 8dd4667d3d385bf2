package com.talberel.huadesign.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow

/**
 * Popup menu shown below an anchor view. Subclasses build the content; [offsetYBottom] and
 * [offsetAfterX] shift it from the anchor's bottom-left corner (bottom-right where Android moves a popup
 * that would pass the screen's right edge; it fits only a measured size, so the content is measured first).
 */
abstract class HDPopup(protected val context: Context) : IHDPopup {

    fun interface OnPopItemClickListener<T> {
        fun onItemClick(position: Int, item: T, popup: IHDPopup)
    }

    private var window: PopupWindow? = null
    private var offsetY = 0
    private var offsetX = 0

    protected abstract fun createContentView(): View

    fun offsetYBottom(offset: Int) {
        offsetY = offset
    }

    fun offsetAfterX(offset: Int) {
        offsetX = offset
    }

    fun show(anchor: View) {
        val content = createContentView()
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        window = PopupWindow(
            content,
            content.measuredWidth,
            content.measuredHeight,
            true
        ).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showAsDropDown(anchor, offsetX, offsetY)
        }
    }

    override fun dismiss() {
        window?.dismiss()
        window = null
    }

    /** Alpha of the host activity's window behind the popup; 1f leaves it undimmed. */
    fun setBackgroundAlpha(alpha: Float) {
        val activity = context as? android.app.Activity ?: return
        activity.window.attributes = activity.window.attributes.apply { this.alpha = alpha }
    }
}
