/*
 * Shows a centered two-button dialog from caller-supplied texts, with optional button colors and
 * an optional hidden cancel button. Both buttons dismiss the popup first and then call their
 * listener, if one is given. title is kept as a field, but onCreate never displays it.
 */
package com.ralrevel.account.pop

import android.content.Context
import android.widget.TextView
import androidx.core.view.isVisible
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.account.R

class DialogPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancel: String,
    private val ok: String,
    private val cancelColorRes:Int? = null,
    private val okColorRes:Int? = null,
    private val hideCancel:Boolean = false,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmListener? = null
) :
    CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.login_common_dialog
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_cancel).apply {
            // With hideCancel true the cancel button is hidden and takes no space, leaving only
            // confirm.
            isVisible = hideCancel.not()
            text = cancel
            cancelColorRes?.let {
                // The value is a color resource id that is resolved here; when it is null, the
                // layout's own color stays.
                setTextColor(context.resources.getColor(it))
            }
            setOnClickListener {
                // The popup starts closing before the listener runs, so the listener cannot rely
                // on the dialog still showing.
                dismiss()
                cancelListener?.onCancel()
            }
        }
        findViewById<TextView>(R.id.tv_sure).apply {
            text = ok
            okColorRes?.let {
                setTextColor(context.resources.getColor(it))
            }
            setOnClickListener {
                dismiss()
                confirmListener?.onConfirm()
            }
        }
    }
}
