/*
 * Shows a centered confirm dialog whose content, button labels and optional text colors come from
 * constructor values. Either button dismisses the dialog first and then calls its matching
 * listener.
 */
package com.galtedex.device.ui.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.galtedex.device.R

class DialogPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancel: String,
    private val ok: String,
    @ColorRes
    private val cancelColorRes: Int? = null,
    @ColorRes
    private val okColorRes: Int? = null,
    private val hideCancel: Boolean = false,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmListener? = null,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.device_common_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_content).text = content
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        // Only the cancel button can be hidden. Its label, color and listener are still set, so
        // switching visibility needs no other change.
        if (hideCancel) {
            tvCancel.visibility = View.GONE
        } else {
            tvCancel.visibility = View.VISIBLE
        }
        tvCancel.text = cancel
        // Colors are resource ids resolved through the context. A null id keeps the color from the
        // layout.
        cancelColorRes?.let {
            tvCancel.setTextColor(context.resources.getColor(it))
        }
        // Dismissal is requested before the listener runs, so the listener always starts with this
        // dialog already closing.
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
