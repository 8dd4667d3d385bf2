/*
 * Shows a centered two-button dialog. The title, body, button labels, optional text colors and
 * whether cancel is shown all come from the constructor and are applied in onCreate. Each button
 * dismisses the popup first and then calls its optional listener, so the listener runs after
 * dismissal has started. Passing null color resources keeps the colors from the layout.
 */
package com.talberel.yunruilite

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorRes
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.galtedex.core.utils.clickWithTrigger

class SplashPrivateDialogPopup2(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancel: String,
    private val ok: String,
    @ColorRes private val cancelColorRes: Int? = null,
    @ColorRes private val okColorRes: Int? = null,
    private val hideCancel: Boolean = false,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmListener? = null
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_private_twice
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvTitle.text = title
        tvContent.text = content

        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        // Both branches set visibility explicitly. The label, color and click handler below are
        // still set when the button is hidden.
        if (hideCancel) {
            tvCancel.visibility = GONE
        } else {
            tvCancel.visibility = VISIBLE
        }
        tvCancel.text = cancel
        // Only a non-null resource id changes the color. It is resolved through resources.getColor
        // without a theme.
        cancelColorRes?.let {
            tvCancel.setTextColor(context.resources.getColor(it))
        }
        // Dismiss runs before the callback, so a listener that opens another popup does so after
        // this one starts closing.
        tvCancel.clickWithTrigger {
            dismiss()
            cancelListener?.onCancel()
        }
        val tvSure = findViewById<TextView>(R.id.tv_sure)
        tvSure.text = ok
        okColorRes?.let {
            tvSure.setTextColor(context.resources.getColor(it))
        }
        tvSure.clickWithTrigger {
            dismiss()
            confirmListener?.onConfirm()
        }
    }
}
