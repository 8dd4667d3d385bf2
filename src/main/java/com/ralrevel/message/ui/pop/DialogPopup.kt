/*
 * Shows a centered confirmation dialog with a message, an optional cancel button and a confirm
 * button, filled in from the constructor arguments when the popup library calls onCreate.
 */
package com.ralrevel.message.ui.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.message.R

class DialogPopup  constructor(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancel: String,
    private val ok: String,
    private val cancelColorRes: Int? = null,
    private val okColorRes: Int? = null,
    private val hideCancel: Boolean = false,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmListener? = null
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.message_common_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = content

        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        // GONE removes the cancel button from the layout entirely, and the else branch makes it
        // visible explicitly.
        if (hideCancel){
            tvCancel.visibility = View.GONE
        }else{
            tvCancel.visibility = View.VISIBLE
        }
        tvCancel.text = cancel
        // Colours are resource ids resolved through the context. When one is null, the layout's
        // own text colour stays.
        cancelColorRes?.let {
            tvCancel.setTextColor(context.resources.getColor(it))
        }
        // Each button dismisses the dialog first and then runs its listener, if one was supplied.
        tvCancel.setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
        }

        val tvOk = findViewById<TextView>(R.id.tv_sure)
        tvOk.text = ok
        okColorRes?.let {
            tvOk.setTextColor(context.resources.getColor(it))
        }

        tvOk.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
        }

    }

}
